/*
 * Asks the server to teach an attack to a stored Pokémon through an NPC. onMessage passes handle
 * to the world's func_152344_a as a lambda and returns null at once. handle resolves the attack
 * and the NPC, gathers that NPC's item costs and queues them with MoveCostList. It then finds or
 * sends out the Pokémon and either opens the replace-move screen or adds the move if
 * MoveCostList.checkEntry accepts the player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.entities.npcs.EntityNPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCRelearner;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTutor;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;
import com.pixelmonmod.pixelmon.util.MoveCostList;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class LearnMove implements IMessage {
	/**
	 * Sent as exactly two ints: toBytes reads indices 0 and 1, so it needs at least two entries,
	 * and any extra entries are dropped.
	 */
	int[] pokemonId;
	int attackId;
	/**
	 * When true the attack must pass DatabaseMoves.CanLearnAttack, and a refused payment is
	 * reported in chat; relearner NPCs apply the same check regardless of this flag.
	 */
	boolean checkAble;
	int npcId;

	public LearnMove() {
	}

	public LearnMove(int[] pokemonId, int attackId, boolean checkAble, int npcId) {
		this.pokemonId = pokemonId;
		this.attackId = attackId;
		this.checkAble = checkAble;
		this.npcId = npcId;
	}

	public LearnMove(int[] pokemonId, int attackId, int npcId) {
		// Leaves checkAble false.
		this(pokemonId, attackId, false, npcId);
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.pokemonId = new int[] { buf.readInt(), buf.readInt() };
		this.attackId = buf.readInt();
		this.checkAble = buf.readBoolean();
		this.npcId = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(pokemonId[0]);
		buf.writeInt(pokemonId[1]);
		buf.writeInt(attackId);
		buf.writeBoolean(checkAble);
		buf.writeInt(npcId);
	}

	public static class Handler implements IMessageHandler<LearnMove, IMessage> {
		@Override
		public IMessage onMessage(LearnMove message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			((WorldServer) player.field_70170_p).func_152344_a(() -> handle(message, player));
			return null;
		}

		private IMessage handle(LearnMove message, EntityPlayerMP player) {
			Attack attack = DatabaseMoves.getAttack(message.attackId);

			Optional<EntityNPC> npc = EntityNPC.locateNPCServer(player.field_70170_p, message.npcId, EntityNPC.class);
			ArrayList<ItemStack> costs = new ArrayList<ItemStack>();
		// An unknown attack id or NPC id ends handling with no effect and nothing sent back.
		if (!npc.isPresent() || attack == null) {
				return null;
			}

			// A relearner charges its single cost item, if it has one.
			if (npc.get() instanceof NPCRelearner) {
				ItemStack cost = ((NPCRelearner)npc.get()).getCost();
				if (cost != null) 
					costs.add(cost);
			} else if (npc.get() instanceof NPCTutor) {
				NPCTutor tutor = (NPCTutor) npc.get();
				boolean offered = false;
				// The loop does not break, so if the attack appears twice the last matching
				// non-empty cost list wins; an empty list leaves costs empty, so nothing is
				// queued.
				for(int i = 0 ; i < tutor.attackList.size();i++){
					if(attack.equals(tutor.attackList.get(i))){
						offered = true;
						ArrayList<ItemStack> array = tutor.costs.get(i);
						if(array.size() >= 1)
							costs = array;
					}
				}
				// A tutor only teaches attacks found in its own attackList; any other NPC type
				// also stops here.
				if (!offered)
					return null;
			} else 
				return null;

			try {
				// Costs are queued before the move is added, and the queued entry is read back
				// later through MoveCostList.checkEntry; nothing is queued when costs is empty or
				// player.field_71075_bZ.field_75098_d is set.
				if (!costs.isEmpty() && !player.field_71075_bZ.field_75098_d)
					MoveCostList.addToList(player, costs);

					PlayerStorage storage = PixelmonStorage.pokeBallManager
							.getPlayerStorage(player);
					EntityPixelmon pokemon;
					// Reuses the Pokémon's entity if it already exists in the world; otherwise
					// sendOut makes one.
					Optional<EntityPixelmon> entityPixelmonOptional = storage.getAlreadyExists(message.pokemonId,
							player.field_70170_p);
					if (entityPixelmonOptional.isPresent()) {
						pokemon = entityPixelmonOptional.get();
					} else {
						pokemon = storage.sendOut(message.pokemonId,
								player.field_70170_p);
					}

					if (pokemon == null || pokemon.getMoveset() == null)
						return null;

					if (message.checkAble || npc.get() instanceof NPCRelearner) {
						if (!DatabaseMoves.CanLearnAttack(pokemon.baseStats.id, attack.baseAttack.getUnLocalizedName()))
							return null;
					}

					// Four moves fill the moveset, so the owner is sent OpenReplaceMoveScreen with
					// the attack index and the Pokémon's level, and no payment check runs here.
					if (pokemon.getMoveset().size() >= 4) {
							Pixelmon.network.sendTo(
							new OpenReplaceMoveScreen(pokemon
									.getPokemonId(), attack.baseAttack.attackIndex, 0, pokemon
											.getLvl().getLevel()),
									(EntityPlayerMP) pokemon.func_70902_q());
					} else {
						// With a free slot, the move is added and a Moveset update sent only if
						// checkEntry accepts the player; otherwise the cantpay message goes out
						// only for checkAble requests.
						if(MoveCostList.checkEntry(player)){
							pokemon.getMoveset().add(attack);
							pokemon.update(EnumUpdateType.Moveset);
							ChatHandler.sendChat(pokemon.func_70902_q(),
									"pixelmon.stats.learnedmove",
									pokemon.getNickname(),
									attack.baseAttack.getLocalizedName());
						} else if(message.checkAble)
							ChatHandler.sendChat(pokemon.func_70902_q(), "pixelmon.npc.cantpay");
					}

			} catch (PlayerNotLoadedException ignored) {

			}
			return null;
		}
	}
}
