package me.dalnotro.killeffects.managers;

import me.dalnotro.killeffects.Main;

import org.bstats.bukkit.Metrics;

public class bStatsManager {
	
	// Placeholder: the plugin's id on bStats is not in these files. Put the real id here.
	private static final int PLUGIN_ID = 0;
	
	public bStatsManager(Main plugin) {
		new Metrics(plugin, PLUGIN_ID);
	}
	
}
