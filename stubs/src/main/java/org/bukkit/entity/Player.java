// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.StandInServer;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {

	private final String name;
	private final UUID id;
	public boolean op;
	public Player killer;

	public Player(String name, UUID id) {
		this.name = name;
		this.id = id;
	}

	public UUID getUniqueId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Every permission follows op status here; in Bukkit, permissions can be granted or denied
	 * apart from op.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		StandInServer.print(name, message);
	}

	public Location getLocation() {
		return new Location();
	}

	public Player getKiller() {
		return killer;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound: " + sound + " " + volume + " " + pitch);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title: " + title + " | " + subtitle);
	}
}
