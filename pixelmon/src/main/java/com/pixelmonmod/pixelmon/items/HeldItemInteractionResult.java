package com.pixelmonmod.pixelmon.items;

/**
 * What came of using a held item on a Pokemon: whether it did anything, and whether one item is used up.
 */
public record HeldItemInteractionResult(boolean success, boolean consume) {
}
