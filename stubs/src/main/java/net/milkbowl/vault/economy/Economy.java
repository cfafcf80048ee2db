// Stand-in for Vault's economy: only what FrameShop calls.
package net.milkbowl.vault.economy;

public interface Economy {
	
	EconomyResponse withdrawPlayer(String name, double amount);
	
	EconomyResponse depositPlayer(String name, double amount);
	
	String format(double amount);

}
