/*
 * Runs the plugin's startup and holds the shop store. On enable it first checks for a Vault
 * economy provider. Only if one is found does it write default messages to the config, register
 * the interaction and hanging-break listeners, attach the /frameshop executor and open the MexDB
 * store named shops under plugins/FrameShop/. Each shop is one entry keyed by its block position
 * as "x;y;z", with player, item, price and mode values. The command and listeners read that store
 * through the public shops field and reach the economy through the static eco field.
 */
package me.MilaZa.FrameShop;

import com.xemsdoom.mexdb.MexDB;
import com.xemsdoom.mexdb.exception.EmptyIndexException;
import com.xemsdoom.mexdb.system.Entry;

import me.MilaZa.FrameShop.commands.FrameShopCommand;
import me.MilaZa.FrameShop.events.FrameShopHangingBreakListener;
import me.MilaZa.FrameShop.events.FrameShopPlayerEntityInteractListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class FrameShop extends JavaPlugin{
	
	/**
	 * Shared by the command and both listeners. It stays null until initializeDatabase, the last
	 * step of onEnable, has run.
	 */
	public MexDB shops;
	
	/**
	 * Static so the handlers can call FrameShop.eco directly. It is set only inside setupEconomy.
	 */
	public static Economy eco;
	
	@Override
	public void onDisable(){
		PluginDescriptionFile description = this.getDescription();
		System.out.println("[" + description.getName() + "] " + "Plugin successfully disabled.");
		// Reads get(0) with no check, so the plugin description must list at least one author.
		System.out.println("[" + description.getName() + "] " + "Plugin version " + description.getVersion() + " by " + description.getAuthors().get(0));
		System.out.println("[" + description.getName() + "] " + "This plugin uses MexDB by Dbwright!");
	}
	
	@Override
	public void onEnable(){
		PluginDescriptionFile description = this.getDescription();
		System.out.println("[" + description.getName() + "] " + "Plugin successfully enabled.");
		System.out.println("[" + description.getName() + "] " + "Plugin version " + description.getVersion() + " by " + description.getAuthors().get(0));
		System.out.println("[" + description.getName() + "] " + "This plugin uses MexDB by Dbwright!");
		// The economy check comes first and returns early, so without an economy no config,
		// listeners, command or database are set up.
		if(!setupEconomy()){
			System.out.println("[" + description.getName() + "] " + "Error: Could not load Economy!");
			this.getServer().getPluginManager().disablePlugin(this);
			return;
		}
		this.loadConfig();
		this.registerEvents();
		this.initializeCommands();
		this.initializeDatabase();
	}
	
	public void loadConfig(){
		FileConfiguration cfg = this.getConfig();
		cfg.addDefault("config.messages.created-successfully", "Shop successfully created.");
		cfg.addDefault("config.messages.could-not-create", "Couldn't create shop.");
		cfg.addDefault("config.messages.removed", "Removed shop.");
		// The _1 and _2 parts wrap the item name, giving for example "You bought 1 " + name + "
		// from a FrameShop for " + formatted price + ".".
		cfg.addDefault("config.messages.bought-from-shop_1", "You bought 1 ");
		cfg.addDefault("config.messages.bought-from-shop_2", " from a FrameShop for ");
		cfg.addDefault("config.messages.sold-to-shop_1", "You sold 1 ");
		cfg.addDefault("config.messages.sold-to-shop_2", " to a FrameShop for ");
		cfg.addDefault("config.messages.transaction-failed", "Transaction could not finish successfully.");
		cfg.addDefault("config.messages.not-a-shop", "This is not a shop!");
		cfg.addDefault("config.messages.show-message-not-a-shop", true);
		cfg.addDefault("config.messages.price", "Price: ");
		cfg.addDefault("config.messages.no-permission", "You have no permission to do that!");
		cfg.addDefault("config.messages.mode-not-available", "This mode is not available!");
		// copyDefaults(true) with saveConfig writes any missing keys to the config file and keeps
		// values that are already set.
		cfg.options().copyDefaults(true);
		this.saveConfig();
	}
	
	public void registerEvents(){
		this.getServer().getPluginManager().registerEvents(new FrameShopPlayerEntityInteractListener(this), this);
		this.getServer().getPluginManager().registerEvents(new FrameShopHangingBreakListener(this), this);
	}
	
	public void initializeCommands(){
		this.getCommand("frameshop").setExecutor(new FrameShopCommand(this));
	}
	
	public void initializeDatabase(){
		shops = new MexDB("plugins/FrameShop/", "shops");
	}
	
	public boolean setupEconomy(){
		// Fails when Vault is absent or no Economy provider is registered; onEnable then disables
		// the plugin.
		if(this.getServer().getPluginManager().getPlugin("Vault") == null){
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = this.getServer().getServicesManager().getRegistration(Economy.class);
		if(rsp == null){
			return false;
		}
		eco = rsp.getProvider();
		return (eco != null);
	}
	
	@SuppressWarnings("deprecation")
	public boolean addShop(String player, Location location, ItemStack item, double price, String mode){
		// Rejects NaN, infinite and negative prices while allowing 0. The command turns unparsable
		// text into NaN, so "abc" fails here.
		if(Double.isNaN(price) || Double.isInfinite(price) || price < 0){
			return false;
		}
		try {
			// Shops are keyed by their block coordinates as "x;y;z"
			Entry entry = new Entry(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ());
			entry.addValue("player", player);
			// Stores only the numeric type id of the item, so amount and other item details are
			// not kept.
			entry.addValue("item", item.getTypeId());
			entry.addValue("price", price);
			entry.addValue("mode", mode);
			shops.addEntry(entry);
			shops.push();
		} catch (EmptyIndexException e) {
			return false;
		}
		System.out.println("[" + this.getDescription().getName() + "] " + "Shop created.");
		return true;
	}
	
	public void removeShop(Location location){
		// Does nothing when no shop exists at that block, so a repeated call has no effect.
		if(shops.hasIndex(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ())){
			shops.removeEntry(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ());
			shops.push();
			System.out.println("[" + this.getDescription().getName() + "] " + "Shop removed.");
		}
	}

}
