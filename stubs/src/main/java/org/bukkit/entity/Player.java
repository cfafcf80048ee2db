// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A player holds every permission, as operators do, until one is denied. */
public class Player implements CommandSender {
	
	private final String name;
	private final Inventory inventory = new Inventory();
	private final Set<String> denied = new HashSet<String>();
	private Location eyes;
	
	public Player(String name, Location eyes){
		this.name = name;
		this.eyes = eyes;
	}
	
	public String getName(){
		return name;
	}
	
	public boolean hasPermission(String permission){
		return !denied.contains(permission);
	}
	
	public void deny(String permission){
		denied.add(permission);
	}
	
	public void sendMessage(String message){
		// Prints to standard output tagged with the player's name, which is the text the tests
		// look for.
		System.out.println("[to " + name + "] " + message);
	}
	
	public Location getEyeLocation(){
		return eyes;
	}
	
	public void setEyeLocation(Location eyes){
		this.eyes = eyes;
	}
	
	public ItemStack getItemInHand(){
		return inventory.getItemInHand();
	}
	
	public Inventory getInventory(){
		return inventory;
	}

}
