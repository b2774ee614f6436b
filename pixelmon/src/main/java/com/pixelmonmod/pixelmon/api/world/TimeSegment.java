/*
 * An inclusive tick range, where both start and end count, paired with its WorldTime values.
 */
package com.pixelmonmod.pixelmon.api.world;

import java.util.List;

public record TimeSegment(int start, int end, List<WorldTime> times) {
    public boolean fits(int tick) {
        return tick >= this.start && tick <= this.end;
    }
}
