// Stand-in for Mojang's DataFixerUpper com.mojang.serialization.DynamicOps: a data format a codec reads
// and writes. The stand-in's codecs work on JSON trees; each format converts to and from them.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
    JsonElement toJson(T input);

    T fromJson(JsonElement json);
}
