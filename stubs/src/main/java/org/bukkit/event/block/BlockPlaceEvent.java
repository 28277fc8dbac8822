package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/** Stand-in for the Bukkit API (not the real one): a player places a block. */
public class BlockPlaceEvent extends PlayerEvent {

	public BlockPlaceEvent(Player who) {
		super(who);
	}
}
