package es.draveno.xhub.utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryMaker {

	/**
	 * Menus are recognised by their coloured title, so the title is coloured here the same way the click handlers
	 * colour the one they compare.
	 */
	public static Inventory createInventory(String title, int rows) {
		return Bukkit.createInventory(null, rows * 9, Utilities.color(title));
	}

	public static ItemStack createItemStack(String name, Material material, int amount, int data) {
		ItemStack item = new ItemStack(material, amount, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Utilities.color(name));
		item.setItemMeta(meta);
		return item;
	}
}
