package com.pixelmonmod.pixelmon.client;

/**
 * Used to decide between full skin and head only skins.
 */
public enum EnumSkinLoaderMode {
	Head,
	Full
}
