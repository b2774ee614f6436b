/*
 * Server side of the move tutor and relearner. The client sends a party Pokémon's UUID, a move
 * name and a moveset slot to overwrite. The handler acts only while NPCScreens.TUTORS holds an
 * entry for the player, which OpenTutorPacket.open puts there and RelearnerTutorClosePacket
 * removes. It checks in order that the move exists and is new to the Pokémon, that the tutor
 * offers it, that the player carries the cost, and that no TeachMoveEvent.CanLearnMove listener
 * cancels. Only after the moveset changes is the cost taken, the client told with
 * NPCLearnMovePacket, and the NPC's accept event fired.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.npc.TeachMoveEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The player chose a move at the move tutor or relearner they have open, for a Pokémon of their party: when the
 * tutor offers it and the player has the cost, it is added, or replaces the move in the given slot (-1 to add), and the
 * cost is taken. Listeners of {@link TeachMoveEvent.CanLearnMove} may stop it.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class NPCTeachMovePacket extends AbstractPixelmonPacket {

    private UUID pokemon;
    private String attack;
    /**
     * A slot inside the current moveset is overwritten; any other value, such as -1, appends
     * instead.
     */
    private int replaceSlot;

    public NPCTeachMovePacket() {
        super(true);
    }

    public NPCTeachMovePacket(UUID pokemon, String attack, int replaceSlot) {
        super(true);
        this.pokemon = pokemon;
        this.attack = attack;
        this.replaceSlot = replaceSlot;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.pokemon);
        buffer.writeUtf(this.attack);
        buffer.writeInt(this.replaceSlot);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.pokemon = buffer.readUUID();
        this.attack = buffer.readUtf();
        this.replaceSlot = buffer.readInt();
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        // The stored entry, not the packet, supplies the relearner flag and cost, so the client
        // cannot change what is offered or charged; with no entry the request is ignored.
        NPCScreens.Tutor tutor = NPCScreens.TUTORS.get(player.getUUID());
        if (tutor == null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon pokemon = party.get(this.pokemon);
        ImmutableAttack attack = AttackRegistry.getAttackBase(this.attack).orElse(null);
        // A move the Pokémon already knows is refused here, so neither a replace nor an append can
        // give it the move twice.
        if (pokemon == null || attack == null || pokemon.getMoveset().hasAttack(attack) || !offers(tutor, pokemon, attack)) {
            return;
        }
        // The cost is only counted here and taken at the end, so any refusal below leaves the
        // inventory untouched. An empty cost skips the count; a cost of 3 against two matching
        // stacks of 2 passes, since count sums to 4.
        if (!tutor.cost().isEmpty() && count(player, tutor.cost()) < tutor.cost().getCount()) {
            return;
        }
        if (NeoForge.EVENT_BUS.post(new TeachMoveEvent.CanLearnMove(player, pokemon, attack)).isCanceled()) {
            return;
        }
        // With four moves, slots 0 to 3 replace, while 4 or -1 fall through to add. If add returns
        // false, the handler ends before anything is charged.
        if (this.replaceSlot >= 0 && this.replaceSlot < pokemon.getMoveset().size()) {
            pokemon.getMoveset().set(this.replaceSlot, new Attack(attack));
        } else if (!pokemon.getMoveset().add(new Attack(attack))) {
            return;
        }
        take(player, tutor.cost());
        // the client's party shows the new move
        party.notifyListeners(pokemon.getPosition(), pokemon);
        NetworkHelper.sendPacket(player, new NPCLearnMovePacket(pokemon.getUUID(), attack.getAttackName()));
        // If no NPC entity has the stored id (for example -1 when the tutor was opened without
        // one), npc returns null and trigger does nothing.
        NPCScreens.trigger(player, NPCScreens.npc(player, tutor.npcId()), tutor.relearner() ? PixelmonInteractionEvents.RELEARNER_ACCEPT : PixelmonInteractionEvents.TUTOR_ACCEPT);
    }

    /**
     * A relearner offers the level-up moves up to the Pokémon's level, a tutor the species' tutor moves.
     */
    private static boolean offers(NPCScreens.Tutor tutor, Pokemon pokemon, ImmutableAttack attack) {
        // A relearner matches with isAttack against every level-up move up to the current level; a
        // tutor checks the form's tutor-move list.
        if (tutor.relearner()) {
            for (Attack move : pokemon.getForm().getMoves().getAllLevelUpMovesUpTo(pokemon.getPokemonLevel())) {
                if (move.isAttack(attack)) {
                    return true;
                }
            }
            return false;
        }
        return pokemon.getForm().getMoves().getTutorMoves().contains(attack);
    }

    /**
     * Sums the counts of every slot holding the same item with the same components as the cost;
     * the cost's own stack size plays no part in the match.
     */
    private static int count(ServerPlayer player, ItemStack cost) {
        int count = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (ItemStack.isSameItemSameComponents(stack, cost)) {
                count += stack.getCount();
            }
        }
        return count;
    }

    private static void take(ServerPlayer player, ItemStack cost) {
        int left = cost.getCount();
        // Shrinks matching stacks slot by slot until the cost's count is used up; an empty cost
        // stops the loop before it starts.
        for (int i = 0; i < player.getInventory().getContainerSize() && left > 0 && !cost.isEmpty(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (ItemStack.isSameItemSameComponents(stack, cost)) {
                int taken = Math.min(left, stack.getCount());
                stack.shrink(taken);
                left -= taken;
            }
        }
    }
}
