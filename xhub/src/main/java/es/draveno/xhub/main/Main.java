/*
 * Runs the hub plugin. On enable it copies and loads config.yml, messages.yml and scoreboard.yml,
 * wires up the commands and listeners, and opens the BungeeCord plugin channel. A repeating task
 * asks the proxy, through the first online player, for the player count and address of each
 * selector server. The replies reach onPluginMessageReceived, which stores the count on the
 * matching Server and probes the address on another thread. Joining players get the selector and
 * settings items.
 */
package es.draveno.xhub.main;

import es.draveno.xhub.commands.ClearChat;
import es.draveno.xhub.commands.Fly;
import es.draveno.xhub.commands.MuteChat;
import es.draveno.xhub.commands.PrincipalCommand;
import es.draveno.xhub.commands.Vanish;
import es.draveno.xhub.listeners.CommandBlocker;
import es.draveno.xhub.listeners.InventoriesHandler;
import es.draveno.xhub.listeners.PlayerSettings;
import es.draveno.xhub.listeners.ProtectionHandler;
import es.draveno.xhub.listeners.ServerSelector;
import es.draveno.xhub.listeners.scoreboard.ScoreboardMenu;
import es.draveno.xhub.utils.Server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class Main extends JavaPlugin implements Listener, PluginMessageListener {

	/**
	 * reloadMessages replaces messagesConfig with a fresh parse of messagesFile, while
	 * scoreboardConfig is parsed only once, in onEnable.
	 */
	public File messagesFile;
	public FileConfiguration messagesConfig;
	public File scoreboardFile;
	public FileConfiguration scoreboardConfig;

	private ServerSelector selector;
	private PlayerSettings settings;

	@Override
	public void onEnable() {
		// Writes the bundled config.yml only when none exists, so an edited file is kept; the
		// exists checks below give the other two files the same rule.
		saveDefaultConfig();
		messagesFile = new File(getDataFolder(), "messages.yml");
		if (!messagesFile.exists()) saveResource("messages.yml", false);
		scoreboardFile = new File(getDataFolder(), "scoreboard.yml");
		if (!scoreboardFile.exists()) saveResource("scoreboard.yml", false);
		reloadMessages();
		scoreboardConfig = YamlConfiguration.loadConfiguration(scoreboardFile);

		// A class that is both an executor and a listener is registered as the same instance, so MuteChat's flag
		// is the one its chat listener reads.
		MuteChat muteChat = new MuteChat(this);
		Vanish vanish = new Vanish(this);
		InventoriesHandler inventories = new InventoriesHandler(this);
		ScoreboardMenu scoreboard = new ScoreboardMenu(this);
		selector = new ServerSelector(this);
		settings = new PlayerSettings(this);
		getCommand("xhub").setExecutor(new PrincipalCommand(this));
		getCommand("clearchat").setExecutor(new ClearChat(this));
		getCommand("mutechat").setExecutor(muteChat);
		getCommand("fly").setExecutor(new Fly(this));
		getCommand("vanish").setExecutor(vanish);
		getCommand("config").setExecutor(inventories);
		getCommand("scoreboard").setExecutor(scoreboard);
		for (Listener listener : new Listener[] {this, muteChat, vanish, inventories, scoreboard, selector, settings, new CommandBlocker(this), new ProtectionHandler(this)}) {
			getServer().getPluginManager().registerEvents(listener, this);
		}

		// Outgoing registration lets players carry messages to the proxy; incoming routes its
		// replies on the same channel to onPluginMessageReceived.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", this);
		// First query 20 ticks after enable, then every 100 ticks.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, this::askProxy, 20L, 100L);
	}

	public FileConfiguration getMessages() {
		return messagesConfig;
	}

	public FileConfiguration getScoreboard() {
		return scoreboardConfig;
	}

	public void reloadMessages() {
		messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		e.getPlayer().getInventory().setItem(0, selector.getSelector());
		e.getPlayer().getInventory().setItem(1, settings.getSettings());
	}

	public void sendToServer(Player p, String server) {
		p.sendPluginMessage(this, "BungeeCord", bungeeMessage("Connect", server));
	}

	/**
	 * Plugin messages travel through a player, so the proxy is asked only while someone is online.
	 */
	private void askProxy() {
		// With nobody online there is no carrier for a plugin message, so this round is skipped.
		Iterator<? extends Player> online = getServer().getOnlinePlayers().iterator();
		if (!online.hasNext()) return;
		Player p = online.next();
		ConfigurationSection servers = getConfig().getConfigurationSection("Config.items.selector.servers");
		// Each server key yields two requests, both naming its BUNGEE_NAME, which is also the name
		// the replies carry back.
		for (String type : servers.getKeys(false)) {
			p.sendPluginMessage(this, "BungeeCord", bungeeMessage("PlayerCount", servers.getString(type + ".BUNGEE_NAME")));
			p.sendPluginMessage(this, "BungeeCord", bungeeMessage("ServerIP", servers.getString(type + ".BUNGEE_NAME")));
		}
	}

	/**
	 * Each writeUTF puts a two-byte length before the modified UTF-8 text, so Connect with uhc
	 * gives 2+7+2+3 = 14 bytes.
	 */
	private byte[] bungeeMessage(String subchannel, String server) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF(subchannel);
			out.writeUTF(server);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	@Override
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			String subchannel = in.readUTF();
			// getByName creates an entry for a name it has not seen, so a reply always has a
			// Server to update.
			Server server = Server.getByName(in.readUTF());
			if (subchannel.equals("PlayerCount")) {
				server.setOnlinePlayers(in.readInt());
			}
			if (subchannel.equals("ServerIP")) {
				String ip = in.readUTF();
				// Read unsigned: a port such as 50000 arrives as the bytes C3 50, which readShort
				// would turn into -15536.
				int port = in.readUnsignedShort();
				// The probe blocks for up to a second, so it runs off the server thread; the
				// offline flag it sets is volatile, so other threads see the result.
				getServer().getScheduler().runTaskAsynchronously(this, () -> server.check(ip, port));
			}
		} catch (IOException e) {
			// A truncated reply ends here, for example a PlayerCount without its int raises
			// EOFException, and the message is dropped.
			e.printStackTrace();
		}
	}
}
