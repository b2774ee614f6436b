/*
 * Hooks player login and logout, world unload and entity-join events. Login runs the cosmetic
 * handler, announces listed staff, and force-ends any battle still registered for that player;
 * world unload does the same for each player in the world. A Pokémon joining a world is removed
 * when its generation is unavailable or it has lost its trainer, and some species have their forms
 * reset. Player-owned Pokémon with no model for their form get a random form, which is pushed to
 * the owner's storage.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRegistry;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.battle.EnumBattleEndCause;
import com.pixelmonmod.pixelmon.enums.forms.EnumAegislash;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ForgeListener {
    /**
     * The cosmetic step runs for every player; the announcement only concerns players whose
     * func_110124_au value is a key in Pixelmon.staff.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Pixelmon.instance.getCosmeticHandler().playerLogin(event.player);

        if (Pixelmon.staff.containsKey(event.player.func_110124_au())) {
            EnumStaff staff = Pixelmon.staff.get(event.player.func_110124_au());
            if (staff == null || event.player.func_184102_h() == null) {
                return;
            }
            for (EntityPlayer p : event.player.func_184102_h().func_184103_al().func_181057_v()) {
                // Only these six ranks are announced; any other EnumStaff value sends nothing.
                if (staff == EnumStaff.Staff || staff == EnumStaff.SchoolGirl || staff == EnumStaff.Manager || staff == EnumStaff.LeadDeveloper || staff == EnumStaff.Owner || staff == EnumStaff.CoOwner) {
                    p.func_145747_a(new TextComponentString("[" + TextFormatting.DARK_PURPLE + "Pixelmon" + TextFormatting.WHITE + "] " + TextFormatting.GREEN + Pixelmon.staff.get(event.player.func_110124_au()).name + ", " + event.player.getDisplayNameString() + " has joined the game!"));
                }
            }
        }
    }

    /**
     * This onPlayerLogin overload receives the logout event and only runs the cosmetic handler's
     * logout step.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedOutEvent event) {
        Pixelmon.instance.getCosmeticHandler().playerLogout(event.player);
    }

    @SubscribeEvent
    public void onPokemonSpawn(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof EntityPixelmon) {
            EntityPixelmon pokemon = (EntityPixelmon) event.getEntity();
            // An unavailable generation leads to both func_70106_y and a cancelled join, and
            // returning here skips the trainer and form steps.
            if (!Entity3HasStats.isAvailableGeneration(pokemon.getPokemonName())) {
                pokemon.func_70106_y();
                event.setCanceled(true);
                return;
            }

            // The trainerPokemon key marks Pokémon that joined with a trainer. If one later joins
            // without a trainer but still carries the key, it is removed, though this join is not
            // cancelled.
            if (pokemon.getTrainer() != null) pokemon.getEntityData().func_74757_a("trainerPokemon", true);
            else if (pokemon.getEntityData().func_74764_b("trainerPokemon")) {
                pokemon.func_70106_y();
                return;
            }

            // Form handling needs a species with forms and a set form; form -1 is left to
            // onNoFormSpawned.
            if (!pokemon.hasForms() || pokemon.getForm() == -1) return;

            // Aegislash in any form but Special is reset to form 0. An unowned Pikachu goes back
            // to form -1 with a gender drawn from its base stats.
            if (pokemon.getSpecies() == EnumPokemon.Aegislash && pokemon.getForm() != EnumAegislash.Special.getForm()) {
                pokemon.setForm(0, true);
            } else if (pokemon.getSpecies() == EnumPokemon.Pikachu && !pokemon.hasOwner()) {
                pokemon.setForm(-1, true);
                pokemon.setGender(Entity3HasStats.getRandomGender(pokemon.baseStats));
            }
        }
    }

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // End any battle the player is still registered in
        BattleControllerBase bc = BattleRegistry.getBattle(event.player);
        // The battle is ended with FORCE before deRegisterBattle removes it, the same order
        // onWorldUnload uses.
        if (bc != null) {
            bc.endBattle(EnumBattleEndCause.FORCE);
            BattleRegistry.deRegisterBattle(bc);
        }
    }

    /**
     * Force-ends and deregisters the battles of all players in the unloading world.
     */
    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        for (EntityPlayer player : event.getWorld().field_73010_i) {
            BattleControllerBase bc = BattleRegistry.getBattle(player);
            if (bc != null) {
                bc.endBattle(EnumBattleEndCause.FORCE);
                BattleRegistry.deRegisterBattle(bc);
            }
        }
    }

    @SubscribeEvent
    public void onNoFormSpawned(EntityJoinWorldEvent event) {
        if (!(event.getEntity() instanceof EntityPixelmon)) return;
        EntityPixelmon pixelmon = (EntityPixelmon) event.getEntity();
        // Acts only on Pokémon whose func_70902_q is a server player, that have forms and whose
        // form is -1, and only when no model exists for that species and form.
        if (!(pixelmon.func_70902_q() instanceof EntityPlayerMP)) return;
        if (!pixelmon.hasForms() || pixelmon.getForm() != -1) return;
        if (PixelmonModelRegistry.getModel(pixelmon.getSpecies(), pixelmon.getFormEnum()) == null) {
            int newForm = Entity3HasStats.getRandomForm(pixelmon.getSpecies());
            // The form is set before update so the Stats update carries it; the owner's
            // PlayerStorage then receives its own Stats update for this Pokémon.
            pixelmon.setForm(newForm);
            pixelmon.update(EnumUpdateType.Stats);

            PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage((EntityPlayerMP) pixelmon.func_70902_q()).get();
            storage.update(pixelmon, EnumUpdateType.Stats);
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onSoundPlay(PlaySoundEvent event) {
        if (event.getSound().func_184365_d() != SoundCategory.MUSIC) return;
    }

}
