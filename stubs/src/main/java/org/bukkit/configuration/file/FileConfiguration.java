// Stand-in for the Bukkit server API: a YAML file's values by path, with defaults for what it lacks.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	/**
	 * Keys are whole dotted paths kept flat, unlike Bukkit, which nests a YAML section at each
	 * dot.
	 */
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;
	
	public FileConfiguration(File file){
		if(file.exists()){
			try(Reader reader = new FileReader(file)){
				values = new Yaml().load(reader);
			}catch(IOException e){
				throw new RuntimeException(e);
			}
		}
	}
	
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	
	public FileConfiguration options(){
		return this;
	}
	
	public void copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
	}
	
	public String getString(String path){
		// A path with neither a value nor a default gives the text "null", while Bukkit gives
		// null.
		return String.valueOf(get(path));
	}
	
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
	
	/** Writes the values, and with copyDefaults the defaults that they lack. */
	public void save(File file){
		for(String path : defaults.keySet()){
			if(copyDefaults && !values.containsKey(path)){
				values.put(path, defaults.get(path));
			}
		}
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)){
			new Yaml().dump(values, writer);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	
	private Object get(String path){
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

}
