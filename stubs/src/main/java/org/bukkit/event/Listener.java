package org.bukkit.event;

/** Stand-in for the Bukkit API (not the real one): a holder of @EventHandler methods. */
public interface Listener {
}
