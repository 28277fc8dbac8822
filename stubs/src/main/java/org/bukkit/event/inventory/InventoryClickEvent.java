package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for the Bukkit API (not the real one): a click on a raw slot of an open inventory. Raw slots past the
 * inventory are the clicker's own: 27 storage slots (9 to 35), then the hotbar (0 to 8).
 */
public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final Inventory inventory;
	private final int rawSlot;

	public InventoryClickEvent(Player whoClicked, Inventory inventory, int rawSlot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		int own = rawSlot - inventory.getSize();
		return own < 0 ? inventory.getItem(rawSlot) : whoClicked.getInventory().getItem(own < 27 ? own + 9 : own - 27);
	}
}
