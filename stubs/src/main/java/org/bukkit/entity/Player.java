package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API (not the real one): a player of the stand-in Server, who prints what it gets. */
public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final List<String> permissions;
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private final Set<String> hidden = new HashSet<>();
	private Inventory open, shown;
	private int held;
	private boolean allowFlight, flying;

	public Player(Server server, String name, List<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(held);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public Location getLocation() {
		// A fixed spot in a world named world, unlike Bukkit, where this is where the player
		// stands.
		return new Location(() -> "world", 0.5, 64, 0.5);
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		if (value != flying) server.print(name + (value ? " starts flying" : " stops flying"));
		flying = value;
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player.name)) server.print(name + " no longer sees " + player.name);
	}

	public void showPlayer(Player player) {
		if (hidden.remove(player.name)) server.print(name + " sees " + player.name + " again");
	}

	public void kickPlayer(String message) {
		// No kick or quit event is fired here, unlike Bukkit, which calls PlayerKickEvent and
		// PlayerQuitEvent.
		server.print(name + " is kicked: " + message);
		server.quit(this);
	}

	public void chat(String msg) {
		if (!msg.startsWith("/")) {
			server.chat(this, msg);
			return;
		}
		server.print(name + " issued server command: " + msg);
		server.command(this, msg);
	}

	public void openInventory(Inventory inventory) {
		// Only remembers the inventory for show() and click(), while Bukkit also fires
		// InventoryOpenEvent and returns a view.
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		server.getMessenger().send(this, channel, message);
	}

	/** The host's own: the player takes this hotbar slot in hand. */
	public void hold(int slot) {
		held = slot;
		server.print(name + " holds " + getItemInHand());
	}

	/** The host's own: the player clicks a raw slot of the open inventory. */
	public void click(int rawSlot) {
		if (open == null) server.print(name + " has no inventory open");
		else server.call(new InventoryClickEvent(this, open, rawSlot));
	}

	/** The host's own: prints the inventory that the player opened since the last call, as it stands now. */
	public void show() {
		if (open != null && open != shown) {
			server.print(name + " opens " + open.getName() + " (" + open.getSize() + " slots)");
			for (int i = 0; i < open.getSize(); i++) {
				if (open.getItem(i) != null) server.print("  " + i + ": " + open.getItem(i));
			}
		}
		shown = open;
	}
}
