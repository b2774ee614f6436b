/*
 * Starts a Tera raid battle from a den: one participant is built per raid player, either a real
 * player with the chosen party Pokémon or a spawned NPC trainer holding the ally's Pokémon. The
 * start is aborted, returning null and discarding spawned NPCs, if a chosen Pokémon is missing,
 * any slot is empty or disconnected, or StartRaidEvent is canceled. Otherwise it builds a
 * multi-lane raid battle against the boss. Lanes with no human player get a staggered start and a
 * pause after each NPC attack, and the spawned NPCs are removed when the battle ends.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy.start;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.events.raids.StartRaidEvent;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.MultiLaneBattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.raids.RaidBossPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.strategy.start.BattleStartStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.start.BattleStartStrategyType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.CloseRaidPacket;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class TeraBattleStartStrategy implements BattleStartStrategy {

    /**
     * A unit codec, so this strategy has no configurable fields.
     */
    public static final MapCodec<TeraBattleStartStrategy> CODEC = MapCodec.unit(TeraBattleStartStrategy::new);
    private static final int NPC_LANE_ACTION_WAIT_SECONDS = 20;
    private static final int NPC_LANE_START_STAGGER_SECONDS = 5;
    /**
     * Spawn offsets on x and z, two blocks out in four directions around the den; each row pairs
     * by index with the rotation in NPC_ROTATIONS.
     */
    private static final int[][] NPC_OFFSETS = new int[][] {
            {2, 0},
            {0, 2},
            {-2, 0},
            {0, -2}
    };
    private static final float[] NPC_ROTATIONS = new float[] {
            180f,
            270f,
            0f,
            90f
    };

    @Override
    public BattleStartStrategyType<?> type() {
        return BattleStartStrategyType.TERA;
    }

    @Override
    public BattleController start(DenEntity den, RaidData raid) {
        // Null means a player's chosen Pokémon could not be found; getAllies has already discarded
        // any NPCs it built.
        BattleParticipant[] allies = getAllies(raid, den);

        if (allies == null) {
            return null;
        }

        // allies always has four slots, so the raid only proceeds when all four were filled and
        // none has disconnected.
        if (!canContinue(allies)) {
            removeAllies(allies);
            return null;
        }

        Pokemon raidEnemy = raid.getPokemon();
        RaidBossPixelmonParticipant raidBossParticipant = new RaidBossPixelmonParticipant(raid, raidEnemy);

        // A canceled StartRaidEvent aborts the start, and the NPCs already spawned are discarded.
        if (Pixelmon.EVENT_BUS.post(new StartRaidEvent(den, raid, allies, raidEnemy, raidBossParticipant)).isCanceled()) {
            removeAllies(allies);
            return null;
        }

        int humanPlayers = 0;
        boolean canForfeit = false;
        for(BattleParticipant ally : allies) {
            if (ally instanceof PlayerParticipant) {
                humanPlayers++;
            }
        }

        // With two or more human players CANNOT_FORFEIT is set to true; with one it is false.
        if (humanPlayers > 1) {
            canForfeit = true;
        }

        // The cast depends on multiLane() having been requested on the builder.
        MultiLaneBattleController multiLaneController = (MultiLaneBattleController) BattleBuilder.builder()
                .teamOne(allies)
                .teamTwo(raidBossParticipant)
                .multiLane()
                .set(ContextKeys.BATTLE_TYPE, BattleType.RAID)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .set(ContextKeys.DYNAMAX_DISABLED, true)
                .set(ContextKeys.CANNOT_FORFEIT, canForfeit)
                .set(ContextKeys.RAID_STARS, raid.getStars())
                .start(raid.getLevel().registryAccess())
                .join();

        // Stagger the start of the NPC-only lanes.
        int npcLaneNumber = 0;
        for(BattleController lane : multiLaneController.lanes()) {
            if (lane.getPlayers().isEmpty()) {
                npcLaneNumber++;
                // Each NPC-only lane waits five seconds longer than the one before: at 20 ticks
                // per second the third such lane waits 3 × 5 × 20 = 300 ticks. Lanes with players
                // start at once.
                lane.waitTicks(npcLaneNumber * NPC_LANE_START_STAGGER_SECONDS * lane.battleTicksPerSecond());
            }
        }

        // NPC-only lanes wait 20 seconds after each NPC attack.
        multiLaneController.addPersistentTaskAtEvent(AttackEvent.Use.class, (use, battleController) -> {
            if (battleController.isSimulatedBattle() || battleController.simulateMode()) {
                return;
            }
            // Only attacks made by NPCs in lanes without any human player trigger the pause.
            if (use.user.getParticipant().isPlayer() || !battleController.getPlayers().isEmpty()) {
                return;
            }
            // Pauses the lane for 20 seconds' worth of battle ticks, scaled by that lane's own
            // tick rate.
            battleController.waitTicks(NPC_LANE_ACTION_WAIT_SECONDS * battleController.battleTicksPerSecond());
        });

        // Cleans up on every battle end, so spawned NPC trainers do not outlive the raid.
        multiLaneController.addTaskAtBattleEnd((cause, battleController) -> removeAllies(allies));

        return multiLaneController;
    }

    private boolean canContinue(BattleParticipant[] allies) {
        for (BattleParticipant ally : allies) {
            if (ally == null || ally.hasDisconnected()) {
                return false;
            }
        }
        return true;
    }

    private BattleParticipant[] getAllies(RaidData raid, DenEntity den) {
        BattleParticipant[] allies = new BattleParticipant[4];

        int i = 0;
        for (RaidData.RaidPlayer player : raid.getPlayers()) {
            if (player.isValidPlayerFor(den)) {
                // Closes each valid player's raid screen before the battle opens.
                NetworkHelper.sendPacket(new CloseRaidPacket(), player.playerEntity);
                PlayerPartyStorage party = player.playerEntity.getPartyNow();

                // A missing chosen Pokémon aborts the whole start and discards the NPCs built so
                // far.
                Pokemon pokemon = party.get(player.uuid);
                if (pokemon == null) {
                    removeAllies(allies);
                    return null;
                }

                allies[i] = new PlayerParticipant(player.playerEntity, List.of(pokemon));
            } else {
                // The slot index picks both the spawn offset and the facing for this NPC.
                int index = i % 4;
                final int[] offset = NPC_OFFSETS[index];

                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

                final NPC npc = NPC.builder()
                        .name(Component.literal(player.name))
                        .position(den.getX() + offset[0], den.getY(), den.getZ() + offset[1])
                        .noTracking()
                        .renderingHandler(RenderingHandler.player(false, TextureProvider.resource(player.ally.skin().get().toString())))
                        .interactions(InteractionSet.empty())
                        .properties(EntityProperties.defaultProperties())
                        .build(den.level());

                // Party slot 0 holds the ally's Pokémon and slots 1 to 5 are cleared, so the NPC
                // fights with that one Pokémon.
                for(int j = 0; j < 6; ++j) {
                    npc.getParty().set(j, j == 0 ? player.pokemon : null);
                }

                allies[i] = EntityParticipant.builder()
                        .entity(npc)
                        .aiMode(player.getAi().getKey())
                        .canDynamax(false)
                        .storage(npc.getParty())
                        .build();

                // The entity is added to the world, tagged IsRaidTrainer and turned to its facing
                // on the server thread via execute, not inline.
                server.execute(() -> {
                    den.level().addFreshEntity(npc);
                    npc.getPersistentData().putBoolean("IsRaidTrainer", true);
                    npc.yRot = NPC_ROTATIONS[index];
                });
            }

            ++i;
        }

        return allies;
    }

    private void removeAllies(BattleParticipant[] allies) {
        for (BattleParticipant ally : allies) {
            // Only non-player participants with an entity are discarded; human players are left in
            // place.
            if (ally != null && !ally.isPlayer() && ally.getEntity() != null) {
                ally.getEntity().remove(Entity.RemovalReason.DISCARDED);
            }
        }
    }
}
