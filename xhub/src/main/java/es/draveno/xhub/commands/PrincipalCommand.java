/*
 * Serves the xhub command. With no arguments it prints help, with info it prints the plugin
 * version and website from the plugin description, and with reload it reloads the config and
 * messages for senders holding hub.reload. Any other argument count or subcommand returns without
 * output.
 */
package es.draveno.xhub.commands;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.Utilities;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class PrincipalCommand implements CommandExecutor {

	public Main plugin;
	
	public PrincipalCommand(Main plugin) {
		this.plugin = plugin;
	}
	 /**
	  * Refreshed from the plugin description at the start of each command call, so it is null only
	  * until the first one.
	  */
	 public String localPluginVersion = null;
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		localPluginVersion = plugin.getDescription().getVersion();
		FileConfiguration messages = this.plugin.getMessages();		
		if (label.equalsIgnoreCase("xhub")) {
			if (args.length == 0) {
				sender.sendMessage("§7§m                              §7[§9XHub Help§7]§7§m                              ");
				sender.sendMessage("§7/xhub info §f-> §6§oSee info plugin.");
				// The reload line is shown only to senders who could run it, while info needs no
				// permission.
				if(sender.hasPermission("hub.reload")) sender.sendMessage("§7/xhub reload §f-> §6§oReload the config.");
				sender.sendMessage("§7§m                                                                            ");
				return true;
			}
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("info")) {
					sender.sendMessage("§aHub plugin created by §9ExampleAuthor§a, version: §9"+this.localPluginVersion);
					sender.sendMessage("§aDownload: §9"+plugin.getDescription().getWebsite());
					return true;
				}
				if (args[0].equalsIgnoreCase("reload")) {
					if(sender.hasPermission("hub.reload")) {
						plugin.reloadConfig();
			            plugin.reloadMessages();
			            sender.sendMessage(Utilities.color(messages.getString("config-reload")));
						return true;
					}
					sender.sendMessage(Utilities.color(messages.getString("no-permission")));
		            return true;
				}
				return true;
			}
	  		return true;
		}
		return true;
	
	}
	
}
