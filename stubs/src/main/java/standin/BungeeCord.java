package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Stand-in for the BungeeCord proxy (not the real one). It knows the servers of its setting, NAME=HOST:PORT,...,
 * answers PlayerCount with the players it has sent there and ServerIP with the address, nothing for another name,
 * and on Connect takes the player off the hub.
 */
public class BungeeCord {

	private final Server server;
	private final Map<String, String> addresses = new HashMap<>();
	private final Map<String, Integer> counts = new HashMap<>();

	public BungeeCord(Server server, String setting) {
		this.server = server;
		for (String entry : setting.split(",")) {
			if (entry.contains("=")) addresses.put(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
		}
	}

	public void receive(Player player, byte[] message) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			String subchannel = in.readUTF();
			String name = in.readUTF();
			String address = addresses.get(name);
			if (address == null) return;
			if (subchannel.equals("Connect")) {
				counts.merge(name, 1, Integer::sum);
				server.print("[BungeeCord] " + player.getName() + " -> " + name);
				server.quit(player);
				return;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(subchannel);
			out.writeUTF(name);
			if (subchannel.equals("PlayerCount")) {
				out.writeInt(counts.getOrDefault(name, 0));
			} else if (subchannel.equals("ServerIP")) {
				out.writeUTF(address.substring(0, address.lastIndexOf(':')));
				out.writeShort(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
			} else {
				return;
			}
			server.getMessenger().receive(player, "BungeeCord", bytes.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
