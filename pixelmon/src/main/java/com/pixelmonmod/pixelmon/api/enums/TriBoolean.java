package com.pixelmonmod.pixelmon.api.enums;

/**
 * A yes/no answer that may also be "neither" (NULL), e.g. a caught Pokémon went to the party (TRUE), to the
 * PC (FALSE) or nowhere (NULL).
 */
public enum TriBoolean {
    TRUE,
    FALSE,
    NULL
}
