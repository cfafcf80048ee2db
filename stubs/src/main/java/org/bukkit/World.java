// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	
	public Block getBlockAt(Location location){
		String key = location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ();
		if(!blocks.containsKey(key)){
			// A new block has a null state, unlike Bukkit's.
			blocks.put(key, new Block());
		}
		return blocks.get(key);
	}

}
