package org.bukkit.plugin.messaging;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API (not the real one). */
public interface PluginMessageListener {

	void onPluginMessageReceived(String channel, Player player, byte[] message);
}
