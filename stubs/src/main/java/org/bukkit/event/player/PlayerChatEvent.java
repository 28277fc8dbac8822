package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API (not the real one): chat, with the players who will read it. */
public class PlayerChatEvent extends PlayerEvent {

	private final Set<Player> recipients;

	public PlayerChatEvent(Player who, Set<Player> recipients) {
		super(who);
		this.recipients = recipients;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}
}
