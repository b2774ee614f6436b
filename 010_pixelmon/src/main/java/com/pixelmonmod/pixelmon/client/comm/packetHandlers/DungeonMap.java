/*
 * Declares a public class with no fields or methods, so it holds no state.
 */
package com.pixelmonmod.pixelmon.client.comm.packetHandlers;

public class DungeonMap
{
}
