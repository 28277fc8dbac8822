/*
 * Cancels block placing and breaking by players without the hub.protector.bypass permission while
 * the matching config switch is on, and sends them the configured colored message. It also cancels
 * every weather change. The config is read again on each event, so a reload takes effect at once.
 */
package es.draveno.xhub.listeners;

import es.draveno.xhub.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class ProtectionHandler implements Listener {

	private final Main plugin;

	public ProtectionHandler(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * HIGH priority runs after LOW and NORMAL listeners, so this cancellation overrides what they
	 * decided.
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlace(BlockPlaceEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		if (config.getBoolean("Config.blockplaces-protector.enabled")) {
			if (p.hasPermission("hub.protector.bypass"))
				return;
			e.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString("Config.blockplaces-protector.message")));
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onBreak(BlockBreakEvent e) {
		FileConfiguration config = plugin.getConfig();
		Player p = e.getPlayer();
		if (config.getBoolean("Config.blockbreaks-protector.enabled")) {
			if (p.hasPermission("hub.protector.bypass"))
				return;
			e.setCancelled(true);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&',
					config.getString("Config.blockbreaks-protector.message")));
		}
	}
	
	@EventHandler
	public void onWeatherChange(WeatherChangeEvent e) {
		// No config check here: weather changes are always cancelled.
		e.setCancelled(true);
	}
}
