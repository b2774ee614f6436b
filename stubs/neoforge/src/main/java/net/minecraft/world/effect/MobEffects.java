// Stand-in for Minecraft's MobEffects: the vanilla effects the code names.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> BLINDNESS = Holder.direct(new MobEffect("minecraft:blindness"));
    public static final Holder<MobEffect> DARKNESS = Holder.direct(new MobEffect("minecraft:darkness"));
    public static final Holder<MobEffect> NIGHT_VISION = Holder.direct(new MobEffect("minecraft:night_vision"));

    private MobEffects() {}
}
