/*
 * Holds one title for one player and sends it on request, turning '&' colour codes in title and
 * subtitle into chat colours; the three timings go to Player.sendTitle unchanged, in ticks.
 */
package me.dalnotro.killeffects.managers;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TitleAPI {
	
	private Player player;
	private String title;
	private String subtitle;
	private int fadeIn;
	private int duration;
	private int fadeOut;
	
	public TitleAPI(Player player, String title, String subtitle, int fadeIn, int duration, int fadeOut) {
		this.player = player;
		this.title = title;
		this.subtitle = subtitle;
		this.fadeIn = fadeIn;
		this.duration = duration;
		this.fadeOut = fadeOut;
	}
	
	public void sendTitle() {
		player.sendTitle(ChatColor.translateAlternateColorCodes('&', title), ChatColor.translateAlternateColorCodes('&', subtitle), fadeIn, duration, fadeOut);
	}
	
}
