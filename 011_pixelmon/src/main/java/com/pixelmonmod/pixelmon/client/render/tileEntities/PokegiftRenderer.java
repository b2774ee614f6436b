package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.BlockPokegift;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokechestVisibility;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityPokegift;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelCherishBall;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityPokeBall;
import com.pixelmonmod.pixelmon.pokeloot.render.Resources;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

public class PokegiftRenderer extends TileEntitySpecialRenderer<TileEntityPokegift>
{

    private ModelCherishBall cherishBall;
    private EntityPokeBall entityPokeBall;

    public PokegiftRenderer()
    {
        // The ball entity is created once from the client world current at construction and is
        // only handed to the model's render call.
        this.entityPokeBall = new EntityPokeBall(Minecraft.func_71410_x().field_71441_e);
        this.cherishBall = new ModelCherishBall();
    }

    @Override
    public void func_180535_a(TileEntityPokegift tile, double x, double y, double z, float partialTicks,
                              int destroyStage)
    {
        ResourceLocation texture = Resources.pokegift;
        if (PixelmonConfig.useLowResTextures) texture = Resources.lowPokegift;
        else texture = Resources.pokegift;

        EnumPokechestVisibility visibility = tile.getVisibility();
        // Hidden gifts draw nothing.
        if (visibility == EnumPokechestVisibility.Hidden) return;

		EnumFacing facing = null;
		try
		{
            // If the world lookup or the FACING property fails, this frame is skipped; this
            // happens before the matrix push, so the stack stays balanced.
            facing = Minecraft.func_71410_x().field_71441_e.func_180495_p(tile.func_174877_v()).func_177229_b(BlockPokegift.FACING);
        }
		catch (Exception e)
		{
            return;
        }

        int rotation = 0;

        // Rotation about Y is north 0, west 90, south 180 and east 270 degrees; any other facing
        // keeps 0.
        if (facing == EnumFacing.EAST) rotation = 270;
        else if (facing == EnumFacing.NORTH) rotation = 0;
        else if (facing == EnumFacing.WEST) rotation = 90;
        else if (facing == EnumFacing.SOUTH) rotation = 180;


        // Prepare for rendering
        this.func_147499_a(texture);
        GlStateManager.func_179094_E();
        // Moves to the block centre, 0.03 above its base.
        GlStateManager.func_179109_b((float)x + 0.5F, (float)y + 0.03F, (float)z + 0.5F);
        GlStateManager.func_179114_b(rotation, 0, 1, 0);
        // The ball model is drawn at one tenth scale.
        GlStateManager.func_179152_a(0.1F, 0.1F, 0.1F);
        GlStateManager.func_179091_B();

        // Render the ball
        this.cherishBall.render(this.entityPokeBall, 0.0625F);

        // Clean up
        GlStateManager.func_179101_C();
        // Matches the push above; every early return comes before that push.
        GlStateManager.func_179121_F();
    }
}
