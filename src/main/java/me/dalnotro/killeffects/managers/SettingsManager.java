/*
 * Loads config.yml and data.yml from the plugin data folder into shared static configurations, and
 * writes the data one back on request. setup must run before anything touches these fields, which
 * stay null until then. saveData reports a failed write on the console instead of throwing, so
 * unsaved changes then live only in memory.
 */
package me.dalnotro.killeffects.managers;

import java.io.File;
import java.io.IOException;

import me.dalnotro.killeffects.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsManager {
	
	public static FileConfiguration config;
	public static FileConfiguration data;
	public static File configFile;
	private static File dataFile;
	
	public static void setup(Main plugin) {
		// Copies the default config.yml only when there is none yet.
		plugin.saveDefaultConfig();
		configFile = new File(plugin.getDataFolder(), "config.yml");
		dataFile = new File(plugin.getDataFolder(), "data.yml");
		config = YamlConfiguration.loadConfiguration(configFile);
		data = YamlConfiguration.loadConfiguration(dataFile);
	}
	
	public static void saveData() {
		try {
			data.save(dataFile);
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "KE: " + "Could not save data.yml: " + e.getMessage());
		}
	}
	
}
