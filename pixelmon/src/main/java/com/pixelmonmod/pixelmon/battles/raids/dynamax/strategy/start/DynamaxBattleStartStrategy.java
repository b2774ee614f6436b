/*
 * Starts a Dynamax raid battle at a den. Each raid player fills one of four ally slots: valid
 * players join with one Pokémon from their party, and the others become NPC trainers spawned
 * around the den, each holding one Pokémon. The start aborts and discards any spawned NPCs if a
 * player's Pokémon is missing, a slot is empty or disconnected, or StartRaidEvent is cancelled.
 * Otherwise it builds a RAID battle, waits for it, stores the star count and schedules NPC removal
 * for when the battle ends.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.start;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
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

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class DynamaxBattleStartStrategy implements BattleStartStrategy {
    public static final MapCodec<DynamaxBattleStartStrategy> CODEC = MapCodec.unit(DynamaxBattleStartStrategy::new);
    /**
     * These are x and z offsets of two blocks on each side of the den. They are indexed together
     * with NPC_ROTATIONS, so both arrays must stay the same length.
     */
    private static final int[][] NPC_OFFSETS = { { 2, 0 }, { 0, 2 }, { -2, 0}, { 0, -2 } };
    private static final float[] NPC_ROTATIONS = { 180.0f, 270.0f, 0.0f, 90.0f };

    @Override
    public BattleStartStrategyType<?> type() {
        return BattleStartStrategyType.DYNAMAX;
    }

    @Override
    public BattleController start(DenEntity den, RaidData raid) {
        BattleParticipant[] allies = getAllies(raid, den);

        // A null here means a player's Pokémon was missing, and getAllies has already discarded
        // the NPCs it created.
        if (allies == null) {
            return null;
        }
        // Slots stay null when the raid has fewer than four players, so the start goes ahead only
        // with all four slots filled and connected.
        if (!canContinue(allies)) {
            removeAllies(allies);
            return null;
        }
        Pokemon raidEnemy = raid.getPokemon();
        RaidBossPixelmonParticipant raidBossParticipant = new RaidBossPixelmonParticipant(raid, raidEnemy);
        // The boss participant is built before the event is posted, so listeners receive it along
        // with the allies.
        if (Pixelmon.EVENT_BUS.post(new StartRaidEvent(den, raid, allies, raidEnemy, raidBossParticipant)).isCanceled()) {
            removeAllies(allies);
            return null;
        }
        // join waits for the started battle, so the star count and end task can be attached before
        // the controller is returned.
        BattleController battleController = BattleBuilder.builder()
                .teamOne(allies)
                .teamTwo(raidBossParticipant)
                .setBattleType(BattleType.RAID)
                .start(raid.getLevel().registryAccess())
                .join();
        battleController.set(ContextKeys.RAID_STARS, raid.getStars());
        // On battle end only NPC allies are removed; player allies are left in place.
        battleController.addTaskAtEvent(BattleEndEvent.class, (battleEndEvent, battleController1) -> removeAllies(allies));
        return battleController;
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
        // i advances for players and NPCs alike, so each raid player keeps its own slot in order.
        for (RaidData.RaidPlayer player : raid.getPlayers()) {
            if (player.isValidPlayerFor(den)) {
                // The raid screen is closed for each valid player before their Pokémon is taken.
                NetworkHelper.sendPacket(new CloseRaidPacket(), player.playerEntity);
                PlayerPartyStorage party = player.playerEntity.getPartyNow();
                // The Pokémon is looked up by the raid player's uuid. If it is absent, NPCs made
                // for earlier slots are discarded and the whole start returns null.
                Pokemon pokemon = party.get(player.uuid);
                if (pokemon == null) {
                    removeAllies(allies);
                    return null;
                }
                allies[i] = new PlayerParticipant(player.playerEntity, List.of(pokemon));
            } else {
                // The slot index picks both the position offset and the later rotation, e.g. slot
                // 1 stands at +2 z with a yaw of 270.
                int index = i % 4;
                int[] offset = NPC_OFFSETS[index];
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                NPC npc = NPC.builder()
                        .name(Component.literal(player.name))
                        .position(den.getX() + offset[0], den.getY(), den.getZ() + offset[1])
                        .noTracking()
                        .renderingHandler(RenderingHandler.player(false, TextureProvider.resource(player.ally.skin().get().toString())))
                        .interactions(InteractionSet.empty())
                        .properties(EntityProperties.defaultProperties())
                        .build(den.level());
                // The NPC's six party slots are overwritten so that only the first holds the raid
                // player's Pokémon.
                for (int j = 0; j < 6; j++) {
                    npc.getParty().set(j, j == 0 ? player.pokemon : null);
                }
                allies[i] = EntityParticipant.builder()
                        .entity(npc)
                        .aiMode(player.getAi().getKey())
                        .canDynamax(true)
                        .storage(npc.getParty())
                        .build();
                // Spawning, tagging and rotation run as a task handed to the server, while the
                // participant is built right away from the NPC object.
                server.execute(() -> {
                    den.level().addFreshEntity(npc);
                    npc.getPersistentData().putBoolean("IsRaidTrainer", true);
                    npc.yRot = NPC_ROTATIONS[index];
                });
            }
            i++;
        }
        return allies;
    }

    private void removeAllies(BattleParticipant[] allies) {
        for (BattleParticipant ally : allies) {
            // Players and participants without an entity are skipped, so only spawned NPC trainers
            // are discarded.
            if (ally != null && !ally.isPlayer() && ally.getEntity() != null) {
                ally.getEntity().remove(Entity.RemovalReason.DISCARDED);
            }
        }
    }
}
