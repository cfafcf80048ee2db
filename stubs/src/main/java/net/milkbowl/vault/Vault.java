// Stand-in for the Vault plug-in and an economy plug-in behind it: player accounts by name.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.plugin.Plugin;

/**
 * Acts as both the plug-in and its economy, unlike Vault, which hooks up economies from other
 * plug-ins.
 */
public class Vault implements Plugin, Economy {
	
	private final Map<String, Double> accounts = new HashMap<String, Double>();
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
	
	public EconomyResponse withdrawPlayer(String name, double amount){
		Double balance = accounts.get(name);
		if(balance == null || amount < 0 || amount > balance){
			return new EconomyResponse(false);
		}
		accounts.put(name, balance - amount);
		return new EconomyResponse(true);
	}
	
	public EconomyResponse depositPlayer(String name, double amount){
		Double balance = accounts.get(name);
		if(balance == null || amount < 0){
			return new EconomyResponse(false);
		}
		accounts.put(name, balance + amount);
		return new EconomyResponse(true);
	}
	
	public String format(double amount){
		return String.format(Locale.ROOT, "%.2f", amount);
	}
	
	/** Opens the account when missing, deposits and gives the balance. */
	public double deposit(String name, double amount){
		if(!accounts.containsKey(name)){
			accounts.put(name, 0.0);
		}
		depositPlayer(name, amount);
		return accounts.get(name);
	}

}
