package com.pixelmonmod.pixelmon.client.render.item;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballBase;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityPokeBall;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;

import org.lwjgl.opengl.GL11;

/**
 * Draws the ball's 3D model for held and dropped stacks instead of a flat icon. The entity and
 * texture are fixed at construction, one renderer per ball type.
 */
public class ItemRenderPokeball implements IItemRenderer
{
	private EntityPokeBall pokeball;
	private String texture;
	private EnumPokeballs ball;

	public ItemRenderPokeball(EnumPokeballs ball, String tex)
	{
		// One entity is built from the client world at construction and reused on every draw, only
		// as the argument to the model's render call.
		pokeball = new EntityPokeBall(Minecraft.func_71410_x().field_71441_e);
		texture = tex;
		this.ball = ball;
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
	public boolean handleRenderType(ItemStack item, ItemRenderType type) 
	{
		// Not used for inventory rendering or for stacks held in an item frame
		if (type == ItemRenderType.INVENTORY || item.func_82836_z() != null)
		{
			return false;
		}
		return true;
	}

	/**
	 * Do we want to use the default model renderer to help render this item? This is used to determine if
	 * the {@link IItemRenderer#renderItem(ItemRenderType, ItemStack, Object[])}
	 * should be called with some pre-configured GL transforms
	 *
	 * @param type The type to render
	 * @param item The current item
	 * @param helper The type of helper requested
	 *
	 * @return True if the default helper should assist, false if handled by this renderer
	 */
	@Override
	public boolean shouldUseRenderHelper(ItemRenderType type, ItemStack item, ItemRendererHelper helper) 
	{
		// The default helper transforms are requested for every type and helper, before renderItem
		// runs.
		return true;
	}

	/**
	 * Renders the item
	 *
	 * @param type The type to render
	 * @param item The current item
	 * @param data Extra helper data, based on the type
	 */
	@Override
	public void renderItem(ItemRenderType type, ItemStack item, Object ... data) 
	{
		// The matrix is popped at the end so none of these transforms leak into later rendering.
		// The flip of X and Y applies to every type, before the per-type offsets.
		GL11.glPushMatrix();
	    GL11.glScalef(-1F, -1F, 1F);
		switch(type) 
		{
		case ENTITY:
		{
			GL11.glScalef(0.15F, 0.15F, 0.15F);
			GL11.glRotatef(180, 1, 0, 60.6F);
			break;
		}
		case EQUIPPED:
		{
			GL11.glTranslatef(-0.6F, -0.3F, 0.6F);
			GL11.glScalef(0.2F, 0.2F, 0.2F);
			GL11.glRotatef(180, 1, 0, 0.6F);
			break;
		}
		case EQUIPPED_FIRST_PERSON:
		{
			GL11.glTranslatef(-0.6F, -0.3F, 0.6F);
			GL11.glScalef(0.2F, 0.2F, 0.2F);
			GL11.glRotatef(180, 1, 0, -2.5F);
			break;
		}
		case INVENTORY:
		{
			GL11.glTranslatef(0F, 0.4F, 0.0F);
			GL11.glScalef(0.3F, 0.3F, 0.3F);
			GL11.glRotatef(180, 1, 0, 60);
			break;
		}
		default:
			break;
		}
		
        // The texture must be bound before the model renders, or the model draws with whatever
        // texture was bound last.
        Minecraft.func_71410_x().func_110434_K().func_110577_a(set(texture));
		ModelPokeballBase model = Pixelmon.proxy.loadPokeballModel(this.ball.getModel());
		model.theModel.setAnimation("idle");
		// 0.0625 is 1/16, the per-unit scale passed to the model.
		model.render(this.pokeball, 0.0625F);
		GL11.glPopMatrix();
	}

	private ResourceLocation set(String texture)
	{
		// For example, tex "abc" gives "pixelmon:textures/pokeballs/abc.png".
		return new ResourceLocation("pixelmon:textures/pokeballs/"+ texture +".png");
	}
}
