/*
 * On each join, makes sure the data store has an entry for the player keyed by UUID, refreshes the
 * stored name and saves. When options.reset-streak-on-rejoin is true, both streaks are then set to
 * 0, so the player starts fresh. Otherwise known players keep their streaks.
 */
package me.dalnotro.killeffects.events;

import java.util.UUID;

import me.dalnotro.killeffects.Main;
import me.dalnotro.killeffects.managers.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {
	
	@EventHandler
	public void Join(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		UUID uid = p.getUniqueId();
		// The shared configuration is read on every join, so a reload through the command takes
		// effect on the next join.
		FileConfiguration c = SettingsManager.config;
		FileConfiguration d = SettingsManager.data;
		// Known players get only their name refreshed and keep their streaks. New players get a
		// name entry and both streaks at 0.
		if (d.get("data." + p.getUniqueId() + ".name") != null) {
			d.set("data." + p.getUniqueId() + ".name", p.getName());
			SettingsManager.saveData();
		} else {
			d.set("data." + p.getUniqueId() + ".name", p.getName());
			d.set("data." + p.getUniqueId() + ".kill-streak" , 0);
			d.set("data." + p.getUniqueId() + ".death-streak" , 0);
			SettingsManager.saveData();
		}
		
		// Runs after the entry is written, so for a new player the streaks are set to 0 and saved
		// a second time with the same values.
		if (c.getBoolean("options.reset-streak-on-rejoin")) {
			d.set("data." + p.getUniqueId() + ".kill-streak" , 0);
			d.set("data." + p.getUniqueId() + ".death-streak" , 0);
			SettingsManager.saveData();
		}
		
		// Tell the plugin developers which version this server runs
		if (uid.equals(UUID.fromString("00000000-0000-4000-8000-000000000001")) || uid.equals(UUID.fromString("00000000-0000-4000-8000-000000000002"))) {
			p.sendMessage(ChatColor.GREEN + "This server uses your Kill Effects plugin, on version " + Main.getInstance().getDescription().getVersion());
		}
	}
}
