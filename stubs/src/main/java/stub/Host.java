// Stand-in for the Minecraft server that hosts the plugin (stubs/, see README): it loads the
// plugin jars in plugins/, runs commands and events, and reads what players do from its console.
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server, PluginManager {
	final PrintStream out;
	final Map<String, BlockState> world = new HashMap<>();
	private final Map<String, HostPlayer> players = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<PluginCommand, String> usages = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			out.println("[CONSOLE] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Host(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	/** Started in the server folder: loads plugins/*.jar, then reads the console until "stop". */
	public static void main(String[] args) throws Exception {
		Host host = new Host(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			host.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Host.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				host.line(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace(host.out);
			}
		}
		host.stop();
	}

	/** Reads plugin.yml from the loader, creates its main class, hands it its commands, enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yml;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).newInstance();
		field(JavaPlugin.class, "server").set(plugin, this);
		Map<String, PluginCommand> own = (Map<String, PluginCommand>) field(JavaPlugin.class, "commands").get(plugin);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared == null ? Collections.<String, Map<String, Object>>emptyMap().entrySet() : declared.entrySet()) {
			Map<String, Object> properties = entry.getValue() == null ? Collections.emptyMap() : entry.getValue();
			PluginCommand command = new PluginCommand(entry.getKey());
			own.put(entry.getKey(), command);
			usages.put(command, (String) properties.get("usage"));
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = properties.get("aliases");
			for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases))
				commands.put(alias.toString().toLowerCase(), command);
		}
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void stop() {
		for (JavaPlugin plugin : plugins)
			plugin.onDisable();
	}

	/** One console line: a player's action by its verb, else a console command. */
	public void line(String line) {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			players.put(words[1].toLowerCase(), new HostPlayer(this, words[1], words.length > 2 && words[2].equals("op")));
			out.println(words[1] + " joined the game");
			break;
		case "perm":
			player(words[1]).permissions.add(words[2]);
			break;
		case "sign":
			String text = line.split(" ", 5)[4];
			world.put(Integer.parseInt(words[1]) + " " + Integer.parseInt(words[2]) + " " + Integer.parseInt(words[3]), (Sign) index -> index == 0 ? text : "");
			break;
		case "npc":
			double x = Double.parseDouble(words[2]), y = Double.parseDouble(words[3]), z = Double.parseDouble(words[4]);
			LivingEntity entity = () -> new Location(world, x, y, z);
			callEvent(new PlayerInteractEntityEvent(player(words[1]), entity));
			break;
		case "say":
			player(words[1]).chat(line.split(" ", 3)[2]);
			break;
		case "click":
			player(words[1]).click(Integer.parseInt(words[2]));
			break;
		case "inv":
			show(words[1], player(words[1]).getInventory());
			break;
		default:
			dispatchCommand(console, line);
		}
	}

	private HostPlayer player(String name) {
		HostPlayer player = players.get(name.toLowerCase());
		if (player == null)
			throw new IllegalArgumentException("No such player online: " + name);
		return player;
	}

	void show(String name, Inventory inventory) {
		out.println("[" + name + "] Inventory " + inventory.getTitle());
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item != null)
				out.println("  " + i + ": " + item.getType() + " x" + item.getAmount() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
		}
	}

	public int broadcastMessage(String message) {
		// Every online player gets the message here, while Bukkit sends it only to players holding
		// bukkit.broadcast.user.
		for (HostPlayer player : players.values())
			player.sendMessage(message);
		console.sendMessage(message);
		return players.size();
	}

	/** Runs a plugin command by name or alias; a false result sends its usage. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		if (sender == console)
			out.println("CONSOLE> " + commandLine);
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			// The executor is called directly, so the command's permission from plugin.yml is
			// never tested and an executor's exception is not wrapped in a CommandException as
			// Bukkit does.
			CommandExecutor executor = (CommandExecutor) field(PluginCommand.class, "executor").get(command);
			if (!executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)) && usages.get(command) != null)
				sender.sendMessage(usages.get(command).replace("<command>", words[0]));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return true;
	}

	public Player getPlayer(String name) {
		// Only an exact, case-insensitive name is found, unlike Bukkit's getPlayer, which falls
		// back to the closest online name starting with the given text.
		return players.get(name.toLowerCase());
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and any size is accepted, while Bukkit rejects a chest size that is
		// not a multiple of 9.
		return new HostInventory(size, title);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Handlers run in registration order with EventPriority ignored, and only public methods
		// are found, whereas Bukkit also registers a listener's declared non-public handler
		// methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	/** Calls the handlers in registration order; a cancelled event skips those that ignore it. */
	public void callEvent(Event event) {
		for (int i = 0; i < handlers.size(); i++) {
			Method method = handlers.get(i);
			boolean skip = event instanceof Cancellable && ((Cancellable) event).isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled();
			if (method.getParameterTypes()[0].isInstance(event) && !skip) {
				try {
					method.invoke(listeners.get(i), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// A handler's exception ends the loop here and reaches the caller, unlike
					// Bukkit, which logs it and goes on to the remaining handlers.
					throw new IllegalStateException("Could not pass event " + event.getClass().getSimpleName(), e);
				}
			}
		}
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
