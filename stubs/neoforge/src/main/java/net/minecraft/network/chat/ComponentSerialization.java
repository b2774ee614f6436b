// Stand-in for Minecraft's ComponentSerialization: the component wire codec (JSON of text or
// translation, style and siblings).
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * Turns a component into a JSON object holding its text or translate key, fallback and arguments,
 * its style fields and its extra siblings, and reads that JSON back; both the stream codec and the
 * data codec go through this JSON. Unlike Minecraft, where components travel as NBT, the stream
 * codecs here write the JSON as one UTF string of at most 262144 characters, and the trusted codec
 * is the same object. Colours are written as RGB integers rather than named or hex strings, and
 * translation arguments that are not objects are read back as strings.
 */
public final class ComponentSerialization {
    public static final StreamCodec<ByteBuf, Component> STREAM_CODEC = StreamCodec.of(
            (buffer, component) -> new FriendlyByteBuf(buffer).writeUtf(toJson(component).toString(), 262144),
            buffer -> fromJson(JsonParser.parseString(new FriendlyByteBuf(buffer).readUtf(262144))));
    public static final StreamCodec<ByteBuf, Component> TRUSTED_STREAM_CODEC = STREAM_CODEC;
    /** The component in any data format, as its JSON form (a plain string reads as literal text). */
    public static final Codec<Component> CODEC = Codec.PASSTHROUGH.comapFlatMap(dynamic -> {
        try {
            JsonElement json = dynamic.convert(JsonOps.INSTANCE).getValue();
            if (json.isJsonPrimitive()) return DataResult.success((Component) Component.literal(json.getAsString()));
            if (json.isJsonArray()) {
                MutableComponent first = Component.empty();
                for (JsonElement part : json.getAsJsonArray()) first.append(part.isJsonPrimitive() ? Component.literal(part.getAsString()) : fromJson(part));
                return DataResult.success((Component) first);
            }
            return DataResult.success((Component) fromJson(json));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Not a text component: " + e.getMessage());
        }
    }, component -> new Dynamic<>(JsonOps.INSTANCE, toJson(component)));

    private ComponentSerialization() {}

    public static JsonObject toJson(Component component) {
        JsonObject json = new JsonObject();
        if (component.getContents() instanceof TranslatableContents translatable) {
            json.addProperty("translate", translatable.getKey());
            if (translatable.getFallback() != null) json.addProperty("fallback", translatable.getFallback());
            if (translatable.getArgs() != null) {
                JsonArray with = new JsonArray();
                for (Object arg : translatable.getArgs())
                    with.add(arg instanceof Component c ? toJson(c) : new JsonPrimitive(String.valueOf(arg)));
                json.add("with", with);
            }
        } else {
            json.addProperty("text", component.contentText());
        }
        Style style = component.getStyle();
        if (style.getColor() != null) json.addProperty("color", style.getColor().getValue());
        if (style.boldValue() != null) json.addProperty("bold", style.boldValue());
        if (style.italicValue() != null) json.addProperty("italic", style.italicValue());
        if (style.underlinedValue() != null) json.addProperty("underlined", style.underlinedValue());
        if (style.strikethroughValue() != null) json.addProperty("strikethrough", style.strikethroughValue());
        if (style.obfuscatedValue() != null) json.addProperty("obfuscated", style.obfuscatedValue());
        if (style.getInsertion() != null) json.addProperty("insertion", style.getInsertion());
        if (style.fontValue() != null) json.addProperty("font", style.fontValue().toString());
        if (!component.getSiblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            for (Component sibling : component.getSiblings()) extra.add(toJson(sibling));
            json.add("extra", extra);
        }
        return json;
    }

    public static MutableComponent fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        MutableComponent component;
        if (json.has("translate")) {
            JsonArray with = json.getAsJsonArray("with");
            Object[] args = null;
            if (with != null) {
                args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonObject() ? fromJson(with.get(i)) : with.get(i).getAsString();
            }
            component = MutableComponent.create(new TranslatableContents(json.get("translate").getAsString(),
                    json.has("fallback") ? json.get("fallback").getAsString() : null, args));
        } else {
            component = MutableComponent.create(PlainTextContents.create(json.get("text").getAsString()));
        }
        component.setStyle(Style.of(
                json.has("color") ? TextColor.fromRgb(json.get("color").getAsInt()) : null,
                json.has("bold") ? json.get("bold").getAsBoolean() : null,
                json.has("italic") ? json.get("italic").getAsBoolean() : null,
                json.has("underlined") ? json.get("underlined").getAsBoolean() : null,
                json.has("strikethrough") ? json.get("strikethrough").getAsBoolean() : null,
                json.has("obfuscated") ? json.get("obfuscated").getAsBoolean() : null,
                json.has("insertion") ? json.get("insertion").getAsString() : null,
                json.has("font") ? ResourceLocation.parse(json.get("font").getAsString()) : null));
        if (json.has("extra")) for (JsonElement sibling : json.getAsJsonArray("extra")) component.append(fromJson(sibling));
        return component;
    }
}
