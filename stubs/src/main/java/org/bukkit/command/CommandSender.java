package org.bukkit.command;

/** Stand-in for the Bukkit API (not the real one): a player or the console. */
public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
