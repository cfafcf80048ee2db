// Stand-in for the Bukkit server API.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;

/**
 * Keeps no break cause, unlike Bukkit's.
 */
public class HangingBreakEvent {
	
	private final Entity entity;
	private boolean cancelled;
	
	public HangingBreakEvent(Entity entity){
		this.entity = entity;
	}
	
	public Entity getEntity(){
		return entity;
	}
	
	public boolean isCancelled(){
		return cancelled;
	}
	
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}

}
