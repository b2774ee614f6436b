/*
 * Two scroll blocks share one base; each subclass hard-codes the same wooden properties and
 * differs only in the Type it passes up, which is kept in the final type field.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * The scroll of one of the two towers, standing or hanging.
 */
public abstract class ScrollBlock extends Block {
    public final Type type;

    public ScrollBlock(BlockBehaviour.Properties properties, Type type) {
        super(properties);
        this.type = type;
    }

    /**
     * One value per subclass: the standing scroll passes WATERS, the hanging one DARKNESS.
     */
    public enum Type {
        WATERS,
        DARKNESS
    }

    public static class ScrollBlockStanding extends ScrollBlock {
        public ScrollBlockStanding() {
            // strength(2.0F) sets both break time and blast resistance to 2.
            super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.WOOD).mapColor(MapColor.WOOD), Type.WATERS);
        }
    }

    public static class ScrollBlockHanging extends ScrollBlock {
        public ScrollBlockHanging() {
            super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().sound(SoundType.WOOD).mapColor(MapColor.WOOD), Type.DARKNESS);
        }
    }
}
