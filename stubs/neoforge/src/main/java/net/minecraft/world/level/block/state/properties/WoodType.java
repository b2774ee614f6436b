// Stand-in for Minecraft's WoodType: a wood family and the block set it uses.
package net.minecraft.world.level.block.state.properties;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.world.level.block.SoundType;

public record WoodType(String name, BlockSetType setType, SoundType soundType) {
    private static final Map<String, WoodType> TYPES = new LinkedHashMap<>();
    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK));
    /**
     * Unknown names decode to null in this stub, while Minecraft's WoodType codec reports an error
     * instead.
     */
    public static final com.mojang.serialization.Codec<WoodType> CODEC = com.mojang.serialization.Codec.STRING.xmap(TYPES::get, WoodType::name);

    public WoodType(String name, BlockSetType setType) {
        this(name, setType, SoundType.WOOD);
    }

    public static WoodType register(WoodType type) {
        TYPES.put(type.name(), type);
        return type;
    }

    public static Stream<WoodType> values() {
        return TYPES.values().stream();
    }
}
