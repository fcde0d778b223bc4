/*
 * Tracks kill and death streaks in SettingsManager.data and runs configured rewards when a streak
 * reaches a set count. A player kill updates both players' streaks, records killer by killed UUID
 * in killerhash and fires the first matching kill reward for the killer. Death rewards wait until
 * the killed player respawns, which reads and then clears that entry.
 */
package me.dalnotro.killeffects.managers;

import java.util.HashMap;
import java.util.UUID;

import me.dalnotro.killeffects.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class KillEffectsManager {
	
	// Killed player's UUID -> killer's UUID
	public static HashMap<UUID, UUID> killerhash = new HashMap<UUID, UUID>();
	
	/**
	 * p is the killer and k the killed player.
	 */
	public static void playerKilledPlayer(Player p, Player k) {
		FileConfiguration c = SettingsManager.config;
		FileConfiguration d = SettingsManager.data;
		
		killerhash.put(k.getUniqueId(), p.getUniqueId());
		// A missing entry reads as 0, so a first kill stores 1. Example: a stored 2 becomes 3
		// here, and the local copy is raised to 3 below to match.
		int currentstreak = d.getInt("data." + p.getUniqueId() + ".kill-streak");
		d.set("data." + p.getUniqueId() + ".kill-streak", currentstreak + 1);
		
		// Saved before the rewards run, so the placeholders already see the new streak values.
		d.set("data." + k.getUniqueId() + ".kill-streak", 0);
		d.set("data." + k.getUniqueId() + ".death-streak", d.getInt("data." + k.getUniqueId() + ".death-streak") + 1);
		SettingsManager.saveData();
		
		currentstreak++;
		// Only the first entry whose kill-amount equals the new streak runs, in the order the
		// section returns its keys. The return ends the loop, so two entries with the same amount
		// never both fire.
		for (String reward : c.getConfigurationSection("kill-rewards").getKeys(false)) {
			if (currentstreak == c.getInt("kill-rewards." + reward + ".kill-amount")) {
				if (c.getBoolean("kill-rewards." + reward + ".sound.enabled")) {
					// Upper-cased so the config may name the Sound constant in any case. A name
					// that matches no constant makes Sound.valueOf throw.
					String sound = c.getString("kill-rewards." + reward + ".sound.type").toUpperCase();
					int volume = c.getInt("kill-rewards." + reward + ".sound.volume");
					int pitch = c.getInt("kill-rewards." + reward + ".sound.pitch");
					p.playSound(p.getLocation(), Sound.valueOf(sound), volume, pitch);
				}
				if (c.getBoolean("kill-rewards." + reward + ".title.enabled")) {
					String title = placeholder(p, k, c.getString("kill-rewards." + reward + ".title.title"));
					String subtitle = placeholder(p, k,  c.getString("kill-rewards." + reward + ".title.subtitle"));
					int fadeIn = c.getInt("kill-rewards." + reward + ".title.fadein");
					int duration = c.getInt("kill-rewards." + reward + ".title.duration");
					int fadeOut = c.getInt("kill-rewards." + reward + ".title.fadeout");
					new TitleAPI(p, title, subtitle, fadeIn, duration, fadeOut).sendTitle();
				}
				for (String command : c.getStringList("kill-rewards." + reward + ".rewards")) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), placeholder(p, k, command));
				}
				return;
			}
		}
	}
	
	public static void playerRespawned(Player killed) {
		// Only players killed by another player have an entry.
		if (killerhash.containsKey(killed.getUniqueId())) {
			OfflinePlayer killer = Bukkit.getOfflinePlayer(killerhash.get(killed.getUniqueId()));
			FileConfiguration c = SettingsManager.config;
			FileConfiguration d = SettingsManager.data;
			// This count was already raised at the death, so a stored 2 that became 3 matches a
			// death-amount of 3.
			int currentstreak = d.getInt("data." + killed.getUniqueId() + ".death-streak");
			for (String reward : c.getConfigurationSection("death-rewards").getKeys(false)) {
				if (currentstreak == c.getInt("death-rewards." + reward + ".death-amount")) {
					if (c.getBoolean("death-rewards." + reward + ".sound.enabled")) {
						String sound = c.getString("death-rewards." + reward + ".sound.type").toUpperCase();
						int volume = c.getInt("death-rewards." + reward + ".sound.volume");
						int pitch = c.getInt("death-rewards." + reward + ".sound.pitch");
						killed.playSound(killed.getLocation(), Sound.valueOf(sound), volume, pitch);
					}
					if (c.getBoolean("death-rewards." + reward + ".title.enabled")) {
						// The killer may have left since the kill, so the OfflinePlayer overload
						// of placeholder is used.
						String title = placeholder(killer, killed, c.getString("death-rewards." + reward + ".title.title"));
						String subtitle = placeholder(killer, killed, c.getString("death-rewards." + reward + ".title.subtitle"));
						int fadeIn = c.getInt("death-rewards." + reward + ".title.fadein");
						int duration = c.getInt("death-rewards." + reward + ".title.duration");
						int fadeOut = c.getInt("death-rewards." + reward + ".title.fadeout");
						new TitleAPI(killed, title, subtitle, fadeIn, duration, fadeOut).sendTitle();
					}
					// The commands run 20 ticks later, one second at the normal tick rate. Each
					// one is broadcast to chat and then dispatched as the console.
					new BukkitRunnable() {							
						@SuppressWarnings("deprecation")
						@Override
						public void run() {
							for (String command : c.getStringList("death-rewards." + reward + ".rewards")) {
								Bukkit.broadcastMessage(placeholder(killer, killed, command));
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), placeholder(killer, killed, command));
							}
						}
					}.runTaskLater(Main.getInstance(), 1 * 20);
					break;
				}
			}
			// Removed whether or not a reward matched, so later respawns do nothing until another
			// player kill.
			killerhash.remove(killed.getUniqueId());
		}
	}
	
	/**
	 * Used when the killer may be offline. %killstreak% shows the killer's (p's) kill-streak and
	 * %deathstreak% the killed player's (k's) death-streak.
	 */
	public static String placeholder(OfflinePlayer p, Player k, String raw) {
		String output = raw;
		FileConfiguration d = SettingsManager.data;
		
		output = output.replace("%killed%",k.getName());
		output = output.replace("%killer%", p.getName());
		output = output.replace("%killstreak%", String.valueOf(d.getInt("data." + p.getUniqueId() + ".kill-streak")));
		output = output.replace("%deathstreak%", String.valueOf(d.getInt("data." + k.getUniqueId() + ".death-streak")));
		return output;
	}
	
	public static String placeholder(Player p, Player k, String raw) {
		String output = raw;
		FileConfiguration d = SettingsManager.data;
		
		output = output.replace("%killed%",k.getName());
		output = output.replace("%killer%", p.getName());
		output = output.replace("%killstreak%", String.valueOf(d.getInt("data." + p.getUniqueId() + ".kill-streak")));
		output = output.replace("%deathstreak%", String.valueOf(d.getInt("data." + k.getUniqueId() + ".death-streak")));
		return output;
	}
	
}
