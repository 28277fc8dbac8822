package es.draveno.xhub.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * A server behind BungeeCord, as the selector shows it. Main keeps its player count and its status current from the
 * proxy's answers.
 */
public class Server {

	private static final Map<String, Server> servers = new HashMap<String, Server>();

	private int onlinePlayers;
	/** Offline until a check has reached its address. */
	private volatile boolean offline = true;

	public static Server getByName(String name) {
		return servers.computeIfAbsent(name, key -> new Server());
	}

	public int getOnlinePlayers() {
		return onlinePlayers;
	}

	public void setOnlinePlayers(int onlinePlayers) {
		this.onlinePlayers = onlinePlayers;
	}

	public boolean isOffline() {
		return offline;
	}

	/**
	 * Blocks for up to a second, so it runs off the main thread.
	 */
	public void check(String host, int port) {
		try (Socket socket = new Socket()) {
			socket.connect(new InetSocketAddress(host, port), 1000);
			offline = false;
		} catch (IOException e) {
			offline = true;
		}
	}
}
