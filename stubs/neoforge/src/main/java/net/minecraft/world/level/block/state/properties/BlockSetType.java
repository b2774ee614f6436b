// Stand-in for Minecraft's BlockSetType: the family of doors, buttons and plates (opened by hand or not).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.world.level.block.SoundType;

public record BlockSetType(String name, boolean canOpenByHand, boolean canOpenByWindCharge, boolean canButtonBeActivatedByArrows, SoundType soundType) {
    public static final BlockSetType IRON = new BlockSetType("iron", false, false, false, SoundType.METAL);
    public static final BlockSetType STONE = new BlockSetType("stone", true, true, false, SoundType.STONE);
    public static final BlockSetType OAK = new BlockSetType("oak", true, true, true, SoundType.WOOD);
}
