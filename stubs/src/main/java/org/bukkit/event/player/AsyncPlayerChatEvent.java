package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API (not the real one): called before PlayerChatEvent; handlers are matched by exact class. */
public class AsyncPlayerChatEvent extends PlayerChatEvent {

	public AsyncPlayerChatEvent(Player who, Set<Player> recipients) {
		super(who, recipients);
	}
}
