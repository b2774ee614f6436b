// Stand-in for Minecraft's RenderType: a named render state (the block layers, GUI and text types)
// with its vertex format and its state shards (the stand-in draws nothing).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderType extends RenderStateShard {
    private static final RenderType GUI = simple("gui");
    private static final RenderType GUI_OVERLAY = simple("gui_overlay");
    private static final RenderType SOLID = simple("solid");
    private static final RenderType CUTOUT = simple("cutout");
    private static final RenderType CUTOUT_MIPPED = simple("cutout_mipped");
    private static final RenderType TRANSLUCENT = simple("translucent");
    private static final RenderType LINES = create("lines", DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINES, 1536,
            CompositeState.builder().setLineState(DEFAULT_LINE).setShaderState(RENDERTYPE_LINES_SHADER)
                    .setTransparencyState(TRANSLUCENT_TRANSPARENCY).setCullState(NO_CULL).createCompositeState(false));
    private final VertexFormat format;
    private final VertexFormat.Mode mode;
    private final int bufferSize;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
        this.bufferSize = bufferSize;
    }

    private static RenderType simple(String name) {
        return create(name, DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 786432, false, false,
                CompositeState.builder().createCompositeState(false));
    }

    public static RenderType solid() { return SOLID; }

    public static RenderType cutout() { return CUTOUT; }

    public static RenderType cutoutMipped() { return CUTOUT_MIPPED; }

    public static RenderType translucent() { return TRANSLUCENT; }

    public static RenderType gui() { return GUI; }

    public static RenderType guiOverlay() { return GUI_OVERLAY; }

    public static RenderType entityCutout(ResourceLocation texture) {
        return create("entity_cutout", DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP, VertexFormat.Mode.QUADS, 1536, true, false,
                CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(true));
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return create("entity_cutout_no_cull", DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP, VertexFormat.Mode.QUADS, 1536, true, false,
                CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(true));
    }

    public static RenderType text(ResourceLocation font) {
        return create("text", DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP, VertexFormat.Mode.QUADS, 786432, false, false,
                CompositeState.builder().setTextureState(new TextureStateShard(font, false, false)).createCompositeState(false));
    }

    public static RenderType lines() { return LINES; }

    public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, CompositeState state) {
        return create(name, format, mode, bufferSize, false, false, state);
    }

    public static CompositeRenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new CompositeRenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, state);
    }

    public VertexFormat format() { return format; }

    public VertexFormat.Mode mode() { return mode; }

    public int bufferSize() { return bufferSize; }

    public static final class CompositeRenderType extends RenderType {
        private final CompositeState state;

        CompositeRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
                boolean sortOnUpload, CompositeState state) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                    () -> state.shards.forEach(RenderStateShard::setupRenderState),
                    () -> state.shards.forEach(RenderStateShard::clearRenderState));
            this.state = state;
        }

        public CompositeState state() { return state; }
    }

    public static final class CompositeState {
        final List<RenderStateShard> shards;
        final boolean outline;

        private CompositeState(List<RenderStateShard> shards, boolean outline) {
            this.shards = List.copyOf(shards);
            this.outline = outline;
        }

        public List<RenderStateShard> shards() { return shards; }

        public static CompositeStateBuilder builder() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            private final List<RenderStateShard> shards = new ArrayList<>();

            private CompositeStateBuilder add(RenderStateShard shard) {
                shards.add(shard);
                return this;
            }

            public CompositeStateBuilder setShaderState(ShaderStateShard shard) { return add(shard); }

            public CompositeStateBuilder setTextureState(TextureStateShard shard) { return add(shard); }

            public CompositeStateBuilder setTransparencyState(TransparencyStateShard shard) { return add(shard); }

            public CompositeStateBuilder setLightmapState(LightmapStateShard shard) { return add(shard); }

            public CompositeStateBuilder setDepthTestState(DepthTestStateShard shard) { return add(shard); }

            public CompositeStateBuilder setWriteMaskState(WriteMaskStateShard shard) { return add(shard); }

            public CompositeStateBuilder setLayeringState(LayeringStateShard shard) { return add(shard); }

            public CompositeStateBuilder setCullState(CullStateShard shard) { return add(shard); }

            public CompositeStateBuilder setOverlayState(OverlayStateShard shard) { return add(shard); }

            public CompositeStateBuilder setLineState(LineStateShard shard) { return add(shard); }

            public CompositeStateBuilder setOutputState(OutputStateShard shard) { return add(shard); }

            public CompositeStateBuilder setTexturingState(TexturingStateShard shard) { return add(shard); }

            public CompositeState createCompositeState(boolean outline) { return new CompositeState(shards, outline); }
        }
    }
}
