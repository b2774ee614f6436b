// Stand-in for Minecraft's ComponentSerialization: the component wire codec (JSON of text,
// translation key, style and siblings).
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ComponentSerialization {
    public static final StreamCodec<ByteBuf, Component> STREAM_CODEC = StreamCodec.of(
            (buffer, component) -> FriendlyByteBuf.writeUtf(buffer, toJson(component).toString(), 262144),
            buffer -> fromJson(JsonParser.parseString(FriendlyByteBuf.readUtf(buffer, 262144))));
    public static final StreamCodec<ByteBuf, Component> TRUSTED_STREAM_CODEC = STREAM_CODEC;

    private ComponentSerialization() {}

    public static JsonObject toJson(Component component) {
        JsonObject json = new JsonObject();
        json.addProperty("text", component.contents());
        if (component.translationKey() != null) {
            json.addProperty("translate", component.translationKey());
            JsonArray with = new JsonArray();
            for (Object arg : component.translationArgs())
                with.add(arg instanceof Component c ? toJson(c) : new com.google.gson.JsonPrimitive(String.valueOf(arg)));
            json.add("with", with);
        }
        Style style = component.getStyle();
        if (style.color() != null) json.addProperty("color", style.color());
        if (style.bold() != null) json.addProperty("bold", style.bold());
        if (style.italic() != null) json.addProperty("italic", style.italic());
        if (style.underlined() != null) json.addProperty("underlined", style.underlined());
        if (style.insertion() != null) json.addProperty("insertion", style.insertion());
        if (style.font() != null) json.addProperty("font", style.font().toString());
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
            Object[] args = new Object[with == null ? 0 : with.size()];
            for (int i = 0; i < args.length; i++)
                args[i] = with.get(i).isJsonObject() ? fromJson(with.get(i)) : with.get(i).getAsString();
            component = new MutableComponent(json.get("text").getAsString(), json.get("translate").getAsString(), args, Style.EMPTY);
        } else {
            component = Component.literal(json.get("text").getAsString());
        }
        Style style = new Style(
                json.has("color") ? json.get("color").getAsInt() : null,
                json.has("bold") ? json.get("bold").getAsBoolean() : null,
                json.has("italic") ? json.get("italic").getAsBoolean() : null,
                json.has("underlined") ? json.get("underlined").getAsBoolean() : null,
                json.has("insertion") ? json.get("insertion").getAsString() : null,
                json.has("font") ? ResourceLocation.parse(json.get("font").getAsString()) : null);
        component.setStyle(style);
        if (json.has("extra")) for (JsonElement sibling : json.getAsJsonArray("extra")) component.append(fromJson(sibling));
        return component;
    }
}
