// Stand-in for the Bukkit server API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What plugin.yml says. */
public class PluginDescriptionFile {
	
	private final Map<String, Object> yml;
	
	public PluginDescriptionFile(InputStream stream){
		yml = new Yaml().load(stream);
	}
	
	public String getName(){
		return (String) yml.get("name");
	}
	
	public String getVersion(){
		return String.valueOf(yml.get("version"));
	}
	
	public String getMain(){
		return (String) yml.get("main");
	}
	
	public List<String> getAuthors(){
		// Reads only the author key, while Bukkit also appends an authors list.
		return Collections.singletonList((String) yml.get("author"));
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands(){
		return (Map<String, Map<String, Object>>) yml.get("commands");
	}

}
