package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;

/**
 * A research task from the research data pack registry: a named list of stages worked through in
 * order. Unique research runs at most once at a time, non-repeatable research only until it is
 * completed once, and only abandonable research can be discarded.
 */
public record Research(Component name, Type type, boolean unique, boolean repeatable, boolean abandonable,
                       List<ResearchStage> stages) {

    public static final Codec<Research> REGISTRY_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(Research::name),
            Type.CODEC.optionalFieldOf("type", Type.STANDARD).forGetter(Research::type),
            Codec.BOOL.optionalFieldOf("unique", true).forGetter(Research::unique),
            Codec.BOOL.optionalFieldOf("repeatable", false).forGetter(Research::repeatable),
            Codec.BOOL.optionalFieldOf("abandonable", true).forGetter(Research::abandonable),
            ResearchStage.CODEC.listOf().fieldOf("stages").forGetter(Research::stages)
    ).apply(instance, Research::new));

    /**
     * The id this research is registered under in the current server's research registry.
     */
    public ResourceLocation id() {
        return RegistryHelper.getKey(PixelmonRegistry.RESEARCH_REGISTRY, this);
    }

    public boolean isAssignment() {
        return this.type == Type.ASSIGNMENT;
    }

    public boolean isCollection() {
        return this.type == Type.COLLECTION;
    }

    /**
     * Assignment research is finished by claiming any one objective; collection research gathers
     * its objectives; standard research is worked through stage by stage.
     */
    public enum Type {
        STANDARD,
        ASSIGNMENT,
        COLLECTION;

        public static final Codec<Type> CODEC = Codec.STRING.xmap(name -> Type.valueOf(name.toUpperCase(Locale.ROOT)), type -> type.name().toLowerCase(Locale.ROOT));
    }
}
