package org.bukkit;

/** Stand-in for the Bukkit API (not the real one): a world, known by its name. */
public interface World {

	String getName();
}
