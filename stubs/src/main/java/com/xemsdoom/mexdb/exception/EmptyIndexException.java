// Replacement for MexDB: only what FrameShop calls.
package com.xemsdoom.mexdb.exception;

public class EmptyIndexException extends Exception {
	
	private static final long serialVersionUID = 1L;

}
