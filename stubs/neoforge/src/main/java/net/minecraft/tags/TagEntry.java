// Stand-in for Minecraft's net.minecraft.tags.TagEntry (one line of a tag file: an element id or "#tag", optionally "required": false).
package net.minecraft.tags;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.resources.ResourceLocation;

public class TagEntry {
    private static final Codec<TagEntry> FULL_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("id").forGetter(TagEntry::elementOrTag),
            Codec.BOOL.optionalFieldOf("required", true).forGetter(e -> e.required)).apply(i, TagEntry::parse));
    public static final Codec<TagEntry> CODEC = Codec.either(Codec.STRING, FULL_CODEC).comapFlatMap(
            e -> e.map(s -> {
                try {
                    return DataResult.success(parse(s, true));
                } catch (IllegalArgumentException ex) {
                    return DataResult.error(ex::getMessage);
                }
            }, DataResult::success),
            entry -> entry.required ? Either.left(entry.elementOrTag()) : Either.right(entry));

    private final ResourceLocation id;
    private final boolean tag;
    private final boolean required;

    private TagEntry(ResourceLocation id, boolean tag, boolean required) {
        this.id = id;
        this.tag = tag;
        this.required = required;
    }

    private static TagEntry parse(String text, boolean required) {
        return text.startsWith("#") ? new TagEntry(ResourceLocation.parse(text.substring(1)), true, required)
                : new TagEntry(ResourceLocation.parse(text), false, required);
    }

    public static TagEntry element(ResourceLocation id) {
        return new TagEntry(id, false, true);
    }

    public static TagEntry tag(ResourceLocation id) {
        return new TagEntry(id, true, true);
    }

    public ResourceLocation getId() {
        return id;
    }

    public boolean isTag() {
        return tag;
    }

    public boolean isRequired() {
        return required;
    }

    private String elementOrTag() {
        return tag ? "#" + id : id.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagEntry e && e.tag == tag && e.required == required && e.id.equals(id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, tag, required);
    }

    @Override
    public String toString() {
        return elementOrTag() + (required ? "" : "?");
    }
}
