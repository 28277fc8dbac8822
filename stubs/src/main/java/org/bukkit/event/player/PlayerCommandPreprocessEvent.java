package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API (not the real one): a command line a player typed, slash included. */
public class PlayerCommandPreprocessEvent extends PlayerEvent {

	private final String message;

	public PlayerCommandPreprocessEvent(Player who, String message) {
		super(who);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
