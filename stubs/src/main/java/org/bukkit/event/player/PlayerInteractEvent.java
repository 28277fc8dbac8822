package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the Bukkit API (not the real one): a right-click; the item is null for an empty hand. */
public class PlayerInteractEvent extends PlayerEvent {

	private final ItemStack item;

	public PlayerInteractEvent(Player who, ItemStack item) {
		super(who);
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}
}
