/*
 * Runs shop trades when a player right-clicks an item frame at a block registered as a shop. In
 * buy mode the player pays the owner and receives one item of the stored type. In sell mode the
 * owner pays the player and one such item is taken from the player's inventory. Money moves in two
 * Vault calls, and if the second call fails the first is reversed by depositing the amount back.
 * Right-clicking an unregistered item frame can show a not-a-shop message, depending on a config
 * flag.
 */
package me.MilaZa.FrameShop.events;

import me.MilaZa.FrameShop.FrameShop;

import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.item.Items;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class FrameShopPlayerEntityInteractListener implements Listener{
	
	FrameShop plugin;
	
	public FrameShopPlayerEntityInteractListener(FrameShop plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerEntityInteract(PlayerInteractEntityEvent event){
		Player p = event.getPlayer();
		Location location = event.getRightClicked().getLocation();
		Entity entity = event.getRightClicked();
		// Every right-clicked entity is looked up by its block key, but each branch below also
		// requires the entity to be an item frame.
		if(plugin.shops.hasIndex(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ())){
			// If the player lacks frameshop.buy or the shop is in sell mode, control falls to the
			// sell branch. If that branch also fails to match, the click does nothing.
			if(entity.getType() == EntityType.ITEM_FRAME && p.hasPermission("frameshop.buy") && plugin.shops.getString(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "mode").equalsIgnoreCase("buy")){
				double price = plugin.shops.getDouble(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "price");
				// The stored price is checked again on each trade, so a bad value returns here
				// before any withdraw or deposit.
				if(Double.isNaN(price) || Double.isInfinite(price) || price < 0){
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.transaction-failed"));
					return;
				}
				EconomyResponse ecoresponse_p = FrameShop.eco.withdrawPlayer(p.getName(), price);
				// The owner is paid only after the buyer's withdrawal succeeds, otherwise
				// ecoresponse_2 stays null. The && checks below read ecoresponse_p first, so they
				// stop before touching the null.
				EconomyResponse ecoresponse_2 = ecoresponse_p.transactionSuccess() ? FrameShop.eco.depositPlayer(plugin.shops.getString(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "player"), price) : null;
				if(ecoresponse_p.transactionSuccess() && !ecoresponse_2.transactionSuccess()){
					// Refunds the buyer when paying the owner failed. The refund's own response is
					// not examined.
					FrameShop.eco.depositPlayer(p.getName(), price);
				}
				if(ecoresponse_p.transactionSuccess() && ecoresponse_2.transactionSuccess()){
					// The item given is a new stack of one, built from the stored type id.
					p.getInventory().addItem(new ItemStack(plugin.shops.getInt(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "item"), 1));
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.bought-from-shop_1") + Items.itemById(plugin.shops.getInt(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "item")).name + plugin.getConfig().getString("config.messages.bought-from-shop_2") + FrameShop.eco.format(plugin.shops.getDouble(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "price")) + ".");
				}else{
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.transaction-failed"));
				}
			}else if(entity.getType() == EntityType.ITEM_FRAME && p.hasPermission("frameshop.sell") && plugin.shops.getString(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "mode").equalsIgnoreCase("sell") && p.getInventory().contains(plugin.shops.getInt(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "item"))){
				double price = plugin.shops.getDouble(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "price");
				if(Double.isNaN(price) || Double.isInfinite(price) || price < 0){
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.transaction-failed"));
					return;
				}
				String owner = plugin.shops.getString(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "player");
				EconomyResponse ecoresponse_2 = FrameShop.eco.withdrawPlayer(owner, price);
				// This mirrors the buy flow with roles swapped: the owner is charged first, and
				// the seller is paid only if that charge succeeds.
				EconomyResponse ecoresponse_p = ecoresponse_2.transactionSuccess() ? FrameShop.eco.depositPlayer(p.getName(), price) : null;
				if(ecoresponse_2.transactionSuccess() && !ecoresponse_p.transactionSuccess()){
					// Returns the money to the owner when paying the seller failed.
					FrameShop.eco.depositPlayer(owner, price);
				}
				if(ecoresponse_2.transactionSuccess() && ecoresponse_p.transactionSuccess()){
					// Takes one matching item, which the contains check above confirmed was
					// present.
					p.getInventory().removeItem(new ItemStack(plugin.shops.getInt(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "item"), 1));
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.sold-to-shop_1") + Items.itemById(plugin.shops.getInt(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "item")).name + plugin.getConfig().getString("config.messages.sold-to-shop_2") + FrameShop.eco.format(plugin.shops.getDouble(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "price")) + ".");
				}else{
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.transaction-failed"));
				}
			}
		}else{
			// Only item frames trigger this message, and only when show-message-not-a-shop is
			// true.
			if(entity.getType() == EntityType.ITEM_FRAME && plugin.getConfig().getBoolean("config.messages.show-message-not-a-shop")){
				p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.not-a-shop"));
			}
		}
	}

}
