// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
