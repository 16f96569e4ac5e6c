// Stand-in for the Bukkit 1.8.8 API (stubs/, see README), not the real server API.
package org.bukkit;

import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class Location {
	/** The host's world: block states by their floored position "x y z". */
	private final Map<String, BlockState> world;
	private double x, y, z;

	public Location(Map<String, BlockState> world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location subtract(double x, double y, double z) {
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}

	public Block getBlock() {
		BlockState state = world.get((int) Math.floor(x) + " " + (int) Math.floor(y) + " " + (int) Math.floor(z));
		return () -> state;
	}
}
