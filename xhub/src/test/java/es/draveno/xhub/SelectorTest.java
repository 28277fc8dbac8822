/*
 * Runs the selector against the test host's proxy, which knows two servers. Uhc has a listening
 * socket for the whole class; practice's port had one only briefly.
 */
package es.draveno.xhub;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The hub items and the server selector, against the stand-in proxy: uhc listens on loopback, practice does not. */
class SelectorTest extends HostTest {

	static ServerSocket uhc;

	@BeforeAll
	static void servers() throws Exception {
		// Port 0 picks a free port. Nothing accepts from this socket, but its backlog lets the
		// connect probe succeed.
		uhc = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		int closed;
		try (ServerSocket practice = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			closed = practice.getLocalPort();
		}
		// Set before any server in this class starts, and cleared afterwards so other test classes
		// see no servers.
		System.setProperty("bungee.servers", "uhc=localhost:" + uhc.getLocalPort() + ",practice=localhost:" + closed);
	}

	@AfterAll
	static void close() throws Exception {
		System.clearProperty("bungee.servers");
		uhc.close();
	}

	@Test
	void joiningPlayersGetTheHubItems() throws Exception {
		run("join Ann");
		has(run("Ann hold 0", "Ann hold 1"), "Ann holds COMPASS:0 \"§aServer Selector\"", "Ann holds WATCH:0 \"§9Player Settings\"");
	}

	@Test
	void selectorSendsPlayersAndShowsWhatTheProxyReports() throws Exception {
		run("join Ann", "join Bob", "Ann use");
		has(run("Ann click 3"), "[BungeeCord] Ann -> uhc");
		// The wait gives the repeating proxy query its turn. Uhc then shows Ann's connect as 1
		// player, while practice stays Offline with 0.
		has(run("wait 1", "Bob use"), "3: GOLDEN_APPLE:1 \"§6UHC\" [§7Status: §aOnline, §7Players: §f1]",
				"5: DIAMOND_SWORD:0 \"§bPractice\" [§7Status: §cOffline, §7Players: §f0]");
		// A click on an offline server runs /play practice as Bob instead of sending Connect.
		String queued = run("Bob click 5");
		has(queued, "Bob issued server command: /play practice");
		lacks(queued, "[BungeeCord]");

		edit("config.yml", "Config.items.selector.servers.practice.id", "GOLDEN_APPLE");
		String shared = run("console /xhub reload", "Bob use", "Bob click 3");
		has(shared, "[BungeeCord] Bob -> uhc");
		lacks(shared, "/play practice");
	}
}
