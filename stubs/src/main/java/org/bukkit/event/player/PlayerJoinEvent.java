package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API (not the real one). */
public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player who) {
		super(who);
	}
}
