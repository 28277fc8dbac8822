/*
 * Lets a sender with hub.mutechat flip a chat-wide mute. As a listener, it cancels chat from
 * players lacking hub.chat.bypass while the mute is on. The muted flag is an instance field, so
 * the command only affects chat when the same object is registered both as executor and as
 * listener.
 */
package es.draveno.xhub.commands;

import es.draveno.xhub.main.Main;
import es.draveno.xhub.utils.Utilities;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class MuteChat implements CommandExecutor, Listener {

	public Main plugin;
	
	public MuteChat(Main plugin) {
		this.plugin = plugin;
	}
	
	public boolean muted = false;

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		FileConfiguration messages = this.plugin.getMessages();		
		if (label.equalsIgnoreCase("mutechat")) {
			if (sender.hasPermission("hub.mutechat")) {
				// The announcement is broadcast before the flag flips, using the mute or unmute
				// text with <player> replaced by the sender's name.
				if(!muted) {
					Utilities.broadcast(Utilities.color(messages.getString("mute-chat-message").replaceAll("<player>", sender.getName())));
					muted = !muted;
					return true;
				}
				if(muted) {
					Utilities.broadcast(Utilities.color(messages.getString("unmute-chat-message").replaceAll("<player>", sender.getName())));
					muted = !muted;
					return true;
				}
				return true;
			}
			return true;
 		}
		return true;
	}
	
	@EventHandler
	public void onChat(PlayerChatEvent e) {
		FileConfiguration messages = this.plugin.getMessages();
		Player p = e.getPlayer();
		if(muted) {
			if(!p.hasPermission("hub.chat.bypass")) {
				p.sendMessage(Utilities.color(messages.getString("chat-muted-message")));
				e.setCancelled(true);
				return;
			}
			return;
		}else {
			return;
		} 
	}
}
