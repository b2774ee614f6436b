/*
 * Carries a floor id, x and z coordinates, a layout byte array and its x and z sizes as a network
 * message.
 */
package com.pixelmonmod.pixelmon.comm;

import cpw.mods.fml.common.network.simpleimpl.IMessage;

import io.netty.buffer.ByteBuf;

public class DungeonMapPacket implements IMessage
{
    public byte floorID;
    public int x;
    public int z;
    public byte[] layout;
    public byte xSize;
    public byte zSize;

    public void toBytes(ByteBuf buffer) {}

    public void fromBytes(ByteBuf buffer) {}
}
