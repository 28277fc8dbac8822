package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one): a command, as executors receive it. */
public abstract class Command {
}
