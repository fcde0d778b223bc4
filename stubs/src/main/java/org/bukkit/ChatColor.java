// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor {

	/**
	 * Unlike Bukkit's enum constant, GREEN here is BungeeCord's colour.
	 */
	public static final net.md_5.bungee.api.ChatColor GREEN = net.md_5.bungee.api.ChatColor.GREEN;

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
	}
}
