/*
 * Hides players who run vanish or v from everyone online, and keeps them hidden from players who
 * join later. The static vanished list links the command, which adds and removes entries, to the
 * join listener, which repeats hidePlayer for each entry on the newcomer.
 */
package es.draveno.xhub.commands;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.Utilities;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Vanish implements Listener, CommandExecutor {
	
	/**
	 * Holds Player objects rather than names, and an entry stays until that player toggles vanish
	 * off.
	 */
	public static ArrayList<Player> vanished = new ArrayList<Player>();

	public Main plugin;

	public Vanish(Main plugin) {
		this.plugin = plugin;
	}


	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration messages = this.plugin.getMessages();
		if (label.equalsIgnoreCase("vanish") || label.equalsIgnoreCase("v")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(Utilities.color("&cNo console."));
				return true;
			}
			Player p = (Player) sender;
			if (!p.hasPermission("hub.vanish")) {
				p.sendMessage(Utilities.color(messages.getString("no-permission")));
				return true;
			}
			if(!vanished.contains(p)) {
				for(Player online : Bukkit.getOnlinePlayers()) {
					online.hidePlayer(p);
				}
				vanished.add(p);
				p.sendMessage(Utilities.color(messages.getString("vanish-enable")));
				return true;
			}
			// Reached only when the sender is already vanished, so this branch shows them to every
			// online player again and removes them from the list.
			for(Player online : Bukkit.getOnlinePlayers()) {
				online.showPlayer(p);
			}
			vanished.remove(p);
			p.sendMessage(Utilities.color(messages.getString("vanish-disable")));

		}
		return true;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		for(Player pla : vanished) {
			p.hidePlayer(pla);
		}
	}

}
