/*
 * Listens for Pixelmon game events and turns each one into updates on the player's vanilla
 * Minecraft statistics. Each static handler takes one event and finds the ServerPlayer it
 * concerns, from the event itself, a Pokémon's owner, a battle participant or the online player
 * list. It returns when there is no such player; otherwise it adds to a counter through awardStat,
 * or reads and overwrites a stored value to keep a high score. Several event types feed more than
 * one handler (learnt moves, passive heals, flute plays and timespace summons), so one event can
 * raise several counters. Capture, battle and EV handlers use private helpers that split a single
 * event by battle format, opponent kind, palette, form, boss tier or EV source. The class holds no
 * fields, and all totals live in each player's stats.
 */
package com.pixelmonmod.pixelmon.listener;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.economy.EconomyEvent;
import com.pixelmonmod.pixelmon.api.enums.DeleteType;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.events.CameraEvent;
import com.pixelmonmod.pixelmon.api.events.CaptureEvent;
import com.pixelmonmod.pixelmon.api.events.CaughtTransformedDittoEvent;
import com.pixelmonmod.pixelmon.api.events.DropEvent;
import com.pixelmonmod.pixelmon.api.events.EggHatchEvent;
import com.pixelmonmod.pixelmon.api.events.EggMovesetEvent;
import com.pixelmonmod.pixelmon.api.events.ElevatorEvent;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.events.ExperienceGainEvent;
import com.pixelmonmod.pixelmon.api.events.FishingEvent;
import com.pixelmonmod.pixelmon.api.events.FossilCleanerEvent;
import com.pixelmonmod.pixelmon.api.events.HealTeamEvent;
import com.pixelmonmod.pixelmon.api.events.HealerEvent;
import com.pixelmonmod.pixelmon.api.events.LevelUpEvent;
import com.pixelmonmod.pixelmon.api.events.MailEvent;
import com.pixelmonmod.pixelmon.api.events.MirrorHerbEggMoveEvent;
import com.pixelmonmod.pixelmon.api.events.PartyFaintRespawnEvent;
import com.pixelmonmod.pixelmon.api.events.PassiveHealEvent;
import com.pixelmonmod.pixelmon.api.events.PassivePoisonEvent;
import com.pixelmonmod.pixelmon.api.events.PickupEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonBlockStartingBattleEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonDeletedEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonKnockoutEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.api.events.PlayerActivateShrineEvent;
import com.pixelmonmod.pixelmon.api.events.PokeLootEvent;
import com.pixelmonmod.pixelmon.api.events.PokeStopEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.events.PokerusEvent;
import com.pixelmonmod.pixelmon.api.events.RandomEggEvent;
import com.pixelmonmod.pixelmon.api.events.ShopEvent;
import com.pixelmonmod.pixelmon.api.events.SynchronizeNatureEvent;
import com.pixelmonmod.pixelmon.api.events.ThrowPokeballEvent;
import com.pixelmonmod.pixelmon.api.events.WildPixelmonAttackEvent;
import com.pixelmonmod.pixelmon.api.events.WildPixelmonHeldItemRerolledEvent;
import com.pixelmonmod.pixelmon.api.events.WormholeTeleportEvent;
import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.events.battles.CatchComboEvent;
import com.pixelmonmod.pixelmon.api.events.battles.EVGainEvent;
import com.pixelmonmod.pixelmon.api.events.battles.UseBattleItemEvent;
import com.pixelmonmod.pixelmon.api.events.blocks.CloningCompleteEvent;
import com.pixelmonmod.pixelmon.api.events.blocks.MysteryBoxEvent;
import com.pixelmonmod.pixelmon.api.events.blocks.TumblestoneBlockEvent;
import com.pixelmonmod.pixelmon.api.events.blocks.WarpPlateEvent;
import com.pixelmonmod.pixelmon.api.events.curry.CurryFinishedEvent;
import com.pixelmonmod.pixelmon.api.events.legendary.ArceusEvent;
import com.pixelmonmod.pixelmon.api.events.legendary.Gen2BellEvent;
import com.pixelmonmod.pixelmon.api.events.legendary.IlexShrineEvent;
import com.pixelmonmod.pixelmon.api.events.legendary.TimespaceEvent;
import com.pixelmonmod.pixelmon.api.events.legendary.ZygardeEvent;
import com.pixelmonmod.pixelmon.api.events.lures.LureExpiredEvent;
import com.pixelmonmod.pixelmon.api.events.moveskills.UseMoveSkillEvent;
import com.pixelmonmod.pixelmon.api.events.npc.NPCTraderEvent;
import com.pixelmonmod.pixelmon.api.events.npc.TeachMoveEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.EVsGainedEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.FriendshipChangedEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.MovesetEvent;
import com.pixelmonmod.pixelmon.api.events.pokemon.ShearInteractionEvent;
import com.pixelmonmod.pixelmon.api.events.raids.EndRaidEvent;
import com.pixelmonmod.pixelmon.api.events.raids.StartRaidEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.evs.EVYields;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonGrowths;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.research.event.ResearchCompleteEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchDiscardEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchStageCompleteEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchStartEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.Experience;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.client.models.obj.utils.Logger;
import com.pixelmonmod.pixelmon.comm.packetHandlers.itemDrops.ItemDropMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DroppedItem;
import com.pixelmonmod.pixelmon.enums.EnumCurryRating;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Every handler is static and annotated with SubscribeEvent, so the class is registered on the bus
 * as a class rather than as an instance. The handlers only read their events and never cancel or
 * alter them.
 */
public class PixelmonStatisticsPixelmonListener {
    /**
     * Counts each start of a normal capture toward the same attempts counter that raid capture
     * starts use. A start event without a player is ignored.
     */
    @SubscribeEvent
    public static void onNonRaidCaptureAttempt(CaptureEvent.StartCapture captureEvent) {
        ServerPlayer player = captureEvent.getPlayer();

        if (player == null)
            return;

        awardStatisticsForCaptureAttempts(player);
    }

    /**
     * Raid capture starts share the attempts counter with normal ones, so
     * PIXELMON_CAPTURES_ATTEMPTED mixes both kinds of attempt in one total.
     */
    @SubscribeEvent
    public static void onRaidCaptureAttempt(CaptureEvent.StartRaidCapture captureEvent) {
        ServerPlayer player = captureEvent.getPlayer();

        if (player == null)
            return;

        awardStatisticsForCaptureAttempts(player);
    }

    /**
     * Public entry point for adding one capture attempt. It expects a non-null player and adds 1
     * through awardStat, so any other caller counting attempts lands in the same total.
     */
    public static void awardStatisticsForCaptureAttempts(@Nonnull ServerPlayer serverPlayer) {
        serverPlayer.awardStat(PixelmonStatisticsRegistry.PIXELMON_CAPTURES_ATTEMPTED.get());
    }

    /**
     * A successful capture needs both a player and a Pokémon, because the shared helper reads the
     * Pokémon's traits without further null checks.
     */
    @SubscribeEvent
    public static void onSuccessfulNonRaidCapture(CaptureEvent.SuccessfulCapture event) {
        if(event.getPlayer() == null || event.getPokemon() == null)
            return;

        awardStatisticsForPixelmonCaught(event);
    }

    /**
     * Raid successes go through the same helper, so every caught-Pokémon counter in it also rises
     * for raid catches.
     */
    @SubscribeEvent
    public static void onSuccessfulRaidCapture(CaptureEvent.SuccessfulRaidCapture event) {
        if(event.getPlayer() == null || event.getPokemon() == null)
            return;

        awardStatisticsForPixelmonCaught(event);
    }

    /**
     * Splits one successful capture into many counters. The general caught counter always rises.
     * The palette chain and the regional-form chain each add to at most one counter, and the
     * growth check adds only for small or large. All other checks are independent, so a shiny
     * legendary caught in a Master Ball with a hidden ability adds to caught, Master Ball, shiny,
     * legendary and hidden ability, plus any palette, form and growth counter it matches.
     */
    private static void awardStatisticsForPixelmonCaught(CaptureEvent captureEvent) {
        // Rejects every capture event other than the two success kinds. The start events share the
        // CaptureEvent base type, so one passed in here awards nothing.
        if(!(captureEvent instanceof CaptureEvent.SuccessfulCapture) && !(captureEvent instanceof CaptureEvent.SuccessfulRaidCapture)) {
            return;
        }

        ServerPlayer player = captureEvent.getPlayer();
        Pokemon pokemon = captureEvent.getPokemon();

        // Awarded before any trait check, so PIXELMON_CAUGHT is the whole of which each trait
        // counter below counts a part.
        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_CAUGHT.get());

        // The event's ball is compared with the registry's Master Ball entry, so no other ball
        // type adds to this counter.
        if(captureEvent.getPokeBall().is(PokeBallRegistry.MASTER_BALL))
            player.awardStat(PixelmonStatisticsRegistry.MASTER_BALL_CAPTURES.get());

        if(pokemon.isShiny())
            player.awardStat(PixelmonStatisticsRegistry.SHINY_PIXELMON_CAUGHT.get());

        // Independent of the named palette chain below. Any non-default palette counts here even
        // when it is not one of the listed names, and a listed palette that is also non-default
        // counts both here and under its own name.
        if(!pokemon.isDefaultPalette()) {
            player.awardStat(PixelmonStatisticsRegistry.NON_DEFAULT_PALETTE_PIXELMON_CAUGHT.get());
        }

        // An else-if chain, so a Pokémon adds to at most one named palette counter. Names are
        // tested in this order, and the jump case is reached only when alter, ashen and drowned
        // all failed.
        if(pokemon.getPalette().is("alter")) {
            player.awardStat(PixelmonStatisticsRegistry.ALTER_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("ashen")) {
            player.awardStat(PixelmonStatisticsRegistry.ASHEN_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("drowned")) {
            player.awardStat(PixelmonStatisticsRegistry.DROWNED_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.isJumpPalette() && pokemon.getSpecies().is(PixelmonSpecies.MAGIKARP, PixelmonSpecies.SLUGMA, PixelmonSpecies.SPHEAL, PixelmonSpecies.SHELLOS, PixelmonSpecies.CLOBBOPUS)) {
            player.awardStat(PixelmonStatisticsRegistry.JUMP_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("online")) {
            player.awardStat(PixelmonStatisticsRegistry.ONLINE_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("pinkan")) {
            player.awardStat(PixelmonStatisticsRegistry.PINKAN_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("spirit")) {
            player.awardStat(PixelmonStatisticsRegistry.SPIRIT_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("strike")) {
            player.awardStat(PixelmonStatisticsRegistry.STRIKE_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("summer")) {
            player.awardStat(PixelmonStatisticsRegistry.SUMMER_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("valencian")) {
            player.awardStat(PixelmonStatisticsRegistry.VALENCIAN_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("valentine")) {
            player.awardStat(PixelmonStatisticsRegistry.VALENTINE_PALETTE_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getPalette().is("zombie")) {
            player.awardStat(PixelmonStatisticsRegistry.ZOMBIE_PALETTE_PIXELMON_CAUGHT.get());
        }

        // Legendary, mythical, ultra beast and paradox are separate ifs, so a Pokémon flagged as
        // more than one of these adds to each matching counter.
        if(pokemon.isLegendary())
            player.awardStat(PixelmonStatisticsRegistry.LEGENDARY_PIXELMON_CAUGHT.get());

        if(pokemon.isMythical())
            player.awardStat(PixelmonStatisticsRegistry.MYTHICAL_PIXELMON_CAUGHT.get());

        if(pokemon.isUltraBeast())
            player.awardStat(PixelmonStatisticsRegistry.ULTRA_BEAST_PIXELMON_CAUGHT.get());

        if(pokemon.isParadox())
            player.awardStat(PixelmonStatisticsRegistry.PARADOX_PIXELMON_CAUGHT.get());

        // Only the first matching regional form is counted, tested in the order Alolan, Galarian,
        // Hisuian, Paldean. A form reporting none of them adds nothing here.
        if(pokemon.getForm().isAlolan()) {
            player.awardStat(PixelmonStatisticsRegistry.ALOLAN_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getForm().isGalarian()) {
            player.awardStat(PixelmonStatisticsRegistry.GALARIAN_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getForm().isHisuian()) {
            player.awardStat(PixelmonStatisticsRegistry.HISUIAN_PIXELMON_CAUGHT.get());
        }
        else if(pokemon.getForm().isPaldean()) {
            player.awardStat(PixelmonStatisticsRegistry.PALDEAN_PIXELMON_CAUGHT.get());
        }

        if(pokemon.hasHiddenAbility()) {
            player.awardStat(PixelmonStatisticsRegistry.HIDDEN_ABILITY_PIXELMON_CAUGHT.get());
        }

        // The thrown ball entity is null-checked before its critical flag is read. Without an
        // entity, no critical capture is recorded.
        if(captureEvent.getPokeBallEntity() != null && captureEvent.getPokeBallEntity().getCritical()) {
            player.awardStat(PixelmonStatisticsRegistry.CRITICAL_CAPTURES.get());
        }

        // Any ribbon at all counts once; the number of ribbons does not change the increment.
        if(!pokemon.getRibbons().isEmpty())
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_WITH_RIBBONS_CAUGHT.get());

        // Growth counters exist only for the small and large growths. Every other growth adds
        // nothing.
        if(pokemon.getGrowth().is(PixelmonGrowths.SMALL))
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_GROWTH_S_CAUGHT.get());
        else if(pokemon.getGrowth().is(PixelmonGrowths.LARGE))
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_GROWTH_L_CAUGHT.get());
    }

    /**
     * Only deletions of type PC count as releases. Any other DeleteType, and any event without a
     * player, leaves the counter unchanged.
     */
    @SubscribeEvent
    public static void onPixelmonReleased(PixelmonDeletedEvent pixelmonDeletedEvent) {
        ServerPlayer player = pixelmonDeletedEvent.player;

        if(player == null)
            return;

        if(pixelmonDeletedEvent.deleteType == DeleteType.PC)
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_RELEASED.get());
    }

    /**
     * Keeps a best-ever value instead of a sum. The stored HIGHEST_CATCH_COMBO is read and
     * replaced only when the new combo is strictly greater. With a record of 5, a combo of 6
     * stores 6, while a later combo of 3 leaves 6 in place. The event must carry a player, because
     * it is read here without a null check.
     */
    @SubscribeEvent
    public static void onCatchComboIncrement(CatchComboEvent.ComboIncrement catchComboEvent) {
        ServerPlayer player = catchComboEvent.getPlayer();
        int currentCombo = catchComboEvent.getCombo();
        // Stats.CUSTOM.get wraps the registered ResourceLocation into the Stat object that keys
        // the player's stat store, which both getValue and setValue need.
        Stat<ResourceLocation> stat = Stats.CUSTOM.get(PixelmonStatisticsRegistry.HIGHEST_CATCH_COMBO.get());
        int previousComboRecord = player.getStats().getValue(stat);

        // setValue overwrites instead of adding, and that is what turns this counter into a high
        // score.
        if(currentCombo > previousComboRecord)
            player.getStats().setValue(player, stat, currentCombo);
    }

    /**
     * A cancelled throw is ignored, so only throws that went ahead count. Each throw adds to the
     * overall total and to exactly one of the in-battle or out-of-battle counters, so within this
     * handler those two split the total between them.
     */
    @SubscribeEvent
    public static void onPokeBallThrown(ThrowPokeballEvent throwPokeballEvent) {
        if(throwPokeballEvent.player == null || throwPokeballEvent.isCanceled())
            return;

        throwPokeballEvent.player.awardStat(PixelmonStatisticsRegistry.POKE_BALLS_THROWN.get());

        if(throwPokeballEvent.usedInBattle) {
            throwPokeballEvent.player.awardStat(PixelmonStatisticsRegistry.POKE_BALLS_THROWN_IN_BATTLE.get());
        }
        else {
            throwPokeballEvent.player.awardStat(PixelmonStatisticsRegistry.POKE_BALLS_THROWN_OUT_OF_BATTLE.get());
        }
    }

    /**
     * Listens to the Post variant of the respawn event, and each such event adds one blackout.
     */
    @SubscribeEvent
    public static void onBlackOut(PartyFaintRespawnEvent.Post partyFaintRespawnEvent) {
        if(partyFaintRespawnEvent.getPlayer() == null)
            return;

        partyFaintRespawnEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.BLACK_OUTS.get());
    }

    /**
     * Each battle item use adds to the Pixelmon consumables counter. It also adds to the vanilla
     * ITEM_USED statistic for that item, so the item appears in the standard item usage table. The
     * user must be present because its owner is read first. Users with no player owner, missing
     * stacks and missing targets award nothing.
     */
    @SubscribeEvent
    public static void onConsumableItemUsed(UseBattleItemEvent useBattleItemEvent) {
        ServerPlayer player = useBattleItemEvent.getUser().getPlayerOwner();

        if(player == null || useBattleItemEvent.getStack() == null || useBattleItemEvent.getTarget() == null)
            return;

        player.awardStat(PixelmonStatisticsRegistry.CONSUMABLE_ITEMS_USED_IN_BATTLES.get(), 1);
        player.awardStat(Stats.ITEM_USED.get(useBattleItemEvent.getStack().getItem()));
    }

    /**
     * Awards only when the event reports a crit. The attacker's and target's owners are checked
     * separately, so a side with no player owner gets nothing while the player side still counts.
     */
    @SubscribeEvent
    public static void onCriticalHit(AttackEvent.CriticalHit attackEvent) {
        ServerPlayer playerUser = attackEvent.user.getPlayerOwner();
        ServerPlayer playerTarget = attackEvent.target.getPlayerOwner();

        if(attackEvent.isCrit()) {
            if(playerUser != null) {
                playerUser.awardStat(PixelmonStatisticsRegistry.CRITICAL_HITS_DEALT.get());
            }

            if(playerTarget != null) {
                playerTarget.awardStat(PixelmonStatisticsRegistry.CRITICAL_HITS_RECEIVED.get());
            }
        }
    }

    /**
     * Sums the sizes of all dropped stacks and files the total under one counter picked by the
     * drop mode. Two drops of 3 and 1 items give 4, and a drop with a null item is skipped. With
     * no drops, the chosen counter receives 0.
     */
    @SubscribeEvent
    public static void onItemsEarnedFromBattle(DropEvent dropEvent) {
        ServerPlayer player = dropEvent.player;

        if(player == null) 
            return;

        int itemCount = 0;
        
        ImmutableList<DroppedItem> allDrops = dropEvent.getDrops();

        for(DroppedItem drop : allDrops) {
            if(drop.item == null)
                continue;

            itemCount += drop.item.getCount();
        }

        // Only the NormalPokemon, Boss and NormalTrainer drop modes are mapped. Any other mode
        // adds nothing, even though the items were already summed.
        if(dropEvent.dropMode == ItemDropMode.NormalPokemon) {
            player.awardStat(PixelmonStatisticsRegistry.ITEMS_EARNED_FROM_WILD_BATTLES.get(), itemCount);
        }
        else if(dropEvent.dropMode == ItemDropMode.Boss) {
            player.awardStat(PixelmonStatisticsRegistry.ITEMS_EARNED_FROM_BOSS_BATTLES.get(), itemCount);
        }
        else if(dropEvent.dropMode == ItemDropMode.NormalTrainer) {
            player.awardStat(PixelmonStatisticsRegistry.ITEMS_EARNED_FROM_TRAINER_BATTLES.get(), itemCount);
        }
    }

    /**
     * Tracks the largest damage that any one move by the player's Pokémon was calculated to do,
     * against any target, since the target is never read. The double is cast to int, which
     * truncates, so 87.9 becomes 87 before the comparison.
     */
    @SubscribeEvent
    public static void onBattleDamageCalculated(AttackEvent.Damage attackEvent) {
        ServerPlayer player = attackEvent.user.getPlayerOwner();
        int damage = (int) attackEvent.damage;

        if(player == null)
            return;

        // Like the catch combo, this is a record. It is replaced only by a strictly larger value
        // and never summed.
        Stat<ResourceLocation> statMaxDamageCalculated = Stats.CUSTOM.get(PixelmonStatisticsRegistry.MAX_DAMAGE_CALCULATED_FOR_ONE_MOVE.get());
        int maxDamageCalculated = player.getStats().getValue(statMaxDamageCalculated);

        if(damage > maxDamageCalculated)
            player.getStats().setValue(player, statMaxDamageCalculated, damage);
    }

    /**
     * Counts dealt damage only when both sides have player owners and those owners differ. Hits
     * against Pokémon with no player owner, and hits between two Pokémon of the same player, are
     * left out. The same amount is added to the attacker's dealt total and the target's received
     * total, and it may also raise the attacker's single-move record.
     */
    @SubscribeEvent
    public static void onBattleDamageDealt(AttackEvent.DamageDealt attackEvent) {
        ServerPlayer playerUser = attackEvent.user.getPlayerOwner();
        ServerPlayer playerTarget = attackEvent.target.getPlayerOwner();
        // Truncation happens here, so fractional damage such as 12.5 counts as 12 in all three
        // statistics below.
        int damage = (int) attackEvent.damageDealt;

        if(playerUser != playerTarget && playerUser != null && playerTarget != null) {
            playerUser.awardStat(PixelmonStatisticsRegistry.TOTAL_DAMAGE_DEALT_IN_BATTLES.get(), damage);
            playerTarget.awardStat(PixelmonStatisticsRegistry.TOTAL_DAMAGE_RECEIVED_IN_BATTLES.get(), damage);

            Stat<ResourceLocation> statMaxDamageDealt = Stats.CUSTOM.get(PixelmonStatisticsRegistry.MAX_DAMAGE_DEALT_IN_ONE_MOVE.get());
            int maxDamageDealt = playerUser.getStats().getValue(statMaxDamageDealt);

            if(damage > maxDamageDealt)
                playerUser.getStats().setValue(playerUser, statMaxDamageDealt, damage);
        }
    }

    /**
     * Recoil is added to the attacking player's total after truncation to int. With no player
     * owner, nothing is recorded.
     */
    @SubscribeEvent
    public static void onRecoilDamageTaken(AttackEvent.Recoil attackEvent) {
        ServerPlayer playerUser = attackEvent.user.getPlayerOwner();
        int recoilDamage = (int) attackEvent.getRecoil();

        if(playerUser == null)
            return;

        playerUser.awardStat(PixelmonStatisticsRegistry.TOTAL_RECOIL_DAMAGE_TAKEN_IN_BATTLES.get(), recoilDamage);
    }

    /**
     * When a faint leaves the party with no able Pokémon, TIME_SINCE_LAST_BLACKOUT is reset to
     * zero, so that timer measures from the last full wipe. The party is looked up fresh through
     * getPartyNow, and a null party skips the reset.
     */
    @SubscribeEvent
    public static void onPixelmonFaint(PixelmonFaintEvent.Post pixelmonFaintEvent) {
        ServerPlayer player = pixelmonFaintEvent.getPlayer();

        if(player == null)
            return;

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        
        if(party == null) {
            return;
        }

        if(party.countAblePokemon() == 0) {
            Stat<ResourceLocation> stat = Stats.CUSTOM.get(PixelmonStatisticsRegistry.TIME_SINCE_LAST_BLACKOUT.get());
            player.resetStat(stat);
        }
    }

    /**
     * Only a catch whose event says the target transformed into Ditto counts. Any other catch
     * reaching this event adds nothing.
     */
    @SubscribeEvent
    public static void onWildTransformedDittoCaught(CaughtTransformedDittoEvent caughtTransformedDittoEvent) {
        Player player = caughtTransformedDittoEvent.getPlayer();
        
        if(player == null) {
            return;
        }

        if(caughtTransformedDittoEvent.getTransformToDitto()) {
            player.awardStat(PixelmonStatisticsRegistry.WILD_TRANSFORMED_DITTOS_CAUGHT.get());
        }
    }

    /**
     * Each event adds one, with no check of how the battle went.
     */
    @SubscribeEvent
    public static void onWildPixelmonInitiatingBattle(WildPixelmonAttackEvent wildPixelmonAttackEvent) {
        Player player = wildPixelmonAttackEvent.getPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.BATTLES_INITIATED_BY_WILD_PIXELMON.get());
    }

    /**
     * Both team arrays must be present. Each started battle then goes through two independent
     * tallies, one by opponent kind and one by battle format.
     */
    @SubscribeEvent
    public static void onBattleStarted(BattleStartedEvent.Post battleStartedEvent) {
        if(battleStartedEvent.getTeamOne() == null || battleStartedEvent.getTeamTwo() == null) {
            return;
        }

        awardStatsForBattlesFought(battleStartedEvent.getTeamOne(), battleStartedEvent.getTeamTwo());
        awardStatsForTypesOfBattlesFought(battleStartedEvent.getTeamOne(), battleStartedEvent.getTeamTwo());
    }

    /**
     * Walks the combined participant list and handles every player participant separately, so in a
     * battle between two players both are credited. For each player it reads the opponents. Each
     * Pokémon controlled by a wild opponent adds one WILD_PIXELMON_BATTLED, and a shiny one also
     * adds to the shiny counter.
     */
    private static void awardStatsForBattlesFought(BattleParticipant[] team1, BattleParticipant[] team2) {
        // ArrayUtils.addAll builds one array holding team one's participants followed by team
        // two's, so a single loop covers both sides.
        BattleParticipant[] allParticipants = (BattleParticipant[]) ArrayUtils.addAll(team1, team2);

        for(BattleParticipant participant : allParticipants) {
            if(participant.isPlayer() && participant.getPlayer() != null) {
                ServerPlayer player = participant.getPlayer();
                boolean wildBattle = false, trainerBattle = false, playerBattle = false, bossBattle = false;

                // The wild, trainer and player flags are cleared at the start of each opponent, so
                // their values after the loop come from the last opponent in the list. bossBattle
                // is never cleared, so a boss under any opponent that is neither wild, trainer nor
                // player sets it.
                for(BattleParticipant opponent : participant.getOpponents()) {
                    wildBattle = false;
                    trainerBattle = false;
                    playerBattle = false;

                    // Wild opponents are credited per controlled Pokémon inside the loop, unlike
                    // the per-battle counters after it. A wild opponent controlling two Pokémon
                    // adds two to WILD_PIXELMON_BATTLED.
                    if(opponent.isWild()) {
                        wildBattle = true;

                        for(PixelmonWrapper pw : opponent.controlledPokemon) {
                            player.awardStat(PixelmonStatisticsRegistry.WILD_PIXELMON_BATTLED.get());
                            
                            if(pw.isShiny())
                                player.awardStat(PixelmonStatisticsRegistry.WILD_SHINY_PIXELMON_BATTLED.get());
                        }
                    }
                    else if(opponent.isTrainer()) {
                        trainerBattle = true;
                    }
                    else if(opponent.isPlayer()) {
                        playerBattle = true;
                    }
                    else {
                        // Only this fallback branch looks for bosses, and a single boss Pokémon is
                        // enough to set the flag.
                        for(PixelmonWrapper pw : opponent.controlledPokemon) {
                            if(pw.isBoss()) {
                                bossBattle = true;
                            }
                        }
                    }
                }

                // Each per-battle counter rises at most once per player per started battle,
                // however many opponents match.
                if(wildBattle) {
                    player.awardStat(PixelmonStatisticsRegistry.WILD_PIXELMON_BATTLES_FOUGHT.get());
                }

                if(trainerBattle) {
                    player.awardStat(PixelmonStatisticsRegistry.TRAINER_BATTLES_FOUGHT.get());
                }

                if(playerBattle) {
                    player.awardStat(PixelmonStatisticsRegistry.PLAYER_BATTLES_FOUGHT.get());
                }

                if(bossBattle) {
                    player.awardStat(PixelmonStatisticsRegistry.BOSSES_BATTLED.get());
                }
            }
        }
    }

    /**
     * Files each player participant under the battle's format, read from its controller. Single,
     * double, triple, rotation and horde are counted, and any other BattleType adds nothing. As in
     * the other tally, every player participant is credited, so both players of a
     * player-versus-player single battle add one each.
     */
    private static void awardStatsForTypesOfBattlesFought(BattleParticipant[] team1, BattleParticipant[] team2) {
        BattleParticipant[] allParticipants = (BattleParticipant[]) ArrayUtils.addAll(team1, team2);

        for(BattleParticipant participant : allParticipants) {
            if(participant.isPlayer() && participant.getPlayer() != null) {
                ServerPlayer player = participant.getPlayer();

                if(participant.bc.getBattleType().equals(BattleType.SINGLE)) {
                    player.awardStat(PixelmonStatisticsRegistry.SINGLE_BATTLES_FOUGHT.get());
                }
                else if(participant.bc.getBattleType().equals(BattleType.DOUBLE)) {
                    player.awardStat(PixelmonStatisticsRegistry.DOUBLE_BATTLES_FOUGHT.get());
                }
                else if(participant.bc.getBattleType().equals(BattleType.TRIPLE)) {
                    player.awardStat(PixelmonStatisticsRegistry.TRIPLE_BATTLES_FOUGHT.get());
                }
                else if(participant.bc.getBattleType().equals(BattleType.ROTATION)) {
                    player.awardStat(PixelmonStatisticsRegistry.ROTATION_BATTLES_FOUGHT.get());
                }
                else if(participant.bc.getBattleType().equals(BattleType.HORDE)) {
                    player.awardStat(PixelmonStatisticsRegistry.HORDE_BATTLES_FOUGHT.get());
                }
            }
        }
    }

    /**
     * Needs both the player and the wild participant. Each defeat adds one, then the participant's
     * fainted Pokémon goes to the boss tally. Finally, every legendary among all of the
     * participant's Pokémon is counted, not only the fainted one.
     */
    @SubscribeEvent
    public static void onWildPixelmonDefeated(BeatWildPixelmonEvent beatWildPixelmonEvent) {
        if(beatWildPixelmonEvent.player == null || beatWildPixelmonEvent.wpp == null) {
            return;
        }

        beatWildPixelmonEvent.player.awardStat(PixelmonStatisticsRegistry.WILD_PIXELMON_DEFEATED.get());
        
        awardStatsForDefeatingBosses(beatWildPixelmonEvent.wpp.getFaintedPokemon());

        for(PixelmonWrapper pokemon : beatWildPixelmonEvent.wpp.allPokemon) {
            if(pokemon.isLegendary()) {
                beatWildPixelmonEvent.player.awardStat(PixelmonStatisticsRegistry.WILD_LEGENDARY_PIXELMON_DEFEATED.get());
            }
        }
    }

    /**
     * Credits a boss defeat to each opposing player whose participant still has remaining Pokémon,
     * found through the boss wrapper's own participant. A wrapper without an entity, or with a
     * non-boss entity, awards nothing. Each tier name is looked up in BossTierRegistry separately.
     * A name missing from the registry skips its counter, and the boss's tier is compared with
     * equals against each tier that is present.
     */
    private static void awardStatsForDefeatingBosses(PixelmonWrapper pw) { 
        List<BattleParticipant> opponentParticipants = pw.getParticipant().getOpponents();

        if(pw.getEntity() != null && pw.getEntity().isBossPokemon()) {
            for(BattleParticipant opponent : opponentParticipants) {
                // Non-player opponents, and players with no remaining Pokémon, are passed over.
                // The cast follows the instanceof check.
                if((opponent instanceof PlayerParticipant) && opponent.hasRemainingPokemon()) {
                    PlayerParticipant playerOpponent = (PlayerParticipant) opponent;

                    playerOpponent.player.awardStat(PixelmonStatisticsRegistry.BOSSES_DEFEATED.get());

                    // Each tier check looks the name up twice, once for isPresent and once for
                    // get. Because the six checks are separate ifs, a boss adds to every tier
                    // counter whose tier it equals.
                    if(BossTierRegistry.getBossTier("common").isPresent() && pw.getEntity().getBossTier().equals(BossTierRegistry.getBossTier("common").get())) {
                        playerOpponent.player.awardStat(PixelmonStatisticsRegistry.BOSSES_DEFEATED_COMMON_TIER.get());
                    }

                    if(BossTierRegistry.getBossTier("uncommon").isPresent() && pw.getEntity().getBossTier().equals(BossTierRegistry.getBossTier("uncommon").get())) {
                        playerOpponent.player.awardStat(PixelmonStatisticsRegistry.BOSSES_DEFEATED_UNCOMMON_TIER.get());
                    }

                    if(BossTierRegistry.getBossTier("rare").isPresent() && pw.getEntity().getBossTier().equals(BossTierRegistry.getBossTier("rare").get())) {
                        playerOpponent.player.awardStat(PixelmonStatisticsRegistry.BOSSES_DEFEATED_RARE_TIER.get());
                    }

                    if(BossTierRegistry.getBossTier("epic").isPresent() && pw.getEntity().getBossTier().equals(BossTierRegistry.getBossTier("epic").get())) {
                        playerOpponent.player.awardStat(PixelmonStatisticsRegistry.BOSSES_DEFEATED_EPIC_TIER.get());
                    }

                    if(BossTierRegistry.getBossTier("legendary").isPresent() && pw.getEntity().getBossTier().equals(BossTierRegistry.getBossTier("legendary").get())) {
                        playerOpponent.player.awardStat(PixelmonStatisticsRegistry.BOSSES_DEFEATED_LEGENDARY_TIER.get());
                    }

                    if(BossTierRegistry.getBossTier("ultimate").isPresent() && pw.getEntity().getBossTier().equals(BossTierRegistry.getBossTier("ultimate").get())) {
                        playerOpponent.player.awardStat(PixelmonStatisticsRegistry.BOSSES_DEFEATED_ULTIMATE_TIER.get());
                    }
                }
            }
        }       
    }

    /**
     * Credits every player opponent of the side that lost the knocked-out Pokémon. If that Pokémon
     * belonged to a trainer, TRAINERS_PIXELMON_DEFEATED rises; if it belonged to a player,
     * PLAYERS_PIXELMON_DEFEATED rises. Knockouts on any other kind of participant add nothing
     * here, and opponents without a player are skipped.
     */
    @SubscribeEvent
    public static void onPixelmonDefeated(PixelmonKnockoutEvent.Post pixelmonKnockoutEvent) {
        PixelmonWrapper pw = pixelmonKnockoutEvent.getPokemon();

        for(BattleParticipant opponent : pw.getParticipant().getOpponents()) {
            ServerPlayer player = opponent.getPlayer();
            
            if(player == null) {
                continue;
            }

            if(pw.getParticipant().isTrainer()) {
                player.awardStat(PixelmonStatisticsRegistry.TRAINERS_PIXELMON_DEFEATED.get());
            }
            else if(pw.getParticipant().isPlayer()) {
                player.awardStat(PixelmonStatisticsRegistry.PLAYERS_PIXELMON_DEFEATED.get());
            }
        }
    }

    /**
     * Looks at each player of the ended battle and their result. Only VICTORY leads to awards, and
     * a player with no participant in the controller is skipped. The player is cast to
     * ServerPlayer, so the listed players are expected to be server-side ones.
     */
    @SubscribeEvent
    public static void onBattleEnd(BattleEndEvent event) {
        for (Player player : event.getPlayers()) {
            // A missing result becomes null, which never equals VICTORY, so that player is passed
            // over.
            BattleResults result = event.getResult(player).orElse(null);
            BattleParticipant participant = event.getBattleController().getParticipantForEntity(player);

            if (result == BattleResults.VICTORY) {
                if(participant == null) {
                    continue;
                }

                awardStatsForParticipantTypesWonAgainst((ServerPlayer) player, participant);
                awardStatsForTypesOfBattlesWon((ServerPlayer) player, participant);
            }
        }
    }

    /**
     * Mixes per-opponent and per-battle counters. TRAINERS_DEFEATED and PLAYERS_DEFEATED rise once
     * for each trainer or player opponent inside the loop. The three battle-won flags are cleared
     * for each opponent, so they end up reflecting only the last one. Beating two trainers in a
     * double battle therefore adds two to TRAINERS_DEFEATED and one to TRAINER_BATTLES_WON.
     */
    private static void awardStatsForParticipantTypesWonAgainst(ServerPlayer player, BattleParticipant participant) {
        boolean wildBattle = false, trainerBattle = false, playerBattle = false;
        
        for(BattleParticipant opponent : participant.getOpponents()) {
            wildBattle = false;
            trainerBattle = false;
            playerBattle = false;

            if(opponent.isWild()) {
                wildBattle = true;
            }
            else if(opponent.isTrainer()) {
                trainerBattle = true;
                player.awardStat(PixelmonStatisticsRegistry.TRAINERS_DEFEATED.get());
            }
            else if(opponent.isPlayer()) {
                playerBattle = true;
                player.awardStat(PixelmonStatisticsRegistry.PLAYERS_DEFEATED.get());
            }
        }

        if(wildBattle) {
            player.awardStat(PixelmonStatisticsRegistry.WILD_PIXELMON_BATTLES_WON.get());
        }

        if(trainerBattle) {
            player.awardStat(PixelmonStatisticsRegistry.TRAINER_BATTLES_WON.get());
        }

        if(playerBattle) {
            player.awardStat(PixelmonStatisticsRegistry.PLAYER_BATTLES_WON.get());
        }
    }

    /**
     * Uses the same format split as the battles-fought tally, so each format's won counter can be
     * read against its fought counter. Formats outside these five add nothing.
     */
    private static void awardStatsForTypesOfBattlesWon(ServerPlayer player, BattleParticipant participant) {
        if(participant.bc.getBattleType().equals(BattleType.SINGLE)) {
            player.awardStat(PixelmonStatisticsRegistry.SINGLE_BATTLES_WON.get());
        }
        else if(participant.bc.getBattleType().equals(BattleType.DOUBLE)) {
            player.awardStat(PixelmonStatisticsRegistry.DOUBLE_BATTLES_WON.get());
        }
        else if(participant.bc.getBattleType().equals(BattleType.TRIPLE)) {
            player.awardStat(PixelmonStatisticsRegistry.TRIPLE_BATTLES_WON.get());
        }
        else if(participant.bc.getBattleType().equals(BattleType.ROTATION)) {
            player.awardStat(PixelmonStatisticsRegistry.ROTATION_BATTLES_WON.get());
        }
        else if(participant.bc.getBattleType().equals(BattleType.HORDE)) {
            player.awardStat(PixelmonStatisticsRegistry.HORDE_BATTLES_WON.get());
        }
    }

    /**
     * Maps how a block-started battle began onto counters. Pixelmon grass single and double share
     * one counter. The four move skill starts (forage, headbutt, rock smash and sweet scent) each
     * add to the shared summoned-via-move-skill counter and to their own counter. Start types not
     * listed add nothing.
     */
    @SubscribeEvent
    public static void onPixelmonGrassBattleStarted(PixelmonBlockStartingBattleEvent battleStartedEvent) {
        ServerPlayer player = battleStartedEvent.player;
        BattleStartTypes startType = battleStartedEvent.startType;

        if(player == null) {
            return;
        }

        if(startType.equals(BattleStartTypes.PUGRASSSINGLE) || startType.equals(BattleStartTypes.PUGRASSDOUBLE)) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_GRASS_BATTLES_FOUGHT.get());
        }
        else if(startType.equals(BattleStartTypes.CAVEROCK)) {
            player.awardStat(PixelmonStatisticsRegistry.CAVE_ROCK_BATTLES_FOUGHT.get());
        }
        else if(startType.equals(BattleStartTypes.FORAGE)) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_MOVE_SKILL.get());
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_FORAGE.get());
        }
        else if(startType.equals(BattleStartTypes.HEADBUTT)) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_MOVE_SKILL.get());
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_HEADBUTT.get());
        }
        else if(startType.equals(BattleStartTypes.ROCKSMASH)) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_MOVE_SKILL.get());
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_ROCK_SMASH.get());
        }
        else if(startType.equals(BattleStartTypes.SWEETSCENT)) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_MOVE_SKILL.get());
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_SUMMONED_VIA_SWEET_SCENT.get());
        }
        else if(startType.equals(BattleStartTypes.CURRY)) {
            player.awardStat(PixelmonStatisticsRegistry.CURRY_BATTLES_FOUGHT.get());
        }
    }

    /**
     * Each ally that is a PlayerParticipant gets one raid fought. Any other kind of ally is
     * skipped, and the raid's enemies are never read.
     */
    @SubscribeEvent
    public static void onMaxRaidStarted(StartRaidEvent startRaidEvent) {
        for(BattleParticipant battleParticipant : startRaidEvent.getAllyParticipants()) {
            if(battleParticipant instanceof PlayerParticipant) {
                PlayerParticipant playerParticipant = ((PlayerParticipant) battleParticipant);
                playerParticipant.player.awardStat(PixelmonStatisticsRegistry.MAX_RAID_BATTLES_FOUGHT.get());
            }
        }
    }

    /**
     * Returns early on a loss, so only wins count. Every player ally gets the general win and, for
     * a star count of 1 to 5, the matching star counter. Any other star value adds only the
     * general win. A three-star win adds one to MAX_RAID_BATTLES_WON and one to
     * THREE_STAR_MAX_RAID_BATTLES_WON.
     */
    @SubscribeEvent 
    public static void onMaxRaidBattleWon(EndRaidEvent endRaidEvent) {
        if(!endRaidEvent.didRaidersWin()) {
            return;
        }

        for(BattleParticipant battleParticipant : endRaidEvent.getAllyParticipants()) {
            if(battleParticipant instanceof PlayerParticipant) {
                PlayerParticipant playerParticipant = ((PlayerParticipant) battleParticipant);
                playerParticipant.player.awardStat(PixelmonStatisticsRegistry.MAX_RAID_BATTLES_WON.get());

                if(endRaidEvent.getRaid().getStars() == 1) {
                    playerParticipant.player.awardStat(PixelmonStatisticsRegistry.ONE_STAR_MAX_RAID_BATTLES_WON.get());
                }
                else if(endRaidEvent.getRaid().getStars() == 2) {
                    playerParticipant.player.awardStat(PixelmonStatisticsRegistry.TWO_STAR_MAX_RAID_BATTLES_WON.get());
                }
                else if(endRaidEvent.getRaid().getStars() == 3) {
                    playerParticipant.player.awardStat(PixelmonStatisticsRegistry.THREE_STAR_MAX_RAID_BATTLES_WON.get());
                }
                else if(endRaidEvent.getRaid().getStars() == 4) {
                    playerParticipant.player.awardStat(PixelmonStatisticsRegistry.FOUR_STAR_MAX_RAID_BATTLES_WON.get());
                }
                else if(endRaidEvent.getRaid().getStars() == 5) {
                    playerParticipant.player.awardStat(PixelmonStatisticsRegistry.FIVE_STAR_MAX_RAID_BATTLES_WON.get());
                }
            }
        }
    }

    /**
     * Each collected egg counts as one Pixelmon bred.
     */
    @SubscribeEvent
    public static void onEggCollected(DayCareEvent.PostCollect eggCollectedEvent) {
        if(eggCollectedEvent.getPlayer() == null)
            return;

        eggCollectedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.PIXELMON_BRED.get());
    }

    /**
     * Counts the hatch itself, a shiny hatch, and a hatch whose IVs are all at least 31. The IV
     * loop stops at the first value below 31.
     */
    @SubscribeEvent
    public static void onEggHatched(EggHatchEvent.Post eggHatchEvent) {
        ServerPlayer player = eggHatchEvent.getPlayer();
        Pokemon pokemon = eggHatchEvent.getPokemon();
        // Starts true and is cleared by any IV below 31. IVs of 31, 31 and 30 clear it when the 30
        // is reached, and an empty IV array would leave it true.
        boolean hasMaxIVs = true;

        if(player == null || pokemon == null)
            return;

        player.awardStat(PixelmonStatisticsRegistry.EGGS_HATCHED.get());

        if(pokemon.isShiny())
            player.awardStat(PixelmonStatisticsRegistry.SHINY_PIXELMON_HATCHED.get());

        for(int stat : pokemon.getIVs().getArray()) {
            if(stat < 31) {
                hasMaxIVs = false;
                break;
            }
        }

        if(hasMaxIVs)
            player.awardStat(PixelmonStatisticsRegistry.MAX_IVS_PIXELMON_HATCHED.get());
    }

    /**
     * Credit goes to the owner of parent one only; the second parent's owner is never read. Only
     * eggs whose event reports two Ditto parents count.
     */
    @SubscribeEvent
    public static void onRandomEggEvent(RandomEggEvent randomEggEvent) {
        ServerPlayer player = randomEggEvent.getParentOne().getOwnerPlayer();

        if(player == null)
            return;

        if(randomEggEvent.isDittoDittoParents()) {
            player.awardStat(PixelmonStatisticsRegistry.DITTO_DITTO_EGGS_CREATED.get());
        }
    }

    /**
     * Each cast adds one, whether or not anything is caught.
     */
    @SubscribeEvent
    public static void onPixelmonFishingRodCast(FishingEvent.Cast fishingRodCastEvent) {
        if(fishingRodCastEvent.player == null)
            return;

        fishingRodCastEvent.player.awardStat(PixelmonStatisticsRegistry.PIXELMON_FISHING_RODS_CAST.get());
    }

    /**
     * A reel that brings in a Pokémon adds one. A reel that brings in an item adds that stack's
     * count, so a stack of 3 adds 3. A reel that is neither adds nothing.
     */
    @SubscribeEvent
    public static void onPokemonReeledIn(FishingEvent.Reel reelEvent) {
        ServerPlayer player = reelEvent.player;

        if(player == null)
            return;

        if(reelEvent.isPokemon()) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_REELED_IN.get());
        }
        else if(reelEvent.isItem()) {
            player.awardStat(PixelmonStatisticsRegistry.ITEMS_REELED_IN.get(), reelEvent.getItemStack().getCount());
        }
    }

    /**
     * Adds all experience to the general total, then tries to name its source. With a Lucky Egg
     * held, one third of the gain is filed as from the egg, using integer division, so 150 gives
     * 50 and 100 gives 33. The shared-experience checks below need a battle controller and a
     * fainted Pokémon.
     */
    @SubscribeEvent
    public static void onExperienceGained(ExperienceGainEvent experienceGainEvent) {
        if(experienceGainEvent.pokemon == null || experienceGainEvent.pokemon.getOwnerPlayer() == null)
            return;

        Pokemon pokemon = experienceGainEvent.pokemon;
        Pokemon faintedPokemon = experienceGainEvent.getFaintedPokemon();
        ServerPlayer player = experienceGainEvent.pokemon.getOwnerPlayer();
        BattleController bc = experienceGainEvent.getBattleController();

        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_EXP_GAINED.get(), experienceGainEvent.getExperience());

        if(pokemon.getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.luckyEgg) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_EXP_GAINED_FROM_LUCKY_EGGS.get(), experienceGainEvent.getExperience() / 3);
        }

        // Shared experience only counts for Pokémon that did not attack the fainted one
        if(faintedPokemon == null || bc == null || bc.getPokemonFromUUID(faintedPokemon.getUUID()).getAttackers().contains(bc.getPokemonFromUUID(pokemon.getUUID()))) {
            return;
        }

        // Exp All is checked before Exp Share, so a player with Exp All has every shared gain
        // filed under it even when the Pokémon holds an Exp Share. Consumable gains are reached
        // only when neither applies and the gain type is neither BATTLE nor UNKNOWN.
        if(Experience.hasExpAll(player)) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_EXP_GAINED_FROM_EXP_ALL.get(), experienceGainEvent.getExperience());
        }
        else if(pokemon.getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.expShare) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_EXP_GAINED_FROM_EXP_SHARE.get(), experienceGainEvent.getExperience());
        }
        else if(experienceGainEvent.getType() != ExperienceGainType.BATTLE && experienceGainEvent.getType() != ExperienceGainType.UNKNOWN) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_EXP_GAINED_FROM_CONSUMABLES.get(), experienceGainEvent.getExperience());
        }
    }

    /**
     * Level changes of zero or less are ignored. The whole change is added at once, so going from
     * level 10 to 13 adds 3. The same amount is also added to the consumables counter when the
     * cause was a Rare Candy, Rare Soda or Ultra Rare Soda.
     */
    @SubscribeEvent
    public static void onLevelUp(LevelUpEvent.Post levelUpEvent) {
        ServerPlayer player = levelUpEvent.getPlayer();
        int levelChange = levelUpEvent.getLevelChange();

        if(player == null || levelChange <= 0)
            return;

        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_LEVEL_UPS.get(), levelChange);

        ExperienceGainType gainType = levelUpEvent.getCause();

        if(gainType != ExperienceGainType.RARE_CANDY && gainType != ExperienceGainType.RARE_SODA && gainType != ExperienceGainType.ULTRA_RARE_SODA)
            return;

        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_LEVEL_UPS_FROM_CONSUMABLES.get(), levelChange);
    }

    /**
     * Adds one per completed evolution that has a player.
     */
    @SubscribeEvent
    public static void onPokemonEvolved(EvolveEvent.Post evolveEvent) {
        if(evolveEvent.getPlayer() == null)
            return;

        evolveEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.PIXELMON_EVOLVED.get());
    }

    /**
     * The owner is looked up from the Pokémon, so forgotten moves on a Pokémon without an owning
     * player go uncounted.
     */
    @SubscribeEvent
    public static void onMoveForgotten(MovesetEvent.ForgotMoveEvent movesetEvent) {
        ServerPlayer player = movesetEvent.pokemon.getOwnerPlayer();

        if(player != null)
            player.awardStat(PixelmonStatisticsRegistry.MOVES_FORGOTTEN.get());
    }

    /**
     * Learnt moves are also handled by the two methods below, so one learnt move adds here and may
     * also add to the level-up and item counters.
     */
    @SubscribeEvent
    public static void onMoveLearned(MovesetEvent.LearntMoveEvent movesetEvent) {
        ServerPlayer player = movesetEvent.pokemon.getOwnerPlayer();

        if(player != null)
            player.awardStat(PixelmonStatisticsRegistry.MOVES_LEARNED.get());
    }

    /**
     * Treats a learnt move as learnt by level up when the form's level-up list gives a level equal
     * to the Pokémon's current level. A move with no level entry yields null and is skipped. The
     * null test comes first, so the comparison never unboxes null.
     */
    @SubscribeEvent
    public static void onMoveLearnedViaLevelUp(MovesetEvent.LearntMoveEvent movesetEvent) {
        ServerPlayer player = movesetEvent.pokemon.getOwnerPlayer();

        if(player != null) {
            Moves moves = movesetEvent.pokemon.getForm().getMoves();
            Integer level = moves.getLevelMoveIsLearnedAt(movesetEvent.learntAttack.getMove());

            if(level != null && level == movesetEvent.pokemon.getPokemonLevel())
                player.awardStat(PixelmonStatisticsRegistry.MOVES_LEARNED_VIA_LEVEL_UP.get());
        }
    }

    /**
     * Counts a learnt move as taught by item when the move is on the form's TM, TR or HM list. The
     * test looks only at that list, not at how this particular learning happened.
     */
    @SubscribeEvent
    public static void onMoveTaughtViaItem(MovesetEvent.LearntMoveEvent movesetEvent) {
        ServerPlayer player = movesetEvent.pokemon.getOwnerPlayer();

        if(player != null) {
            Moves moves = movesetEvent.pokemon.getForm().getMoves();

            if(moves.canLearnTMTRHM(movesetEvent.learntAttack.getMove())) {
                player.awardStat(PixelmonStatisticsRegistry.MOVES_TAUGHT_VIA_ITEM.get());
            }
        }
    }

    /**
     * Requires both a player and the teaching NPC.
     */
    @SubscribeEvent
    public static void onMoveTaughtViaNPC(TeachMoveEvent.MoveLearnt teachMoveEvent) {
        Player player = teachMoveEvent.getPlayer();

        if(player != null && teachMoveEvent.getNpc() != null) {
            player.awardStat(PixelmonStatisticsRegistry.MOVES_TAUGHT_VIA_NPC.get());
        }
    }

    /**
     * Adds one per egg moveset event that has a player, whatever the number of moves it holds.
     */
    @SubscribeEvent
    public static void onEggMovesetCreated(EggMovesetEvent eggMovesetEvent) {
        if(eggMovesetEvent.getPlayer() == null)
            return;

        eggMovesetEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.EGG_MOVES_LEARNED.get());
    }

    /**
     * Each Mirror Herb egg move event with a player adds one.
     */
    @SubscribeEvent
    public static void onEggMoveLearnedViaMirrorHerb(MirrorHerbEggMoveEvent mirrorHerbEggMoveEvent) {
        if(mirrorHerbEggMoveEvent.getPlayer() == null)
            return;

        mirrorHerbEggMoveEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.EGG_MOVES_MIRROR_HERB.get());
    }

    /**
     * NPC trades add to both the overall traded counter and the NPC-specific counter.
     */
    @SubscribeEvent
    public static void onNPCTrade(NPCTraderEvent.AcceptTrade.Post npcTraderEvent) {
        Player player = npcTraderEvent.getPlayer();

        if(player != null) {
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_TRADED.get());
            player.awardStat(PixelmonStatisticsRegistry.PIXELMON_TRADED_WITH_NPCS.get());
        }
    }

    /**
     * Both sides of a player trade are credited independently, each to the overall counter and the
     * player-trade counter. A missing side is skipped without blocking the other.
     */
    @SubscribeEvent
    public static void onPlayerTrade(PixelmonTradeEvent.Post pixelmonTradeEvent) {
        Player player1 = pixelmonTradeEvent.getPlayer1();
        Player player2 = pixelmonTradeEvent.getPlayer2();

        if(player1 != null) {
            player1.awardStat(PixelmonStatisticsRegistry.PIXELMON_TRADED.get());
            player1.awardStat(PixelmonStatisticsRegistry.PIXELMON_TRADED_WITH_PLAYERS.get());
        }
        
        if(player2 != null) {
            player2.awardStat(PixelmonStatisticsRegistry.PIXELMON_TRADED.get());
            player2.awardStat(PixelmonStatisticsRegistry.PIXELMON_TRADED_WITH_PLAYERS.get());
        }
    }

    /**
     * Counts one shrine activation per Post event that has a player.
     */
    @SubscribeEvent
    public static void onLegendaryBirdShrineActivated(PlayerActivateShrineEvent.Post playerActivateShrineEvent) {
        if(playerActivateShrineEvent.getPlayer() == null)
            return;

        playerActivateShrineEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.LEGENDARY_BIRD_SHRINES_ACTIVATED.get());
    }

    /**
     * Counts each completed cloning as one attempt, with no check of its outcome.
     */
    @SubscribeEvent
    public static void onMewCloningCompleted(CloningCompleteEvent cloningCompleteEvent) {
        if(cloningCompleteEvent.getPlayer() == null)
            return;

        cloningCompleteEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.MEW_CLONING_ATTEMPTS.get());
    }

    /**
     * Each summoning through a Gen 2 bell that has a player adds one.
     */
    @SubscribeEvent
    public static void onGen2BellActivated(Gen2BellEvent.SummonLegendary.Post gen2BellEvent) {
        ServerPlayer player = gen2BellEvent.getPlayer();

        if(player == null)
            return;

        player.awardStat(PixelmonStatisticsRegistry.GEN_2_BELLS_ACTIVATED.get());
    }

    /**
     * Takes the base IlexShrineEvent type instead of a stage, unlike onGSBallUsed, which takes the
     * Post stage.
     */
    @SubscribeEvent
    public static void onIlexShrineActivated(IlexShrineEvent ilexShrineEvent) {
        if(ilexShrineEvent.getPlayer() == null)
            return;

        ilexShrineEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.ILEX_SHRINES_ACTIVATED.get());
    }

    /**
     * The same Post event also reaches onTimespaceLegendarySummon, which records the items the
     * altar held.
     */
    @SubscribeEvent
    public static void onTimespaceAltarSummon(TimespaceEvent.Summon.Post timespaceEvent) {
        if(timespaceEvent.getPlayer() == null)
            return;

        timespaceEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.TIMESPACE_ALTARS_ACTIVATED.get());
    }

    /**
     * ArceusEvent.PlayFlute is also handled by onAzureFluteUsedNearTimespaceAltar, so one flute
     * play adds a chalice activation here and an item use there.
     */
    @SubscribeEvent
    public static void onArcChaliceActivated(ArceusEvent.PlayFlute arceusEvent) {
        if(arceusEvent.getPlayer() == null)
            return;

        arceusEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.ARC_CHALICES_ACTIVATED.get());
    }

    /**
     * Counted only at the end of assembling a new Zygarde.
     */
    @SubscribeEvent
    public static void onZygardeAssembled(ZygardeEvent.Assemble.New.End zygardeEvent) {
        if(zygardeEvent.player == null)
            return;

        zygardeEvent.player.awardStat(PixelmonStatisticsRegistry.ZYGARDES_ASSEMBLED.get());
    }

    /**
     * Counts each opened box once, at the Post stage.
     */
    @SubscribeEvent
    public static void onMysteryBoxOpened(MysteryBoxEvent.Open.Post mysteryBoxEvent) {
        if(mysteryBoxEvent.getPlayer() == null)
            return;

        mysteryBoxEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.MYSTERY_BOXES_OPENED.get());
    }

    /**
     * Every found chest adds to the total and, for the five known chest types, to that type's own
     * counter. Any other chest type adds to the total only.
     */
    @SubscribeEvent
    public static void onPokeLootFound(PokeLootEvent.GetDrops pokeLootEvent) {
        if(pokeLootEvent.player == null)
            return;

        pokeLootEvent.player.awardStat(PixelmonStatisticsRegistry.POKELOOT_CHESTS_FOUND.get());

        if(pokeLootEvent.chest.getChestType().equals(EnumPokeChestType.POKEBALL)) {
            pokeLootEvent.player.awardStat(PixelmonStatisticsRegistry.POKELOOT_POKE_CHESTS_FOUND.get());
        }
        else if(pokeLootEvent.chest.getChestType().equals(EnumPokeChestType.ULTRABALL)) {
            pokeLootEvent.player.awardStat(PixelmonStatisticsRegistry.POKELOOT_ULTRA_CHESTS_FOUND.get());
        }
        else if(pokeLootEvent.chest.getChestType().equals(EnumPokeChestType.MASTERBALL)) {
            pokeLootEvent.player.awardStat(PixelmonStatisticsRegistry.POKELOOT_MASTER_CHESTS_FOUND.get());
        }
        else if(pokeLootEvent.chest.getChestType().equals(EnumPokeChestType.BEASTBALL)) {
            pokeLootEvent.player.awardStat(PixelmonStatisticsRegistry.POKELOOT_BEAST_CHESTS_FOUND.get());
        }
        else if(pokeLootEvent.chest.getChestType().equals(EnumPokeChestType.SPECIAL)) {
            pokeLootEvent.player.awardStat(PixelmonStatisticsRegistry.POKELOOT_SPECIAL_CHESTS_FOUND.get());
        }
    }

    /**
     * One per spin, at the Post stage.
     */
    @SubscribeEvent
    public static void onPokeStopSpun(PokeStopEvent.Use.Post pokeStopEvent) {
        if(pokeStopEvent.getPlayer() == null)
            return;

        pokeStopEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.POKESTOPS_SPUN.get());
    }

    /**
     * One per wormhole teleport, at the Post stage.
     */
    @SubscribeEvent
    public static void onUltraWormholeEntered(WormholeTeleportEvent.Post wormholeTeleportEvent) {
        if(wormholeTeleportEvent.getPlayer() == null)
            return;

        wormholeTeleportEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.ULTRA_WORMHOLES_ENTERED.get());
    }

    /**
     * Creating the flute at the chalice is recorded in the vanilla ITEM_CRAFTED statistic for the
     * flute's item, so it appears in the standard crafted table.
     */
    @SubscribeEvent
    public static void onAzureFluteCreatedAtArcChalice(ArceusEvent.CreateFlute arceusEvent) {
        ServerPlayer player = arceusEvent.getPlayer();

        if(player == null)
            return;

        player.awardStat(Stats.ITEM_CRAFTED.get(arceusEvent.getAzureFlute().getItem().getItem()));
    }

    /**
     * Records a vanilla ITEM_USED entry for the flute's item. It runs on the same event as
     * onArcChaliceActivated.
     */
    @SubscribeEvent
    public static void onAzureFluteUsedNearTimespaceAltar(ArceusEvent.PlayFlute arceusEvent) {
        ServerPlayer player = arceusEvent.getPlayer();

        if(player == null)
            return;

        player.awardStat(Stats.ITEM_USED.get(arceusEvent.getAzureFlute().getItem()));
    }

    /**
     * Records one use of the item registered as POKE_BALL for each Post stage of the Ilex shrine
     * event that has a player.
     */
    @SubscribeEvent
    public static void onGSBallUsed(IlexShrineEvent.Post ilexShrineEvent) {
        ServerPlayer player = ilexShrineEvent.getPlayer();

        if(player == null)
            return;

        player.awardStat(Stats.ITEM_USED.get(ItemRegistration.POKE_BALL.value()));
    }

    /**
     * An expired lure is recorded in the vanilla ITEM_BROKEN statistic for that lure item. A
     * missing lure or player skips it.
     */
    @SubscribeEvent
    public static void onLureExpired(LureExpiredEvent lureExpiredEvent) {
        ServerPlayer player = lureExpiredEvent.player;
        LureItem lure = lureExpiredEvent.lure;

        if(player == null || lure == null)
            return;

        player.awardStat(Stats.ITEM_BROKEN.get(lure));
    }

    /**
     * The plate stack's item gets a vanilla ITEM_USED entry.
     */
    @SubscribeEvent
    public static void onPlateUsedOnArcChalice(ArceusEvent.AddPlate arceusEvent) {
        ServerPlayer player = arceusEvent.getPlayer();

        if(player == null)
            return;

        player.awardStat(Stats.ITEM_USED.get(arceusEvent.getStack().getItem()));
    }

    /**
     * Reads what the altar holds. A red chain adds a use of RED_CHAIN, and the orb adds a use of
     * the matching orb item, so at most one orb is counted per summon. The altar is read after the
     * player check, so it must be present whenever a player is.
     */
    @SubscribeEvent
    public static void onTimespaceLegendarySummon(TimespaceEvent.Summon.Post timespaceEvent) {
        Player player = timespaceEvent.getPlayer();
        TimespaceAltarTileEntity timespaceAltar = timespaceEvent.getAltar();

        if(player == null)
            return;

        if(timespaceAltar.chainIn) {
            player.awardStat(Stats.ITEM_USED.get(ItemRegistration.RED_CHAIN.value()));
        }

        if(timespaceAltar.orbIn == TimespaceAltarTileEntity.Orb.DIALGA) {
            player.awardStat(Stats.ITEM_USED.get(ItemRegistration.ADAMANT_ORB.value()));
        }
        else if(timespaceAltar.orbIn == TimespaceAltarTileEntity.Orb.PALKIA) {
            player.awardStat(Stats.ITEM_USED.get(ItemRegistration.LUSTROUS_ORB.value()));
        }
        else if(timespaceAltar.orbIn == TimespaceAltarTileEntity.Orb.GIRATINA) {
            player.awardStat(Stats.ITEM_USED.get(ItemRegistration.GRISEOUS_ORB.value()));
        }
    }

    /**
     * Cancelled cleanings, and cleanings without a player, do not count.
     */
    @SubscribeEvent
    public static void onFossilCleaned(FossilCleanerEvent.ObtainingCleanFossil fossilCleanerEvent) {
        if(fossilCleanerEvent.isCanceled() || fossilCleanerEvent.getPlayer() == null)
            return;

        fossilCleanerEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.FOSSILS_CLEANED.get());
    }

    /**
     * Only received Pokémon whose cause equals "Fossil", ignoring case, count as revived fossils.
     * Cancelled events are skipped.
     */
    @SubscribeEvent
    public static void onFossilRevived(PokemonReceivedEvent pokemonReceivedEvent) {
        if(pokemonReceivedEvent.isCanceled() || pokemonReceivedEvent.getPlayer() == null || !pokemonReceivedEvent.getCause().equalsIgnoreCase("Fossil"))
            return;

        pokemonReceivedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.FOSSILS_REVIVED.get());
    }

    /**
     * Splits the EVs a Pokémon got from a battle among their sources. The full total is added
     * first to the overall and battle counters. The rest of the method only decides how that same
     * total is shared between sources, working on the evYields variable, which each step reassigns
     * to setYield's result. If the shares add up to something other than the total, a log line
     * records it.
     */
    @SubscribeEvent
    public static void onEVsGained(EVGainEvent.Post evGainEvent) {
        Pokemon pokemon = evGainEvent.getPokemon();
        Pokemon faintedPokemon = evGainEvent.getFaintedPokemon();
        ServerPlayer player = pokemon.getOwnerPlayer();
        EVYields originalEVYields = evGainEvent.getOriginalEVYields();
        EVYields evYields = evGainEvent.getEvYields();

        // A Pokémon with no Pokérus object at all returns here, before anything is counted.
        if (player == null || evYields == null || pokemon.getPokerus() == null) {
            return;
        }

        // Any strain other than UNINFECTED counts as infected.
        boolean hasPokerus = !pokemon.getPokerus().type.equals(PokerusStrain.UNINFECTED);
        ItemStack heldItem = pokemon.getHeldItem();
        int totalCount = evYields.getTotalCount();
        int countedEVs = 0;

        player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_TOTAL.get(), totalCount);
        player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_BATTLE.get(), totalCount);

        // The Exp Share case is decided from the battle the player is in. A Pokémon that is not on
        // the field, has not been in the battle and holds an Exp Share is treated as having got
        // every EV through sharing. With Pokérus, half the total rounded down is filed under
        // Pokérus and the rest under Exp Share, so 9 splits into 4 and 5. The return skips the
        // source breakdown below.
        BattleController bc = BattleRegistry.getBattle(player);
        if(bc != null) {
            // Finds this Pokémon's battle wrapper by UUID among the player's party in this battle.
            PixelmonWrapper pokemonInBattle = bc.getPlayer(player).getPartyPokemonFromUUID(pokemon.getUUID());
            if (!pokemonInBattle.getOnBattleField() && !pokemonInBattle.hasBeenInBattle && pokemon.getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.expShare) {
                if (hasPokerus) {
                    int countRemaining = totalCount / 2;
                    player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_EXP_SHARE.get(), totalCount - countRemaining);
                    player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_POKERUS.get(), countRemaining);
                } else {
                    player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_EXP_SHARE.get(), totalCount);
                }
                return;
            }
        }

        // Attribute the received EVs to their sources, subtracting each share from the remaining yields
        for (BattleStatsType stat : BattleStatsType.getEVIVStatValues()) {
            // Without a fainted Pokémon, the loop stops at once and nothing is credited to a
            // defeated Pokémon.
            if (faintedPokemon == null)
                break;

            int receivedYield = evYields.getYield(stat);
            int faintedPokemonYield = faintedPokemon.getForm().getEVYields().getYield(stat);

            // Each stat is credited to the defeated Pokémon up to its form's base yield, and the
            // credited part is subtracted. If 6 Attack EVs arrived from a foe yielding 2, then 2
            // go to EVS_GAINED_DEFEATED_POKEMON and 4 remain for later sources. If only 1 arrived,
            // that 1 is credited and 0 remains.
            if (receivedYield <= faintedPokemonYield) {
                player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_DEFEATED_POKEMON.get(), receivedYield);
                evYields = evYields.setYield(stat, evYields.getYield(stat) - receivedYield);
                countedEVs += receivedYield;
            } else if (receivedYield > faintedPokemon.getForm().getEVYields().getYield(stat)) {
                player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_DEFEATED_POKEMON.get(), faintedPokemonYield);
                evYields = evYields.setYield(stat, evYields.getYield(stat) - faintedPokemonYield);
                countedEVs += faintedPokemonYield;
            }
        }

        // A held EV-adjusting item with a real stat is credited with at most 8 of the EVs
        // remaining in that stat. With 5 remaining, all 5 are credited; with 12 remaining, 8 are
        // credited and 4 are left.
        if (heldItem.getItem() instanceof EVAdjusting evAdjusting && evAdjusting.type != BattleStatsType.NONE) {
            int receivedYield = evYields.getYield(evAdjusting.type);

            if (receivedYield < 8) {
                player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_POWER_ITEMS.get(), receivedYield);
                evYields = evYields.setYield(evAdjusting.type, evYields.getYield(evAdjusting.type) - receivedYield);
                countedEVs += receivedYield;
            } else {
                player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_POWER_ITEMS.get(), 8);
                evYields = evYields.setYield(evAdjusting.type, evYields.getYield(evAdjusting.type) - 8);
                countedEVs += 8;
            }
        }

        // With both a Macho Brace and Pokérus, each stat is split using the original yield.
        // Pokérus gets half, rounded down, and the brace gets half of what is left, rounded down.
        // An original 12 gives 6 and 3. If 7 EVs remain, 3 go to the brace and 4 to Pokérus; if 2
        // remain, both go to the brace. This loop does not subtract from the yields.
        if (heldItem.is(ItemRegistration.MACHO_BRACE.value()) && hasPokerus) {
            for (BattleStatsType stat : BattleStatsType.EV_IV_STATS) {
                int originalEVCount = originalEVYields.getYield(stat);
                int pokerusEVCount = originalEVCount / 2;
                int machoBraceEVCount = (originalEVCount - pokerusEVCount) / 2;
                int evsLeft = evYields.getYield(stat);

                if (evsLeft <= machoBraceEVCount) {
                    player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_MACHO_BRACE.get(), evsLeft);
                    countedEVs += evsLeft;
                } else {
                    player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_MACHO_BRACE.get(), machoBraceEVCount);
                    countedEVs += machoBraceEVCount;
                    evsLeft = evsLeft - machoBraceEVCount;

                    player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_POKERUS.get(), evsLeft);
                    countedEVs += evsLeft;
                }
            }
        } else if (heldItem.is(ItemRegistration.MACHO_BRACE.value()) && !hasPokerus) {
            player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_MACHO_BRACE.get(), totalCount - countedEVs);
            countedEVs = totalCount;
        } else if (!heldItem.is(ItemRegistration.MACHO_BRACE.value()) && hasPokerus) {
            player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_POKERUS.get(), totalCount - countedEVs);
            countedEVs = totalCount;
        }

        // Only the sums are compared. A mismatch is written to the log, and nothing is adjusted.
        if (countedEVs != totalCount) {
            Logger.log("For the " + pokemon.getSpecies().getName() + " owned by " + player.getDisplayName() + ", the amount of EVs awarded to the player's stats was not equal to the amount of EVs the Pokémon actually received.");
        }
    }

    /**
     * Handles EV changes from items. The player, yields and item stack must all be present. Gains
     * are filed under both the overall and consumables counters, while reductions go to
     * EVS_REMOVED, so a net change of -10 adds 10 there.
     */
    @SubscribeEvent
    public static void onEVsGainedFromConsumables(EVsGainedEvent.Item evsGainedEvent) {
        Pokemon pokemon = evsGainedEvent.pokemon;
        ServerPlayer player = pokemon.getOwnerPlayer();
        EVYields evYields = evsGainedEvent.evYields;
        ItemStack itemStack = evsGainedEvent.getItemStack();

        if (player == null || evYields == null || itemStack == null) {
            return;
        }

        int totalCount = evYields.getTotalCount();

        // Only a positive net change counts as gained. A zero total also lands in the EVS_REMOVED
        // branch, and the amount passed there is the negated total.
        if(totalCount > 0) {
            player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_TOTAL.get(), totalCount);
            player.awardStat(PixelmonStatisticsRegistry.EVS_GAINED_CONSUMABLES.get(), totalCount);
        }
        else {
            player.awardStat(PixelmonStatisticsRegistry.EVS_REMOVED.get(), -totalCount);
        }
    }

    /**
     * The owner of the Pokémon whose Synchronize applied is credited once per event.
     */
    @SubscribeEvent
    public static void onNatureSynchronized(SynchronizeNatureEvent synchronizeNatureEvent) {
        ServerPlayer player = synchronizeNatureEvent.getSynchronizeUser().getOwnerPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.NATURES_SYNCHRONIZED.get());
    }

    /**
     * The event's player field must exist and resolve to a player, and the found stack must be
     * present. Each pickup adds one, regardless of stack size.
     */
    @SubscribeEvent
    public static void onPickupAbilityActivated(PickupEvent pickupEvent) {
        if(pickupEvent.player == null || pickupEvent.player.getPlayer() == null || pickupEvent.stack == null) {
            return;
        }

        pickupEvent.player.getPlayer().awardStat(PixelmonStatisticsRegistry.ITEMS_FOUND_VIA_PICKUP.get());
    }

    /**
     * Adds one per reroll that has a player.
     */
    @SubscribeEvent
    public static void onWildPixelmonHeldItemRerolled(WildPixelmonHeldItemRerolledEvent wildPixelmonHeldItemRerolledEvent) {
        ServerPlayer player = wildPixelmonHeldItemRerolledEvent.getServerPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.WILD_PIXELMON_HELD_ITEMS_SUPER_LUCK.get());
    }

    /**
     * A positive change adds its full amount to FRIENDSHIP_EARNED. While a Soothe Bell is held, it
     * also adds a third of the change, using integer division, to the Soothe Bell counter, so +9
     * files 9 and 3, and +2 files 2 and 0. A change of zero adds nothing.
     */
    @SubscribeEvent
    public static void onFriendshipChanged(FriendshipChangedEvent friendshipChangedEvent) {
        ServerPlayer player = friendshipChangedEvent.getPokemon().getOwnerPlayer();
        int friendshipChangeAmount = friendshipChangedEvent.getActualFriendshipChangeAmount();
        
        if(player == null) {
            return;
        }

        if(friendshipChangeAmount > 0) {
            if(friendshipChangedEvent.getPokemon().getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.sootheBell) {
                int oneThird = friendshipChangeAmount / 3;
                
                player.awardStat(PixelmonStatisticsRegistry.FRIENDSHIP_EARNED_SOOTHE_BELL.get(), oneThird);
            }
            
            player.awardStat(PixelmonStatisticsRegistry.FRIENDSHIP_EARNED.get(), friendshipChangeAmount);
        }
        else if(friendshipChangeAmount < 0) {
            // The change is negated, so the amount recorded here is above zero.
            player.awardStat(PixelmonStatisticsRegistry.FRIENDSHIP_LOST.get(), -friendshipChangeAmount);
        }
    }

    /**
     * Cancelled uses, and uses without an owned Pokémon, are skipped. Every use adds to the
     * general counter. Teleport and fly share one counter and forage has its own, matched by exact
     * id string, so any other skill adds only the general count.
     */
    @SubscribeEvent
    public static void onMoveSkillUsed(UseMoveSkillEvent moveSkillEvent) {
        if(moveSkillEvent.isCanceled() || moveSkillEvent.pixelmon == null || moveSkillEvent.pixelmon.getPokemon() == null || moveSkillEvent.pixelmon.getPokemon().getOwnerPlayer() == null)
            return;

        ServerPlayer player = moveSkillEvent.pixelmon.getPokemon().getOwnerPlayer();
        
        if(player == null) {
            return;
        }

        player.awardStat(PixelmonStatisticsRegistry.MOVE_SKILLS_USED.get());

        if(Objects.equals(moveSkillEvent.moveSkill.id(), "teleport") || Objects.equals(moveSkillEvent.moveSkill.id(), "fly")) {
            player.awardStat(PixelmonStatisticsRegistry.FLEW_OR_TELEPORTED_TO_A_POKEMON_CENTER.get());
        }
        else if(Objects.equals(moveSkillEvent.moveSkill.id(), "forage")) {
            player.awardStat(PixelmonStatisticsRegistry.TIMES_FORAGED.get());
        }
    }

    /**
     * Counts transactions, not amounts: each positive difference adds one to earned and each
     * negative difference adds one to spent. intValue truncates toward zero, so a difference of
     * 0.75 or -0.5 counts as neither.
     */
    @SubscribeEvent
    public static void onPokeDollars(EconomyEvent.PostTransaction economyEvent) {
        ServerPlayer player = economyEvent.getPlayer();
        BigDecimal difference = economyEvent.getDifference();

        if(player == null) {
            return;
        }

        if(difference.intValue() > 0) {
            player.awardStat(PixelmonStatisticsRegistry.POKE_DOLLARS_EARNED.get());
        }
        else if(difference.intValue() < 0) {
            player.awardStat(PixelmonStatisticsRegistry.POKE_DOLLARS_SPENT.get());
        }
    }

    /**
     * A completion adds to the total and to either the assignment or the collection counter, with
     * assignment checked first.
     */
    @SubscribeEvent
    public static void onResearchCompleted(ResearchCompleteEvent researchCompleteEvent) {
        ServerPlayer player = researchCompleteEvent.getPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.RESEARCH_COMPLETED.get());

        if(researchCompleteEvent.getResearch().isAssignment()) {
            player.awardStat(PixelmonStatisticsRegistry.RESEARCH_ASSIGNMENTS_COMPLETED.get());
        }
        else if(researchCompleteEvent.getResearch().isCollection()) {
            player.awardStat(PixelmonStatisticsRegistry.RESEARCH_COLLECTIONS_COMPLETED.get());
        }
    }

    /**
     * Adds one per discarded research, at the Post stage.
     */
    @SubscribeEvent
    public static void onResearchDiscarded(ResearchDiscardEvent.Post researchDiscardEvent) {
        ServerPlayer player = researchDiscardEvent.getPlayer();
        
        if(player == null)
            return;
        
        player.awardStat(PixelmonStatisticsRegistry.RESEARCH_ABANDONED.get());
    }

    /**
     * The server is taken from the player, and the award is passed to server.execute so that the
     * stat change runs on the server thread.
     */
    @SubscribeEvent
    public static void onResearchStageCompleted(ResearchStageCompleteEvent researchStageCompleteEvent) {
        ServerPlayer player = researchStageCompleteEvent.getPlayer();
        MinecraftServer server = player != null ? player.getServer() : null;

        if(player == null || server == null)
            return;

        server.execute(() -> player.awardStat(PixelmonStatisticsRegistry.RESEARCH_STAGE_COMPLETED.get()));
    }

    /**
     * Uses the same deferred award through server.execute as the stage handler.
     */
    @SubscribeEvent
    public static void onResearchStarted(ResearchStartEvent.Post researchStartEvent) {
        ServerPlayer player = researchStartEvent.getPlayer();
        MinecraftServer server = player != null ? player.getServer() : null;
        
        if(player == null || server == null)
            return;
        
        server.execute(() -> player.awardStat(PixelmonStatisticsRegistry.RESEARCH_STARTED.get()));
    }

    /**
     * Counts every curry and adds one class counter for the four ratings in the chain. Charizard
     * is checked separately. It also keeps a best quality score, replaced only by a strictly
     * higher value. Ratings outside these five add only to the total.
     */
    @SubscribeEvent
    public static void onCurryMade(CurryFinishedEvent curryFinishedEvent) {
        if(curryFinishedEvent.getPlayer() == null) {
            return;
        }

        curryFinishedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.CURRIES_MADE.get());

        if(curryFinishedEvent.getRating() == EnumCurryRating.KOFFING) {
            curryFinishedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.CURRIES_MADE_AT_KOFFING_CLASS.get());
        }
        else if(curryFinishedEvent.getRating() == EnumCurryRating.WOBBUFFET) {
            curryFinishedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.CURRIES_MADE_AT_WOBBUFFET_CLASS.get());
        }
        else if(curryFinishedEvent.getRating() == EnumCurryRating.MILCERY) {
            curryFinishedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.CURRIES_MADE_AT_MILCERY_CLASS.get());
        }
        else if(curryFinishedEvent.getRating() == EnumCurryRating.COPPERAJAH) {
            curryFinishedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.CURRIES_MADE_AT_COPPERAJAH_CLASS.get());
        }

        if(curryFinishedEvent.getRating() == EnumCurryRating.CHARIZARD) {
            curryFinishedEvent.getPlayer().awardStat(PixelmonStatisticsRegistry.CURRIES_MADE_AT_CHARIZARD_CLASS.get());
        }

        Stat<ResourceLocation> stat = Stats.CUSTOM.get(PixelmonStatisticsRegistry.CURRY_QUALITY_HIGH_SCORE.get());
        int curryQualityHighScore = curryFinishedEvent.getPlayer().getStats().getValue(stat);

        if(curryFinishedEvent.getQuality() > curryQualityHighScore) {
            curryFinishedEvent.getPlayer().getStats().setValue(curryFinishedEvent.getPlayer(), stat, curryFinishedEvent.getQuality());
        }
    }

    /**
     * Only a use with a destination counts.
     */
    @SubscribeEvent
    public static void onElevatorUsed(ElevatorEvent.Post elevatorEvent) {
        ServerPlayer player = elevatorEvent.getPlayer();
        
        if(player == null || elevatorEvent.getDestination() == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.ELEVATOR_USES.get());
    }

    /**
     * Adds the purchased stack's count, so buying 16 items adds 16. The item is read before the
     * player check, so it must be present.
     */
    @SubscribeEvent
    public static void onItemsPurchased(ShopEvent.Purchase.Post shopEvent) {
        ServerPlayer player = shopEvent.getPlayer();
        int itemStackAmount = shopEvent.getItem().getCount();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.ITEMS_PURCHASED.get(), itemStackAmount);
    }

    /**
     * Sold stacks add their count, the same way purchases do.
     */
    @SubscribeEvent
    public static void onItemsSold(ShopEvent.Sell.Post shopEvent) {
        ServerPlayer player = shopEvent.getPlayer();
        int itemStackAmount = shopEvent.getItem().getCount();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.ITEMS_SOLD.get(), itemStackAmount);
    }

    /**
     * The author is found by name among the players online on the recipient's server. If the
     * author is offline or unknown, neither the received nor the sent counter rises. So the sent
     * counter rises when a letter is opened, not when it is written.
     */
    @SubscribeEvent
    public static void onMailOpened(MailEvent.ReadMail.Post mailEvent) {
        ServerPlayer recipient = mailEvent.getPlayer();
        String authorsName = mailEvent.getAuthor();
        MinecraftServer minecraftServer = recipient != null ? recipient.getServer() : null;
        
        if(recipient == null || authorsName == null || minecraftServer == null)
            return;
        
        ServerPlayer author = minecraftServer.getPlayerList().getPlayerByName(authorsName);
        
        if(author == null) {
            return;
        }

        recipient.awardStat(PixelmonStatisticsRegistry.MAIL_RECEIVED.get());
        author.awardStat(PixelmonStatisticsRegistry.MAIL_SENT.get());
    }

    /**
     * Cancelled photos, and photos without a player or a Pixelmon, are skipped.
     */
    @SubscribeEvent
    public static void onPhotoOfPixelmonTaken(CameraEvent.TakePhoto cameraEvent) {
        if(cameraEvent.isCanceled() || cameraEvent.player == null || cameraEvent.pixelmon == null)
            return;
        
        cameraEvent.player.awardStat(PixelmonStatisticsRegistry.PHOTOS_OF_PIXELMON_TAKEN.get());
    }

    /**
     * The player behind the infected party gets one per spread event.
     */
    @SubscribeEvent
    public static void onPokerusContracted(PokerusEvent.Spread.Post pokerusEvent) {
        if(pokerusEvent.party == null || pokerusEvent.party.getPlayer() == null) {
            return;
        }

        pokerusEvent.party.getPlayer().awardStat(PixelmonStatisticsRegistry.PIXELMON_THAT_CONTRACTED_POKERUS.get());
    }

    /**
     * PassiveHealEvent.Post is handled by three methods, each checking its own flag, so one event
     * can count a heal, a revive and a status cure at once.
     */
    @SubscribeEvent
    public static void onPixelmonDamageHealedOverworld(PassiveHealEvent.Post passiveHealEvent) {
        ServerPlayer player = passiveHealEvent.getPlayer();
        
        if(player == null || !passiveHealEvent.wasHealed()) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_DAMAGE_HEALED_PASSIVE.get());
    }

    /**
     * Adds the poison damage amount of each event, not a count of events.
     */
    @SubscribeEvent
    public static void onPixelmonPoisonDamageOverworld(PassivePoisonEvent.Post passivePoisonEvent) {
        ServerPlayer player = passivePoisonEvent.getPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_POISON_DAMAGE_PASSIVE.get(), passivePoisonEvent.getDamage());
    }

    /**
     * Counts only events that revived a Pokémon.
     */
    @SubscribeEvent
    public static void onPixelmonRevivedOverworld(PassiveHealEvent.Post passiveHealEvent) {
        ServerPlayer player = passiveHealEvent.getPlayer();
        
        if(player == null || !passiveHealEvent.wasRevived()) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_REVIVED_PASSIVE.get());
    }

    /**
     * Counts only events that cured a status.
     */
    @SubscribeEvent
    public static void onPixelmonStatusHealedOverworld(PassiveHealEvent.Post passiveHealEvent) {
        ServerPlayer player = passiveHealEvent.getPlayer();
        
        if(player == null || !passiveHealEvent.wasCuredOfStatus()) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.PIXELMON_STATUSES_CURED_PASSIVE.get());
    }

    /**
     * Listens at the Pre stage. A use that is already cancelled, or that has no position, adds
     * nothing.
     */
    @SubscribeEvent
    public static void onHealerUsed(HealerEvent.Pre healerEvent) {
        if(healerEvent.isCanceled() || healerEvent.player == null) {
            return;
        }

        if(healerEvent.pos != null) {
            healerEvent.player.awardStat(PixelmonStatisticsRegistry.HEALERS_USED.get());
        }
    }

    /**
     * Each shearing that has a player adds one.
     */
    @SubscribeEvent
    public static void onSheepPokemonSheared(ShearInteractionEvent shearInteractionEvent) {
        Player player = shearInteractionEvent.getPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.SHEEP_PIXELMON_SHEARED.get());
    }

    /**
     * Recorded in the vanilla BLOCK_MINED statistic for the broken block, taken from the event's
     * block state.
     */
    @SubscribeEvent
    public static void onTumblestoneBlockMined(TumblestoneBlockEvent.PostBlockBroke tumblestoneBlockEvent) {
        Player player = tumblestoneBlockEvent.getPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(Stats.BLOCK_MINED.get(tumblestoneBlockEvent.getState().getBlock()));
    }

    /**
     * Adds one per team heal that has a player.
     */
    @SubscribeEvent
    public static void onTeamHealed(HealTeamEvent healTeamEvent) {
        ServerPlayer player = healTeamEvent.getPlayer();
        
        if(player == null) {
            return;
        }
        
        player.awardStat(PixelmonStatisticsRegistry.TIMES_HEALED_PIXELMON_TEAM.get());
    }

    /**
     * Only entities that are players are credited; any other entity using a warp plate is ignored.
     */
    @SubscribeEvent 
    public static void onWarpPlateWarp(WarpPlateEvent warpPlateEvent) {
        Entity entity = warpPlateEvent.getEntity();
        
        if(entity instanceof Player) {
            Player player = (Player) entity;
            player.awardStat(PixelmonStatisticsRegistry.WARP_PLATE_WARPS.get());
        }
    }
}
