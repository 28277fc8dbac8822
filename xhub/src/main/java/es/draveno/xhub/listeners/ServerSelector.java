/*
 * Builds a server-selector menu and acts on it. Any interaction while holding the configured
 * selector material opens a GUI, and a click in that GUI sends the player to a server. Each key
 * under Config.items.selector.servers is one entry with its own id, data, slot, name, lore,
 * BUNGEE_NAME and optional EZQUEUE_NAME. openSelector fills the GUI with live status and player
 * counts. SelectorHandler recognises the GUI only by its colored title, so that title must not be
 * shared with other inventories.
 */
package es.draveno.xhub.listeners;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.Server;
import es.draveno.xhub.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServerSelector implements Listener {

	private final Main plugin;

	public ServerSelector(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Only the material and display name are set, and onInteract compares material alone, so any
	 * item of this material opens the menu.
	 */
	public ItemStack getSelector() {
		FileConfiguration config = plugin.getConfig();
		ItemStack selector = new ItemStack(Material.getMaterial(config.getString("Config.items.selector.id")));
		ItemMeta meta = selector.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.items.selector.name")));
		selector.setItemMeta(meta);
		return selector;
	}

	public void openSelector(Player p) {
		FileConfiguration config = plugin.getConfig();

		// gui-size must be a size the server accepts for a chest GUI, such as a multiple of 9, and
		// every entry's slot must fall inside it.
		Inventory inv = Bukkit.getServer().createInventory(null, config.getInt("Config.items.selector.gui-size"), Utilities.color(config.getString("Config.items.selector.title")));
		if (config.contains("Config.items.selector")) {
			for (String type : config.getConfigurationSection("Config.items.selector.servers").getKeys(false)) {

				String status;
				// <status> depends on the server named by BUNGEE_NAME. That lookup runs again for
				// each lore line to fill <online>.
				if (Server.getByName(config.getString("Config.items.selector.servers." + type + ".BUNGEE_NAME")).isOffline()) {
					status = "§cOffline";
				} else {
					status = "§aOnline";
				}
				List<String> lore = new ArrayList<>();
				for (String string : config.getStringList("Config.items.selector.servers." + type + ".lore")) {
					lore.add(ChatColor
							.translateAlternateColorCodes('&',
									string.replaceAll("<status>", status).replaceAll("<online>", String.valueOf(Server
											.getByName(config.getString("Config.items.selector.servers." + type + ".BUNGEE_NAME"))
											.getOnlinePlayers()))));
				}

				// The data value is narrowed to short and passed as the item's damage or variant
				// value.
				ItemStack server = new ItemStack(Material.getMaterial(config.getString("Config.items.selector.servers." + type + ".id")), 1, (short) config.getInt("Config.items.selector.servers." + type + ".data"));
				ItemMeta servermeta = server.getItemMeta();
				servermeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', config.getString("Config.items.selector.servers." + type + ".name")));
				servermeta.setLore(lore);
				server.setItemMeta(servermeta);
				inv.setItem(config.getInt("Config.items.selector.servers." + type + ".slot"), server);
			}
		}
		p.openInventory(inv);

	}

	@EventHandler
	public void SelectorHandler(InventoryClickEvent e) {

		FileConfiguration config = plugin.getConfig();

		Inventory inv = e.getInventory();
		Player p = (Player) e.getWhoClicked();

		ItemStack item = e.getCurrentItem();

		// Clicks in any other inventory return here, before the close and cancel below, so those
		// inventories behave normally.
		if (!inv.getName().equals(ChatColor.translateAlternateColorCodes('&', config.getString("Config.items.selector.title"))))
			return;

		if (config.contains("Config.items.selector")) {
			for (String type : config.getConfigurationSection("Config.items.selector.servers").getKeys(false)) {
				// The clicked item must be the entry's material in the entry's own slot, so entries
				// that share an icon are told apart.
				if (item != null && item.getType() == Material.getMaterial(config.getString("Config.items.selector.servers." + type + ".id"))
						&& e.getRawSlot() == config.getInt("Config.items.selector.servers." + type + ".slot")) {

					// Servers with an EZQueue name are joined through the queue instead of directly
					if (config.contains("Config.items.selector.servers." + type + ".EZQUEUE_NAME")) {
						// Queued entries run a /play command as the player and skip the direct
						// send.
						p.chat("/play " + config.getString("Config.items.selector.servers." + type + ".EZQUEUE_NAME"));
						continue;
					}

					plugin.sendToServer(p, config.getString("Config.items.selector.servers." + type + ".BUNGEE_NAME"));
				}
			}
		}
		// Every click in the selector, on an entry or not, closes it and cancels the event, so its
		// items cannot be taken.
		p.closeInventory();
		e.setCancelled(true);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		FileConfiguration config = plugin.getConfig();

		Player p = e.getPlayer();
		// There is no action check, so any kind of interaction with this material in hand opens
		// the menu.
		if (p.getItemInHand().getType() == Material.getMaterial(config.getString("Config.items.selector.id"))) {
			openSelector(p);
		}

	}

}
