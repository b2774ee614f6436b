/*
 * Draws a gym sign with the sign's own texture and, when the sign holds an item, attaches a badge
 * child model textured from that item. Each draw clears the parent's child-model map, turns a
 * sprite name taken from the item's model into a texture location, picks the 3D or 2D badge from a
 * flag on the same model, then delegates to the parent draw.
 */
package com.pixelmonmod.pixelmon.client.render.tileEntities;

import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityGymSign;
import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class GymSignRenderer extends GenericRenderer<GymSignRenderer , TileEntityGymSign>
{
    /**
     * Both badge models are built once per renderer and shared by every sign; at most one is
     * attached per draw.
     */
    public final GenericSmdModel badge3D = new GenericSmdModel("models/pixelutilities/GymSign", "3d.pqc");
    public final GenericSmdModel badge2D = new GenericSmdModel("models/pixelutilities/GymSign", "2d.pqc");

    public GymSignRenderer() {
        super("Texture_red.png", new GenericSmdModel("GymSign/GymSign.pqc"));
        super.disableCulling = true;
    }

    @Override
    public void func_180535_a(TileEntityGymSign gymSign, double x, double y, double z, float partialTicks, int destroyStage) {
        // Texture is set per sign because signs differ in texture while sharing this renderer.
        super.setTexture(gymSign.getTexture());
        // Cleared on every draw so a badge attached for an earlier sign does not carry over to a
        // sign with no item.
        super.childModels.clear();
        ItemStack item = gymSign.getItemInSign();
        if (item != null) {
            // Any null met along the lookup chain is caught, and the sign is then drawn without a
            // badge.
            try {
                // A name such as "minecraft:items/apple" splits into two parts and becomes
                // "minecraft:textures/items/apple.png"; a name with no colon is used as given.
                String[] split = Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178089_a(item).func_177554_e().func_94215_i().split(":");
                ResourceLocation resource = null;
                if (split.length == 2) {
                    resource = new ResourceLocation(split[0], "textures/" + split[1] + ".png");
                } else if (split.length == 1) {
                    resource = new ResourceLocation(split[0]);
                }
                // A name with two or more colons gives no location, so no badge is attached.
                if (resource != null) {
                    // The boolean from the item's model decides which badge shape carries the item
                    // texture.
                    if (Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178089_a(item).func_177556_c()) {
                        super.childModels.put(this.badge3D, resource);
                    } else {
                        super.childModels.put(this.badge2D, resource);
                    }
                }
            } catch (NullPointerException e) { }
        }
        // Runs after the child map is filled so the chosen badge is drawn with the sign.
        super.func_180535_a(gymSign, x, y, z, partialTicks, destroyStage);
    }

}
