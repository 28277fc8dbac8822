package org.bukkit.inventory;

/** Stand-in for the Bukkit API (not the real one): slots under a title; getName() is the title. */
public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}
}
