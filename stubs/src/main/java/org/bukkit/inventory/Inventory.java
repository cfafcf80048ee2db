// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

/** Amounts by item type, in the order first given. */
public class Inventory {
	
	private final Map<Integer, Integer> amounts = new LinkedHashMap<Integer, Integer>();
	
	public void addItem(ItemStack... items){
		for(ItemStack item : items){
			amounts.put(item.getTypeId(), item.getAmount() + (contains(item.getTypeId()) ? amounts.get(item.getTypeId()) : 0));
		}
	}
	
	public void removeItem(ItemStack... items){
		for(ItemStack item : items){
			addItem(new ItemStack(item.getTypeId(), -item.getAmount()));
			if(amounts.get(item.getTypeId()) <= 0){
				amounts.remove(item.getTypeId());
			}
		}
	}
	
	public boolean contains(int type){
		return amounts.containsKey(type);
	}
	
	/** The first stack, or an empty stack of type 0. */
	public ItemStack getItemInHand(){
		for(Map.Entry<Integer, Integer> stack : amounts.entrySet()){
			return new ItemStack(stack.getKey(), stack.getValue());
		}
		return new ItemStack(0, 0);
	}

}
