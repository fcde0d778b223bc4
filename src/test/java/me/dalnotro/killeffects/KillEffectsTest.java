/*
 * Runs the plugin end to end on StandInServer. Each test starts with no config.yml or data.yml, an
 * empty killerhash and captured standard output. It then types scripted lines and compares the
 * printed output and the saved streaks. Each printed line names its receiver in brackets, so the
 * assertions also check who was told what.
 */
package me.dalnotro.killeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import me.dalnotro.killeffects.managers.KillEffectsManager;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

// Types lines into the stand-in server, which runs in target/, and reads what it prints and data.yml.
public class KillEffectsTest {
	
	private final File config = new File("plugins/KillEffects/config.yml");
	private final File data = new File("plugins/KillEffects/data.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@Before
	public void startServer() throws Exception {
		// Removing both files and clearing the static map keeps one test's streaks and config
		// edits out of the next.
		config.delete();
		data.delete();
		KillEffectsManager.killerhash.clear();
		// Set before start() so that the enable line is captured too.
		System.setOut(new PrintStream(out, true));
		StandInServer.start();
	}
	
	private String type(String... lines) {
		out.reset();
		for (String line : lines) {
			StandInServer.run(line);
		}
		return out.toString();
	}
	
	// A player's entry in data.yml, e.g. "Bob 0 1": name, kill-streak, death-streak.
	private String data(String name) {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(data);
		String path = "data." + Bukkit.getOfflinePlayer(name).getUniqueId();
		// A player with no entry reads as "null 0 0".
		return yaml.getString(path + ".name") + " " + yaml.getInt(path + ".kill-streak") + " " + yaml.getInt(path + ".death-streak");
	}
	
	// Edits config.yml and has an op reload it.
	private void config(String from, String to) throws Exception {
		// A plain text replace: if from is absent, nothing changes, yet the reload still runs.
		// Admin rejoins and is opped each time because a rejoin makes a new Player without op.
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath())).replace(from, to).getBytes());
		type("join Admin", "op Admin", "Admin /killeffects reload");
	}
	
	@Test
	public void start() throws Exception {
		assertEquals("[console] KE: Kill Effects Version: 1.0 Recoded by ExampleDev Enabled!\n", out.toString());
		assertTrue(config.exists());
		// serverUuid is not in the file StandInServer.start writes, so finding it shows that the
		// metrics started on enable.
		assertTrue(new String(Files.readAllBytes(new File("plugins/bStats/config.yml").toPath())).contains("serverUuid"));
	}
	
	@Test
	public void joinKeepsStreaksUnlessTheOptionResetsThem() throws Exception {
		assertEquals("[Dev] This server uses your Kill Effects plugin, on version 1.0\n",
				type("join Alice", "join Bob", "kill Alice Bob", "respawn Bob", "join Alice", "join Dev 00000000-0000-4000-8000-000000000002"));
		assertEquals("Alice 1 0", data("Alice"));
		config("rejoin: false", "rejoin: true");
		type("join Alice");
		assertEquals("Alice 0 0", data("Alice"));
	}
	
	@Test
	public void pvpDeathMovesStreaksAndADeathWithoutKillerChangesNothing() {
		// Trace: Bob kills Alice (Bob 1 0, Alice 0 1), then Alice kills Bob (Alice 1 1, Bob 0 1),
		// then Alice dies with no killer and both stay as they were.
		type("join Alice", "join Bob", "kill Bob Alice", "respawn Alice", "kill Alice Bob", "respawn Bob", "die Alice", "respawn Alice");
		assertEquals("Alice 1 1", data("Alice"));
		assertEquals("Bob 0 1", data("Bob"));
	}
	
	@Test
	public void killRewardFiresOnTheExactCountOnlyAndOnce() throws Exception {
		assertEquals("", type("join Alice", "join Bob", "kill Alice Bob", "respawn Bob"));
		// The second kill brings Alice's kill-streak to 2, the reward's count, so sound, title and
		// command come together; the third kill passes that count and prints nothing.
		assertEquals("[Alice] sound: ENTITY_PLAYER_LEVELUP 1.0 1.0\n[Alice] title: Double kill! | Bob fell, 2 in a row\n"
				+ "[console] ran: give Alice diamond 1\n", type("kill Alice Bob"));
		assertEquals("", type("kill Alice Bob"));
		config("kill-rewards:\n", "kill-rewards:\n  first:\n    kill-amount: 2\n    rewards: [say first]\n");
		// Bob's kill-streak is 0 after his deaths, so his second kill of the Admin that config()
		// joined reaches 2, and only the inserted entry's command runs.
		assertEquals("[console] ran: say first\n", type("kill Bob Admin", "kill Bob Admin"));
	}
	
	@Test
	public void deathRewardFiresOnRespawnAndNotAgainWithoutAKiller() {
		type("join Alice", "join Bob", "kill Alice Bob", "respawn Bob", "kill Alice Bob");
		// Alice's second kill gives Bob a death-streak of 2. On respawn, sound and title come at
		// once, while the reward is still pending after 19 ticks.
		assertEquals("[Bob] sound: ENTITY_VILLAGER_NO 1.0 1.0\n[Bob] title: Bad luck | Alice got you 2 times\n", type("respawn Bob", "wait 19"));
		// At tick 20 the reward broadcasts to the players in join order, then to the console, and
		// then dispatches its command.
		assertEquals("[Alice] give Bob golden_apple 1\n[Bob] give Bob golden_apple 1\n[console] give Bob golden_apple 1\n"
				+ "[console] ran: give Bob golden_apple 1\n", type("wait 1"));
		assertEquals("", type("die Bob", "respawn Bob", "wait 20"));
	}
	
	@Test
	public void reloadReadsTheNewFileAndKeepsTheOldValuesWhenItIsBroken() throws Exception {
		config("&aConfig reloaded.", "Reloaded anew.");
		assertEquals("[Admin] Reloaded anew.\n", out.toString());
		// The error message comes from the values loaded before.
		config("messages:", "messages: [");
		assertEquals("[Admin] config.yml is broken; nothing changed.\n", out.toString());
	}
	
	@Test
	public void resetZeroesAKnownPlayerAndRefusesAnUnknownOne() {
		type("join Admin", "op Admin", "join Alice", "kill Alice Admin", "respawn Admin");
		assertEquals("[Admin] Reset Alice.\n", type("Admin /killeffects reset Alice"));
		assertEquals("Alice 0 0", data("Alice"));
		assertEquals("[Admin] Unknown player.\n", type("Admin /killeffects reset Nobody"));
	}
	
	@Test
	public void commandGuards() {
		assertEquals("[console] Players only.\n", type("/killeffects reload"));
		assertEquals("[Bob] No permission.\n", type("join Bob", "Bob /killeffects reload"));
		String usage = "[Bob] Usage: /killeffects reload|reset <player>\n";
		assertEquals(usage + usage, type("op Bob", "Bob /killeffects", "Bob /killeffects reset"));
	}
	
}
