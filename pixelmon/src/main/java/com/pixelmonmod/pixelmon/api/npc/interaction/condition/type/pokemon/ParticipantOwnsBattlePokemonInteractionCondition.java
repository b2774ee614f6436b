/*
 * Checks whether the battle participant in the context is the one the Pokémon chosen by the
 * subject belongs to; the subject is the animation's user or its target. The Pokémon lookup
 * matches the owner-player condition, but here the participant is compared instead of a player,
 * and the codec stores only the subject.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.ImmutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import javax.annotation.Nullable;

public class ParticipantOwnsBattlePokemonInteractionCondition extends ImmutableInteractionCondition {
    public static final MapCodec<ParticipantOwnsBattlePokemonInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BattleAnimationSubject.CODEC.fieldOf("subject").forGetter(condition -> condition.subject)
    ).apply(instance, ParticipantOwnsBattlePokemonInteractionCondition::of));

    private final BattleAnimationSubject subject;

    protected ParticipantOwnsBattlePokemonInteractionCondition(BattleAnimationSubject subject) {
        super(CODEC);
        this.subject = subject;
    }

    public static ParticipantOwnsBattlePokemonInteractionCondition of(BattleAnimationSubject subject) {
        return new ParticipantOwnsBattlePokemonInteractionCondition(subject);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.PARTICIPANT_OWNS_BATTLE_POKEMON;
    }

    @Override
    public boolean fits(StoredContext context) {
        // If either lookup finds nothing in the context, the result is false.
        @Nullable BattleParticipant participant = context.getNullableContext(ContextKeys.BATTLE_PARTICIPANT);
        @Nullable PixelmonWrapper pokemon = getPokemon(context);

        // Reference comparison: passes only when the wrapper's participant is the very object
        // stored in the context, not merely an equal one.
        return participant != null && pokemon != null && pokemon.getParticipant() == participant;
    }

    @Nullable
    private PixelmonWrapper getPokemon(StoredContext context) {
        return switch (subject) {
            case USER -> context.getNullableContext(ContextKeys.BATTLE_ANIMATION_USER);
            case TARGET -> context.getNullableContext(ContextKeys.BATTLE_ANIMATION_TARGET);
            // BATTLE yields null, so a condition with that subject never fits.
            case BATTLE -> null;
        };
    }
}
