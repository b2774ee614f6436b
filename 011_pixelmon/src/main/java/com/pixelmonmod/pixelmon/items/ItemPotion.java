/*
 * Healing and revive item whose effect depends on its EnumPotions type. useFromBagNBT is the main
 * path: it finds or sends out the entity for the stored Pokemon ID, then either revives a fainted
 * Pokemon and writes its new health into the NBT, or heals HP and, for FullRestore, clears
 * statuses. healAmount picks a fixed amount or a share of stats.HP, and affectFriendship lowers
 * friendship for energyPowder and energyRoot. On the client, using a revive item only sends a
 * UseRevive packet for the overlay's selected Pokemon.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.PixelmonMethods;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiPixelmonOverlay;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.UseRevive;
import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPotions;
import com.pixelmonmod.pixelmon.enums.EnumStatusAilmentHealers;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemPotion extends PixelmonItem {
    public EnumPotions type;

    public ItemPotion(EnumPotions type, String itemName) {
        super(itemName);
        this.type = type;
        func_77625_d(16);
        this.func_77637_a(PixelmonCreativeTabs.restoration);
        canRepair = false;
    }

    /**
     * Calculates the heal amount for this potion
     *
     * @param userPokemon The User's Pokemon.
     * @return The heal amount.
     */
    private int healAmount(EntityPixelmon userPokemon) {
        // A nonzero fixed amount wins over any percentage.
        if (type.getHealAmount() != 0) {
            return type.getHealAmount();
        }
        if (type.getHealPercent() != 0) {
            // Rounds down, so stats.HP 55 at 50 percent heals 27; a type with neither value heals
            // 0.
            return (int) Math.floor((double) userPokemon.stats.HP * type.getHealPercent() / 100.0);
        }
        return 0;
    }

    public void healPokemon(EntityPixelmon pxm) {
        // A Pokemon at full health gets no heal, friendship loss or update.
        if (!pxm.hasFullHealth()) {
            pxm.healEntityBy(healAmount(pxm));
            affectFriendship(pxm);
            // The HP update is sent only when func_70902_q returns non-null.
            if (pxm.func_70902_q() != null)
                pxm.update(EnumUpdateType.HP);
        }
    }

    /**
     * Checks if the Pokemon has statuses that can be healed.
     *
     * @param pokemonToCheck The Pokemon to check.
     * @return Whether the Pokemon has status that can be healed.
     */
    private boolean hasStatusThatCanBeHealed(EntityPixelmon pokemonToCheck) {
        // Only FullRestore can report a healable status; other types always give false.
        return type == EnumPotions.FullRestore && pokemonToCheck.hasStatus(EnumStatusAilmentHealers.FullHeal.statusesHealed());
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper) {
        affectFriendship(userWrapper.pokemon);
        return false;
    }

    private void affectFriendship(EntityPixelmon pokemon) {
        if (type == EnumPotions.energyPowder) {
            // Friendship of 200 or more costs 10, lower costs 5; types other than these two lose
            // nothing.
            pokemon.friendship.decreaseFriendship(pokemon.friendship.getFriendship() >= 200 ? 10 : 5);
        } else if (type == EnumPotions.energyRoot) {
            pokemon.friendship.decreaseFriendship(pokemon.friendship.getFriendship() >= 200 ? 15 : 10);
        }
    }

    @Override
    public boolean useFromBagNBT(EntityPlayer user, NBTTagCompound nbt, PlayerStorage storage) {
        // Records whether the entity already existed, so a Pokemon sent out only for this use can
        // be unloaded afterwards.
        boolean wasOut = false;

        Optional<EntityPixelmon> pixelmonOptional = storage.getAlreadyExists(PixelmonMethods.getID(nbt), user.field_70170_p);
        EntityPixelmon userPokemon;

        if (pixelmonOptional.isPresent()) {
            wasOut = true;
            userPokemon = pixelmonOptional.get();
        } else {
            userPokemon = storage.sendOut(PixelmonMethods.getID(nbt), user.field_70170_p);
        }

        if (type.isRevive()) {
            // Both the NBT fainted flag and a Health of 0 or less are required to revive.
            if (nbt.func_74767_n("IsFainted") && nbt.func_74765_d("Health") <= 0) {
                healPokemon(userPokemon);

                // Revival Herb cuts friendship
                if (type == EnumPotions.revivalHerb) {
                    userPokemon.friendship.decreaseFriendship(userPokemon.friendship.getFriendship() >= 200 ? 20 : 15);
                }

                if (userPokemon.battleController == null) {
                    ChatHandler.sendChat(user, "pixelmon.effect.revived", userPokemon.getNickname());
                } else {
                    userPokemon.battleController.sendToAll("pixelmon.effect.revived", userPokemon.getNickname());
                }

                // The NBT Health is set from healAmount, not read back from the entity.
                int healAmount = healAmount(userPokemon);
                nbt.func_74776_a("Health", healAmount);
                nbt.func_74757_a("IsFainted", false);
                storage.updateClient(nbt, EnumUpdateType.HP);
            } else {
                // Outside battle a failed revive returns false without calling the parent; in
                // battle it reports no effect and still defers to the parent.
                if (userPokemon.battleController == null) {
                    ChatHandler.sendChat(user, "pixelmon.interaction.statusfail");
                    return false;
                }
                userPokemon.battleController.sendToAll("pixelmon.general.noeffect");
                return super.useFromBagNBT(user, nbt, storage);
            }
        } else {
            // A FullRestore still applies at full HP when the Pokemon has a status FullHeal cures.
            if (userPokemon.hasFullHealth() && (type != EnumPotions.FullRestore || !hasStatusThatCanBeHealed(userPokemon))) {
                if (userPokemon.battleController == null) {
                    ChatHandler.sendChat(user, "pixelmon.effect.healfailed", userPokemon.getNickname());
                } else {
                    userPokemon.battleController.sendToAll("pixelmon.effect.healfailed", userPokemon.getNickname());
                }
            } else {
                healPokemon(userPokemon);
                if (type == EnumPotions.FullRestore)
                    userPokemon.removeStatuses(EnumStatusAilmentHealers.FullHeal.statusesHealed());
                if (!wasOut)
                    userPokemon.unloadEntity();
            }
        }

        // Failed heals and finished revives and heals all return the parent's result.
        return super.useFromBagNBT(user, nbt, storage);
    }

    public ActionResult<ItemStack> func_77659_a(ItemStack itemStack, World world, EntityPlayer playerIn, EnumHand hand) {
        // Only revive types act, and only when world.field_72995_K is set; an empty selected slot
        // sends nothing, and SUCCESS is returned either way.
        if (world.field_72995_K && type.isRevive()) {
            PixelmonData pokemon = ServerStorageDisplay.pokemon[GuiPixelmonOverlay.selectedPixelmon];
            if (pokemon != null) {
                Pixelmon.network.sendToServer(new UseRevive(pokemon.pokemonID));
            }
        }
        return new ActionResult(EnumActionResult.SUCCESS, itemStack);
    }
}
