/*
 * Handles the killeffects command, which only players with ke.admin may use. The reload argument
 * re-reads the config file into the existing configuration object. The reset argument zeroes a
 * known player's kill and death streaks in the data store and saves it. Every reply comes from the
 * messages section of the config, with & colour codes translated. The console, players without
 * permission and any other argument shape each get their own configured message.
 */
package me.dalnotro.killeffects.commands;

import java.io.IOException;

import me.dalnotro.killeffects.managers.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class KillEffectsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("ke.admin")) {
				// /killeffects reload
				if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
					try {
						// Loads into the same object the listeners read, so the new values apply
						// from the next event on.
						SettingsManager.config.load(SettingsManager.configFile);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.config.getString("messages.config-reloaded")));
					} catch (IOException | InvalidConfigurationException e) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.config.getString("messages.error-reloading")));
					}
					return true;
				}
				// /killeffects reset <player>
				else if (args.length == 2 && args[0].equalsIgnoreCase("reset")) {
					// The target is looked up by name and may never have joined. The name key in
					// data decides whether the player is known, since JoinEvent writes that key
					// for every player who joins.
					OfflinePlayer t = Bukkit.getOfflinePlayer(args[1]);
					if (SettingsManager.data.get("data." + t.getUniqueId() + ".name") != null) {
						// Rewrites the stored name with the current one, then zeroes both streaks
						// and saves at once.
						SettingsManager.data.set("data." + t.getUniqueId() + ".name", t.getName());						
						SettingsManager.data.set("data." + t.getUniqueId() + ".kill-streak" , 0);
						SettingsManager.data.set("data." + t.getUniqueId() + ".death-streak" , 0);
						SettingsManager.saveData();
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.config.getString("messages.player-reset-success").replace("%target%", t.getName())));
					} else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.config.getString("messages.player-doesnt-exist")));
					}
					return true;
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.config.getString("messages.invalid-usage")));
				}
			} else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.config.getString("messages.no-permission")));
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', SettingsManager.config.getString("messages.non-player-sender")));
		}
		// Every branch returns true, so Bukkit never prints the plugin.yml usage text; bad input
		// gets the invalid-usage message instead.
		return true;
	}
}
