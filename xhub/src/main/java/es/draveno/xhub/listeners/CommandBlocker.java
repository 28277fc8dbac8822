/*
 * When Config.command-blocker.enabled is true, cancels player commands that contain a word from
 * the configured blocked list, unless the player has hub.commandblocker.bypass.
 */
package es.draveno.xhub.listeners;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.Utilities;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlocker implements Listener {
	
	private final Main plugin;
	
	  public CommandBlocker(Main plugin) {
	    this.plugin = plugin;
	  }
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		FileConfiguration config = plugin.getConfig();
		 Player p=e.getPlayer();
		 // Splitting on spaces means every word is checked, arguments included. The first word
		 // keeps its leading slash, so list entries must match that form after lowercasing.
		 String[] commands = e.getMessage().split(" ");
		 
		if(config.getBoolean("Config.command-blocker.enabled")){
	            for(int i=0;i<commands.length;i++){
	            String command = commands[i];
	           
	          if (p.hasPermission("hub.commandblocker.bypass")) return;
	 
	            if (config.getStringList("Config.command-blocker.commands").contains(command.toLowerCase())) {
	                e.setCancelled(true);
	                // A warning is sent for each matching word, so several matches produce several
	                // messages.
	                p.sendMessage(Utilities.color(config.getString("Config.command-blocker.message")));
	              }
	            }
	      }
	  }
}
