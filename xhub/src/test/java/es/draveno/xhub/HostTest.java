package es.draveno.xhub;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.draveno.xhub.commands.Fly;
import es.draveno.xhub.commands.Vanish;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads xHub through its plugin.yml into the stand-in server, in a fresh folder, and types console lines. */
abstract class HostTest {

	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// A new server process would start with these shared lists empty.
		Fly.flying.clear();
		Vanish.vanished.clear();
		server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader());
	}

	/** What the server printed while these lines ran. */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString(StandardCharsets.UTF_8);
	}

	FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/xHub/" + name));
	}

	void edit(String name, String path, Object value) throws Exception {
		FileConfiguration config = file(name);
		config.set(path, value);
		config.save(new File(folder, "plugins/xHub/" + name));
	}

	static void has(String output, String... parts) {
		for (String part : parts) assertTrue(output.contains(part), () -> "no «" + part + "» in:\n" + output);
	}

	static void lacks(String output, String... parts) {
		for (String part : parts) assertFalse(output.contains(part), () -> "«" + part + "» in:\n" + output);
	}
}
