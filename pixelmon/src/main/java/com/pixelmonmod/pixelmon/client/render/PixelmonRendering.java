/*
 * Collects the mod's shared client rendering pieces: packed-light and color constants, item
 * display transforms, many RenderType definitions, and helpers that draw entities, baked block
 * models and quad lists. Render types come in three forms. Some are fixed static constants. Some
 * are cached per texture through Util.memoize, so the same key yields the same instance. The rest
 * come from factory methods that build a fresh RenderType on every call. Entity drawing goes
 * through the client's EntityRenderDispatcher; the GuiGraphics overloads flush their buffer source
 * at once, while the MultiBufferSource overloads leave flushing to the caller. Model loading goes
 * to ValveStudioModelLoader, and any failure comes back as an empty Optional.
 */
package com.pixelmonmod.pixelmon.client.render;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Transformation;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.models.smd.GabeNewellException;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.Scene;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.render.AssimpRenderType;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonShaders;
import com.pixelmonmod.pixelmon.init.registry.PixelmonVertexFormats;

import java.awt.Color;
import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.function.BiFunction;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL32;

/**
 * Holds only static members behind a private constructor, so it is used purely through its static
 * fields and methods.
 */
public class PixelmonRendering {
    /**
     * Packed light value that the renderEntity overloads pass to the entity renderer when their
     * fullbright flag is true, in place of the light the dispatcher or caller would supply.
     */
    public static final int FULLBRIGHT = 15728880;
    /**
     * Opaque white as a packed ARGB int from java.awt.Color, that is 0xFFFFFFFF, which reads as -1
     * when held in a signed int.
     */
    public static final int WHITE = Color.WHITE.getRGB();
    /**
     * Texture bound by both tera den render types; their POSITION_COLOR vertices carry no UVs and
     * the position-color shader takes its color from the vertices.
     */
    public static final ResourceLocation EMPTY_TEX = ResourceLocationHelper.of("pixelmon:textures/entity/pixel.png");

    /**
     * ItemTransforms takes its eight transforms in the order third-person left hand, third-person
     * right hand, first-person left hand, first-person right hand, head, gui, ground, fixed. Each
     * ItemTransform is rotation in degrees, then translation, then scale. Both hands share the
     * same values for each view, and the gui slot is NO_TRANSFORM, so GUI rendering is left
     * unchanged.
     */
    public static final ItemTransforms STANDARD_ITEM_TRANSFORMS = new ItemTransforms(
            new ItemTransform(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.1875F, 0.0625F), new Vector3f(0.55F, 0.55F, 0.55F)),
            new ItemTransform(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.1875F, 0.0625F), new Vector3f(0.55F, 0.55F, 0.55F)),
            new ItemTransform(new Vector3f(0.0F, -90.0F, 25.0F), new Vector3f(0.070625F, 0.2F, 0.070625F), new Vector3f(0.68F, 0.68F, 0.68F)),
            new ItemTransform(new Vector3f(0.0F, -90.0F, 25.0F), new Vector3f(0.070625F, 0.2F, 0.070625F), new Vector3f(0.68F, 0.68F, 0.68F)),
            new ItemTransform(new Vector3f(0.0F, 180.0F, 0.0F), new Vector3f(0.0F, 0.8125F, 0.4375F), new Vector3f(1.0F, 1.0F, 1.0F)),
            ItemTransform.NO_TRANSFORM,
            new ItemTransform(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(0.0F, 0.125F, 0.0F), new Vector3f(0.5F, 0.5F, 0.5F)),
            new ItemTransform(new Vector3f(0.0F, 180.0F, 0.0F), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F))
    );
    /**
     * Holds the same placements as STANDARD_ITEM_TRANSFORMS, as Transformation objects keyed by
     * display context, with each rotation built by QuaternionHelper.fromOld from the same angle
     * triple. For example, HEAD uses translation (0, 0.8125, 0.4375), angles (0, 180, 0) and scale
     * 1. GUI has no entry, so get returns null for it, and FIXED passes a null translation.
     * ImmutableMap.Builder.build throws if a key is put twice, so each context may appear only
     * once.
     */
    public static final ImmutableMap<ItemDisplayContext, Transformation> STANDARD_ITEM_TRANSFORMATIONS = new ImmutableMap.Builder<ItemDisplayContext, Transformation>()
            .put(ItemDisplayContext.GROUND, new Transformation(new Vector3f(0.0F, 0.125F, 0.0F), QuaternionHelper.fromOld(0, 0, 0, true), new Vector3f(0.5F, 0.5F, 0.5F), null))
            .put(ItemDisplayContext.HEAD, new Transformation(new Vector3f(0.0F, 0.8125F, 0.4375F), QuaternionHelper.fromOld(0, 180, 0, true), new Vector3f(1f, 1f, 1f), null))
            .put(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, new Transformation(new Vector3f(0.0F, 0.1875F, 0.0625F), QuaternionHelper.fromOld(0, 0, 0, true), new Vector3f(0.55F, 0.55F, 0.55F), null))
            .put(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new Transformation(new Vector3f(0.070625f, 0.2f, 0.070625f), QuaternionHelper.fromOld(0, -90, 25, true), new Vector3f(0.68f, 0.68f, 0.68f), null))
            .put(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, new Transformation(new Vector3f(0.0F, 0.1875F, 0.0625F), QuaternionHelper.fromOld(0, 0, 0, true), new Vector3f(0.55F, 0.55F, 0.55F), null))
            .put(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, new Transformation(new Vector3f(0.070625f, 0.2f, 0.070625f), QuaternionHelper.fromOld(0, -90, 25, true), new Vector3f(0.68f, 0.68f, 0.68f), null))
            .put(ItemDisplayContext.FIXED, new Transformation(null, QuaternionHelper.fromOld(0, 180, 0, true), new Vector3f(1, 1, 1), null))
            .build();

    /**
     * Additive blending: the setup callback makes each fragment add its color, scaled by its
     * alpha, to what is already in the framebuffer, so overlapping glow brightens instead of
     * covering. Example: a destination channel of 0.2 under a source of 1.0 at alpha 0.5 gives 0.2
     * + 0.5 = 0.7. The clear callback turns blending off and restores the default blend function,
     * so later render types do not inherit the additive mode.
     */
    public static final RenderStateShard.TransparencyStateShard GLOW_TRANSPARENCY = new RenderStateShard.TransparencyStateShard("glow_transparency", () -> {
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
    }, () -> {
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    });

    /**
     * Colored quads drawn with the additive glow and with both faces visible. There is no
     * lightmap, so world light does not darken them. Writes are color only, so the quads leave the
     * depth buffer untouched and hide nothing drawn after them. The two booleans after the buffer
     * size set crumbling to true and sort-on-upload to false.
     */
    public static final RenderType TERA_DEN_BEAM_RENDER_TYPE = RenderType.create("tera_den_beam", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 131072, true, false, RenderType.CompositeState.builder()
            .setTextureState(new RenderStateShard.TextureStateShard(EMPTY_TEX, false, false))
            .setShaderState(RenderStateShard.POSITION_COLOR_SHADER)
            .setTransparencyState(GLOW_TRANSPARENCY)
            .setCullState(RenderStateShard.NO_CULL)
            .setLightmapState(RenderStateShard.NO_LIGHTMAP)
            .setOverlayState(RenderStateShard.OVERLAY)
            .setWriteMaskState(RenderStateShard.COLOR_WRITE)
            .createCompositeState(true)
    );

    /**
     * Variant of the beam type with half its buffer size. It adds a less-or-equal depth test and
     * polygon-offset layering, which shifts the quads' depth values slightly to reduce depth
     * fighting with coplanar surfaces.
     */
    public static final RenderType TERA_DEN_STAR_RENDER_TYPE = RenderType.create("tera_den_stars", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 65536, true, false, RenderType.CompositeState.builder()
            .setTextureState(new RenderStateShard.TextureStateShard(EMPTY_TEX, false, false))
            .setShaderState(RenderStateShard.POSITION_COLOR_SHADER)
            .setTransparencyState(GLOW_TRANSPARENCY)
            .setCullState(RenderStateShard.NO_CULL)
            .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
            .setLayeringState(RenderStateShard.POLYGON_OFFSET_LAYERING)
            .setLightmapState(RenderStateShard.NO_LIGHTMAP)
            .setOverlayState(RenderStateShard.OVERLAY)
            .setWriteMaskState(RenderStateShard.COLOR_WRITE)
            .createCompositeState(true)
    );


    /**
     * Triangle-fan type for colored shapes that still respects depth through a less-or-equal test.
     * GUI_TRIANGLE_FAN below differs by disabling the depth test and writing color only, so its
     * fans always draw over existing pixels and leave depth unchanged.
     */
    private static final RenderType TRIANGLE_FAN = RenderType.create("triangle_fan", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLE_FAN, 256,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_GUI_SHADER)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
                    .createCompositeState(false));
    private static final RenderType GUI_TRIANGLE_FAN = RenderType.create("gui_triangle_fan", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLE_FAN, 256,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_GUI_SHADER)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.NO_DEPTH_TEST)
                    .setWriteMaskState(RenderStateShard.COLOR_WRITE)
                    .createCompositeState(false));
    /**
     * Public line-strip type with a line width of 6.0. Its vertex format includes lightmap
     * coordinates, so callers must supply a light value for each vertex. Faces are not culled and
     * depth is tested less-or-equal.
     */
    public static final RenderType LINE_STRIP = RenderType.create("pixelmon_line_strip", DefaultVertexFormat.POSITION_COLOR_LIGHTMAP, VertexFormat.Mode.LINE_STRIP, 256,
            RenderType.CompositeState.builder()
                    .setLineState(new RenderStateShard.LineStateShard(OptionalDouble.of(6.0)))
                    .setShaderState(RenderStateShard.RENDERTYPE_LINES_SHADER)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
                    .setCullState(RenderStateShard.NO_CULL)
                    .createCompositeState(false));
    private static final RenderType THIN_LINES = RenderType.create("pixelmon_lines", DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINES, 256,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_LINES_SHADER)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.GREATER_DEPTH_TEST)
                    .setLineState(new RenderStateShard.LineStateShard(OptionalDouble.of(1.0)))
                    .createCompositeState(false));
    /**
     * Plain GUI triangles; guiTriangles(false) returns this type.
     */
    private static final RenderType GUI_TRIANGLES = RenderType.create("gui_triangles", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLES, 256,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_GUI_SHADER)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
                    .createCompositeState(false)
    );
    /**
     * FXAA variant returned by guiTriangles(true). It has the same format, mode and depth test,
     * but is shaded with PixelmonShaders.GUI_FXAA and created with the outline flag set to true.
     */
    private static final RenderType GUI_TRIANGLES_FXAA = RenderType.create("gui_triangles", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLES, 256,
            RenderType.CompositeState.builder()
                    .setShaderState(PixelmonShaders.GUI_FXAA)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
                    .createCompositeState(true)
    );
    /**
     * Triangle-strip counterpart of GUI_TRIANGLES: after the first two vertices, each further
     * vertex adds one triangle, so n vertices give n - 2 triangles; for example, 6 vertices make
     * 4.
     */
    private static final RenderType GUI_TRIANGLE_STRIP = RenderType.create("gui_triangle_strip", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLE_STRIP, 256,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_GUI_SHADER)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
                    .createCompositeState(false)

    );
    private static final RenderType GUI_LINES = RenderType.create("gui_lines", DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINES, 256,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderStateShard.RENDERTYPE_GUI_SHADER)
                    .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                    .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
                    .setLineState(new RenderStateShard.LineStateShard(OptionalDouble.of(2.0)))
                    .createCompositeState(false)

    );

    /**
     * Cache of textured outline types keyed by the pair of texture and cull state. Util.memoize
     * keeps one RenderType for each distinct pair, so repeated calls with the same arguments reuse
     * the same instance. The quads use POSITION_TEX_COLOR vertices, are depth-tested
     * less-or-equal, and are drawn to the main target.
     */
    private static final BiFunction<ResourceLocation, RenderStateShard.CullStateShard, RenderType> OUTLINE = Util.memoize((resource, culling) -> {
        return RenderType.create("outline", DefaultVertexFormat.POSITION_TEX_COLOR, VertexFormat.Mode.QUADS, 256,
                RenderType.CompositeState.builder()
                        .setShaderState(RenderStateShard.POSITION_TEX_SHADER)
                        .setTextureState(new RenderStateShard.TextureStateShard(resource, false, false))
                        .setCullState(culling)
                        .setDepthTestState(RenderStateShard.LEQUAL_DEPTH_TEST)
                        .setOutputState(RenderStateShard.MAIN_TARGET).createCompositeState(false));
    });

    /**
     * Per-texture cache of the standard SMD entity type. It uses the smooth-cutout entity shader
     * and translucent blending, with no face culling so both sides of thin parts show. The world
     * lightmap and overlay apply, triangles use the NEW_ENTITY vertex format, and the outline flag
     * is set.
     */
    private static final Function<ResourceLocation, RenderType> SMD = Util.memoize((texture) -> {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_SMOOTH_CUTOUT_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .createCompositeState(true);
        return RenderType.create("entity_smd", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });

    /**
     * Emissive counterpart, cached per texture. It uses the translucent emissive entity shader and
     * skips the lightmap, so world light does not darken the texture. It culls back faces, writes
     * color only, and is created with the outline flag off.
     */
    private static final Function<ResourceLocation, RenderType> SMD_EMISSIVE = Util.memoize((texture) -> {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.CULL)
                .setLightmapState(RenderStateShard.NO_LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .setWriteMaskState(RenderStateShard.COLOR_WRITE)
                .createCompositeState(false);
        return RenderType.create("entity_emissive_smd", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });

    /**
     * Wireframe variant, cached per texture. Its texturing shard switches polygon rasterization to
     * lines for both faces while this type draws, and the clear callback restores fill mode.
     * Polygon mode is global GL state, so without that restore every later draw would render as
     * outlines. The overlay is off here, unlike in the standard SMD type.
     */
    private static final Function<ResourceLocation, RenderType> WIRE_FRAME_SMD = Util.memoize((texture) -> {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_SMOOTH_CUTOUT_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.NO_OVERLAY)
                .setWriteMaskState(RenderStateShard.COLOR_WRITE)
                .setTexturingState(new RenderStateShard.TexturingStateShard("wire_frame", () -> {
                    RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
                }, () -> {
                    RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
                }))
                .createCompositeState(false);
        return RenderType.create("entity_wireframe_smd", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });

    /**
     * Point variant, cached per texture. The setup callback sets a point size of 3 and switches
     * polygons to point mode, so only triangle corners are drawn; the clear callback switches back
     * to fill.
     */
    private static final Function<ResourceLocation, RenderType> VERTEX_SMD = Util.memoize((texture) -> {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_SMOOTH_CUTOUT_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .setTexturingState(new RenderStateShard.TexturingStateShard("vertex", () -> {
                    GL11.glPointSize(3.0F);
                    RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_POINT);
                }, () -> {
                    RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
                }))
                .createCompositeState(false);
        return RenderType.create("entity_vertex_smd", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    });

    private PixelmonRendering() { }

    /**
     * Returns the cached textured outline type for this texture, always with culling off. Because
     * the cull state is fixed here, this method adds one cache entry per texture.
     */
    public static RenderType outline(ResourceLocation resourceLocation) {
        return OUTLINE.apply(resourceLocation, RenderStateShard.NO_CULL);
    }

    /**
     * Untextured outline type with the given cull state, built anew on each call rather than taken
     * from a cache. Its greater-than depth test lets quads pass only where they lie behind what
     * the depth buffer already holds. Writes are color only and go to the main target.
     */
    public static RenderType outline(RenderStateShard.CullStateShard culling) {
        return RenderType.create("outline", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 256, RenderType.CompositeState.builder()
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setShaderState(RenderStateShard.POSITION_COLOR_SHADER)
                .setCullState(culling)
                .setDepthTestState(RenderStateShard.GREATER_DEPTH_TEST)
                .setWriteMaskState(RenderStateShard.COLOR_WRITE)
                .setOutputState(RenderStateShard.MAIN_TARGET).createCompositeState(false));
    }

    /**
     * Builds a fresh SMD type around a caller-supplied shader. It uses the mod's vertex format
     * with bone data, a blurred and mipmapped texture, translucency, no culling, lightmap and
     * overlay. The setup callback always selects the first-vertex provoking convention, so
     * flat-qualified shader outputs take their value from each triangle's first vertex. It then
     * applies wireframe or point mode; if both flags are true, wireframe wins and point mode is
     * skipped.
     */
    public static RenderType getSMDRenderTypeWithShader(ResourceLocation texture, RenderStateShard.ShaderStateShard shader, boolean wireframe, boolean vertex) {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(shader)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, true, true))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .setTexturingState(new RenderStateShard.TexturingStateShard("wire_frame", () -> {
                    GL32.glProvokingVertex(GL32.GL_FIRST_VERTEX_CONVENTION);
                    if(wireframe) {
                        RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
                    } else if(vertex) {
                        GL11.glPointSize(3.0F);
                        RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_POINT);
                    }
                }, () -> {
                    // Only the two debug modes change polygon mode, so fill is restored just in
                    // those cases. The provoking-vertex convention set above is not reset here.
                    if(wireframe || vertex) {
                        RenderSystem.polygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
                    }
                }))
                .createCompositeState(false);
        return RenderType.create("entity_smd_shader", PixelmonVertexFormats.POSITION_COLOR_TEXTURE_LIGHT_NORMAL_BONE_DATA, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Each call wraps the context and scene in a new AssimpRenderType; nothing is cached here.
     */
    public static RenderType getAssimpRenderType(RenderContext context, Scene scene) {
        return new AssimpRenderType(context, scene);
    }

    /**
     * Assembles an entity renderer context from the running client's entity render dispatcher,
     * item renderer, block renderer, in-hand item renderer, resource manager, entity model set and
     * font. It therefore needs the client instance already set up, and each call creates a new
     * context.
     */
    public static EntityRendererProvider.Context createRenderingContext() {
        return new EntityRendererProvider.Context(Minecraft.getInstance().getEntityRenderDispatcher(), Minecraft.getInstance().getItemRenderer(), Minecraft.getInstance().getBlockRenderer(), Minecraft.getInstance().getEntityRenderDispatcher().getItemInHandRenderer(), Minecraft.getInstance().getResourceManager(), Minecraft.getInstance().getEntityModels(), Minecraft.getInstance().font);
    }

    /**
     * Chooses between the two prebuilt GUI triangle types; true selects the FXAA-shaded one.
     */
    public static RenderType guiTriangles(boolean fxaa) {
        return fxaa ? GUI_TRIANGLES_FXAA : GUI_TRIANGLES;
    }

    public static RenderType guiTriangleStrip() {
        return GUI_TRIANGLE_STRIP;
    }

    /**
     * Returns the fan type that skips the depth test; triangleFan() returns the depth-tested one.
     */
    public static RenderType guiTriangleFan() {
        return GUI_TRIANGLE_FAN;
    }

    public static RenderType guiLines() {
        return GUI_LINES;
    }

    public static RenderType triangleFan() {
        return TRIANGLE_FAN;
    }

    public static RenderType lineStrip() {
        return LINE_STRIP;
    }

    /**
     * Unlike the line constants above, this type is built on every call. It disables depth testing
     * entirely, so its 1.0-wide lines draw over all geometry, and culling is off.
     */
    public static RenderType thinLines() {
        return RenderType.create("pixelmon_lines", DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINES, 256,
                RenderType.CompositeState.builder()
                        .setShaderState(RenderStateShard.RENDERTYPE_LINES_SHADER)
                        .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                        .setDepthTestState(RenderStateShard.NO_DEPTH_TEST)
                        .setCullState(RenderStateShard.NO_CULL)
                        .setLineState(new RenderStateShard.LineStateShard(OptionalDouble.of(1.0)))
                        .createCompositeState(false));
    }

    /**
     * Builds a fresh triangle-fan type in POSITION_COLOR format with the smooth-cutout entity
     * shader. It sets no texture state, no lightmap and no overlay, writes color only and sets the
     * outline flag. Crumbling and sort-on-upload are both false.
     */
    public static RenderType getBellRenderType() {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_SMOOTH_CUTOUT_SHADER)
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.NO_LIGHTMAP)
                .setOverlayState(RenderStateShard.NO_OVERLAY)
                .setWriteMaskState(RenderStateShard.COLOR_WRITE)
                .createCompositeState(true);
        return RenderType.create("bell_type", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLE_FAN, 256, false, false, state);
    }

    /**
     * Builds a new line-strip type for each call from the given shader, transparency, cull,
     * lightmap and overlay shards, leaving depth test, texture and line width at whatever the
     * builder supplies. The POSITION_COLOR_LIGHTMAP format means each vertex needs position, color
     * and light.
     */
    public static RenderType getDebugLineStripRenderType(RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(shading)
                .setTransparencyState(transparency)
                .setCullState(culling)
                .setLightmapState(lightmap)
                .setOverlayState(overlay).createCompositeState(false);
        return RenderType.create("color_uv_line_strip", DefaultVertexFormat.POSITION_COLOR_LIGHTMAP, VertexFormat.Mode.DEBUG_LINE_STRIP, 256, true, false, state);
    }

    /**
     * Same caller-assembled pattern for colored triangles, with the outline flag set; every three
     * vertices form one triangle, so vertex counts should be multiples of three.
     */
    public static RenderType getTriangleRenderType(RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(shading)
                .setTransparencyState(transparency)
                .setCullState(culling)
                .setLightmapState(lightmap)
                .setOverlayState(overlay).createCompositeState(true);
        return RenderType.create("raw_triangles", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Quad counterpart that also takes a texture state; every four vertices form one quad, and a
     * new type is made on each call.
     */
    public static RenderType getQuadRenderType(RenderStateShard.TextureStateShard textureState, RenderStateShard.ShaderStateShard shading, RenderStateShard.TransparencyStateShard transparency, RenderStateShard.CullStateShard culling, RenderStateShard.LightmapStateShard lightmap, RenderStateShard.OverlayStateShard overlay) {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(shading)
                .setTextureState(textureState)
                .setTransparencyState(transparency)
                .setCullState(culling)
                .setLightmapState(lightmap)
                .setOverlayState(overlay).createCompositeState(true);
        return RenderType.create("raw_quads", DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 256, true, false, state);
    }

    /**
     * Built on each call with the SMD settings, but with back-face culling enabled and a buffer
     * size of 512 instead of 256.
     */
    public static RenderType getSMDCulledRenderType(ResourceLocation texture) {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_SMOOTH_CUTOUT_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .createCompositeState(true);
        return RenderType.create("entity_smd_culled", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 512, true, false, state);
    }

    /**
     * Translucent quad type in the BLOCK vertex format, using the beacon beam shader and the empty
     * texture. It writes both color and depth and, unlike the other types here, sorts on upload,
     * which orders translucent quads by distance before they are drawn.
     */
    public static RenderType getDroppedItemShadowRenderType() {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_BEACON_BEAM_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(Resources.EMPTY_TEXTURE, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setWriteMaskState(RenderStateShard.COLOR_DEPTH_WRITE)
                .createCompositeState(false);
        return RenderType.create("dropped_item_beam", DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS, 128, false, true, state);
    }

    /**
     * Cached lookup: the same texture always maps to the same RenderType instance from the
     * matching memoized function, and the three getters below work the same way.
     */
    public static RenderType getSMDRenderType(ResourceLocation texture) {
        return SMD.apply(texture);
    }

    public static RenderType getWireFrameSMDRenderType(ResourceLocation texture) {
        return WIRE_FRAME_SMD.apply(texture);
    }

    public static RenderType getSMDEmissiveRenderType(ResourceLocation texture) {
        return SMD_EMISSIVE.apply(texture);
    }

    public static RenderType getVertexSMDRenderType(ResourceLocation texture) {
        return VERTEX_SMD.apply(texture);
    }

    // obj
    public static RenderType getOBJRenderType(ResourceLocation texture) {
        // Same state as the cached SMD type, but built on each call and named entity_obj, so every
        // call returns a distinct RenderType.
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.RENDERTYPE_ENTITY_SMOOTH_CUTOUT_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .createCompositeState(true);
        return RenderType.create("entity_obj", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 256, true, false, state);
    }

    /**
     * Uses the position-color-texture-lightmap shader instead of an entity shader while keeping
     * the NEW_ENTITY vertex format; crumbling is off and a new type is built per call.
     */
    public static RenderType getOBJRenderTypeUndelegated(ResourceLocation texture) {
        RenderType.CompositeState state = RenderType.CompositeState.builder()
                .setShaderState(RenderStateShard.POSITION_COLOR_TEX_LIGHTMAP_SHADER)
                .setTextureState(new RenderStateShard.TextureStateShard(texture, false, false))
                .setTransparencyState(RenderStateShard.TRANSLUCENT_TRANSPARENCY)
                .setCullState(RenderStateShard.NO_CULL)
                .setLightmapState(RenderStateShard.LIGHTMAP)
                .setOverlayState(RenderStateShard.OVERLAY)
                .createCompositeState(true);
        return RenderType.create("obj", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.TRIANGLES, 256, false, false, state);
    }

    /**
     * Draws an entity through the renderer the dispatcher maps it to, with a yaw of 0 and the
     * GUI's pose stack and buffer source. Light is FULLBRIGHT when requested; otherwise it is the
     * dispatcher's packed light for the entity at this partial tick.
     */
    public static <T extends Entity> void renderEntity(GuiGraphics graphics, T entity, boolean fullbright, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<T> entityClassRenderObject = renderManager.getRenderer(entity);
        entityClassRenderObject.render(entity, 0.0F, partialTicks, graphics.pose(), graphics.bufferSource(), fullbright ? FULLBRIGHT : renderManager.getPackedLightCoords(entity, partialTicks));
        // Ends every pending batch in the GUI buffer source, so the entity is on screen before
        // later GUI elements draw over it. The MultiBufferSource overloads below do not flush and
        // leave that to their caller.
        graphics.bufferSource().endBatch();
    }

    /**
     * Same as the overload above, but the caller's packed light is used as given.
     */
    public static <T extends Entity> void renderEntity(GuiGraphics graphics, T entity, int packedLight, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<T> entityClassRenderObject = renderManager.getRenderer(entity);
        entityClassRenderObject.render(entity, 0.0F, partialTicks, graphics.pose(), graphics.bufferSource(), packedLight);
        graphics.bufferSource().endBatch();
    }

    /**
     * No flush here: vertices stay in the given buffer source until the caller ends its batch.
     */
    public static <T extends Entity> void renderEntity(MultiBufferSource source, PoseStack poseStack, T entity, int packedLight, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<T> entityClassRenderObject = renderManager.getRenderer(entity);
        entityClassRenderObject.render(entity, 0.0F, partialTicks, poseStack, source, packedLight);
    }

    /**
     * Like the previous overload, except that a true fullbright flag replaces the given light with
     * FULLBRIGHT.
     */
    public static <T extends Entity> void renderEntity(PoseStack matrix, MultiBufferSource buffer, T entity, int packedLight, boolean fullbright, float partialTicks) {
        EntityRenderDispatcher renderManager = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<T> entityClassRenderObject = renderManager.getRenderer(entity);
        entityClassRenderObject.render(entity, 0.0F, partialTicks, matrix, buffer, fullbright ? FULLBRIGHT : packedLight);
    }

    //MODELS

    public static Optional<Model> getModel(String path) {
        // Turns the string into a ResourceLocation through ResourceLocationHelper and defers to
        // the ResourceLocation overload.
        return getModel(ResourceLocationHelper.of(path));
    }

    public static Optional<Model> getModel(String mod, String path) {
        return getModel(ResourceLocationHelper.of(mod, path));
    }

    /**
     * Returns empty in three cases: the loader does not accept the location, loading throws
     * GabeNewellException, or the loader returns null. ValveStudioModelLoader is the only loader
     * consulted, and null is passed as the first argument to loadModel.
     */
    public static Optional<Model> getModel(ResourceLocation resource) {
        if (ValveStudioModelLoader.INSTANCE.accepts(resource)) {
            try {
                return Optional.ofNullable(ValveStudioModelLoader.INSTANCE.loadModel(null, resource));
            } catch (GabeNewellException e) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    /**
     * Writes every quad of a baked model into one consumer, first the quads for each of the six
     * faces, then the quads with no face (null direction). The state may be null and is passed
     * straight to getQuads.
     */
    public static void renderBlockModel(PoseStack.Pose mat, VertexConsumer builder, @Nullable BlockState state, BakedModel model, float red, float green, float blue, int light, int overlay, ModelData modelData, RenderType type) {
        // The seed is fixed at 42 and reset before each getQuads call, so every query starts from
        // the same random sequence. A model that draws from rand therefore gives the same result
        // each frame, instead of a different sequence per face and per call.
        RandomSource rand = new LegacyRandomSource(42L);
        for(Direction direction : Direction.values()) {
            rand.setSeed(42L);
            renderQuadList(mat, builder, red, green, blue, model.getQuads(state, direction, rand, modelData, type), light, overlay);
        }
        rand.setSeed(42L);
        renderQuadList(mat, builder, red, green, blue, model.getQuads(state, null, rand, modelData, type), light, overlay);
    }

    /**
     * Writes each quad with the tint clamped to [0, 1] per channel and alpha fixed at 1; for
     * example, r = 1.4, g = 0.5, b = -0.2 becomes 1.0, 0.5, 0.0. An empty list writes nothing.
     */
    public static void renderQuadList(PoseStack.Pose mat, VertexConsumer builder, float r, float g, float b, List<BakedQuad> quads, int light, int overlay) {
        for(BakedQuad bakedquad : quads) {
            builder.putBulkData(mat, bakedquad, Mth.clamp(r, 0F, 1F), Mth.clamp(g, 0F, 1F), Mth.clamp(b, 0F, 1F), 1.0F, light, overlay);
        }
    }
}
