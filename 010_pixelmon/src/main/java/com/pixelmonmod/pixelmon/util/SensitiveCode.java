package com.pixelmonmod.pixelmon.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This annotation is for marking any code that is in some way sensitive to console warnings, such as possible
 * crash points, and/or major SERVER-WIDE impacts on the game, such as overstepping boundaries in overriding methods, or
 * 		any nontrivial modification of the base game.
 * 
 * Places with this annotation should always be checked on updates to Forge or Minecraft.
 * 
 * @SensitiveCode annotation will be marked with SOURCE-level RetentionPolicy, so will only exist in the Java code, not
 * in the byte code, and can therefore be safely removed before release if desired.
 * 
 * Details should be given as a String array in a code-readable form.
 */

@Retention(RetentionPolicy.SOURCE)
public @interface SensitiveCode
{
	/**
	 * This element is required. With SOURCE retention these strings cannot be read back through
	 * reflection at runtime.
	 */
	public String[] details();
}
