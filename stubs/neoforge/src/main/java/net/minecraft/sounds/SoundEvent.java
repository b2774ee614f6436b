// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent (a named sound; nothing is played).
package net.minecraft.sounds;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    /**
     * Always writes range, so variable events decode as fixed; the game omits it.
     */
    public static final Codec<SoundEvent> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("sound_id").forGetter(SoundEvent::getLocation),
            Codec.FLOAT.optionalFieldOf("range").forGetter(event -> Optional.of(event.range))
    ).apply(instance, (location, range) -> range.map(r -> createFixedRangeEvent(location, r)).orElseGet(() -> createVariableRangeEvent(location))));
    /** A sound by its registered name, or written out in full. */
    public static final Codec<Holder<SoundEvent>> CODEC = Codec.lazyInitialized(() -> Codec.either(BuiltInRegistries.SOUND_EVENT.holderByNameCodec(), DIRECT_CODEC)
            .xmap(either -> either.map(holder -> holder, Holder::direct),
                    holder -> holder.unwrapKey().isPresent() ? Either.left(holder) : Either.right(holder.value())));

    private final ResourceLocation location;
    private final float range;

    private SoundEvent(ResourceLocation location, float range) {
        this.location = location;
        this.range = range;
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location, 16.0F);
    }

    public static SoundEvent createFixedRangeEvent(ResourceLocation location, float range) {
        return new SoundEvent(location, range);
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /**
     * A fixed-range event still scales above volume 1, unlike the game, which keeps its range.
     */
    public float getRange(float volume) {
        return volume > 1.0F ? 16.0F * volume : range;
    }
}
