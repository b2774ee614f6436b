/*
 * Holds a public, mutable pairing of a numeric index with a category name.
 */
package com.pixelmonmod.pixelmon.database;

public class AttackCategory {

	public int index;
	public String category;

	public AttackCategory(int index, String category) {
		this.index = index;
		this.category = category;
	}
}
