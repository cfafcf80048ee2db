// Stand-in for the Bukkit server API.
package org.bukkit.block;

public class Block {
	
	private BlockState state;
	
	public BlockState getState(){
		return state;
	}
	
	public void setState(BlockState state){
		this.state = state;
	}

}
