/*
 * Plain holder for a version, checksum and URL string.
 */
package com.pixelmonmod.pixelmon.database;

public class DLInfo {
	public String version;
	public String checksum;
	public String url;
}
