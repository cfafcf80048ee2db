// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;
	
	public final void init(Server server, PluginDescriptionFile description, File dataFolder){
		this.server = server;
		this.description = description;
		this.configFile = new File(dataFolder, "config.yml");
	}
	
	public PluginDescriptionFile getDescription(){
		return description;
	}
	
	public Server getServer(){
		return server;
	}
	
	public FileConfiguration getConfig(){
		if(config == null){
			// Read once on first use, without the defaults Bukkit takes from the jar's config.yml.
			config = new FileConfiguration(configFile);
		}
		return config;
	}
	
	public void saveConfig(){
		getConfig().save(configFile);
	}
	
	public PluginCommand getCommand(String name){
		return server.getPluginCommand(name);
	}

}
