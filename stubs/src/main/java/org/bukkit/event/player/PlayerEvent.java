package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Stand-in for the Bukkit API (not the real one): an event of one player. */
public abstract class PlayerEvent extends Event {

	private final Player player;

	protected PlayerEvent(Player who) {
		player = who;
	}

	public Player getPlayer() {
		return player;
	}
}
