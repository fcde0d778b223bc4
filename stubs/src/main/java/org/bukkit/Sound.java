// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO
}
