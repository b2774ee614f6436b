package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

/**
 * Renders the mystery box with its opening lid.
 */
public class RenderTileEntityMysteryBox extends net.minecraft.client.renderer.tileentity.TileEntityRenderer<MysteryBoxTileEntity>
{
    /**
     * The texture and render type are static, so every mystery box renderer shares them.
     */
    private static final ResourceLocation TEXTURE = ResourceLocationHelper.of("pixelmon", "textures/entity/mystery_box/mystery_box.png");
    private static final RenderType RENDER_TYPE = RenderType.func_228638_b_(TEXTURE);

    /**
     * The array sizes must match init. render loops over every slot, so a slot left unfilled would
     * throw a NullPointerException.
     */
    private final ModelRenderer[] lid = new ModelRenderer[3];
    private final ModelRenderer[] bottom = new ModelRenderer[4];
    private final ModelRenderer[] tabs = new ModelRenderer[2];

    public RenderTileEntityMysteryBox(TileEntityRendererDispatcher tileEntityRenderDispatcher)
    {
        super(tileEntityRenderDispatcher);
        this.init();
    }

    /**
     * Leaves the dispatcher null when there is none to pass.
     */
    public RenderTileEntityMysteryBox()
    {
        this(null);
    }

    private void init()
    {
        // Every part uses a 128 by 128 texture, and the two values after it pick each part's
        // texture offset. The base spans 1 to 15 in x and z, and its walls reach up to y 5 + 7 =
        // 12.
        this.bottom[0] = new ModelRenderer(128, 128, 0, 34);
        this.bottom[0].func_228301_a_(1.0F, 0.0F, 1.0F, 14.0F, 5.0F, 14.0F, 0.0F);
        this.bottom[1] = new ModelRenderer(128, 128, 56, 45);
        this.bottom[1].func_228301_a_(6.0F, 5.0F, 5.0F, 4.0F, 7.0F, 6.0F, 0.0F);
        this.bottom[2] = new ModelRenderer(128, 128, 0, 53);
        this.bottom[2].func_228301_a_(1.0F, 5.0F, 1.0F, 5.0F, 7.0F, 14.0F, 0.0F);
        this.bottom[3] = new ModelRenderer(128, 128, 38, 53);
        this.bottom[3].func_228301_a_(10.0F, 5.0F, 1.0F, 5.0F, 7.0F, 14.0F, 0.0F);

        this.lid[0] = new ModelRenderer(128, 128, 0, 0);
        // The lid cuboids are centred on 0 and sit at y 12 to 14, so they rest on top of the
        // walls.
        this.lid[0].func_228301_a_(-7.0F, 12.0F, -7.0F, 5.0F, 2.0F, 14.0F, 0.0F);
        this.lid[1] = new ModelRenderer(128, 128, 0, 16);
        this.lid[1].func_228301_a_(2.0F, 12.0F, -7.0F, 5.0F, 2.0F, 14.0F, 0.0F);
        this.lid[2] = new ModelRenderer(128, 128, 38, 26);
        this.lid[2].func_228301_a_(-2.0F, 12.0F, -3.0F, 4.0F, 2.0F, 6.0F, 0.0F);

        // Rotation
        ModelRenderer leftLid = this.lid[0];
        // With the shared pivot at 8, 8, the range -7 to 7 lands on 1 to 15, over the base. All
        // three lid parts therefore lift and turn about the same point.
        leftLid.field_78800_c = 8.0F;
        leftLid.field_78798_e = 8.0F;
        ModelRenderer rightLid = this.lid[1];
        rightLid.field_78800_c = 8.0F;
        rightLid.field_78798_e = 8.0F;
        ModelRenderer lift = this.lid[2];
        lift.field_78800_c = 8.0F;
        lift.field_78798_e = 8.0F;

        // Hinges
        this.tabs[0] = new ModelRenderer(128, 128, 38, 0);
        // The hinge tabs cover x 6 to 10. Tab 0 spans z 11 to 15, and tab 1 spans z 1 to 5.
        this.tabs[0].func_228301_a_(0.0f, 0f, -4f, 4f, 9f, 4f, 0f);
        this.tabs[0].field_78800_c = 6f;
        this.tabs[0].field_78797_d = 5f;
        this.tabs[0].field_78798_e = 15f;

        this.tabs[1] = new ModelRenderer(128, 128, 38, 13);
        this.tabs[1].func_228301_a_(0.0f, 0f, 0f, 4f, 9f, 4f, 0f);
        this.tabs[1].field_78800_c = 6f;
        this.tabs[1].field_78797_d = 5f;
        this.tabs[1].field_78798_e = 1f;
    }

    @Override
    public void func_225616_a_(MysteryBoxTileEntity tileEntity, float partialTicks, MatrixStack matrix, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay)
    {
        World world = tileEntity.func_145831_w();

        // Without a world (e.g. item rendering) the box is always drawn
        if (world != null && !(tileEntity.func_195044_w().func_177230_c() instanceof MysteryBoxBlock)) return;

        matrix.func_227860_a_();
        // The facing is only read when a world exists. Otherwise the angle is 0.
        float horizontalAngle = world == null ? 0f : tileEntity.func_195044_w().func_177229_b(MysteryBoxBlock.FACING).func_185119_l();

        // The offsets of 0.5 and -0.5 around the turn keep the box turning in place within its
        // block.
        matrix.func_227861_a_(0.5D, 0.5D, 0.5D);
        matrix.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-horizontalAngle));
        matrix.func_227861_a_(-0.5D, -0.5D, -0.5D);

        IVertexBuilder ivertexbuilder = buffer.getBuffer(RENDER_TYPE);

        this.render(matrix, ivertexbuilder, tileEntity.getOpenness(), combinedLight, combinedOverlay);

        matrix.func_227865_b_();
    }

    private void render(MatrixStack matrix, IVertexBuilder builder, float[] openness, int combinedLight, int combinedOverlay)
    {
        ModelRenderer leftLid = this.lid[0];
        ModelRenderer rightLid = this.lid[1];
        ModelRenderer lift = this.lid[2];

        // openness must hold at least two values. Lift is capped at 2.5 (openness 0.4 gives 1.0)
        // but has no lower bound, so negative values sink the lid.
        float liftAmount = 2.5f * Math.min(1f, openness[0]);
        lift.field_78797_d = liftAmount;
        rightLid.field_78797_d = liftAmount;
        leftLid.field_78797_d = liftAmount;

        float turn = openness[1];
        lift.field_78796_g = turn;
        rightLid.field_78796_g = turn;
        leftLid.field_78796_g = turn;

        // The tabs use the uncapped openness[0], so at 2.0 they tilt 0.1 while the lid stays at
        // 2.5.
        this.tabs[0].field_78795_f = 0.05f *  openness[0];
        this.tabs[1].field_78795_f = -0.05f *  openness[0];

        for (ModelRenderer part : this.lid)
            part.func_228308_a_(matrix, builder, combinedLight, combinedOverlay);

        for (ModelRenderer part : this.tabs)
            part.func_228308_a_(matrix, builder, combinedLight, combinedOverlay);

        for (ModelRenderer part : this.bottom)
            part.func_228308_a_(matrix, builder, combinedLight, combinedOverlay);
    }
}
