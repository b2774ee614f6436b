// Stand-in for the main mod 1.12's DeleteType: how a Pokémon was deleted (here: by a command).
package com.pixelmonmod.pixelmon.api.enums;

public enum DeleteType {
    COMMAND
}
