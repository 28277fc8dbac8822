/*
 * Drives each command and protection listener through console lines and checks the printed output.
 * It compares a player who holds every permission with one who holds none, and matches text with
 * its section-sign colour codes.
 */
package es.draveno.xhub;

import org.junit.jupiter.api.Test;

/** The commands and the protecting listeners, for a player with every permission (Ann) and one with none (Bob). */
class CommandsTest extends HostTest {

	/**
	 * MenusTest also uses this text for refused menu clicks.
	 */
	static final String NO_PERMISSION = "§cIm sorry but you do not have permission";

	@Test
	void xhubShowsHelpInfoAndReloads() throws Exception {
		run("join Ann *", "join Bob");
		has(run("Ann /xhub"), "[Ann] §7/xhub info", "[Ann] §7/xhub reload");
		String help = run("Bob /xhub");
		has(help, "[Bob] §7/xhub info");
		lacks(help, "/xhub reload");
		has(run("Bob /xhub info"), "version: §91.0", "Download: §9https://example.com/xhub");

		// The files are edited on disk first; only the reload that follows is expected to change
		// the placing protection and the fly message.
		edit("config.yml", "Config.blockplaces-protector.enabled", false);
		edit("messages.yml", "fly-enable", "&9Up");
		has(run("Ann /xhub reload"), "[Ann] §fmessages.yml - config.yml §ahas been reloaded");
		lacks(run("Bob place"), "cancelled");
		has(run("Ann /fly"), "[Ann] §9Up");
	}

	@Test
	void clearChatClearsEveryonesChat() throws Exception {
		run("join Ann *", "join Bob");
		String out = run("Ann /clearchat");
		// Utilities.clearchat sends 100 empty lines to each player, and each prints as a line of
		// just "[Bob] ".
		has(out, "[Bob] \n".repeat(100), "[Bob] §b§lChat has been cleared by §3§lAnn§b§l.", "[CONSOLE] §b§lChat has been cleared by §3§lAnn");
	}

	@Test
	void muteChatStopsAllButTheBypass() throws Exception {
		run("join Ann *", "join Bob");
		has(run("Ann /mutechat"), "[Bob] §cChat has been muted, by Ann.");
		String muted = run("Bob say hi");
		has(muted, "[Bob] §cThe chat is muted, you can not speak.");
		lacks(muted, "<Bob> hi");
		// Ann's bypass lets her talk through the mute, and Bob still receives her line.
		has(run("Ann say hello"), "[Bob] <Ann> hello");
		has(run("Ann /mutechat"), "[Bob] §aChat has been unmuted, by Ann.");
		has(run("Bob say hi"), "[Ann] <Bob> hi");
	}

	@Test
	void flyTurnsFlightOnAndOff() throws Exception {
		run("join Ann *");
		has(run("Ann /fly"), "Ann starts flying", "[Ann] §9Fly §aenabled.");
		has(run("Ann /fly"), "Ann stops flying", "[Ann] §9Fly §cdisabled.");
	}

	@Test
	void vanishHidesFromEveryoneAndLaterJoiners() throws Exception {
		run("join Ann *", "join Bob");
		has(run("Ann /vanish"), "Bob no longer sees Ann", "[Ann] §6Vanish §aenabled.");
		// Cy joins after the vanish, so the hiding must also be applied on join.
		has(run("join Cy"), "Cy no longer sees Ann");
		has(run("Ann /v"), "Bob sees Ann again", "Cy sees Ann again", "[Ann] §6Vanish §cdisabled.");
	}

	@Test
	void commandBlockerStopsListedCommandsButForTheBypass() throws Exception {
		run("join Ann *", "join Bob");
		// Uppercase /PL is still blocked, and the absence of Unknown command shows the event was
		// cancelled before the server looked the command up.
		String blocked = run("Bob /PL");
		has(blocked, "[Bob] §cThis command is blocked.", "(PlayerCommandPreprocessEvent cancelled)");
		lacks(blocked, "Unknown command");
		has(run("Ann /pl"), "[Ann] Unknown command");
		// Commands that are not on the blocked list pass through.
		lacks(run("Bob /xhub info"), "blocked");
	}

	@Test
	void blocksAndWeatherAreProtected() throws Exception {
		run("join Ann *", "join Bob");
		has(run("Bob place"), "[Bob] §cYou can not place blocks in the hub.", "(BlockPlaceEvent cancelled)");
		has(run("Bob break"), "[Bob] §cYou can not break blocks in the hub.", "(BlockBreakEvent cancelled)");
		lacks(run("Ann place", "Ann break"), "cancelled", "[Ann]");
		// No player is involved here; the weather event itself is cancelled.
		has(run("weather"), "(WeatherChangeEvent cancelled)");
	}

	@Test
	void mistakesAreRefused() throws Exception {
		run("join Bob");
		for (String command : new String[] {"/clearchat", "/fly", "/vanish", "/config", "/sb", "/xhub reload"}) {
			has(run("Bob " + command), "[Bob] " + NO_PERMISSION);
		}
		// Without permission /mutechat does not mute, so Bob's later chat draws no muted notice.
		lacks(run("Bob /mutechat", "Bob say hi"), "muted");
		// The texts differ from command to command: fly and vanish send a red message with a
		// period, config sends plain text with no period and scoreboard plain text with one.
		has(run("console /fly", "console /v"), "[CONSOLE] §cNo console.\n[CONSOLE] §cNo console.");
		has(run("console /config", "console /scoreboard"), "[CONSOLE] No console\n[CONSOLE] No console.");
	}
}
