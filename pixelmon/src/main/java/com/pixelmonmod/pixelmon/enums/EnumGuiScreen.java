package com.pixelmonmod.pixelmon.enums;

/**
 * The mod's screens that the server asks a client to open; sent by ordinal.
 */
public enum EnumGuiScreen {
    PC,
    VendingMachine,
    MegaItem
}
