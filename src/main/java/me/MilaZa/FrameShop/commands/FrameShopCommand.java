/*
 * Handles /frameshop for players. With no arguments it prints help. The "price", "remove" and
 * "create <price> <mode>" subcommands act on the shop keyed by the block holding the player's
 * eyes. Each subcommand needs frameshop.command plus its own permission, and replies use the
 * message keys FrameShop.loadConfig provides. Creation hands validation and storage to
 * FrameShop.addShop, removal goes through FrameShop.removeShop, and the price lookup reads
 * FrameShop.shops and formats the value with FrameShop.eco.
 */
package me.MilaZa.FrameShop.commands;

import me.MilaZa.FrameShop.FrameShop;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FrameShopCommand implements CommandExecutor{
	
	FrameShop plugin;
	
	public FrameShopCommand(FrameShop plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		Player p;
		// Senders that are not players, such as the console, get no reply. Returning true stops
		// Bukkit from printing the usage text.
		try{
			p = (Player) sender;
		}catch(ClassCastException cce){
			return true;
		}
		// Compares the command's registered name, not the typed label, so the aliases also reach
		// this branch.
		if(cmd.getName().equalsIgnoreCase("frameshop")){
			if(p.hasPermission("frameshop.command")){
				if(args.length == 0){
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getDescription().getName() + " Info");
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getDescription().getName() + " by " + plugin.getDescription().getAuthors().get(0));
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getDescription().getName() + " uses MexDB by dbwright.");
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE + "/frameshop - Shows this information. Aliases: /fs | /fshop");
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE + "/frameshop price - Shows you the price of the shop where your cursor is.");
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE + "/frameshop create <price> <mode> - This is the command, which you need to create a shop.");
					p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE + "/frameshop remove - Removes the shop where your cursor is.");
				}else if(args.length == 1 && args[0].equalsIgnoreCase("price")){
					if(p.hasPermission("frameshop.price")){
						// The key comes from the block containing the player's eyes. For example,
						// eyes at (10.3, 65.6, -4.2) give "10;65;-5", because block coordinates
						// round down.
						Location location = p.getEyeLocation();
						// No message is sent when there is no shop at that block.
						if(plugin.shops.hasIndex(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ())){
							p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.price") + FrameShop.eco.format(plugin.shops.getDouble(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ(), "price")));
						}
					}else{
						p.sendMessage(ChatColor.DARK_RED + plugin.getConfig().getString("config.messages.no-permission"));
					}
				}else if(args.length == 1 && args[0].equalsIgnoreCase("remove")){
					if(p.hasPermission("frameshop.remove")){
						Location location = p.getEyeLocation();
						// Checks for the key here as well, so the "removed" message appears only
						// when a shop existed.
						if(plugin.shops.hasIndex(location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ())){
							plugin.removeShop(location);
							p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.removed"));
						}
					}else{
						p.sendMessage(ChatColor.DARK_RED + plugin.getConfig().getString("config.messages.no-permission"));
					}
				}else if(args.length == 3 && args[0].equalsIgnoreCase("create")){
					if(p.hasPermission("frameshop.create")){
						// Mode is checked before price. It is stored as typed, and the interaction
						// listener compares it ignoring case.
						if(args[2].equalsIgnoreCase("buy") || args[2].equalsIgnoreCase("sell")){
							double price;
							try{
								price = Double.parseDouble(args[1]);
							}catch(NumberFormatException nfe){
								// NaN makes addShop reject the input, so unparsable and negative
								// prices both get the could-not-create message.
								price = Double.NaN;
							}
							// The shop's item is taken from the player's hand and the owner is the
							// player's name.
							if(!plugin.addShop(p.getName(), p.getEyeLocation(), p.getItemInHand(), price, args[2])){
								p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.could-not-create"));
							}else{
								p.sendMessage(ChatColor.GOLD + "[" + plugin.getDescription().getName() + "] " + ChatColor.WHITE.toString() + plugin.getConfig().getString("config.messages.created-successfully"));
							}
						}else{
							p.sendMessage(ChatColor.DARK_RED + plugin.getConfig().getString("config.messages.mode-not-available"));
						}
					}else{
						p.sendMessage(ChatColor.DARK_RED + plugin.getConfig().getString("config.messages.no-permission"));
					}
				}
			}else{
				p.sendMessage(ChatColor.DARK_RED + plugin.getConfig().getString("config.messages.no-permission"));
			}
			// Other argument shapes, such as "create 5" or an unknown word, get no message but
			// still return true.
			return true;
		}
		return false;
	}

}
