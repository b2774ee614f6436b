package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.LevelUpEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.items.ExpAllItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Experience shared out in battle.
 */
public class Experience {

    /**
     * Whether the player carries an Exp. All, which shares the experience of a battle with the
     * whole party.
     */
    public static boolean hasExpAll(Player player) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof ExpAllItem) {
                return true;
            }
        }
        return false;
    }

    /**
     * An opposing Pokémon has fainted: the participant's Pokémon that faced it (on the field or
     * having attacked it) gain the full experience, the others that hold an Exp. Share (or all of
     * them, with an Exp. All) half of it. The amount is the fainted Pokémon's base experience
     * times its level over 5, one and a half times that from a trainer's Pokémon.
     */
    public static void awardExperience(BattleController bc, BattleParticipant participant, PixelmonWrapper fainted) {
        if (bc.isLevelingDisabled()) {
            return;
        }
        int full = fainted.getForm().getSpawn().getBaseExp() * fainted.getPokemonLevel() / 5;
        if (fainted.getParticipant().isTrainer()) {
            full = full * 3 / 2;
        }
        for (PixelmonWrapper pw : participant.allPokemon) {
            if (!pw.isAlive()) {
                continue;
            }
            // (Pokémon equal by species and form: this very Pokémon is looked for)
            boolean faced = participant.controlledPokemon.stream().anyMatch(other -> other == pw) || fainted.getAttackers().stream().anyMatch(other -> other == pw);
            boolean shared = participant.hasExpAll() || pw.getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.expShare;
            if (faced || shared) {
                gainExperience(bc, pw, fainted, faced ? full : full / 2);
            }
        }
    }

    private static void gainExperience(BattleController bc, PixelmonWrapper pw, PixelmonWrapper fainted, int amount) {
        Pokemon pokemon = pw.getOriginalPokemon();
        ExperienceGainEvent event = Pixelmon.EVENT_BUS.post(new ExperienceGainEvent(pokemon, Math.max(1, amount), ExperienceGainType.BATTLE, bc, fainted.getOriginalPokemon()));
        if (event.isCanceled() || event.getExperience() <= 0) {
            return;
        }
        int before = pokemon.getPokemonLevel();
        Map<BattleStatsType, Integer> statsBefore = new EnumMap<>(BattleStatsType.class);
        for (BattleStatsType stat : BattleStatsType.EV_IV_STATS) {
            statsBefore.put(stat, pokemon.getStat(stat));
        }
        pokemon.addExperience(event.getExperience());
        bc.sendToPlayer(pokemon.getOwnerPlayer(), Component.translatable("pixelmon.battletext.gainexp", pw.getNickname(), event.getExperience()));
        if (pokemon.getPokemonLevel() != before) {
            Pixelmon.EVENT_BUS.post(new LevelUpEvent.Post(pokemon.getOwnerPlayer(), pokemon, ExperienceGainType.BATTLE, before, pokemon.getPokemonLevel()));
            // the owner's client queues it for the level-up screen
            NetworkHelper.sendPacket(new LevelUpPacket(pokemon, before, statsBefore), pokemon.getOwnerPlayer());
            pw.setLevel(pokemon.getPokemonLevel());
        }
        // The battle copy carries the experience gained, as it writes its own back at the end.
        pw.setExperience(pokemon.getExperience());
    }
}
