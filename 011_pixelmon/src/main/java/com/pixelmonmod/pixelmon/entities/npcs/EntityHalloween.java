/*
 * An NPC drawn with the Haunter model that runs a gem hand-in quest. A server-side player who
 * offers a gem stack tagged "specialEvent" has that gem type registered in their player data and
 * loses one gem. The hand-in that finishes the quest adds a Misdreavus egg to the party and posts
 * a PixelmonReceivedEvent. The persistent flag drives the overridden check that returns its
 * negation.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.ReceiveType;
import com.pixelmonmod.pixelmon.api.events.PixelmonReceivedEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.items.heldItems.ItemGems;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public class EntityHalloween
extends EntityNPC {
    /**
     * Loaded lazily by getModel and stays null until a load succeeds.
     */
    ModelBase model;

    public EntityHalloween(World world) {
        super(world);
    }

    @Override
    public String getTexture() {
        return "pixelmon:textures/pokemon/pokemon-halloween/haunter.png";
    }

    /**
     * Defaults to false, so the override below returns true unless the flag is set.
     */
    public boolean persistent = false;

    @Override
    protected boolean func_70692_ba() {
        return !this.persistent;
    }

    @Override
    public ModelBase getModel() {
        if (this.model == null) {
            this.loadModel();
        }
        return this.model;
    }

    private void loadModel() {
        // When the proxy reports the model as static, one instance is shared through the proxy's
        // model array and filled on first use. Otherwise each entity loads its own model.
        if (Pixelmon.proxy.isModelStatic(EnumPokemon.Haunter)) {
            // An empty array leaves the model null, so getModel tries again on its next call.
            if (Pixelmon.proxy.getModels().length == 0) {
                return;
            }
            // Cached model slot for Haunter
            int n = 93;
            if (Pixelmon.proxy.getModels()[n] != null) {
                Object mod = Pixelmon.proxy.getModels()[n];
                // A slot holding some other type also leaves the model null.
                if (mod instanceof ModelBase) {
                    this.model = (ModelBase)mod;
                }
            } else {
                ModelBase m = Pixelmon.proxy.loadModel(EnumPokemon.Haunter);
                Pixelmon.proxy.getModels()[n] = m;
                this.model = m;
            }
        } else {
            ModelBase m = Pixelmon.proxy.loadModel(EnumPokemon.Haunter);
            this.model = m;
        }
    }

    @Override
    public EnumBossMode getBossMode() {
        return EnumBossMode.NotBoss;
    }

    @Override
    public String getDisplayText() {
        return I18n.func_135052_a("halloween.entityname", new Object[0]);
    }

    @Override
    public void func_70014_b(NBTTagCompound nbt) {
        super.func_70014_b(nbt);
    }

    @Override
    public boolean interactWithNPC(EntityPlayer pl, EnumHand hand, ItemStack stack) {
        // Any other player type gets no message and a false result.
        if (pl instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP)pl;
            try {
                PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
                // Checked first, so once the quest is finished every later hand-in is refused.
                if (storage.playerData.finishedQuest()) {
                    player.func_145747_a(new TextComponentTranslation("halloween.alreadyawarded", new Object[0]));
                    return false;
                }
                // A null stack, a non-gem item, a missing tag or a tag without the "specialEvent"
                // key all get the same hint message.
                if (stack == null || !(stack.func_77973_b() instanceof ItemGems) || stack.func_77978_p() == null || !stack.func_77978_p().func_74764_b("specialEvent")) {
                    player.func_145747_a(new TextComponentTranslation("halloween.message", new Object[0]));
                    return false;
                }
                // registerGem takes the item, so a second gem of the same item type is rejected
                // and kept.
                if (!storage.playerData.registerGem(stack.func_77973_b())) {
                	player.func_145747_a(new TextComponentTranslation("halloween.alreadyregistered", new Object[]{stack.func_82833_r()}));
                    return false;
                }
                player.func_145747_a(new TextComponentTranslation("halloween.gemregistered", new Object[]{stack.func_82833_r()}));
                // The gem is taken only when player.field_71075_bZ.field_75098_d is false. The
                // call passes the stack's item, its func_77960_j value, a count of 1 and its tag.
                if (!player.field_71075_bZ.field_75098_d) {
                	player.field_71071_by.func_174925_a(stack.func_77973_b(), stack.func_77960_j(), 1, stack.func_77978_p());
                }
                // Checked again after registering, so only the hand-in that completes the set
                // gives the reward, once.
                if (storage.playerData.finishedQuest()) {
                    EntityPixelmon pokemon = new EntityPixelmon(this.field_70170_p);
                    pokemon.init("Misdreavus");
                    pokemon.makeEntityIntoEgg();
                    storage.addToParty(pokemon);
                    Pixelmon.EVENT_BUS.post(new PixelmonReceivedEvent(player, ReceiveType.Halloween, pokemon));
                }
                return true;
            }
            catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
