// Stand-in for the Bukkit server: loads the plug-in from plugin.yml and reads player actions, one a line (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface, while this class also holds the one world, the players and the
 * economy, and runs the action loop.
 */
public class Server {
	
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final World world = new World();
	private final Vault vault = new Vault();
	
	public static void main(String[] args) throws Exception {
		Server server = start(!Arrays.asList(args).contains("novault"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			try{
				server.act(line.trim());
			}catch(RuntimeException e){
				e.printStackTrace();
			}
		}
		// End of input disables every enabled plug-in, Vault included.
		server.pluginManager.disablePlugins();
	}
	
	public static Server start(boolean withVault) throws Exception {
		Server server = new Server();
		if(withVault){
			server.pluginManager.enablePlugin("Vault", server.vault);
			server.servicesManager.register(Economy.class, server.vault);
		}
		PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
		for(Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()){
			PluginCommand pluginCommand = new PluginCommand(command.getKey());
			server.commands.put(command.getKey(), pluginCommand);
			for(Object alias : (Iterable<?>) command.getValue().get("aliases")){
				server.commands.put(alias.toString(), pluginCommand);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(server, description, new File("plugins", description.getName()));
		server.pluginManager.enablePlugin(description.getName(), plugin);
		return server;
	}
	
	public void act(String line){
		String[] words = line.split(" +");
		if(line.startsWith("/")){
			dispatch(new CommandSender(){}, words);
			return;
		}
		Player player = getPlayer(words[0]);
		String action = words.length > 1 ? words[1] : "";
		// A non-command line of five or more words gives explicit x y z in words 2 to 4; otherwise
		// the player's eye location is used, e.g. "b click 0 64 0" targets 0, 64, 0.
		final Location at = words.length > 4 && !action.startsWith("/") ? new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])) : player.getEyeLocation();
		Entity frame = new Entity(){
			public EntityType getType(){
				return EntityType.ITEM_FRAME;
			}
			public Location getLocation(){
				return at;
			}
		};
		if(action.startsWith("/")){
			dispatch(player, Arrays.copyOfRange(words, 1, words.length));
		}else if(action.equals("at")){
			player.setEyeLocation(at);
		}else if(action.equals("give")){
			player.getInventory().addItem(new ItemStack(Integer.parseInt(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1));
		}else if(action.equals("money")){
			System.out.println(player.getName() + " has " + vault.format(vault.deposit(player.getName(), Double.parseDouble(words[2]))));
		}else if(action.equals("deny")){
			player.deny(words[2]);
		}else if(action.equals("click")){
			pluginManager.callEvent(new PlayerInteractEntityEvent(player, frame));
		}else if(action.equals("break")){
			HangingBreakEvent event = new HangingBreakEvent(frame);
			pluginManager.callEvent(event);
			System.out.println(event.isCancelled() ? "The item frame was kept." : "The item frame broke.");
		}else{
			System.out.println("Unknown action: " + line);
		}
	}
	
	private void dispatch(CommandSender sender, String[] words){
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		// A false return is also reported as an unknown command, where Bukkit would send the
		// command's usage message.
		if(command == null || !command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length))){
			System.out.println("Unknown command: /" + label);
		}
	}
	
	private Player getPlayer(String name){
		if(!players.containsKey(name)){
			players.put(name, new Player(name, new Location(world, 0, 64, 0)));
		}
		return players.get(name);
	}
	
	public PluginCommand getPluginCommand(String name){
		return commands.get(name);
	}
	
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	
	public ServicesManager getServicesManager(){
		return servicesManager;
	}

}
