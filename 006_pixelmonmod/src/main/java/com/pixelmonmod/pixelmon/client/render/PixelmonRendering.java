/*
 * Client-side rendering helpers: factories that build RenderType objects for plain quads,
 * triangles, particles, SMD and OBJ models, a shared additive-blend transparency state, a table of
 * standard item transforms, helpers that draw an entity into the screen buffer, a model lookup by
 * resource location, and a baked block-model quad writer. Except for QUADS, which is built once,
 * each factory chains setters on a fresh RenderType.State and hands it, with a name, a vertex
 * format, a draw-mode integer and a buffer size of 256, to RenderType's static builder, so every
 * call yields a new object. GLOW_TRANSPARENCY feeds getSMDTransparentRenderType, and EMPTY_TEX
 * feeds the no-argument getQuadRenderType. renderBlockModel gathers quads face by face and passes
 * each list to renderQuadList, which writes them into the caller's vertex builder.
 */
package com.pixelmonmod.pixelmon.client.render;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.models.obj.OBJLoader;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderState;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.TransformationMatrix;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.model.data.IModelData;

public class PixelmonRendering {
    /**
     * Packed light value that both renderEntity overloads pass to the entity renderer in place of
     * a computed or supplied light when fullBright is true.
     */
    public static final int FULLBRIGHT = 15728880;

    /**
     * Default texture for the no-argument getQuadRenderType, which wraps it in a new TextureState
     * with both flags false.
     */
    public static final ResourceLocation EMPTY_TEX = ResourceLocationHelper.of("pixelmon:textures/entity/pixel.png");

    /**
     * Per-view item transforms; translations are in sixteenths of a block and the Quaternion
     * angles are in degrees because the last argument is true. For example, GROUND lifts the item
     * by 2/16 = 0.125 and halves its size on every axis. The left- and right-hand entries are
     * identical pairs. FIXED passes a null translation and only turns the item 180 degrees.
     * Transform types that are not put here are absent, so a lookup for them returns null from the
     * ImmutableMap.
     */
    public static final ImmutableMap<ItemCameraTransforms.TransformType, TransformationMatrix> STANDARD_ITEM_TRANSFORMATIONS = (new ImmutableMap.Builder<ItemCameraTransforms.TransformType, TransformationMatrix>())
        .put(ItemCameraTransforms.TransformType.GROUND, new TransformationMatrix(new Vector3f(0.0F, 2.0F / 16.0F, 0.0F), new Quaternion(0.0F, 0.0F, 0.0F, true), new Vector3f(0.5F, 0.5F, 0.5F), null))
        .put(ItemCameraTransforms.TransformType.HEAD, new TransformationMatrix(new Vector3f(0.0F, 13.0F / 16.0F, 7.0F / 16.0F), new Quaternion(0.0F, 180.0F, 0.0F, true), new Vector3f(1F, 1F, 1F), null))
        .put(ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, new TransformationMatrix(new Vector3f(0.0F, 3.0F / 16.0F, 1.0F / 16.0F), new Quaternion(0.0F, 0.0F, 0.0F, true), new Vector3f(0.55F, 0.55F, 0.55F), null))
        .put(ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND, new TransformationMatrix(new Vector3f(0.070625F, 0.2F, 0.070625F), new Quaternion(0.0F, -90.0F, 25.0F, true), new Vector3f(0.68F, 0.68F, 0.68F), null))
        .put(ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, new TransformationMatrix(new Vector3f(0.0F, 3.0F / 16.0F, 1.0F / 16.0F), new Quaternion(0.0F, 0.0F, 0.0F, true), new Vector3f(0.55F, 0.55F, 0.55F), null))
        .put(ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, new TransformationMatrix(new Vector3f(0.070625F, 0.2F, 0.070625F), new Quaternion(0.0F, -90.0F, 25.0F, true), new Vector3f(0.68F, 0.68F, 0.68F), null))
        .put(ItemCameraTransforms.TransformType.FIXED, new TransformationMatrix(null, new Quaternion(0.0F, 180.0F, 0.0F, true), new Vector3f(1F, 1F, 1F), null))
        .build();

    /**
     * Built once when the class loads and shared by every user, unlike the getter methods below.
     * It has the same vertex format and draw mode 7 as the raw_quads types. The setter that takes
     * a DepthTestState is given field_228492_B_.
     */
    public static final RenderType QUADS = RenderType.func_228632_a_("quads", DefaultVertexFormats.field_181706_f, 7, 256, RenderType.State.func_228694_a_().func_228726_a_(RenderType.field_228515_g_).func_228721_a_(RenderType.field_239237_T_).func_228727_a_(RenderType.field_228496_F_).func_228715_a_(RenderState.DepthTestState.field_228492_B_).func_228728_a_(false));

    /**
     * Builds a new RenderType on each call, putting the caller's cull state in the slot that
     * getTriangleRenderType fills with its culling parameter. The depth-test slot gets
     * field_228492_B_, the same value QUADS uses, and func_228717_a_ gets field_228501_K_, as in
     * both transparent SMD types.
     */
    public static RenderType outline(RenderState.CullState culling) {
        return RenderType.func_228632_a_("outline", DefaultVertexFormats.field_181706_f, 7, 256, RenderType.State.func_228694_a_().func_228714_a_(culling).func_228715_a_(RenderType.field_228492_B_).func_228713_a_(RenderType.field_228517_i_).func_228717_a_(RenderType.field_228501_K_).func_228721_a_(RenderType.field_228505_O_).func_228728_a_(false));
    }

    /**
     * Public and not final, so reassigning it only affects RenderTypes built by later
     * getSMDTransparentRenderType calls; types already built keep the state they captured.
     */
    public static RenderState.TransparencyState GLOW_TRANSPARENCY = new RenderState.TransparencyState("glow_transparency", () -> {
        RenderSystem.enableBlend();
        // A source factor of SRC_ALPHA with a destination factor of ONE adds each fragment's
        // colour onto what is already drawn, so overlapping glow brightens instead of covering.
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
    }, () -> {
        // The teardown turns blending off and resets the blend function, so render types drawn
        // afterwards do not inherit additive blending.
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    });


    /**
     * Delegates with a fixed set of states that matches the no-argument getQuadRenderType value
     * for value, except that no texture is given.
     */
    public static RenderType getTriangleRenderType() {
        return PixelmonRendering.getTriangleRenderType(
                RenderState.ShadeModelState.field_228520_l_,
                RenderType.field_228515_g_,
                RenderType.field_228532_x_,
                RenderType.field_228517_i_,
                RenderType.field_228491_A_,
                RenderType.field_228529_u_,
                RenderType.field_228530_v_
        );
    }

    /**
     * Uses the same states as the default triangle type except for overlay field_228531_w_ and the
     * extra func_228727_a_ setting, which QUADS also uses. It differs in draw mode 6, and both
     * boolean arguments are false where the triangle type passes true first.
     */
    public static RenderType getBellRenderType() {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228529_u_)
                .func_228722_a_(RenderType.field_228531_w_)
                .func_228727_a_(RenderType.field_228496_F_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("bell_type", DefaultVertexFormats.field_181706_f, 6, 256, false, false, state);
    }

    /**
     * No transparency is set here. This type shares every state and the vertex format with
     * getParticleTypeQuads; the two differ only in name and in draw mode, 1 here against 7 there.
     */
    public static RenderType getParticleTypes() {
        return RenderType.func_228632_a_("pixel_particles", DefaultVertexFormats.field_227850_m_, 1, 256, RenderType.State.func_228694_a_().func_228724_a_(RenderType.field_228523_o_).func_228714_a_(RenderType.field_228491_A_).func_228719_a_(RenderType.field_228528_t_).func_228728_a_(false));
    }

    /**
     * Takes the particle texture from the caller, so each call wraps it in a new TextureState. It
     * uses culling field_228534_z_, where the other particle types use field_228491_A_, and the
     * vertex format of getQuadTextureUVRenderType.
     */
    public static RenderType getArcaneryTypes(ResourceLocation resourceLocation) {
        return RenderType.func_228632_a_("pixel_arcanery_particles", DefaultVertexFormats.field_227852_q_, 7, 256, RenderType.State.func_228694_a_().func_228721_a_(RenderState.field_239237_T_).func_228723_a_(RenderState.ShadeModelState.field_228520_l_).func_228713_a_(RenderState.AlphaState.field_228517_i_).func_228726_a_(RenderState.field_228515_g_).func_228724_a_(new RenderState.TextureState(resourceLocation, false, false)).func_228714_a_(RenderType.field_228534_z_).func_228719_a_(RenderType.field_228528_t_).func_228728_a_(false));
    }

    /**
     * The draw-mode-7 variant of getParticleTypes, with identical states.
     */
    public static RenderType getParticleTypeQuads() {
        return RenderType.func_228632_a_("pixel_particles_quads", DefaultVertexFormats.field_227850_m_, 7, 256, RenderType.State.func_228694_a_().func_228724_a_(RenderType.field_228523_o_).func_228714_a_(RenderType.field_228491_A_).func_228719_a_(RenderType.field_228528_t_).func_228728_a_(false));
    }

    /**
     * Each parameter goes to the setter that matches its type. Every argument combination gets the
     * same name "raw_triangles", vertex format field_181706_f and draw mode 4, with the first
     * boolean true and the second false.
     */
    public static RenderType getTriangleRenderType(RenderState.ShadeModelState shade, RenderState.TransparencyState transparency, RenderState.DiffuseLightingState diffuse, RenderState.AlphaState alpha, RenderState.CullState culling, RenderState.LightmapState lightmap, RenderState.OverlayState overlay) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(shade)
                .func_228726_a_(transparency)
                .func_228716_a_(diffuse)
                .func_228713_a_(alpha)
                .func_228714_a_(culling)
                .func_228719_a_(lightmap)
                .func_228722_a_(overlay)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("raw_triangles", DefaultVertexFormats.field_181706_f, 4, 256, true, false, state);
    }

    /**
     * Differs from getQuadTextureRenderType in three ways: it sets the caller's texture, uses
     * vertex format field_227852_q_ instead of field_227851_o_, and uses lightmap field_228528_t_
     * instead of field_228529_u_. Both types use alpha field_228518_j_, where most types here use
     * field_228517_i_.
     */
    public static RenderType getQuadTextureUVRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228518_j_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228531_w_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("color_tex_uv_quads", DefaultVertexFormats.field_227852_q_, 7, 256, true, false, state);
    }

    /**
     * No texture state is set in this chain. The other settings match getQuadTextureUVRenderType
     * apart from the lightmap.
     */
    public static RenderType getQuadTextureRenderType() {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228518_j_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228529_u_)
                .func_228722_a_(RenderType.field_228531_w_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("color_tex_quads", DefaultVertexFormats.field_227851_o_, 7, 256, true, false, state);
    }

    /**
     * Wraps EMPTY_TEX in a new TextureState on every call and fills the remaining slots with the
     * same defaults as getTriangleRenderType().
     */
    public static RenderType getQuadRenderType() {
        return getQuadRenderType(
                new RenderState.TextureState(EMPTY_TEX, false, false),
                RenderState.ShadeModelState.field_228520_l_,
                RenderType.field_228515_g_,
                RenderType.field_228532_x_,
                RenderType.field_228517_i_,
                RenderType.field_228491_A_,
                RenderType.field_228529_u_,
                RenderType.field_228530_v_
        );
    }

    /**
     * Same parameter layout and setters as the parameterised getTriangleRenderType, but it has no
     * texture parameter. The result differs in vertex format field_181707_g, draw mode 7 and the
     * name "tex_quads".
     */
    public static RenderType getTextureQuadRenderType(RenderState.ShadeModelState shade, RenderState.TransparencyState transparency, RenderState.DiffuseLightingState diffuse, RenderState.AlphaState alpha, RenderState.CullState culling, RenderState.LightmapState lightmap, RenderState.OverlayState overlay) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(shade)
                .func_228726_a_(transparency)
                .func_228716_a_(diffuse)
                .func_228713_a_(alpha)
                .func_228714_a_(culling)
                .func_228719_a_(lightmap)
                .func_228722_a_(overlay)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("tex_quads", DefaultVertexFormats.field_181707_g, 7, 256, true, false, state);
    }

    /**
     * Like the parameterised triangle factory plus a texture slot; the name "raw_quads", vertex
     * format field_181706_f and draw mode 7 are fixed for all arguments.
     */
    public static RenderType getQuadRenderType(RenderState.TextureState texture, RenderState.ShadeModelState shade, RenderState.TransparencyState transparency, RenderState.DiffuseLightingState diffuse, RenderState.AlphaState alpha, RenderState.CullState culling, RenderState.LightmapState lightmap, RenderState.OverlayState overlay) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(shade)
                .func_228724_a_(texture)
                .func_228726_a_(transparency)
                .func_228716_a_(diffuse)
                .func_228713_a_(alpha)
                .func_228714_a_(culling)
                .func_228719_a_(lightmap)
                .func_228722_a_(overlay)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("raw_quads", DefaultVertexFormats.field_181706_f, 7, 256, true, false, state);
    }

    /**
     * Differs from getSMDRenderType in three ways: culling is field_228534_z_ instead of
     * field_228491_A_, overlay field_228530_v_ is added, and the final flag is true. Every SMD
     * factory here uses vertex format field_227849_i_ with draw mode 4 and buffer size 256.
     */
    public static RenderType getSMDCulledRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228534_z_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("entity_smd_culled", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }

    /**
     * Identical to getSMDCulledRenderType except for lightmap field_228529_u_, which is the
     * lightmap the default triangle and quad types use, in place of field_228528_t_.
     */
    public static RenderType getSMDCulledEmissiveRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228534_z_)
                .func_228719_a_(RenderType.field_228529_u_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("entity_smd_emissive2", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }

    /**
     * The baseline SMD type. It sets no overlay and passes false as the final flag, unlike the
     * culled and undelegated SMD types.
     */
    public static RenderType getSMDRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228728_a_(false);
        return RenderType.func_228633_a_("entity_smd23", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }

    /**
     * Same states as getSMDRenderType plus overlay field_228530_v_ and a TexturingState. Its setup
     * calls polygonMode(1032, 6913) before drawing, and its teardown calls polygonMode(1032, 6914)
     * afterwards.
     */
    public static RenderType getWireFrameSMDRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228725_a_(new RenderState.TexturingState("wire_frame", () -> RenderSystem.polygonMode(1032, 6913), () -> RenderSystem.polygonMode(1032, 6914)))
                .func_228728_a_(false);
        return RenderType.func_228633_a_("entity_smd_wireframe", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }

    /**
     * Identical to getWireFrameSMDRenderType except for the names and the setup polygonMode value,
     * 6912 instead of 6913. Both types restore 6914 in teardown, so they leave the same mode
     * behind after drawing.
     */
    public static RenderType getVertexSMDRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228725_a_(new RenderState.TexturingState("vertex", () -> RenderSystem.polygonMode(1032, 6912), () -> RenderSystem.polygonMode(1032, 6914)))
                .func_228728_a_(false);
        return RenderType.func_228633_a_("entity_smd_vertex", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }

    /**
     * The only factory that uses GLOW_TRANSPARENCY. It pairs it with lightmap field_228529_u_,
     * overlay field_228531_w_ and the func_228717_a_ value that outline also sets.
     */
    public static RenderType getSMDTransparentRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(GLOW_TRANSPARENCY)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228529_u_)
                .func_228722_a_(RenderType.field_228531_w_)
                .func_228717_a_(RenderType.field_228501_K_)
                .func_228728_a_(false);
        return RenderType.func_228633_a_("entity_smd_transparent1231", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }

    /**
     * Its transparency slot gets field_228515_g_, the same value as getSMDRenderType. It differs
     * by adding overlay field_228531_w_, func_228727_a_ field_228496_F_ and func_228717_a_
     * field_228501_K_, by passing true as the final flag, and by passing false for both boolean
     * arguments.
     */
    public static RenderType getSMDRenderTypeTransparent(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228531_w_)
                .func_228727_a_(RenderType.field_228496_F_)
                .func_228717_a_(RenderType.field_228501_K_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("transparent_smd_type", DefaultVertexFormats.field_227849_i_, 4, 256, false, false, state);
    }


    /**
     * Builds exactly the same state as getOBJRenderType and getOBJRenderTypeUndelegated, and
     * differs from getOBJRenderTypeUndelegated only in its name "smd". Compared with
     * getOBJRenderType, the first boolean argument here is false instead of true.
     */
    public static RenderType getSMDRenderTypeUndelegated(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("smd", DefaultVertexFormats.field_227849_i_, 4, 256, false, false, state);
    }

    /**
     * Unlike the other OBJ and SMD types, this one uses shade field_228519_k_, a TextureState with
     * both flags true, diffuse field_228533_y_, alpha field_228516_h_, culling field_228534_z_ and
     * lightmap field_228529_u_.
     */
    public static RenderType getOBJType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228519_k_)
                .func_228724_a_(new RenderState.TextureState(texture, true, true))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228533_y_)
                .func_228713_a_(RenderType.field_228516_h_)
                .func_228714_a_(RenderType.field_228534_z_)
                .func_228719_a_(RenderType.field_228529_u_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("new_obj", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }



    /**
     * Same state as getOBJRenderTypeUndelegated; only the name and the first boolean argument,
     * true here, differ.
     */
    public static RenderType getOBJRenderType(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("entity_obj", DefaultVertexFormats.field_227849_i_, 4, 256, true, false, state);
    }

    /**
     * Same state as getOBJRenderType, with false as the first boolean argument and the name "obj".
     */
    public static RenderType getOBJRenderTypeUndelegated(ResourceLocation texture) {
        RenderType.State state = RenderType.State.func_228694_a_()
                .func_228723_a_(RenderState.ShadeModelState.field_228520_l_)
                .func_228724_a_(new RenderState.TextureState(texture, false, false))
                .func_228726_a_(RenderType.field_228515_g_)
                .func_228716_a_(RenderType.field_228532_x_)
                .func_228713_a_(RenderType.field_228517_i_)
                .func_228714_a_(RenderType.field_228491_A_)
                .func_228719_a_(RenderType.field_228528_t_)
                .func_228722_a_(RenderType.field_228530_v_)
                .func_228728_a_(true);
        return RenderType.func_228633_a_("obj", DefaultVertexFormats.field_227849_i_, 4, 256, false, false, state);
    }

    /**
     * Looks up the entity's renderer through the client's renderer manager and draws it into the
     * shared buffer from ScreenHelper with yaw 0. Light is FULLBRIGHT when requested and otherwise
     * whatever the manager computes for the entity at partialTicks.
     */
    public static <T extends Entity> void renderEntity(MatrixStack stack, T entity, boolean fullBright, float partialTicks) {
        EntityRendererManager manager = Minecraft.func_71410_x().func_175598_ae();
        EntityRenderer<T> renderer = manager.func_78713_a(entity);
        IRenderTypeBuffer.Impl buffer = ScreenHelper.getBufferImpl();
        renderer.func_225623_a_(entity, 0, partialTicks, stack, buffer, fullBright ? PixelmonRendering.FULLBRIGHT : manager.func_229085_a_(entity, partialTicks));
        // Runs only after the renderer has written into the buffer, so it must stay after the
        // render call.
        buffer.func_228461_a_();
    }

    /**
     * Same as the other overload, but when fullBright is false the caller's packed lightmap value
     * is used instead of the manager's computed light.
     */
    public static <T extends Entity> void renderEntity(MatrixStack stack, T entity, int lightmap, boolean fullBright, float partialTicks) {
        EntityRendererManager manager = Minecraft.func_71410_x().func_175598_ae();
        EntityRenderer<T> renderer = manager.func_78713_a(entity);
        IRenderTypeBuffer.Impl buffer = ScreenHelper.getBufferImpl();
        renderer.func_225623_a_(entity, 0, partialTicks, stack, buffer, fullBright ? PixelmonRendering.FULLBRIGHT : lightmap);
        buffer.func_228461_a_();
    }

    /**
     * Fixes the namespace to "pixelmon"; for example, resource "x" resolves through
     * ResourceLocationHelper.of("pixelmon", "x").
     */
    public static Optional<Model> getPixelmonModel(String resource) {
        return getModel("pixelmon", resource);
    }

    /**
     * Hands the whole string to ResourceLocationHelper.of, the same call EMPTY_TEX uses with its
     * "pixelmon:..." string.
     */
    public static Optional<Model> getModel(String resource) {
        return getModel(ResourceLocationHelper.of(resource));
    }

    public static Optional<Model> getModel(String namespace, String resource) {
        return getModel(ResourceLocationHelper.of(namespace, resource));
    }

    /**
     * The SMD loader is asked first, so a location that both loaders accept is loaded as SMD. A
     * null result from the chosen loader becomes Optional.empty(), the same result as a location
     * neither loader accepts.
     */
    public static Optional<Model> getModel(ResourceLocation location) {

        if (ValveStudioModelLoader.INSTANCE.accepts(location)) {
            return Optional.ofNullable(ValveStudioModelLoader.INSTANCE.loadModel(location));
        } else if (OBJLoader.accepts(location)) {
            return Optional.ofNullable(OBJLoader.loadModel(location));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Makes seven getQuads calls, one for each of the six Direction values and one with a null
     * direction, and writes every returned quad with the same colour, light and overlay.
     * blockState may be null and is passed through unchanged to each getQuads call.
     */
    public static void renderBlockModel(
            MatrixStack.Entry matrixStackEntry,
            IVertexBuilder bufferBuilder,
            @Nullable BlockState blockState,
            IBakedModel model,
            float red,
            float green,
            float blue,
            int light,
            int overlay,
            IModelData modelData) {
        // One Random is reused for all seven getQuads calls; it is reseeded before each call.
        Random random = new Random();
        Direction[] directions = Direction.values();
        int directionCount = directions.length;

        for(int index = 0; index < directionCount; ++index) {
            Direction direction = directions[index];
            // Reseeding with 42 before each face means a model whose quads depend on the random
            // source gets the same sequence for every face and on every call, so its output does
            // not change from frame to frame.
            random.setSeed(42L);
            renderQuadList(matrixStackEntry, bufferBuilder, red, green, blue, model.getQuads(blockState, direction, random, modelData), light, overlay);
        }

        // quads not bound to any face
        random.setSeed(42L);
        renderQuadList(matrixStackEntry, bufferBuilder, red, green, blue, model.getQuads(blockState, (Direction)null, random, modelData), light, overlay);
    }

    /**
     * Writes each quad in list order through the vertex builder with the given matrix entry. An
     * empty list writes nothing.
     */
    public static void renderQuadList(MatrixStack.Entry matrixStackEntry, IVertexBuilder bufferBuilder, float red, float green, float blue, List<BakedQuad> list, int light, int overlay) {
        Iterator<BakedQuad> quadIterator = list.iterator();

        while(quadIterator.hasNext()) {
            BakedQuad bakedQuad = quadIterator.next();
            // Each colour channel goes through MathHelper.func_76131_a with the bounds 0.0F and
            // 1.0F before it reaches the builder. Light and overlay are passed unchanged for every
            // quad.
            bufferBuilder.func_227889_a_(matrixStackEntry, bakedQuad, MathHelper.func_76131_a(red, 0.0F, 1.0F), MathHelper.func_76131_a(green, 0.0F, 1.0F), MathHelper.func_76131_a(blue, 0.0F, 1.0F), light, overlay);
        }

    }


}
