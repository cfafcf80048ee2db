/*
 * Cancels the break of any hanging entity whose block has a shop entry. The frame then stays until
 * the entry is removed, for example with /frameshop remove. ignoreCancelled skips breaks that are
 * already cancelled.
 */
package me.MilaZa.FrameShop.events;

import me.MilaZa.FrameShop.FrameShop;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.hanging.HangingBreakEvent;

public class FrameShopHangingBreakListener implements Listener{
	
	FrameShop plugin;
	
	public FrameShopHangingBreakListener(FrameShop plugin){
		this.plugin = plugin;
	}
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
	public void onHangingBreak(HangingBreakEvent hbe){
		Location location = hbe.getEntity().getLocation();
		if(plugin.shops.hasIndex(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ())){
			hbe.setCancelled(true);
		}
	}

}
