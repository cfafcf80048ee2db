// Stand-in for Vault's economy: only what FrameShop calls.
package net.milkbowl.vault.economy;

public interface Economy {
	
	EconomyResponse bankWithdraw(String name, double amount);
	
	EconomyResponse bankDeposit(String name, double amount);
	
	String format(double amount);

}
