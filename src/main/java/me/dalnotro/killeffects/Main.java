/*
 * Plugin entry point. On enable it keeps itself in a static field, loads the settings and starts
 * bStatsManager. It then registers the join listener, the death and respawn listener, and the
 * killeffects command executor, and logs the plugin version to the console.
 */
package me.dalnotro.killeffects;

import me.dalnotro.killeffects.commands.KillEffectsCommand;
import me.dalnotro.killeffects.events.JoinEvent;
import me.dalnotro.killeffects.events.KillEffectsEvent;
import me.dalnotro.killeffects.managers.SettingsManager;
import me.dalnotro.killeffects.managers.bStatsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main main;
	
	@Override
	public void onEnable() {
		// Set before anything else runs, so the listeners and commands registered below can call
		// getInstance.
		main = this;
		SettingsManager.setup(this);
		new bStatsManager(this);
		// Settings are loaded above before any listener exists, because every handler reads
		// SettingsManager's config and data fields.
		register();
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "KE: " + "Kill Effects Version: " + getDescription().getVersion() + " Recoded by ExampleDev Enabled!");
	}

	@Override
	public void onDisable() {
	}
	
	private void register() {
		PluginManager pm = Bukkit.getPluginManager();
		
		//Events
		pm.registerEvents(new JoinEvent(), this);
		pm.registerEvents(new KillEffectsEvent(), this);
		
		
		//Commands
		getCommand("killeffects").setExecutor(new KillEffectsCommand());
	}
	
	public static Main getInstance() {
		return main;
	}

}
