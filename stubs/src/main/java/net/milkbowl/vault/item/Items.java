// Stand-in for Vault's item names: a short table of item ids.
package net.milkbowl.vault.item;

public class Items {
	
	public static class ItemInfo {
		
		public final String name;
		
		ItemInfo(String name){
			this.name = name;
		}
	}
	
	public static ItemInfo itemById(int id){
		switch(id){
		case 1: return new ItemInfo("Stone");
		case 4: return new ItemInfo("Cobblestone");
		case 264: return new ItemInfo("Diamond");
		case 265: return new ItemInfo("Iron Ingot");
		case 266: return new ItemInfo("Gold Ingot");
		default: return null;
		}
	}

}
