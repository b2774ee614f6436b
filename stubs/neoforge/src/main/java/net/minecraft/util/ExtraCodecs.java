// Stand-in for Minecraft's net.minecraft.util.ExtraCodecs (the extra codecs the code names).
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.List;
import org.joml.Vector3f;

public final class ExtraCodecs {
    public static final Codec<Integer> NON_NEGATIVE_INT = intRangeWithMessage(0, Integer.MAX_VALUE, "Value must be non-negative");
    public static final Codec<Integer> POSITIVE_INT = intRangeWithMessage(1, Integer.MAX_VALUE, "Value must be positive");
    public static final Codec<Vector3f> VECTOR3F = Codec.FLOAT.listOf().comapFlatMap(
            list -> list.size() == 3 ? DataResult.success(new Vector3f(list.get(0), list.get(1), list.get(2))) : DataResult.error(() -> "Invalid number of elements: " + list.size() + ", expected 3"),
            v -> List.of(v.x(), v.y(), v.z()));
    public static final Codec<Instant> INSTANT_ISO8601 = Codec.STRING.comapFlatMap(s -> {
        try {
            return DataResult.success(Instant.from(DateTimeFormatter.ISO_INSTANT.parse(s)));
        } catch (DateTimeParseException e) {
            return DataResult.error(e::getMessage);
        }
    }, DateTimeFormatter.ISO_INSTANT::format);

    private ExtraCodecs() {
    }

    private static Codec<Integer> intRangeWithMessage(int min, int max, String message) {
        return Codec.INT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> message + ": " + v));
    }
}
