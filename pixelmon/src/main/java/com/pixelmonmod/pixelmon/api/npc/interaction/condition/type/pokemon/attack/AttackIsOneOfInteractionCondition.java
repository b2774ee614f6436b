/*
 * A condition that passes only when the stored context holds an attack whose resource location is
 * in a configured list. The codec reads and writes that list under the "attacks" field and builds
 * instances through of, and fits checks membership against the stored copy.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.attack;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class AttackIsOneOfInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<AttackIsOneOfInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.listOf().fieldOf("attacks").forGetter(condition -> ((AttackIsOneOfInteractionCondition) condition).attacks))
            .apply(instance, AttackIsOneOfInteractionCondition::of));

    private final List<ResourceLocation> attacks;

    protected AttackIsOneOfInteractionCondition(List<ResourceLocation> attacks) {
        super(CODEC);
        // List.copyOf keeps an unmodifiable copy, so later changes to the caller's list have no
        // effect, and a null element throws here.
        this.attacks = List.copyOf(attacks);
    }

    public static AttackIsOneOfInteractionCondition of(List<ResourceLocation> attacks) {
        return new AttackIsOneOfInteractionCondition(attacks);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.ATTACK_IS_ONE_OF;
    }

    @Override
    public boolean fits(StoredContext context) {
        ImmutableAttack attack = context.getNullableContext(ContextKeys.ATTACK);
        // A missing attack, or one with no resource location, never matches.
        if (attack == null || attack.getResourceLocation() == null) {
            return false;
        }
        // Matching uses ResourceLocation equality, so an empty list never fits, and a duplicate in
        // the list changes nothing.
        return this.attacks.contains(attack.getResourceLocation());
    }
}
