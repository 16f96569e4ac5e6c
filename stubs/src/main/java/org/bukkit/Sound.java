// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit;

public enum Sound {
	CHEST_OPEN, CREEPER_HISS, ENDERDRAGON_WINGS, LEVEL_UP
}
