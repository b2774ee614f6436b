/*
 * Holds what the professor says to a player and carries it between data files, the network and
 * code. CODEC reads it from data and fills in defaults for any missing field. STREAM_CODEC sends
 * all three fields in order. Builder collects lines one at a time and then produces an
 * unchangeable record.
 */
package com.pixelmonmod.pixelmon.api.dialogue.professor;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * The professor's talk to a player: the professor's name and picture and the lines said one after
 * the other.
 */
public record ProfessorDialogue(Component name, ResourceLocation texture, List<Component> lines) {
    /**
     * Every field is optional; the name and texture defaults match Builder's, and missing lines
     * give an empty list.
     */
    public static final Codec<ProfessorDialogue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.optionalFieldOf("name", Component.translatable("pixelmon.npc.professor")).forGetter(ProfessorDialogue::name),
            ResourceLocation.CODEC.optionalFieldOf("texture", ResourceLocationHelper.pixelmon("textures/npc/professor.png")).forGetter(ProfessorDialogue::texture),
            ComponentSerialization.CODEC.listOf().optionalFieldOf("lines", List.of()).forGetter(ProfessorDialogue::lines)
    ).apply(instance, ProfessorDialogue::new));

    /**
     * The field order here is the order on the wire, so both sides must share it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ProfessorDialogue> STREAM_CODEC = StreamCodec.composite(
            ComponentSerialization.STREAM_CODEC, ProfessorDialogue::name,
            ResourceLocation.STREAM_CODEC, ProfessorDialogue::texture,
            ComponentSerialization.STREAM_CODEC.apply(ByteBufCodecs.list()), ProfessorDialogue::lines,
            ProfessorDialogue::new);

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Component name = Component.translatable("pixelmon.npc.professor");
        private ResourceLocation texture = ResourceLocationHelper.pixelmon("textures/npc/professor.png");
        /**
         * Grows with each line call and is copied at build, so a builder can keep adding lines
         * without changing dialogues it has already built.
         */
        private final List<Component> lines = Lists.newArrayList();

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder texture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        public Builder line(Component line) {
            this.lines.add(line);
            return this;
        }

        public ProfessorDialogue build() {
            // List.copyOf throws on a null line.
            return new ProfessorDialogue(this.name, this.texture, List.copyOf(this.lines));
        }
    }
}
