// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), WHITE('f'), DARK_RED('4');
	
	private final char code;
	
	ChatColor(char code){
		this.code = code;
	}
	
	@Override
	public String toString(){
		return "\u00A7" + code;
	}

}
