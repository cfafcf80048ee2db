// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	
	public Plugin getPlugin(String name){
		return plugins.get(name);
	}
	
	public void enablePlugin(String name, Plugin plugin){
		plugins.put(name, plugin);
		plugin.onEnable();
	}
	
	public void disablePlugin(Plugin plugin){
		// Listeners stay registered after disabling, unlike Bukkit.
		if(plugins.values().remove(plugin)){
			plugin.onDisable();
		}
	}
	
	public void disablePlugins(){
		for(Plugin plugin : new ArrayList<Plugin>(plugins.values())){
			disablePlugin(plugin);
		}
	}
	
	public void registerEvents(Listener listener, Plugin plugin){
		listeners.add(listener);
	}
	
	/** Calls each @EventHandler method whose parameter is the event's class. */
	public void callEvent(Object event){
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				// Priority and ignoreCancelled go unread, so handlers run in registration order
				// even for cancelled events, unlike Bukkit.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()){
					try{
						method.invoke(listener, event);
					}catch(Exception e){
						throw new RuntimeException(e);
					}
				}
			}
		}
	}

}
