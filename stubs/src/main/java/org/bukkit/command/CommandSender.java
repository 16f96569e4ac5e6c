// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
