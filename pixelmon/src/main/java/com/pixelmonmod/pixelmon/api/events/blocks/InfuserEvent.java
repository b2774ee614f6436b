package com.pixelmonmod.pixelmon.api.events.blocks;

import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipe;
import com.pixelmonmod.pixelmon.blocks.tileentity.InfuserTileEntity;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Core event class for all Infuser events
 */
public class InfuserEvent extends Event
{
    /**
     * Not final, but only the constructor here assigns it. Subclass constructors read it after
     * super() has set it.
     */
    protected InfuserTileEntity infuserTileEntity;

    public InfuserEvent(InfuserTileEntity infuserTileEntity)
    {
        this.infuserTileEntity = infuserTileEntity;
    }

    /**
     * Gets the infuser TileEntity involved in this event.
     */
    public InfuserTileEntity getInfuserTileEntity() { return infuserTileEntity; }

    /**
     * Reads through the tile entity on every call, so it shows the infuser's contents when called,
     * not when the event was built.
     */
    public NonNullList<ItemStack> getItemsInInfuser()
    {
        return this.infuserTileEntity.getInfuserItemStacks();
    }

    /**
     * Called when items are infused in the infuser. Events with the specific type {@code Pre} can be
     * {@linkplain ICancellableEvent#setCanceled(boolean) cancelled}.
     */
    public static class CreateItem extends InfuserEvent
    {
        protected InfuserRecipe recipe;
        protected ItemStack recipeOutput;

        public CreateItem(InfuserTileEntity tileEntity, InfuserRecipe recipe) {
            // Must run first: the output computed below reads this.infuserTileEntity, which
            // super() assigns.
            super(tileEntity);
            this.recipe = recipe;
            // The output is computed once, at construction, from the infuser's input at that
            // moment. Post computes its own in the same way, so an output set on a Pre instance
            // does not show up in Post.
            this.recipeOutput = recipe.assemble(this.infuserTileEntity.craftingInput(), RegistryAccess.EMPTY);
        }

        /**
         * Gets the recipe being crafted
         */
        public InfuserRecipe getRecipe() { return this.recipe; }

        /**
         * Gets the output of the recipe that was/will be created
         */
        public ItemStack getRecipeOutput() { return this.recipeOutput; }

        /**
         * Called before an item recipe is created. Is {@linkplain ICancellableEvent cancellable}.
         */
        public static class Pre extends CreateItem implements ICancellableEvent {

            /**
             * Only this stage can be cancelled or have its output replaced.
             */
            public Pre(InfuserTileEntity tileEntity, InfuserRecipe recipe) { super(tileEntity, recipe); }

            /**
             * Sets the output item of the recipe
             *
             * @param itemStack The new recipe output
             */
            public void setRecipeOutput(ItemStack itemStack) { this.recipeOutput = itemStack; }
        }

        /**
         * Called after an item recipe is created
         */
        public static class Post extends CreateItem
        {
            public Post(InfuserTileEntity tileEntity, InfuserRecipe recipe) { super(tileEntity, recipe); }
        }

    }

    /**
     * Called when a player infuses an item in an infuser
     */
    public static class PlayerInfuseItem extends InfuserEvent {
        private final Player player;
        private final ItemStack itemStack;

        /**
         * Not cancellable, and the player and stack are final, so listeners can only observe.
         */
        public PlayerInfuseItem(InfuserTileEntity infuser, Player player, ItemStack itemStack) {
            super(infuser);
            this.player = player;
            this.itemStack = itemStack;
        }

        public Player getPlayer() { return player; }

        public ItemStack getItemStack() { return itemStack; }
    }
}
