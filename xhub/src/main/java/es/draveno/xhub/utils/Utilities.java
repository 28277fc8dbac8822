package es.draveno.xhub.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utilities {

	/**
	 * Turns & colour codes into the section sign that the client reads.
	 */
	public static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public static void broadcast(String message) {
		for (Player online : Bukkit.getOnlinePlayers()) {
			online.sendMessage(message);
		}
		sendConsole(message);
	}

	/**
	 * Pushes the chat history out of sight with blank lines, for every online player.
	 */
	public static void clearchat() {
		for (Player online : Bukkit.getOnlinePlayers()) {
			for (int i = 0; i < 100; i++) {
				online.sendMessage("");
			}
		}
	}

	public static void sendConsole(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
	}

	public List<String> translateFromArray(List<String> lines) {
		List<String> colored = new ArrayList<String>();
		for (String line : lines) {
			colored.add(color(line));
		}
		return colored;
	}
}
