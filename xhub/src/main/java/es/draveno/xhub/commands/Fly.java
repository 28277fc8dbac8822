/*
 * Toggles flight for players through the fly command or through toggleFlight. Both paths share the
 * static flying list of player names, which decides whether the next call enables or disables
 * flight. Both check hub.fly first and reply with the configured fly-enable or fly-disable
 * message.
 */
package es.draveno.xhub.commands;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.Utilities;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {
	
	public Main plugin;
	
	public Fly(Main plugin) { 
		this.plugin = plugin;
	}
	
	
	/**
	 * Static, so one list is shared by every Fly instance. A name in it marks that player as
	 * flying under this plugin, and the contains check before each add keeps a name from appearing
	 * twice.
	 */
	public static ArrayList<String> flying = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration messages = plugin.getMessages();
		if (label.equalsIgnoreCase("fly")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(Utilities.color("&cNo console."));
				return true;
			}
			Player p = (Player) sender;
			if (!p.hasPermission("hub.fly")) {
				p.sendMessage(Utilities.color(messages.getString("no-permission")));
				return true;
			}
			if(flying.contains(p.getName())) {
				p.setAllowFlight(false);
				p.setFlying(false);
				flying.remove(p.getName());
				p.sendMessage(Utilities.color(messages.getString("fly-disable")));
				return true;
			}
			p.setAllowFlight(true);
			p.setFlying(true);
			flying.add(p.getName());
			p.sendMessage(Utilities.color(messages.getString("fly-enable")));
			
			return true;
		}
		return true;
	}
	
	/**
	 * Same toggle as the command, without the console check, for code that already holds a Player.
	 */
	public void toggleFlight(Player p) {
		FileConfiguration messages = plugin.getMessages();
		if (!p.hasPermission("hub.fly")) {
			p.sendMessage(Utilities.color(messages.getString("no-permission")));
			return;
		}
		else {
			if(flying.contains(p.getName())) {
				p.setAllowFlight(false);
				p.setFlying(false);
				flying.remove(p.getName());
				p.sendMessage(Utilities.color(messages.getString("fly-disable")));
				return;
			}
			p.setAllowFlight(true);
			p.setFlying(true);
			flying.add(p.getName());
			p.sendMessage(Utilities.color(messages.getString("fly-enable")));
			return;
		}
	}

	
}
