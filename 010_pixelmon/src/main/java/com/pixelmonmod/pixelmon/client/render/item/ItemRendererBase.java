package com.pixelmonmod.pixelmon.client.render.item;

import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.client.IItemRenderer;

/**
 * Unpacks the untyped data array into typed calls, one abstract hook per render type.
 */
public abstract class ItemRendererBase implements IItemRenderer 
{

	/**
	 * Renders the item
	 *
	 * @param type The type to render
	 * @param item The current item
	 * @param data Extra helper data, based on the type
	 */
    @Override
    public final void renderItem(IItemRenderer.ItemRenderType type, ItemStack item, Object... data) {
        // Each cast depends on the order and count of the data items for that type. A mismatched
        // type throws ClassCastException, and too few items throw ArrayIndexOutOfBoundsException.
        switch (type) {
            case ENTITY: {
                this.renderDropped(item, (RenderBlocks)data[0], (EntityItem)data[1]);
                break;
            }
            case EQUIPPED: {
                this.renderEquipped(item, (RenderBlocks)data[0], (EntityLivingBase)data[1]);
                break;
            }
            case EQUIPPED_FIRST_PERSON: {
                this.renderFirstPerson(item, (RenderBlocks)data[0], (EntityLivingBase)data[1]);
                break;
            }
            case FIRST_PERSON_MAP: {
                // The map hook is the only one that takes three data items and no RenderBlocks.
                this.renderFirstPersonMap(item, (EntityPlayer)data[0], (TextureManager)data[1], (MapData)data[2]);
                break;
            }
            case INVENTORY: {
                this.renderInventory(item, (RenderBlocks)data[0]);
                break;
            }
            // Any other render type draws nothing.
            default:
                break;
        }
    }

	/**
	 * Returns true if this renderer should be called for the specified
	 * ItemRenderType.
	 *
	 * @param item The current item stack
	 * @param type The render type
	 *
	 * @return True if this renderer should be called, false otherwise
	 */
    @Override
    public abstract boolean handleRenderType(ItemStack item, IItemRenderer.ItemRenderType type);

    /**
     * Hooks receive the stack plus the already cast data for their render type.
     */
    protected abstract void renderDropped(ItemStack item, RenderBlocks renderBlocks, EntityItem entityItem);

    protected abstract void renderEquipped(ItemStack item, RenderBlocks renderBlocks, EntityLivingBase entity);

    protected abstract void renderFirstPerson(ItemStack item, RenderBlocks renderBlocks, EntityLivingBase entity);

    protected abstract void renderInventory(ItemStack item, RenderBlocks renderBlocks);

    protected abstract void renderFirstPersonMap(ItemStack item, EntityPlayer player, TextureManager textureManager, MapData mapData);
}
