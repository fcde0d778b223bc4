// Stand-in for a Minecraft server: loads the plug-in of plugin.yml and plays typed lines (see README).
package org.bukkit;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

	private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private static long tick;
	public static PluginDescriptionFile description;

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = start();
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			run(line);
		}
		plugin.setEnabled(false);
	}

	public static JavaPlugin start() throws Exception {
		// No network: the owner's opt-out of bStats, which runs unshaded here.
		File metrics = new File("plugins/bStats/config.yml");
		if (!metrics.exists()) {
			metrics.getParentFile().mkdirs();
			Files.write(metrics.toPath(), "enabled: false\n".getBytes());
		}
		System.setProperty("bstats.relocatecheck", "false");
		Bukkit.players.clear();
		Bukkit.commands.clear();
		Bukkit.pluginManager = new PluginManager();
		tasks.clear();
		description = new PluginDescriptionFile(StandInServer.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.yaml.get("commands")).keySet()) {
			Bukkit.commands.put((String) name, new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.yaml.get("main")).getDeclaredConstructor().newInstance();
		plugin.setEnabled(true);
		return plugin;
	}

	public static void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.startsWith("/") || words.length > 1 && words[1].startsWith("/")) {
				Bukkit.dispatchCommand(line.startsWith("/") ? Bukkit.getConsoleSender() : player(words[0]), line.substring(line.indexOf('/') + 1));
			} else if (words[0].equals("join")) {
				// A rejoin builds a new Player, so op status is lost, unlike a real server, which
				// keeps operators across joins.
				Player player = new Player(words[1], words.length > 2 ? UUID.fromString(words[2]) : Bukkit.offlineId(words[1]));
				Bukkit.players.put(player.getUniqueId(), player);
				Bukkit.pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("op")) {
				player(words[1]).op = true;
			} else if (words[0].equals("kill") || words[0].equals("die")) {
				Player victim = player(words[words.length - 1]);
				victim.killer = words[0].equals("kill") ? player(words[1]) : null;
				Bukkit.pluginManager.callEvent(new PlayerDeathEvent(victim));
			} else if (words[0].equals("respawn")) {
				Bukkit.pluginManager.callEvent(new PlayerRespawnEvent(player(words[1])));
			} else if (words[0].equals("wait")) {
				// Time passes only on wait, unlike a real server, which ticks by itself; a task
				// runs once tick reaches its due tick.
				for (long end = tick + Long.parseLong(words[1]); tick < end;) {
					tick++;
					for (Runnable task : new ArrayList<>(tasks.keySet())) {
						if (tasks.get(task) <= tick) {
							tasks.remove(task);
							task.run();
						}
					}
				}
			} else if (!line.trim().isEmpty()) {
				print("server", "unknown line: " + line);
			}
		} catch (RuntimeException e) {
			print("server", "error: " + e);
		}
	}

	private static Player player(String name) {
		return Objects.requireNonNull(Bukkit.getPlayerExact(name), name + " is not online");
	}

	public static void schedule(Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	public static void print(String who, String message) {
		System.out.println("[" + who + "] " + net.md_5.bungee.api.ChatColor.stripColor(message));
	}
}
