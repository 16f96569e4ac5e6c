// Stand-in server (stubs/, see README): an online player, driven from the host's console.
package stub;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HostPlayer implements Player {
	private final Host host;
	private final String name;
	private final boolean op;
	final Set<String> permissions = new HashSet<>();
	private final HostInventory inventory = new HostInventory(36, "Player");
	private InventoryView view;

	HostPlayer(Host host, String name, boolean op) {
		this.host = host;
		this.name = name;
		this.op = op;
	}

	public Location getLocation() {
		// A fixed spot for every player, unlike a real player's position.
		return new Location(host.world, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void sendMessage(String message) {
		host.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("(Sound " + sound + ")");
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory top) {
		view = new InventoryView() {
			public Inventory getTopInventory() {
				return top;
			}

			public Inventory getBottomInventory() {
				return inventory;
			}

			public HumanEntity getPlayer() {
				return HostPlayer.this;
			}
		};
		host.show(name, top);
		return view;
	}

	public void closeInventory() {
		view = null;
	}

	public void updateInventory() {
	}

	public boolean performCommand(String command) {
		return host.dispatchCommand(this, command);
	}

	public void chat(String message) {
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			host.callEvent(event);
			if (!event.isCancelled()) {
				host.out.println(name + " issued server command: " + message);
				// The original message is dispatched, so a handler's setMessage has no effect,
				// unlike Bukkit.
				host.dispatchCommand(this, message.substring(1));
			}
		} else {
			// Plain chat fires no AsyncPlayerChatEvent here, so listeners never see it.
			host.broadcastMessage("<" + name + "> " + message);
		}
	}

	void click(int rawSlot) {
		if (view == null)
			sendMessage("(no inventory open)");
		else
			host.callEvent(new InventoryClickEvent(view, rawSlot));
	}
}
