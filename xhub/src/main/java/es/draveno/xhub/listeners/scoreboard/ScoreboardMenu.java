/*
 * Lets a player pick the active scoreboard from a chest menu. The scoreboard or sb command checks
 * for a player sender, permission and an in-game config flag, then opens a menu with one book per
 * top-level key of the scoreboard configuration, enchanting the ones marked enabled. A click in
 * that menu disables each enabled entry, enables the clicked key, saves the scoreboard file and
 * kicks online players so they rejoin. The click handler finds the menu only by its colored title,
 * so both titles must stay identical.
 */
package es.draveno.xhub.listeners.scoreboard;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.InventoryMaker;
import es.draveno.xhub.utils.Utilities;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ScoreboardMenu implements Listener, CommandExecutor {

	private final Main plugin;

	public ScoreboardMenu(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Scratch list filled while openScoreboard runs and emptied before it returns, so it never
	 * carries keys between calls.
	 */
	public ArrayList<String> boards = new ArrayList<>();
	public ArrayList<String> deleted = new ArrayList<>();

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		FileConfiguration messages = plugin.getMessages();
		FileConfiguration config = plugin.getConfig();

		// Only these two labels act; any other label still returns true, so no usage message is
		// sent.
		if (label.equalsIgnoreCase("scoreboard") || label.equalsIgnoreCase("sb")) {

			if (!(sender instanceof Player)) {
				Utilities.sendConsole("No console.");
				return true;
			}

			Player p = (Player) sender;

			if (!sender.hasPermission("hub.scoreboard")) {
				p.sendMessage(Utilities.color(messages.getString("no-permission")));
				return true;
			}

			// With the in-game menu disabled, the configured message is sent instead of opening
			// anything.
			if (config.getBoolean("Config.scoreboard-config-ingame.enabled")) {
				openScoreboard(p);
			} else {
				p.sendMessage(Utilities.color(config.getString("Config.scoreboard-config-ingame.message")));
			}

		}

		return true;
	}

	@SuppressWarnings("deprecation")
	public void openScoreboard(Player p) {

		FileConfiguration config = plugin.getConfig();
		FileConfiguration board = plugin.getScoreboard();

		// This title is what onInventoryClick compares against to recognise the menu.
		Inventory inv = InventoryMaker.createInventory("&aScoreboards:", config.getInt("Config.scoreboard-config-ingame.rows"));

		for (String type : board.getConfigurationSection("").getKeys(false)) {
			boards.add(type);
			for (int i = 0; i < boards.size(); i++) {
				String string = boards.get(i);
				// Slot indexes run from 0 to rows*9-1, so with 3 rows an entry at index 27 stops
				// filling and clears the list.
				if (i >= config.getInt("Config.scoreboard-config-ingame.rows") * 9) {
					boards.clear();
					return;
				}

				// The active scoreboard is shown as an enchanted book
				if (board.getBoolean(string + ".enable")) {
					ItemStack item = InventoryMaker.createItemStack("&2" + string, Material.BOOK, 1, 0);
					ItemMeta meta = item.getItemMeta();
					meta.addEnchant(Enchantment.DURABILITY, 1, true);
					item.setItemMeta(meta);
					inv.setItem(i, item);
				} else {
					ItemStack item = InventoryMaker.createItemStack("&2" + string, Material.BOOK, 1, 0);
					inv.setItem(i, item);
				}
				p.openInventory(inv);
			}
		}

		boards.clear();
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {

		FileConfiguration board = plugin.getScoreboard();

		Player p = (Player) e.getWhoClicked();
		ItemStack is = e.getCurrentItem();

		if (e.getInventory().getName().equals(Utilities.color("&aScoreboards:"))) {
			// Clicks on empty slots, or on the player's own inventory below the menu, are cancelled
			// before the item meta is read.
			if (is == null || is.getType() == Material.AIR || e.getRawSlot() >= e.getInventory().getSize()) {
				e.setCancelled(true);
				return;
			}

			// Removing the color prefix that "&2" becomes in openScoreboard leaves the plain
			// configuration key.
			String key = is.getItemMeta().getDisplayName().replaceAll("§2", "");

			for (String type : board.getConfigurationSection("").getKeys(false)) {

				if (board.getBoolean(type + ".enable")) {

					// Each change is saved to the scoreboard file at once.
					board.set(type + ".enable", false);
					try {
						plugin.scoreboardConfig.save(plugin.scoreboardFile);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				board.set(key + ".enable", true);
				try {
					plugin.scoreboardConfig.save(plugin.scoreboardFile);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				// Kicking everyone makes them rejoin, which is when the newly enabled scoreboard
				// would be used.
				for (Player online : Bukkit.getOnlinePlayers()) {
					online.kickPlayer(Utilities.color("&aPlease, rejoin"));
				}
			}

			p.closeInventory();
		}

	}

}
