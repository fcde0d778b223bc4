// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.StandInServer;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(Plugin plugin, long delay) {
		// Scheduling again just moves the due tick, where Bukkit throws.
		StandInServer.schedule(this, delay);
	}
}
