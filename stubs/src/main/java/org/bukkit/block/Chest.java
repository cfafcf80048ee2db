// Stand-in for the Bukkit server API.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest implements BlockState, InventoryHolder {
	
	private final Inventory inventory = new Inventory();
	
	public Inventory getInventory(){
		return inventory;
	}

}
