package com.pixelmonmod.pixelmon.comm.data;

/**
 * Which way a packet travels, and in which connection phase; a packet is registered once for each
 * direction its {@link PacketInfo} lists.
 */
public enum PacketDirection {
    CONFIGURATION_TO_CLIENT,
    CONFIGURATION_TO_SERVER,
    PLAY_TO_CLIENT,
    PLAY_TO_SERVER
}
