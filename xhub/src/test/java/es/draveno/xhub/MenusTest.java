/*
 * Opens each menu through its command or the held settings item, clicks raw slot numbers, and
 * checks both the printed slot lines and the yml files on disk. A slot line reads as slot:
 * MATERIAL:data "name", then any lore in brackets and an enchanted mark. Toggles, presets, spawn,
 * reloads, language switches, page links and the scoreboard choice are all covered.
 */
package es.draveno.xhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

/** The /config pages, the player settings and /scoreboard, walked by clicks on raw slots. */
class MenusTest extends HostTest {

	/**
	 * A toggle's state shows in the dye damage value: 10 when enabled, 8 when disabled.
	 */
	static final String ON = ": INK_SACK:10 \"§aEnabled\"", OFF = ": INK_SACK:8 \"§cDisabled\"";

	@Test
	void configTogglesAndPresetsSetTheFlags() throws Exception {
		run("join Ann *", "join Bob");
		has(run("Ann /config"), "Ann opens §aIngame configuration:", "19" + ON, "22" + ON);
		// Each of slots 19 to 22 flips its own flag and saves it to config.yml, as the file read
		// below shows.
		has(run("Ann click 19", "Ann click 20", "Ann click 21", "Ann click 22"), "19" + OFF, "20" + OFF, "21" + OFF, "22" + OFF);
		FileConfiguration config = file("config.yml");
		for (String flag : new String[] {"double-jump.enable", "speed.enabled", "blockbreaks-protector.enabled", "blockplaces-protector.enabled"}) {
			assertFalse(config.getBoolean("Config." + flag), flag);
		}
		// No reload has run, yet break protection is already off, so a toggle takes effect at
		// once.
		lacks(run("Bob break"), "cancelled");

		// Slot 25 restores the default preset, 16 the badlion one and 15 the kohi one; these
		// presets differ in slots 19 and 20.
		has(run("Ann click 25"), "[Ann] §aSuccessfully change to default config.", "19" + ON, "20" + ON, "21" + ON, "22" + ON);
		has(run("console /xhub reload", "Bob break"), "(BlockBreakEvent cancelled)");
		has(run("Ann click 16"), "change to badlion config.", "19" + ON, "20" + OFF);
		has(run("Ann click 15"), "change to kohi config.", "19" + OFF, "20" + OFF);

		has(run("Ann click 0"), "[Ann] §aSpawn set successfull.");
		config = file("config.yml");
		// Slot 0 stores the clicking player's position, split into world and coordinates.
		assertEquals("world 0.5 64.0 0.5", config.getString("Config.spawn.world") + " " + config.getString("Config.spawn.x") + " "
				+ config.getString("Config.spawn.y") + " " + config.getString("Config.spawn.z"));

		edit("config.yml", "Config.ingame-config.enabled", false);
		has(run("console /xhub reload", "Ann /config"), "[Ann] §cThe ingame configuration §7§o(/config) §cis disabled");
	}

	@Test
	void configPagesReloadSwitchLanguageAndLeadOn() throws Exception {
		run("join Ann *", "join Bob", "Ann /config");
		// Slot 35 opens the reloads page, where slot 2 reloads messages.yml, slot 6 reloads
		// config.yml and slot 4 reloads both.
		has(run("Ann click 35"), "Ann opens §aAvailables reloads:");
		edit("messages.yml", "fly-enable", "&9Up");
		has(run("Ann click 2"), "[Ann] §fmessages.yml §ahas been reloaded.");
		has(run("Ann /fly", "Ann /config", "Ann click 35"), "[Ann] §9Up");
		edit("config.yml", "Config.blockbreaks-protector.enabled", false);
		has(run("Ann click 6"), "[Ann] §fconfig.yml §ahas been reloaded.");
		lacks(run("Bob break"), "cancelled");
		edit("config.yml", "Config.blockbreaks-protector.enabled", true);
		has(run("Ann /config", "Ann click 35", "Ann click 4", "Bob break"), "[Ann] §fmessages.yml - config.yml §ahas been reloaded", "(BlockBreakEvent cancelled)");

		has(run("Ann /config", "Ann click 35", "Ann click 9"), "Ann opens §aIngame configuration:");
		// The pages chain forward: reloads slot 17 leads to languages, and languages slot 26 leads
		// to scoreboard options. The previous-page slots below walk back the same way.
		has(run("Ann click 35", "Ann click 17"), "Ann opens §aLanguages Settings", "26: ARROW:0 \"§8Next page\"");
		has(run("Ann click 11", "Bob /fly"), "[Ann] §aIdioma cambiado a §9ES", "[Bob] §cLo sentimos");
		// Switching language rewrites messages.yml on disk, not just the loaded copy.
		assertEquals("&9Vuelo &aactivado.", file("messages.yml").getString("fly-enable"));
		has(run("Ann click 15", "Bob /fly"), "[Ann] §aLanguage change to §9EN", "[Bob] §cIm sorry");
		has(run("Ann click 26"), "Ann opens §aScoreboard Options:", "9: ARROW:0 \"§8Previous page\"");
		has(run("Ann click 9"), "Ann opens §aLanguages Settings");
		has(run("Ann click 18"), "Ann opens §aAvailables reloads:");
	}

	@Test
	void playerSettingsToggleFlightAndChat() throws Exception {
		run("join Ann *", "join Bob", "Bob hold 1");
		// Bob's hotbar slot 1 holds the settings item given on join; the enchanted mark flags an
		// option that is on.
		has(run("Bob use"), "Bob opens §aPlayer Settings:", "13: FEATHER:0 \"§9Fly\" [§cDisabled", "15: SIGN:0 \"§9See Chat\" [§aEnabled §7(Click to disable).] enchanted");
		// Bob lacks the fly permission, so the Fly option refuses the click.
		has(run("Bob click 13"), "[Bob] " + CommandsTest.NO_PERMISSION);
		has(run("Bob click 15"), "15: SIGN:0 \"§9See Chat\" [§cDisabled");
		// With See Chat off, Bob's own message appears nowhere in the output, and Ann's message
		// does not reach him.
		lacks(run("Bob say hi", "Ann say hello"), "<Bob> hi", "[Bob] <Ann>");
		has(run("Bob click 15", "Ann say hello"), "[Bob] <Ann> hello");
		has(run("Ann hold 1", "Ann use", "Ann click 13"), "Ann starts flying", "13: FEATHER:0 \"§9Fly\" [§aEnabled §7(Click to disable).] enchanted");
	}

	@Test
	void scoreboardMenuEnablesTheClickedOneAndKicksEveryone() throws Exception {
		run("join Ann *", "join Bob");
		has(run("Ann /sb"), "0: BOOK:0 \"§2default\" enchanted", "1: BOOK:0 \"§2kohi\"\n", "2: BOOK:0 \"§2badlion\"\n");
		// A click on slot 36 is expected to kick nobody.
		lacks(run("Ann click 36"), "kicked");
		// Choosing kohi leaves it as the only one enabled in scoreboard.yml and kicks every online
		// player.
		has(run("Ann click 1"), "Ann is kicked: §aPlease, rejoin", "Bob is kicked: §aPlease, rejoin");
		FileConfiguration board = file("scoreboard.yml");
		assertEquals("false true false", board.getBoolean("default.enable") + " " + board.getBoolean("kohi.enable") + " " + board.getBoolean("badlion.enable"));

		edit("config.yml", "Config.scoreboard-config-ingame.enabled", false);
		// Ann joins again because the earlier click kicked her.
		has(run("console /xhub reload", "join Ann *", "Ann /scoreboard"), "[Ann] §cThe scoreboard menu is disabled in the config.yml");
	}
}
