package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import standin.BungeeCord;

/** Stand-in for the Bukkit API (not the real one): plug-in channels; the channel BungeeCord goes to the stand-in proxy. */
public class Messenger {

	private final Set<String> outgoing = new HashSet<>();
	private final Map<String, PluginMessageListener> incoming = new HashMap<>();
	private final BungeeCord proxy;

	public Messenger(Server server) {
		proxy = new BungeeCord(server, System.getProperty("bungee.servers", ""));
	}

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.add(channel);
	}

	public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
		incoming.put(channel, listener);
	}

	/** The host's own: a message a player's connection carries out. */
	public void send(Player player, String channel, byte[] message) {
		if (!outgoing.contains(channel)) throw new IllegalArgumentException("Channel not registered: " + channel);
		if (channel.equals("BungeeCord")) proxy.receive(player, message);
	}

	/** The host's own: a message that comes in through a player's connection. */
	public void receive(Player player, String channel, byte[] message) {
		if (incoming.containsKey(channel)) incoming.get(channel).onPluginMessageReceived(channel, player, message);
	}
}
