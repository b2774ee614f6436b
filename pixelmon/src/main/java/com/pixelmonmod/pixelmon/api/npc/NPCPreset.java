package com.pixelmonmod.pixelmon.api.npc;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProvider;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.storage.NPCPartyStorage;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCBuilder;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;

/**
 * A ready-made NPC from a data pack (name, look, settings, interactions, behaviour and the party
 * an NPC spawned from it battles with, as Pokémon specs): NPCs are spawned from it, or linked to it
 * so that they take it on again each time they load.
 */
public record NPCPreset(ResourceLocation key, Component name, RenderingHandler renderingHandler, EntityProperties properties,
                        InteractionSet interactions, BehaviourProvider aiProvider, List<String> party) {
    public static final Codec<NPCPreset> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(NPCPreset::key),
            ComponentSerialization.CODEC.fieldOf("name").forGetter(NPCPreset::name),
            RenderingHandler.CODEC.fieldOf("rendering_handler").forGetter(NPCPreset::renderingHandler),
            EntityProperties.CODEC.optionalFieldOf("properties", EntityProperties.defaultProperties()).forGetter(NPCPreset::properties),
            InteractionSet.CODEC.optionalFieldOf("interactions", InteractionSet.empty()).forGetter(NPCPreset::interactions),
            BehaviourProvider.CODEC.optionalFieldOf("ai_provider", BehaviourProvider.empty()).forGetter(NPCPreset::aiProvider),
            Codec.STRING.listOf().optionalFieldOf("party", List.of()).forGetter(NPCPreset::party)
    ).apply(instance, NPCPreset::new));

    /**
     * A builder for a new NPC that looks and acts as the preset says, with a party made from its specs
     * (read when the NPC is made: the species are known by then).
     */
    public NPCBuilder createBuilder() {
        NPCPartyStorage party = new NPCPartyStorage(UUID.randomUUID());
        for (String spec : this.party) {
            party.add(PokemonSpecificationProxy.create(spec).get().create());
        }
        return NPC.builder().name(this.name).renderingHandler(this.renderingHandler).properties(this.properties)
                .interactions(this.interactions).aiProvider(this.aiProvider).party(party);
    }

    /**
     * Gives the NPC this preset's name, look, settings, interactions and behaviour.
     */
    public void apply(NPC npc) {
        npc.setCustomName(this.name);
        npc.setRenderingHandler(this.renderingHandler);
        npc.setEntityProperties(this.properties);
        npc.setInteractions(InteractionSet.copy(this.interactions));
        npc.setAiProvider(this.aiProvider);
    }
}
