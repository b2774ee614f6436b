package com.pixelmonmod.pixelmon.enums.items;

/**
 * The Z-Crystals; each one a Z-Crystal item is built for.
 */
public enum EnumZCrystals {
    Buginium_Z,
    Darkinium_Z,
    Dragonium_Z,
    Electrium_Z,
    Fairium_Z,
    Fightinium_Z,
    Firium_Z,
    Flyinium_Z,
    Ghostium_Z,
    Grassium_Z,
    Groundium_Z,
    Icium_Z,
    Normalium_Z,
    Poisonium_Z,
    Psychium_Z,
    Rockium_Z,
    Steelium_Z,
    Waterium_Z,
    Aloraichium_Z,
    Decidium_Z,
    Eevium_Z,
    Incinium_Z,
    Kommonium_Z,
    Lunalium_Z,
    Lycanium_Z,
    Marshadium_Z,
    Mewnium_Z,
    Mimikium_Z,
    Pikanium_Z,
    Pikashunium_Z,
    Primarium_Z,
    Snorlium_Z,
    Solganium_Z,
    Tapunium_Z,
    Ultranecrozium_Z
}
