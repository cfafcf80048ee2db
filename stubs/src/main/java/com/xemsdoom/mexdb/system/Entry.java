// Replacement for MexDB: only what FrameShop calls.
package com.xemsdoom.mexdb.system;

import java.util.LinkedHashMap;
import java.util.Map;

import com.xemsdoom.mexdb.exception.EmptyIndexException;

public class Entry {
	
	public final String index;
	public final Map<String, Object> values = new LinkedHashMap<String, Object>();
	
	public Entry(String index) throws EmptyIndexException {
		if(index == null || index.isEmpty()){
			throw new EmptyIndexException();
		}
		this.index = index;
	}
	
	public void addValue(String key, Object value){
		values.put(key, value);
	}

}
