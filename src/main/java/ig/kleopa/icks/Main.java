/*
 * Bootstraps the plugin. When the server enables it, the coinshop and coinserver commands get
 * their executors and seven listeners are registered, all owned by this plugin. The coin
 * configuration and a player list are held in static fields, so they can be reached without a
 * plugin instance.
 */
package ig.kleopa.icks;

import ig.kleopa.icks.coinshop.executor.Coinserver;
import ig.kleopa.icks.coinshop.executor.Coinshop;
import ig.kleopa.icks.coinshop.listener.InteractListener;
import ig.kleopa.icks.coinshop.listener.Itemsmenu;
import ig.kleopa.icks.coinshop.listener.Mainmenu;
import ig.kleopa.icks.coinshop.listener.Rankmenu;
import ig.kleopa.icks.coinshop.listener.Rechtemenu;
import ig.kleopa.icks.itemshop.listener.Itemshop;
import ig.kleopa.icks.skeletonkit.Skeletonkit;
import ig.kleopa.icks.util.Filemanager;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Loaded when the class is initialised, before onEnable runs, so every class reading
	 * Main.coinsConfig sees the same instance.
	 */
	public static FileConfiguration coinsConfig = Filemanager.loadConfig();
	public static ArrayList<Player> players = new ArrayList<>();
	
	public void onEnable() {
		
		// getCommand returns null for a command that is not declared in the plugin description, so
		// both command names must be listed there or enabling fails with a NullPointerException.
		getCommand("coinshop").setExecutor(new Coinshop());
		getCommand("coinserver").setExecutor(new Coinserver());
		
		// Each listener is registered with this plugin as its owner, so Bukkit drops it when the
		// plugin is disabled.
		getServer().getPluginManager().registerEvents(new InteractListener(), this);
		getServer().getPluginManager().registerEvents(new Itemshop(), this);
		getServer().getPluginManager().registerEvents(new Skeletonkit(), this);
		getServer().getPluginManager().registerEvents(new Mainmenu(), this);
		getServer().getPluginManager().registerEvents(new Rechtemenu(), this);
		getServer().getPluginManager().registerEvents(new Itemsmenu(), this);
		getServer().getPluginManager().registerEvents(new Rankmenu(), this);
		
		
	}
	public void onDisable() {}
	
}
