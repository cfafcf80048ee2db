// Replacement for MexDB: entries in memory, read from <folder>/<name>.db as YAML and written back by push().
package com.xemsdoom.mexdb;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import com.xemsdoom.mexdb.system.Entry;

public class MexDB {
	
	private final File file;
	private Map<String, Map<String, Object>> entries = new LinkedHashMap<String, Map<String, Object>>();
	
	public MexDB(String folder, String name){
		new File(folder).mkdirs();
		file = new File(folder, name + ".db");
		if(file.exists()){
			try(Reader reader = new FileReader(file)){
				entries = new Yaml().load(reader);
			}catch(IOException e){
				throw new RuntimeException(e);
			}
		}
	}
	
	public boolean hasIndex(String index){
		return entries.containsKey(index);
	}
	
	public void addEntry(Entry entry){
		entries.put(entry.index, entry.values);
	}
	
	public void removeEntry(String index){
		entries.remove(index);
	}
	
	public void push(){
		try(Writer writer = new FileWriter(file)){
			new Yaml().dump(entries, writer);
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	
	public String getString(String index, String key){
		return String.valueOf(entries.get(index).get(key));
	}
	
	public int getInt(String index, String key){
		return ((Number) entries.get(index).get(key)).intValue();
	}
	
	public double getDouble(String index, String key){
		return ((Number) entries.get(index).get(key)).doubleValue();
	}

}
