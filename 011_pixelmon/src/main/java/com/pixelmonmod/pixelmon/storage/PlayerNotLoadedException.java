/*
 * Checked exception declared by player storage lookups, with an optional message.
 */
package com.pixelmonmod.pixelmon.storage;

public class PlayerNotLoadedException extends Exception {

	public PlayerNotLoadedException(){
		
	}
	
	public PlayerNotLoadedException(String str){
		super(str);
	}
}
