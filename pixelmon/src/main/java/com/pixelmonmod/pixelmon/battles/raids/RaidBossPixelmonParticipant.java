/*
 * Acts as the raid boss's side of a battle by forwarding nearly every battle hook to the strategy
 * set of the raid's type, fixed at construction. Hooks whose boolean result means "go ahead"
 * invert the strategy's answer, while the keep-fainted and skip-turn queries pass it through
 * unchanged. The raid's start runs once, guarded by a flag, from whichever of preBattleChecks and
 * startBattle comes first. At the end the strategy hears of it before the base cleanup runs. A
 * normal end with the boss out of usable Pokémon then rewards each player raider with loot, a
 * catch chance and a drops screen. Moves come from the random battle AI.
 */
package com.pixelmonmod.pixelmon.battles.raids;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidDropsPacket;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * The raid's boss Pokémon. Each battle hook is handed to the raid type's strategies; a strategy
 * that claims a hook (returns true) stops the normal action.
 */
public class RaidBossPixelmonParticipant extends BattleParticipant {

    private final RaidData raid;
    private final RaidStrategy strategy;

    private boolean raidStarted;

    public RaidBossPixelmonParticipant(RaidData raid, Pokemon pokemon) {
        // The boss has no world entity, so the base gets null here.
        super(null, pokemon);
        this.raid = raid;
        // The strategy set is read once; copy() builds it again from the same raid type.
        this.strategy = raid.getType().value().strategySet();
    }

    public RaidData getRaid() {
        return this.raid;
    }

    /**
     * In a Dynamax raid one raider may Dynamax: the asking participant may while no one on its side has.
     */
    public boolean canDynamax(BattleParticipant participant) {
        // Outside Dynamax raids nobody may Dynamax, whatever their allies did.
        if (!this.raid.getType().is(RaidType.DYNAMAX)) {
            return false;
        }
        // Any participant returned by getAllies with a non-null dynamax blocks the request; with
        // four raiders, one already Dynamaxed, the others all get false.
        for (BattleParticipant ally : participant.getAllies()) {
            if (ally.dynamax != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Component getName() {
        return this.originalPokemon[0].getDisplayName();
    }

    @Override
    public MutableComponent getDisplayName() {
        return Component.translatable("pixelmon.battletext.wild", getName());
    }

    @Override
    public boolean isWild() {
        return true;
    }

    @Override
    public boolean isRaid() {
        return true;
    }

    @Override
    public MoveChoice getMove(PixelmonWrapper pokemon) {
        if (getBattleAI() == null) {
            // Unlike wild participants, no per-Pokémon AI id is read; the boss always uses the
            // random AI.
            setBattleAI(this.bc.holder(BattleAI.RANDOM));
        }
        return getBattleAI().value().getNextMove(pokemon);
    }

    /**
     * A multi-lane raid runs only the pre-battle checks of its boss (the main participant), so the
     * raid's strategies start at whichever comes first.
     */
    @Override
    public void preBattleChecks() {
        this.startRaid();
    }

    @Override
    public void startBattle() {
        this.startRaid();
    }

    private void startRaid() {
        // The flag makes a second call, from the other start hook, do nothing, so onRaidStart
        // fires once per instance.
        if (!this.raidStarted) {
            this.raidStarted = true;
            this.strategy.onRaidStart(this);
        }
    }

    @Override
    public void tick() {
        // Runs on every battle tick, so the strategy can act between turns.
        this.strategy.update(this);
    }

    @Override
    public void onEndTurn(BattleController bc) {
        this.strategy.onTurnEnd(this);
    }

    @Override
    public float onHit(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        // Whatever the strategy returns is handed back as the hit's damage.
        return this.strategy.onBossDamaged(this, source, damage, damageType);
    }

    @Override
    public void onOpponentKO(BattleController bc, PixelmonWrapper pw) {
        this.strategy.onPokemonFainted(this, pw);
    }

    @Override
    public void onSwitchIn(BattleController bc, PixelmonWrapper pw) {
        this.strategy.onPokemonSwitchIn(this, pw);
    }

    @Override
    public boolean onTakeTurn(BattleController bc, PixelmonWrapper pw) {
        // Inverted: a strategy returning true makes the hook return false.
        return !this.strategy.onTakeTurn(this);
    }

    /**
     * The raid's attack strategy uses the boss's moves itself (a boss with none does nothing), so
     * the turn's own use of the chosen move is skipped.
     */
    @Override
    public boolean onUseAttack(BattleController bc, PixelmonWrapper pw) {
        this.strategy.onBossAttack(this, pw);
        return false;
    }

    @Override
    public boolean shouldKeepFaintedOpponentPokemon(BattleParticipant opponent, PixelmonWrapper fainted) {
        // Passed through as-is, not inverted, because here true from the strategy means keep the
        // fainted Pokémon.
        return this.strategy.shouldKeepFaintedPokemon(this, opponent, fainted);
    }

    @Override
    public boolean shouldSkipTurnAgainstOpponent(BattleParticipant opponent, PixelmonWrapper pokemon) {
        // Also not inverted: true from the strategy means skip.
        return this.strategy.shouldSkipTurnAgainstOpponent(this, opponent, pokemon);
    }

    @Override
    public void onUseAttackPost(BattleController bc, PixelmonWrapper pw) {
        // pw.attack is the move the Pokémon just used.
        this.strategy.onUseAttackPost(this, pw.attack);
    }

    @Override
    public boolean onUseAttackOther(BattleController bc, Attack attack, BattleParticipant bp, PixelmonWrapper user) {
        return !this.strategy.onUseAttackOther(this, bp, user, attack);
    }

    @Override
    public boolean onTargeted(PixelmonWrapper user, Attack attack) {
        return !this.strategy.onTargeted(this, user, attack);
    }

    @Override
    public boolean onAddStatus(BattleController bc, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        return !this.strategy.onAddStatus(this, user, target, status);
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // The strategy sees the end before the base cleanup, while the battle state is still
        // intact.
        this.strategy.onRaidEnd(this, cause);
        super.endBattle(cause);
        // Rewards require all three: a normal end, no able boss Pokémon left, and no RAID_DONE
        // flag; a missing flag counts as false.
        if (cause == BattleEndCause.NORMAL && this.countAblePokemon() == 0 && !this.getOrDefault(ContextKeys.RAID_DONE, false)) {
            this.rewardRaiders();
        }
    }

    /**
     * The boss was beaten before any blow-out: each player raider gets a roll of the raid's loot table and one chance to
     * catch the boss, shown on the drops screen with the Poké Balls they carry.
     */
    private void rewardRaiders() {
        for (RaidData.RaidPlayer raider : this.raid.getPlayers()) {
            ServerPlayer player = raider.playerEntity;
            // NPC allies and raiders with no player entity get no rewards.
            if (raider.ally != null || player == null) {
                continue;
            }
            // The loot table is resolved separately for each raider, from that player's server
            // registries.
            LootTable table = player.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, this.raid.getLootTable()));
            // The gift context supplies the player's position, the player as the entity, and the
            // player's luck for the rolls.
            LootParams params = new LootParams.Builder(player.serverLevel())
                    .withParameter(LootContextParams.ORIGIN, player.position())
                    .withParameter(LootContextParams.THIS_ENTITY, player)
                    .withLuck(player.getLuck())
                    .create(LootContextParamSets.GIFT);
            for (ItemStack stack : table.getRandomItems(params)) {
                // A copy is recorded first because Inventory.add shrinks the stack as it moves
                // items in; the copy keeps the full count for the drops screen.
                raider.drops.add(stack.copy());
                // Leftovers are dropped: with 5 items and room for 3, add takes 3 and leaves 2 in
                // the stack, which then fall at the player.
                if (!player.getInventory().add(stack) || !stack.isEmpty()) {
                    player.drop(stack, false);
                }
            }
            // Each raider gets their own copy of the boss, so one raider's catch leaves the
            // others' copies alone.
            raider.possibleCatch = PokemonFactory.copy(this.raid.getPokemon());
            // LinkedHashMap keeps the order the balls are first found in; merge sums stacks of the
            // same ball, so stacks of 10 and 5 give one entry of 15.
            Map<Item, Integer> balls = new LinkedHashMap<>();
            // Only the main inventory list is scanned; armour and offhand slots are not.
            for (ItemStack stack : player.getInventory().items) {
                if (stack.getItem() instanceof PokeBallItem) {
                    balls.merge(stack.getItem(), stack.getCount(), Integer::sum);
                }
            }
            List<ItemData> ballData = new ArrayList<>();
            balls.forEach((item, count) -> ballData.add(new ItemData(new ItemStack(item, count))));
            NetworkHelper.sendPacket(new OpenRaidDropsPacket(true, this.raid, raider, ballData), player);
        }
    }

    @Override
    public BattleParticipant copy(BattleController controller) {
        // Rebuilt from the same raid and the first original Pokémon; copyTo then carries over the
        // base state.
        RaidBossPixelmonParticipant copy = new RaidBossPixelmonParticipant(this.raid, this.originalPokemon[0]);
        copyTo(copy);
        // Assigned last, so the copy answers to the given controller.
        copy.bc = controller;
        return copy;
    }
}
