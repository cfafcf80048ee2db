/*
 * Returns the inventory of a container block, given either its location or the block itself. The
 * cast requires the block's state to be an InventoryHolder and throws ClassCastException
 * otherwise.
 */
package me.MilaZa.FrameShop;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

@Deprecated
public class PlayerShopUtil {
	
	public static Inventory getPlayerShopChestInventory(Location chestLocation){
		return ((InventoryHolder) chestLocation.getWorld().getBlockAt(chestLocation).getState()).getInventory();
	}
	
	public static Inventory getPlayerShopChestInventory(Block chest){
		return ((InventoryHolder) chest.getState()).getInventory();
	}

}
