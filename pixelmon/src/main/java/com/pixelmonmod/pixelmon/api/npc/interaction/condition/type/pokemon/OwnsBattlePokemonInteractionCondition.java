/*
 * Checks whether the player in the context owns a battle Pokémon chosen by the configured subject,
 * which is the animation's user or its target. fits() reads the player and the chosen
 * PixelmonWrapper from the context and compares the owner's UUID with the player's UUID. The codec
 * stores only the subject.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class OwnsBattlePokemonInteractionCondition extends ImmutableInteractionCondition {
    /**
     * Decodes through of(), which calls the protected constructor.
     */
    public static final MapCodec<OwnsBattlePokemonInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(condition -> condition.subject)
    ).apply(instance, OwnsBattlePokemonInteractionCondition::of));

    private final BattleAnimationSubject subject;

    protected OwnsBattlePokemonInteractionCondition(BattleAnimationSubject subject) {
        super(CODEC);
        this.subject = subject;
    }

    public static OwnsBattlePokemonInteractionCondition of(BattleAnimationSubject subject) {
        return new OwnsBattlePokemonInteractionCondition(subject);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.OWNS_BATTLE_POKEMON;
    }

    @Override
    public boolean fits(StoredContext context) {
        // Both lookups give null when their key is absent, and either null makes the condition
        // false.
        @Nullable ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        @Nullable PixelmonWrapper pokemon = getPokemon(context);
        if (player == null || pokemon == null) return false;

        // UUIDs are compared rather than object identity, so two different ServerPlayer objects
        // with the same UUID still match; a Pokémon whose getOwnerPlayer() is null fails the
        // check.
        ServerPlayer owner = pokemon.getOwnerPlayer();
        return owner != null && owner.getUUID().equals(player.getUUID());
    }

    @Nullable
    private PixelmonWrapper getPokemon(StoredContext context) {
        return switch (subject) {
            case USER -> context.getNullableContext(ContextKeys.BATTLE_ANIMATION_USER);
            case TARGET -> context.getNullableContext(ContextKeys.BATTLE_ANIMATION_TARGET);
            // BATTLE names no single Pokémon, so it yields null and a condition with that subject
            // never fits.
            case BATTLE -> null;
        };
    }
}
