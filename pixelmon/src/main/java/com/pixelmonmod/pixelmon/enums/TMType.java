package com.pixelmonmod.pixelmon.enums;

/**
 * One generation of technical machines (or records), each its own item.
 */
public enum TMType {
    TM1,
    TM2,
    TM3,
    TM4,
    TM5,
    TM6,
    TM7,
    TM8,
    TR8,
    TM9
}
