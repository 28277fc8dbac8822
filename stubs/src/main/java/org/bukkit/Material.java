package org.bukkit;

/** Stand-in for the Bukkit API (not the real one): the materials that xHub and its config.yml name. */
public enum Material {
	AIR, ANVIL, ARROW, BOOK, BOOK_AND_QUILL, COMPASS, DIAMOND_PICKAXE, DIAMOND_SWORD, FEATHER, GOLDEN_APPLE, INK_SACK, MAP, PAPER,
	REDSTONE_BLOCK, SIGN, STAINED_GLASS_PANE, STONE, SUGAR, WATCH, WOOL;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
