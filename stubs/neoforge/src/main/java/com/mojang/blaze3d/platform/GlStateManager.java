// Stand-in for Blaze3D's GlStateManager: the blend factors with their OpenGL values.
package com.mojang.blaze3d.platform;

/**
 * This stub holds only the two blend-factor enums, unlike Blaze3D's GlStateManager, which also has
 * the static methods that set OpenGL state.
 */
public class GlStateManager {
    public enum SourceFactor {
        CONSTANT_ALPHA(32771), CONSTANT_COLOR(32769), DST_ALPHA(772), DST_COLOR(774), ONE(1),
        ONE_MINUS_CONSTANT_ALPHA(32772), ONE_MINUS_CONSTANT_COLOR(32770), ONE_MINUS_DST_ALPHA(773),
        ONE_MINUS_DST_COLOR(775), ONE_MINUS_SRC_ALPHA(771), ONE_MINUS_SRC_COLOR(769), SRC_ALPHA(770),
        SRC_ALPHA_SATURATE(776), SRC_COLOR(768), ZERO(0);

        public final int value;

        SourceFactor(int value) { this.value = value; }

        public static SourceFactor byValue(int value) {
            for (SourceFactor factor : values()) if (factor.value == value) return factor;
            throw new IllegalArgumentException("No source factor " + value);
        }
    }

    public enum DestFactor {
        CONSTANT_ALPHA(32771), CONSTANT_COLOR(32769), DST_ALPHA(772), DST_COLOR(774), ONE(1),
        ONE_MINUS_CONSTANT_ALPHA(32772), ONE_MINUS_CONSTANT_COLOR(32770), ONE_MINUS_DST_ALPHA(773),
        ONE_MINUS_DST_COLOR(775), ONE_MINUS_SRC_ALPHA(771), ONE_MINUS_SRC_COLOR(769), SRC_ALPHA(770),
        SRC_COLOR(768), ZERO(0);

        public final int value;

        DestFactor(int value) { this.value = value; }

        public static DestFactor byValue(int value) {
            for (DestFactor factor : values()) if (factor.value == value) return factor;
            throw new IllegalArgumentException("No destination factor " + value);
        }
    }
}
