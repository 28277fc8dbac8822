/*
 * Handles the clearchat command. A sender holding hub.clearchat triggers a chat clear, then a
 * broadcast of the configured final message. Anyone else gets the no-permission message.
 */
package es.draveno.xhub.commands;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.Utilities;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class ClearChat implements CommandExecutor {

	public Main plugin;

	public ClearChat(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration messages = plugin.getMessages();
		if (label.equalsIgnoreCase("clearchat")) {
			if (sender.hasPermission("hub.clearchat")) {
				Utilities.clearchat();
				// The <player> token in the configured text is replaced with the sender's name, so
				// the announcement names whoever ran the command.
				Utilities.broadcast(Utilities.color(messages.getString("chat-clear-final-message").replaceAll("<player>", sender.getName())));
				return true;
			}
			sender.sendMessage(Utilities.color(messages.getString("no-permission")));
			return true;
		}
		return true;
	}
}
