// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
	void playSound(Location location, Sound sound, float volume, float pitch);

	void updateInventory();

	boolean performCommand(String command);

	void chat(String msg);
}
