/*
 * Draws the healer machine and, while it is in use, a pokeball model on each occupied slot. The
 * render method reads the block's FACING from the client world, turns it into a yaw in degrees,
 * binds the healer texture and draws the model. Inside that same transform it calls renderPokeball
 * for each non-null entry of tile.pokeballType, so each ball inherits the healer's position and
 * facing. Both methods also write to the tile: rotation is zeroed while stayDark is set, and
 * flashTimer is set back to 0 once it reaches 10.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.blocks.machines.BlockHealer;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityHealer;
import com.pixelmonmod.pixelmon.client.models.blocks.ModelHealer;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballBase;
import com.pixelmonmod.pixelmon.client.render.RenderResources;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityPokeBall;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;

public class RenderTileEntityHealer extends TileEntitySpecialRenderer<TileEntityHealer> {
    private ModelHealer model = new ModelHealer();

    public RenderTileEntityHealer() {
    }

    @Override
    public void func_180535_a(TileEntityHealer tile, double x, double y, double z, float partialTicks, int destroyStage) {
        EnumFacing facing;
        // If the state cannot be read or lacks FACING, the exception is swallowed and nothing is
        // drawn this frame.
        try {
            facing = (EnumFacing) Minecraft.func_71410_x().field_71441_e.func_180495_p(tile.func_174877_v()).func_177229_b(BlockHealer.FACING);
        } catch (Exception e) {
            return;
        }
        // Yaw per facing, e.g. WEST gives 90; any facing outside the four horizontal ones keeps 0,
        // the same as NORTH.
        int j = 0;
        if (facing == EnumFacing.EAST) {
            j = 270;
        } else if (facing == EnumFacing.NORTH) {
            j = 0;
        } else if (facing == EnumFacing.WEST) {
            j = 90;
        } else if (facing == EnumFacing.SOUTH) {
            j = 180;
        }
        this.func_147499_a(RenderResources.healer);
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x + 0.5f, (float) y + 1.5f, (float) z + 0.5f);
        GlStateManager.func_179114_b((float) j, 0.0f, 1.0f, 0.0f);
        GlStateManager.func_179152_a(1.0f, -1.0f, -1.0f);
        model.renderModel(tile, 0.0625f);
        // Zeroing rotation before the balls are drawn makes them sit unturned while the healer
        // stays dark.
        if (tile.stayDark) {
            tile.rotation = 0.0f;
        }
        if (tile.beingUsed) {
            // Null slots are skipped and leave a gap; the index k, not a running count, decides
            // where each ball sits.
            for (int k = 0; k < tile.pokeballType.length; ++k) {
                if (tile.pokeballType[k] == null) continue;
                renderPokeball(k, tile);
            }
        }
        GlStateManager.func_179121_F();
    }

    /**
     * Places slot k in a two-column grid at height 0.76: even slots at x -0.12, odd slots at x
     * 0.12, with pairs 0-1, 2-3 and 4-5 at z 0.25, 0 and -0.25; any other index gets no offset at
     * all.
     */
    private void renderPokeball(int k, TileEntityHealer tile) {
        GlStateManager.func_179094_E();
        float y = 0.76f;
        switch (k) {
            case 0: {
                GlStateManager.func_179109_b((float) -0.12f, (float) y, (float) 0.25f);
                break;
            }
            case 1: {
                GlStateManager.func_179109_b((float) 0.12f, (float) y, (float) 0.25f);
                break;
            }
            case 2: {
                GlStateManager.func_179109_b((float) -0.12f, (float) y, (float) 0.0f);
                break;
            }
            case 3: {
                GlStateManager.func_179109_b((float) 0.12f, (float) y, (float) 0.0f);
                break;
            }
            case 4: {
                GlStateManager.func_179109_b((float) -0.12f, (float) y, (float) -0.25f);
                break;
            }
            case 5: {
                GlStateManager.func_179109_b((float) 0.12f, (float) y, (float) -0.25f);
                break;
            }
            default:
        }
        GlStateManager.func_179114_b((float) (tile.rotation + 180.0f), (float) 0.0f, (float) 1.0f, (float) 0.0f);
        // Once all balls are placed they blink: the colour is full while flashTimer is 6 or more
        // and stayDark is off, otherwise 0.3; because flashTimer is reset at 10, values 6 to 9
        // draw bright and 0 to 5 draw dim.
        if (tile.allPlaced) {
            if (tile.flashTimer >= 6 && !tile.stayDark) {
                GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
            } else {
                GlStateManager.func_179131_c(0.3f, 0.3f, 0.3f, 1.0f);
            }
            this.func_147499_a(new ResourceLocation(tile.pokeballType[k].getTextureDirectory() + tile.pokeballType[k].getTexture()));
            if (tile.flashTimer >= 10) {
                tile.flashTimer = 0;
            }
        } else {
            this.func_147499_a(new ResourceLocation(tile.pokeballType[k].getTextureDirectory() + tile.pokeballType[k].getTexture()));
        }
        GlStateManager.func_179114_b((float) 180.0f, (float) 1.0f, (float) 0.0f, (float) 60.6f);
        GlStateManager.func_179094_E();
        // Each ball model comes from the proxy by the type's model name and is set to the idle
        // animation before it is drawn.
        ModelPokeballBase pokeball = Pixelmon.proxy.loadPokeballModel(tile.pokeballType[k].getModel());
        pokeball.theModel.setAnimation("idle");
        pokeball.render(null, EntityPokeBall.scale);
        GlStateManager.func_179121_F();
        GlStateManager.func_179101_C();
        GlStateManager.func_179121_F();
    }
}
