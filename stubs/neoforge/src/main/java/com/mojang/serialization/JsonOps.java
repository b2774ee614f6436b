// Stand-in for Mojang's DataFixerUpper com.mojang.serialization.JsonOps: the JSON format.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {
    }

    @Override
    public JsonElement toJson(JsonElement input) {
        return input;
    }

    @Override
    public JsonElement fromJson(JsonElement json) {
        return json;
    }
}
