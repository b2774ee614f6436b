/*
 * Adds a held item, an optional custom interaction and kill-time item drops to the entity. The
 * held stack lives in heldItem: setHeldItem writes it, getItemType and getItemHeld read it, and
 * func_70014_b and func_70037_a save and load it. The interaction object is built in init and gets
 * forwarded interact, tick and NBT calls. When a player's side defeats this entity, DropItemHelper
 * hands out boss or normal drops, guarded by a flag so they happen once.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.custom.PixelmonInteraction;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class Entity8HoldsItems extends Entity7HasAI {
    private DropItemHelper dropItemHelper;
    public int numInteractions;
    /**
     * Stays null until init runs, so every use below checks it for null first.
     */
    private PixelmonInteraction interaction;
    public ItemStack heldItem;

    public Entity8HoldsItems(World world) {
        super(world);
        dropItemHelper = new DropItemHelper(this);
        // Registers the interaction counter at 0 in field_70180_af; getNumInteractions reads it
        // back from there as an Integer.
        this.field_70180_af.func_187214_a(EntityPixelmon.dwNumInteractions, Integer.valueOf(0));
    }

    protected void init(String par1Str) {
        super.init(par1Str);
        interaction = PixelmonInteraction.getInteraction(this);
    }

    public int getNumInteractions() {
        return ((Integer)this.field_70180_af.func_187225_a(EntityPixelmon.dwNumInteractions)).intValue();
    }

    public boolean func_184645_a(EntityPlayer player, EnumHand hand, ItemStack held) {
        // The interaction gets the first chance; when it returns true the superclass handler is
        // skipped entirely.
        if (interaction != null && interaction.processInteract((EntityPixelmon) this, player, hand, held))
            return true;
        return super.func_184645_a(player, hand, held);
    }

    public void func_70071_h_() {
        super.func_70071_h_();

        if (interaction != null)
            interaction.tick();
    }

    public void setHeldItem(ItemStack is) {
        // While the battle controller is simulating, the write is dropped, so a simulated turn
        // leaves the real held item unchanged.
        if (battleController == null || !battleController.simulateMode) {
            this.heldItem = is;
        }
    }

    public ItemStack func_184614_ca() {
        return this.heldItem;
    }

    public Item getItemType() {
        if (this.heldItem == null)
            return null;
        else
            return this.heldItem.func_77973_b();
    }

    public ItemHeld getItemHeld() {
        if (this.heldItem == null)
            return null;

        Item item = this.heldItem.func_77973_b();
        // A held stack whose item is not an ItemHeld yields null here, even though getItemType
        // would return it.
        if (item instanceof ItemHeld)
            return (ItemHeld) item;
        return null;
    }

    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
        PixelmonWrapper pw = getPixelmonWrapper();
        boolean returnHeldItems = false;
        // When the participant is returning held items, HeldItemStack is neither written nor
        // removed, so whatever the tag already held is left untouched.
        if (pw != null) returnHeldItems = pw.getParticipant().returnHeldItems;
        if (!returnHeldItems) {
            Item item = null;
            if (this.heldItem != null) item = this.heldItem.func_77973_b();
            // Only ItemHeld items are saved; any other item, or none, removes the key so no stale
            // stack is loaded later.
            if (item != null && item instanceof ItemHeld) {
                nbt.func_74782_a("HeldItemStack", this.heldItem.func_77955_b(new NBTTagCompound()));
            } else {
                nbt.func_82580_o("HeldItemStack");
            }
        }
        if (interaction != null)
            interaction.writeEntityToNBT(nbt);
    }
    
    @Override
    public void getNBTTags(HashMap<String, Class> x){
    	super.getNBTTags(x);
    	x.put("NumInteractions", Short.class);
    	x.put("InteractionCount", Short.class);
    	x.put("HeldItemName", String.class);
    }

    public void func_70037_a(NBTTagCompound nbt) {
        super.func_70037_a(nbt);
        // Three keys are read in order: HeldItem (numeric id), HeldItemName (registry name), then
        // HeldItemStack. Each one present overwrites the previous, so a tag with both HeldItemName
        // and HeldItemStack ends with the stack. If none is present, heldItem keeps its current
        // value.
        if (nbt.func_74764_b("HeldItem")) {
            // A stored id of -1 means no item, and the field is left as it is.
            if (nbt.func_74762_e("HeldItem") != -1) {
                this.heldItem = new ItemStack(Item.func_150899_d(nbt.func_74762_e("HeldItem")), 1);
            }
        }
        if (nbt.func_74764_b("HeldItemName")) {
            if (!nbt.func_74779_i("HeldItemName").isEmpty()) {
                this.heldItem = new ItemStack((Item) Item.field_150901_e.func_82594_a(new ResourceLocation(nbt.func_74779_i("HeldItemName"))));
            }
        }
        if (nbt.func_74764_b("HeldItemStack")) {
            this.heldItem = ItemStack.func_77949_a((NBTTagCompound) nbt.func_74781_a("HeldItemStack"));
        }
        if (interaction != null) {
            interaction.readEntityFromNBT(nbt);
        }
    }

    /**
     * Set once any drop happens, so a later call cannot hand out a second round of drops.
     */
    boolean dropped = false;

    public void func_70645_a(DamageSource damageSource) {
        if ((damageSource.func_76346_g() instanceof EntityPixelmon) && getBossMode() != EnumBossMode.NotBoss && !this.field_70170_p.field_72995_K) { //Boss killed by a pixelmon
            EntityPixelmon pix = (EntityPixelmon) damageSource.func_76346_g();
            // An owned attacker's owner gets the drops directly. Otherwise every player
            // participant in the attacker's battle gets them.
            if (pix.func_70902_q() != null && !dropped) {
                this.dropItemHelper.dropBossItems((EntityPlayerMP) pix.func_70902_q());
                dropped = true;
            } else if (pix.battleController != null && !dropped) {
                pix.battleController.participants.stream().filter(p -> p instanceof PlayerParticipant).forEach(p -> {
                    this.dropItemHelper.dropBossItems(((PlayerParticipant) p).player);
                    dropped = true;
                });
            }
        }

        // Runs only on the side where field_72995_K is false, like the boss branch above.
        if ((damageSource.func_76346_g() instanceof EntityPixelmon) && getBossMode() == EnumBossMode.NotBoss && !this.field_70170_p.field_72995_K) { //Non-boss killed by a pixelmon
            EntityPixelmon pix = (EntityPixelmon) damageSource.func_76346_g();
            if (pix.func_70902_q() != null && !dropped) {
                this.dropItemHelper.dropNormalItems((EntityPlayerMP) pix.func_70902_q());
                dropped = true;
            } else if (pix.battleController != null && !dropped) {
                // Unlike the boss case, only player participants on a team other than this
                // entity's own participant team receive drops.
                pix.battleController.participants.stream().filter(p -> p instanceof PlayerParticipant && p.team != this.getPixelmonWrapper().getParticipant().team).forEach(p -> {
                    this.dropItemHelper.dropNormalItems(((PlayerParticipant) p).player);
                    dropped = true;
                });
            }
        }
        // The superclass handler always runs after the drop logic, whichever branch was taken.
        super.func_70645_a(damageSource);
    }

    protected Item func_146068_u() {
        // The choice of item is delegated entirely to DropItemHelper.
        return this.dropItemHelper.getDropItem();
    }
}
