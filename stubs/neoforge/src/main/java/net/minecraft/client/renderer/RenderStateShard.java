// Stand-in for Minecraft's RenderStateShard: one named piece of render state (shader, texture,
// blending, depth test, culling, ...); nothing is set up on a GPU, but each shard keeps what it was
// built with and runs its setup/clear hooks. The shared shards are public, as the mod's access
// transformer makes them.
package net.minecraft.client.renderer;

import java.util.OptionalDouble;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Each shard keeps its name and two hooks, and setupRenderState and clearRenderState just run
 * them. Most shared shards here have empty hooks, so using them changes no render state. In the
 * game, these shards set blending, culling, depth and the rest.
 */
public abstract class RenderStateShard {
    protected final String name;
    protected final Runnable setupState;
    protected final Runnable clearState;

    public static final ShaderStateShard NO_SHADER = new ShaderStateShard();
    public static final ShaderStateShard POSITION_COLOR_SHADER = new ShaderStateShard("position_color");
    public static final ShaderStateShard POSITION_TEX_SHADER = new ShaderStateShard("position_tex");
    public static final ShaderStateShard POSITION_COLOR_TEX_LIGHTMAP_SHADER = new ShaderStateShard("position_color_tex_lightmap");
    public static final ShaderStateShard RENDERTYPE_GUI_SHADER = new ShaderStateShard("rendertype_gui");
    public static final ShaderStateShard RENDERTYPE_LINES_SHADER = new ShaderStateShard("rendertype_lines");
    public static final ShaderStateShard RENDERTYPE_BEACON_BEAM_SHADER = new ShaderStateShard("rendertype_beacon_beam");
    public static final ShaderStateShard RENDERTYPE_ENTITY_SMOOTH_CUTOUT_SHADER = new ShaderStateShard("rendertype_entity_smooth_cutout");
    public static final ShaderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER = new ShaderStateShard("rendertype_entity_translucent_emissive");
    public static final ShaderStateShard RENDERTYPE_TEXT_INTENSITY_SHADER = new ShaderStateShard("rendertype_text_intensity");
    public static final ShaderStateShard RENDERTYPE_TEXT_INTENSITY_SEE_THROUGH_SHADER = new ShaderStateShard("rendertype_text_intensity_see_through");

    public static final TransparencyStateShard NO_TRANSPARENCY = new TransparencyStateShard("no_transparency");
    public static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency");
    public static final CullStateShard CULL = new CullStateShard(true);
    public static final CullStateShard NO_CULL = new CullStateShard(false);
    public static final LightmapStateShard LIGHTMAP = new LightmapStateShard(true);
    public static final LightmapStateShard NO_LIGHTMAP = new LightmapStateShard(false);
    public static final OverlayStateShard OVERLAY = new OverlayStateShard(true);
    public static final OverlayStateShard NO_OVERLAY = new OverlayStateShard(false);
    public static final DepthTestStateShard NO_DEPTH_TEST = new DepthTestStateShard("always", 519);
    public static final DepthTestStateShard EQUAL_DEPTH_TEST = new DepthTestStateShard("==", 514);
    public static final DepthTestStateShard LEQUAL_DEPTH_TEST = new DepthTestStateShard("<=", 515);
    public static final DepthTestStateShard GREATER_DEPTH_TEST = new DepthTestStateShard(">", 516);
    public static final WriteMaskStateShard COLOR_DEPTH_WRITE = new WriteMaskStateShard(true, true);
    public static final WriteMaskStateShard COLOR_WRITE = new WriteMaskStateShard(true, false);
    public static final WriteMaskStateShard DEPTH_WRITE = new WriteMaskStateShard(false, true);
    public static final LayeringStateShard NO_LAYERING = new LayeringStateShard("no_layering");
    public static final LayeringStateShard POLYGON_OFFSET_LAYERING = new LayeringStateShard("polygon_offset_layering");
    public static final OutputStateShard MAIN_TARGET = new OutputStateShard("main_target");
    public static final LineStateShard DEFAULT_LINE = new LineStateShard(OptionalDouble.of(1.0));

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void setupRenderState() { setupState.run(); }

    public void clearRenderState() { clearState.run(); }

    @Override public String toString() { return name; }

    /** The shader the state binds: a vanilla one by name, or the instance a supplier gives at setup. */
    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> com.mojang.blaze3d.systems.RenderSystem.setShader(shader), () -> {});
            this.shader = shader;
        }

        public ShaderStateShard(String shader) {
            super("shader[" + shader + "]", () -> {}, () -> {});
            // Named shaders only look up the instance on demand, and their setup hook is empty.
            // The game's shader shards bind the shader through RenderSystem.setShader at setup.
            this.shader = () -> net.minecraft.client.Minecraft.getInstance().gameRenderer.getShader(shader);
        }

        public ShaderStateShard() {
            super("no_shader", () -> {}, () -> {});
            this.shader = () -> null;
        }

        public Supplier<ShaderInstance> shader() { return shader; }
    }

    public static class TextureStateShard extends RenderStateShard {
        private final ResourceLocation texture;
        private final boolean blur;
        private final boolean mipmap;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture[" + texture + "(blur=" + blur + "/mipmap=" + mipmap + ")]",
                    () -> com.mojang.blaze3d.systems.RenderSystem.setShaderTexture(0, texture), () -> {});
            this.texture = texture;
            this.blur = blur;
            this.mipmap = mipmap;
        }

        public ResourceLocation texture() { return texture; }

        public boolean blur() { return blur; }

        public boolean mipmap() { return mipmap; }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        /**
         * With this constructor, setup enables no blending, unlike the game's transparency shards.
         */
        public TransparencyStateShard(String name) { super(name, () -> {}, () -> {}); }

        public TransparencyStateShard(String name, Runnable setupState, Runnable clearState) { super(name, setupState, clearState); }
    }

    public static class BooleanStateShard extends RenderStateShard {
        private final boolean enabled;

        public BooleanStateShard(String name, Runnable setupState, Runnable clearState, boolean enabled) {
            super(name, setupState, clearState);
            this.enabled = enabled;
        }

        public boolean enabled() { return enabled; }

        @Override public String toString() { return name + "[" + enabled + "]"; }
    }

    public static class CullStateShard extends BooleanStateShard {
        /**
         * The hooks are empty, so culling is never turned off here, unlike the game, which
         * disables it for NO_CULL.
         */
        public CullStateShard(boolean cull) { super("cull", () -> {}, () -> {}, cull); }
    }

    public static class LightmapStateShard extends BooleanStateShard {
        public LightmapStateShard(boolean lightmap) { super("lightmap", () -> {}, () -> {}, lightmap); }
    }

    public static class OverlayStateShard extends BooleanStateShard {
        public OverlayStateShard(boolean overlay) { super("overlay", () -> {}, () -> {}, overlay); }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        private final int function;

        public DepthTestStateShard(String name, int function) {
            super("depth_test[" + name + "]", () -> {}, () -> {});
            this.function = function;
        }

        public DepthTestStateShard(String name) { this(name, 519); }

        public int function() { return function; }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        private final boolean writeColor;
        private final boolean writeDepth;

        public WriteMaskStateShard(boolean color, boolean depth) {
            // Only the depth mask is set, and a false colour flag masks no colour writes, unlike
            // the game.
            super("write_mask[colour=" + color + ", depth=" + depth + "]",
                    () -> { if (!depth) com.mojang.blaze3d.systems.RenderSystem.depthMask(false); },
                    () -> { if (!depth) com.mojang.blaze3d.systems.RenderSystem.depthMask(true); });
            this.writeColor = color;
            this.writeDepth = depth;
        }

        public boolean writeColor() { return writeColor; }

        public boolean writeDepth() { return writeDepth; }
    }

    public static class LayeringStateShard extends RenderStateShard {
        public LayeringStateShard(String name) { super(name, () -> {}, () -> {}); }

        public LayeringStateShard(String name, Runnable setupState, Runnable clearState) { super(name, setupState, clearState); }
    }

    public static class OutputStateShard extends RenderStateShard {
        public OutputStateShard(String name) { super(name, () -> {}, () -> {}); }

        public OutputStateShard(String name, Runnable setupState, Runnable clearState) { super(name, setupState, clearState); }
    }

    public static class TexturingStateShard extends RenderStateShard {
        public TexturingStateShard(String name, Runnable setupState, Runnable clearState) { super(name, setupState, clearState); }
    }

    public static class LineStateShard extends RenderStateShard {
        private final OptionalDouble width;

        public LineStateShard(OptionalDouble width) {
            // Setup sets no line width, unlike the game.
            super("line_width[" + (width.isPresent() ? Double.toString(width.getAsDouble()) : "window_scale") + "]", () -> {}, () -> {});
            this.width = width;
        }

        public OptionalDouble width() { return width; }
    }
}
