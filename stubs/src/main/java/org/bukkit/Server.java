package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Bukkit server (not the real one). It loads a plug-in jar through its plugin.yml, with
 * plugins/NAME/ as the data folder, then reads console lines (see the README) and prints what people get. It is
 * also the console.
 */
public class Server implements CommandSender {

	private final File folder;
	private final PrintStream out;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger(this);

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/** Reads plugin.yml, creates the main class, sets up its commands and enables it. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand();
			commands.put(entry.getKey(), command);
			for (Object alias : (List<?>) entry.getValue().getOrDefault("aliases", List.of())) commands.put(alias.toString(), command);
		}
		plugin.onEnable();
	}

	/** One console line: join NAME [PERMISSION ...], weather, wait SECONDS, console /COMMAND, or NAME and what the player does. */
	public void run(String line) throws InterruptedException {
		String[] words = line.trim().split(" ");
		String rest = line.trim().substring(words[0].length()).trim();
		switch (words[0]) {
			case "" -> {
				return;
			}
			case "join" -> {
				Player player = new Player(this, words[1], Arrays.asList(words).subList(2, words.length));
				players.put(words[1], player);
				call(new PlayerJoinEvent(player));
			}
			case "weather" -> call(new WeatherChangeEvent());
			case "wait" -> scheduler.advance(Long.parseLong(words[1]) * 20);
			case "console" -> dispatch(this, rest.substring(1));
			default -> act(players.get(words[0]), words, rest);
		}
		for (Player player : getOnlinePlayers()) player.show();
	}

	private void act(Player player, String[] words, String rest) {
		if (player == null || words.length < 2) {
			print("No such player online, or nothing to do: " + String.join(" ", words));
		} else if (rest.startsWith("/")) {
			command(player, rest);
		} else {
			switch (words[1]) {
				case "say" -> chat(player, rest.substring(3).trim());
				case "hold" -> player.hold(Integer.parseInt(words[2]));
				case "use" -> call(new PlayerInteractEvent(player, player.getItemInHand().getType() == Material.AIR ? null : player.getItemInHand()));
				case "click" -> player.click(Integer.parseInt(words[2]));
				case "place" -> call(new BlockPlaceEvent(player));
				case "break" -> call(new BlockBreakEvent(player));
				default -> print("Unknown action: " + words[1]);
			}
		}
	}

	/** A command line that a player sends, slash included. */
	public void command(Player player, String message) {
		// The line that goes on to the command is always the one the player typed, while in Bukkit
		// handlers can rewrite it with setMessage.
		if (!call(new PlayerCommandPreprocessEvent(player, message)).isCancelled()) dispatch(player, message.substring(1));
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0].toLowerCase();
		PluginCommand command = commands.get(label);
		// The executor's return value is dropped here, unlike Bukkit, which shows the command's
		// usage when it returns false.
		if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
		else command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
	}

	public void chat(Player player, String message) {
		AsyncPlayerChatEvent async = call(new AsyncPlayerChatEvent(player, new LinkedHashSet<>(players.values())));
		PlayerChatEvent chat = new PlayerChatEvent(player, async.getRecipients());
		chat.setCancelled(async.isCancelled());
		if (call(chat).isCancelled()) return;
		// The line is always <name> message, unlike Bukkit, where chat handlers can change the
		// message and format; these events carry neither.
		for (Player recipient : chat.getRecipients()) recipient.sendMessage("<" + player.getName() + "> " + message);
	}

	public <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		if (event.isCancelled()) print("(" + event.getClass().getSimpleName() + " cancelled)");
		return event;
	}

	public void quit(Player player) {
		players.remove(player.getName());
	}

	public void print(String line) {
		out.println(line);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		// A copy of the players, unlike Bukkit, which gives an unmodifiable view.
		return new ArrayList<>(players.values());
	}

	public Inventory createInventory(Object owner, int size, String title) {
		// The owner is dropped, while in Bukkit it becomes the inventory's holder.
		return new Inventory(size, title);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	@Override
	public void sendMessage(String message) {
		print("[CONSOLE] " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		// Every permission is granted here, while Bukkit's console lacks those whose default is
		// false.
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
