// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** Both filled by the host when it loads the plugin, before onEnable. */
	private Server server;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public final Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
