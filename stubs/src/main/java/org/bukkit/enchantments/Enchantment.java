package org.bukkit.enchantments;

/** Stand-in for the Bukkit API (not the real one): the one enchantment xHub adds. */
public class Enchantment {

	public static final Enchantment DURABILITY = new Enchantment();
}
