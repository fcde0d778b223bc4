/*
 * Passes player deaths and respawns to KillEffectsManager. A death records the kill and pays out
 * kill rewards. The later respawn of the same player triggers its death rewards.
 */
package me.dalnotro.killeffects.events;

import me.dalnotro.killeffects.managers.KillEffectsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class KillEffectsEvent implements Listener {
	
	@EventHandler
	public void Kill(PlayerDeathEvent e) {
		Player killer = e.getEntity().getKiller();
		Player killed = e.getEntity();
		// Only deaths caused by another player count
		if (killer == null) {
			return;
		}
		KillEffectsManager.playerKilledPlayer(killer, killed);
    }
	
	@EventHandler
	public void Respawn(PlayerRespawnEvent e) {
		Player killed = e.getPlayer();
		// Called for every respawn; the manager ignores players who have no recorded killer.
		KillEffectsManager.playerRespawned(killed);
	}
	
}
