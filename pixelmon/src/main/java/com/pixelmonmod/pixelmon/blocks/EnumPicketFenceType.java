package com.pixelmonmod.pixelmon.blocks;

/**
 * The picket fence pieces; each one's name picks its model file.
 */
public enum EnumPicketFenceType {
    Normal,
    Corner,
    Cross
}
