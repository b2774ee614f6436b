package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.LevelUpEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.MovesetEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.LevelingEvolution;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.battles.tasks.HPUpdateTask;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokemonBattleDataPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.OpenEvolutionGUIPacket;
import com.pixelmonmod.pixelmon.items.ExpAllItem;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Experience shared out in battle, and what a Pokémon does on levelling up.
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
            // the owner's client queues it for the level-up screen
            NetworkHelper.sendPacket(new LevelUpPacket(pokemon, before, statsBefore), pokemon.getOwnerPlayer());
            pw.setLevel(pokemon.getPokemonLevel());
            // the owner's battle screen shows the new level and maximum HP, and the health after the turn's queued hits
            NetworkHelper.sendPacket(new SetPokemonBattleDataPacket(List.of(new PixelmonClientData(pw))), pokemon.getOwnerPlayer());
            NetworkHelper.sendPacket(new HPUpdateTask(pw, pw.getHealth()), pokemon.getOwnerPlayer());
            onLevelUp(pokemon, ExperienceGainType.BATTLE, before);
        }
        // The battle copy carries the experience gained, as it writes its own back at the end.
        pw.setExperience(pokemon.getExperience());
    }

    /**
     * A Pokémon has levelled up from the level before (in battle or from a candy): each level gained
     * raises its friendship (by 5 below 100, 3 below 200, else 2), LevelUpEvent.Post is posted; a
     * Pokémon of a player learns the level-up moves of each new level (into a free slot at once,
     * else the player is asked which move it forgets) and is offered a leveling evolution whose
     * conditions hold.
     */
    public static void onLevelUp(Pokemon pokemon, ExperienceGainType cause, int before) {
        for (int level = before; level < pokemon.getPokemonLevel(); level++) {
            int friendship = pokemon.getFriendship();
            pokemon.increaseFriendship(friendship < 100 ? 5 : friendship < 200 ? 3 : 2);
        }
        ServerPlayer player = pokemon.getOwnerPlayer();
        Pixelmon.EVENT_BUS.post(new LevelUpEvent.Post(player, pokemon, cause, before, pokemon.getPokemonLevel()));
        if (player == null) {
            return;
        }
        Map<Integer, Set<ImmutableAttack>> levelUpMoves = pokemon.getForm().getMoves().getPokemonLevelUpMoves();
        for (int level = before + 1; level <= pokemon.getPokemonLevel(); level++) {
            for (ImmutableAttack move : levelUpMoves.getOrDefault(level, Set.of())) {
                if (pokemon.getMoveset().hasAttack(move)) {
                    continue;
                }
                Attack attack = new Attack(move);
                if (pokemon.getMoveset().add(attack)) {
                    player.sendSystemMessage(Component.translatable("pixelmon.stats.learnedmove", pokemon.getDisplayName(), move.getTranslatedName()));
                    Pixelmon.EVENT_BUS.post(new MovesetEvent.LearntMoveEvent(pokemon, null, attack));
                } else {
                    OpenReplaceMoveScreenPacket.open(player, pokemon, move);
                }
            }
        }
        if (pokemon.getStorage() != null) {
            pokemon.getStorage().notifyListeners(pokemon.getPosition(), pokemon);
        }
        for (Evolution evolution : pokemon.getForm().getEvolutions()) {
            if (evolution instanceof LevelingEvolution leveling && leveling.canEvolve(pokemon)) {
                NetworkHelper.sendPacket(player, new OpenEvolutionGUIPacket(pokemon.getUUID(), evolution.to().getValue(SpeciesRequirement.class).map(Species::getName).orElse("")));
                return;
            }
        }
    }
}
