/*
 * Carries one NPC edit request from client to server and applies it there. A constructor picks the
 * mode and fills only that mode's fields. toBytes writes the mode ordinal and the target NPC id,
 * then just that mode's payload, and fromBytes reads them back in the same order. On the server
 * the Handler moves onto the world's thread and drops requests from players who fail the
 * permission check. It then spawns a new NPC for ChooseNPC, or otherwise finds the NPC by id and
 * applies the change when that NPC's type supports it, sometimes pushing refreshed trainer data
 * back to the sender.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.SetTrainerData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ClearTrainerPokemon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.ChangePokemonOpenGUI;
import com.pixelmonmod.pixelmon.config.PixelmonEntityList;
import com.pixelmonmod.pixelmon.entities.npcs.EntityNPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.NPCNurseJoy;
import com.pixelmonmod.pixelmon.entities.npcs.NPCRelearner;
import com.pixelmonmod.pixelmon.entities.npcs.NPCShopkeeper;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrader;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTutor;
import com.pixelmonmod.pixelmon.entities.npcs.registry.GeneralNPCData;
import com.pixelmonmod.pixelmon.entities.npcs.registry.NPCRegistryTrainers;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumBattleAIMode;
import com.pixelmonmod.pixelmon.enums.EnumBattleType;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;
import com.pixelmonmod.pixelmon.enums.EnumGui;
import com.pixelmonmod.pixelmon.enums.EnumNPCType;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.EnumTrainerAI;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Optional;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Handles packet being sent to the server, package communication is ID specific
 */
public class NPCServerPacket
        implements IMessage {
    /**
     * Selects which of the other fields are meaningful; only that mode's payload is serialized, so
     * after decoding the rest keep their defaults.
     */
    EnumNPCServerPacketType mode;
    /**
     * Id of the NPC to edit, written for every mode; ChooseNPC leaves it at 0 because the handler
     * spawns a new NPC instead of looking one up.
     */
    int trainerID;
    /**
     * Each payload field from here down is set by one constructor and read back only for the
     * matching mode, e.g. ai only for AI.
     */
    EnumTrainerAI ai;
    EnumBattleAIMode battleAI;
    EnumBossMode bm;
    EnumEncounterMode em;
    EnumBattleType battleType;
    int modelIndex;
    /**
     * Text payload shared by the Name and CustomSteveTexture modes.
     */
    String data;
    EnumPokemon pokemon;
    /**
     * Party slot that the Pokemon mode replaces; the handler ignores values outside 0 to the party
     * list length minus one.
     */
    int pos;
    /**
     * Texture index for the TextureIndex mode; no other mode serializes it.
     */
    private int tex;

    EnumNPCType npcType;

    // Used for chooseNPC mode
    float floatData;
    /**
     * Block the player targeted; spawned NPCs are placed on top of it.
     */
    BlockPos blockPos;

    /**
     * Chat text, one string per page, sent after a count.
     */
    ArrayList<String> pages;

    /**
     * Trader mode payload, passed as is to the trader's updateTrade on the server.
     */
    String exchange;
    String offer;
    int level;
    boolean shiny;
    int form;

    /**
     * Empty instance for the network layer to create before fromBytes fills it.
     */
    public NPCServerPacket() {
    }

    /**
     * Sets only the target id and leaves mode null; every other constructor that chains here then
     * sets a mode, which toBytes needs.
     */
    public NPCServerPacket(int id) {
        this.trainerID = id;
    }

    /**
     * Spawn request; the yaw is the player's, which the handler turns by 180 degrees so a new
     * trainer faces the player.
     */
    public NPCServerPacket(EnumNPCType type, BlockPos blockPos, float playerRotationYaw) {
        this.mode = EnumNPCServerPacketType.ChooseNPC;
        this.npcType = type;
        this.floatData = playerRotationYaw;
        this.blockPos = blockPos;
    }

    public NPCServerPacket(int id, EnumTrainerAI ai) {
        this(id);
        this.mode = EnumNPCServerPacketType.AI;
        this.ai = ai;
    }

    public NPCServerPacket(int id, EnumBattleAIMode ai) {
        this(id);
        this.mode = EnumNPCServerPacketType.BattleAI;
        this.battleAI = ai;
    }

    public NPCServerPacket(int id, EnumBossMode mode) {
        this(id);
        this.mode = EnumNPCServerPacketType.BossMode;
        this.bm = mode;
    }

    public NPCServerPacket(int id, EnumEncounterMode enMode) {
        this(id);
        this.mode = EnumNPCServerPacketType.EncounterMode;
        this.em = enMode;
    }

    public NPCServerPacket(int id, EnumBattleType battleType) {
        this(id);
        this.mode = EnumNPCServerPacketType.BattleType;
        this.battleType = battleType;
    }

    public NPCServerPacket(int id, int modelIndex) {
        this(id);
        this.mode = EnumNPCServerPacketType.Model;
        this.modelIndex = modelIndex;
    }

    /**
     * Generic text request; toBytes writes data only for CustomSteveTexture and Name, so with any
     * other mode the string is not sent.
     */
    public NPCServerPacket(int id, EnumNPCServerPacketType mode, String s) {
        this(id);
        this.mode = mode;
        this.data = s;
    }

    public NPCServerPacket(int id, EnumPokemon pokemon, int pos) {
        this(id);
        this.mode = EnumNPCServerPacketType.Pokemon;
        this.pokemon = pokemon;
        this.pos = pos;
    }

    /**
     * Despite the parameter name any mode can be passed, but tex is serialized only when it is
     * TextureIndex.
     */
    public NPCServerPacket(int id, EnumNPCServerPacketType textureIndex, int tex) {
        this(id);
        this.mode = textureIndex;
        this.tex = tex;
    }

    /**
     * Payload-free request such as CycleTexture, CycleJson, CycleName or RefreshItems, which send
     * just the mode and id.
     */
    public NPCServerPacket(int id, EnumNPCServerPacketType type) {
        this(id);
        this.mode = type;
    }

    /**
     * Pages are written in list order and rebuilt in that same order by fromBytes.
     */
    public NPCServerPacket(int id, ArrayList<String> chat) {
        this(id);
        this.mode = EnumNPCServerPacketType.ChatPages;
        this.pages = chat;
    }

    public NPCServerPacket(int id, String exchanged, String offer, int level, boolean shiny, int form) {
        this(id);
        this.mode = EnumNPCServerPacketType.Trader;
        this.exchange = exchanged;
        this.offer = offer;
        this.level = level;
        this.shiny = shiny;
        this.form = form;
    }


    /**
     * Writes the mode ordinal as a short and the NPC id as an int, then the mode's payload; modes
     * without a case send only those two values.
     */
    public void toBytes(ByteBuf buffer) {
        buffer.writeShort(this.mode.ordinal());
        buffer.writeInt(this.trainerID);
        switch (this.mode) {
            case AI: {
                buffer.writeInt(this.ai.ordinal());
                break;
            }
            case BattleAI: {
                buffer.writeInt(this.battleAI.ordinal());
                break;
            }
            case BossMode: {
                buffer.writeInt(this.bm.ordinal());
                break;
            }
            case EncounterMode: {
                buffer.writeInt(this.em.ordinal());
                break;
            }
            case BattleType: {
                buffer.writeInt(this.battleType.ordinal());
                break;
            }
            case Model: {
                buffer.writeInt(this.modelIndex);
                break;
            }
            case CustomSteveTexture:
            case Name: {
                ByteBufUtils.writeUTF8String(buffer, this.data);
                break;
            }
            case Pokemon: {
                buffer.writeInt(this.pokemon.ordinal());
                buffer.writeInt(this.pos);
                break;
            }
            case TextureIndex: {
                buffer.writeInt(this.tex);
                break;
            }
            case ChooseNPC: {
                // The NPC type goes as a short and the block position as three ints, x, y, z, the
                // order fromBytes reads them in.
                buffer.writeShort(this.npcType.ordinal());
                buffer.writeInt(this.blockPos.func_177958_n());
                buffer.writeInt(this.blockPos.func_177956_o());
                buffer.writeInt(this.blockPos.func_177952_p());
                buffer.writeFloat(this.floatData);
                break;
            }
            case ChatPages: {
                // Count first so the reader knows how many strings follow; e.g. two pages give an
                // int 2 and then two UTF-8 strings.
                buffer.writeInt(this.pages.size());
                for (String page : this.pages) {
                    ByteBufUtils.writeUTF8String(buffer, page);
                }
                break;
            }
            case Trader: {
                ByteBufUtils.writeUTF8String(buffer, this.exchange);
                ByteBufUtils.writeUTF8String(buffer, this.offer);
                buffer.writeInt(this.level);
                buffer.writeBoolean(this.shiny);
                buffer.writeInt(this.form);
            }
            default:
                break;
        }
    }

    /**
     * Reads fields in exactly the order toBytes wrote them; a mode short past the end of values()
     * throws instead of decoding.
     */
    public void fromBytes(ByteBuf buffer) {
        this.mode = EnumNPCServerPacketType.values()[buffer.readShort()];
        this.trainerID = buffer.readInt();
        switch (this.mode) {
            case AI: {
                // Enum payloads arrive as ints and are mapped back through each enum's own lookup,
                // except BattleType, which indexes values() directly.
                this.ai = EnumTrainerAI.getFromOrdinal(buffer.readInt());
                break;
            }
            case BattleAI: {
                this.battleAI = EnumBattleAIMode.getFromIndex(buffer.readInt());
                break;
            }
            case BossMode: {
                this.bm = EnumBossMode.getMode(buffer.readInt());
                break;
            }
            case EncounterMode: {
                this.em = EnumEncounterMode.getFromIndex(buffer.readInt());
                break;
            }
            case BattleType: {
                this.battleType = EnumBattleType.values()[buffer.readInt()];
                break;
            }
            case Model: {
                this.modelIndex = buffer.readInt();
                break;
            }
            case CustomSteveTexture:
            case Name: {
                this.data = ByteBufUtils.readUTF8String(buffer);
                break;
            }
            case Pokemon: {
                this.pokemon = EnumPokemon.getFromOrdinal(buffer.readInt());
                this.pos = buffer.readInt();
                break;
            }
            case TextureIndex: {
                this.tex = buffer.readInt();
                break;
            }
            case ChooseNPC: {
                this.npcType = EnumNPCType.getFromOrdinal(buffer.readShort());
                // Java evaluates arguments left to right, so the three ints are taken as x, y, z
                // in the order they were written.
                this.blockPos = new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt());
                this.floatData = buffer.readFloat();
                break;
            }
            case ChatPages: {
                // A new list is built for each decoded packet and filled with exactly numPages
                // strings.
                int numPages = buffer.readInt();
                this.pages = new ArrayList<>();
                for (int i = 0; i < numPages; ++i) {
                    this.pages.add(ByteBufUtils.readUTF8String(buffer));
                }
                break;
            }
            case Trader: {
                this.exchange = ByteBufUtils.readUTF8String(buffer);
                this.offer = ByteBufUtils.readUTF8String(buffer);
                this.level = buffer.readInt();
                this.shiny = buffer.readBoolean();
                this.form = buffer.readInt();
            }
            default:
                break;
        }
    }

    /**
     * Applies a decoded request on the server; every path returns null, so no reply message is
     * sent.
     */
    public static class Handler
            implements IMessageHandler<NPCServerPacket, IMessage> {
        @Override
        public IMessage onMessage(NPCServerPacket message, MessageContext ctx) {
            // The sending player, used for the permission check, for world access and as the
            // target of replies.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // If the check on the player's world fails, the same call is handed to the world as a
            // task and this one returns; the queued run passes the check and does the work.
            if (!player.func_71121_q().func_152345_ab()) {
                player.func_71121_q().func_152344_a(() -> this.onMessage(message, ctx));
                return null;
            }
            // The request is ignored unless the player has the capability flag checked here or
            // passes the permission check at level 2 for "pixelmon".
            if (!player.field_71075_bZ.field_75098_d && !player.func_70003_b(2, "pixelmon")) {
                return null;
            }
            // Handled before the lookup because it creates a new NPC and carries no useful trainer
            // id.
            if (message.mode == EnumNPCServerPacketType.ChooseNPC) {
                this.spawnNPC(player, message.npcType, message.blockPos, message.floatData);
                return null;
            }
            // Finds the target by id in the player's world; an unknown id drops the request.
            Optional<EntityNPC> npcOptional = EntityNPC.locateNPCServer(player.field_70170_p, message.trainerID, EntityNPC.class);
            if (!npcOptional.isPresent()) {
                return null;
            }
            EntityNPC npc = npcOptional.get();
            // At most one of these is set; modes that need a trainer or trader stop when theirs is
            // null, so an NPC of the wrong type is left unchanged.
            NPCTrainer trainer = null;
            NPCTrader trader = null;
            if (npc instanceof NPCTrainer) {
                trainer = (NPCTrainer) npc;
            } else if (npc instanceof NPCTrader) {
                trader = (NPCTrader) npc;
            }
            switch (message.mode) {
                case AI: {
                    if (trainer == null) break;
                    trainer.setAIMode(message.ai);
                    trainer.initAI();
                    break;
                }
                case BattleAI: {
                    if (trainer == null) break;
                    trainer.setBattleAIMode(message.battleAI);
                    break;
                }
                case BossMode: {
                    if (trainer == null) break;
                    trainer.setBossMode(message.bm);
                    break;
                }
                case EncounterMode: {
                    if (trainer == null) break;
                    trainer.setEncounterMode(message.em);
                    break;
                }
                case BattleType: {
                    if (trainer == null) break;
                    trainer.setBattleType(message.battleType);
                    break;
                }
                case Model: {
                    // Both branches look the model up by index in the trainer registry; trainers
                    // get setTrainerType with the player passed in, and any other NPC only has its
                    // base trainer swapped.
                    if (npc instanceof NPCTrainer) {
                        ((NPCTrainer) npc).setTrainerType(ServerNPCRegistry.trainers.getById(message.modelIndex), player);
                        break;
                    }
                    npc.setBaseTrainer(ServerNPCRegistry.trainers.getById(message.modelIndex));
                    break;
                }
                case CustomSteveTexture: {
                    npc.setCustomSteveTexture(message.data);
                    break;
                }
                case Name: {
                    // A null name is skipped, but a trainer still has its AI re-initialised.
                    if (message.data != null) {
                        npc.setName(message.data);
                    }
                    if (trainer == null) break;
                    trainer.initAI();
                    break;
                }
                case Pokemon: {
                    if (trainer == null) break;
                    PlayerStorage bs = trainer.getPokemonStorage();
                    NBTTagCompound[] list = bs.getList();
                    // Out-of-range slots are ignored; e.g. with a party list of length 6, pos 5
                    // goes on while 6 or -1 stops here.
                    if (message.pos < 0 || message.pos >= list.length) break;
                    // A new entity is created in the player's world from the species constant's
                    // name, and the chosen slot is emptied before that Pokemon is added to the
                    // party.
                    EntityPixelmon pix = (EntityPixelmon) PixelmonEntityList.createEntityByName(message.pokemon.name, player.field_70170_p);
                    list[message.pos] = null;
                    bs.addToParty(pix);
                    trainer.updateLvl();
                    // The client's copy of the trainer's party is cleared, then one entry is sent
                    // for each slot from 0 to count minus one, and the editor reopens on the
                    // edited slot.
                    Pixelmon.network.sendTo(new ClearTrainerPokemon(), player);
                    int count = bs.count();
                    for (int u = 0; u < count; ++u) {
                        Pixelmon.network.sendTo(new StoreTrainerPokemon(new PixelmonData(list[u])), player);
                    }
                    Pixelmon.network.sendTo(new ChangePokemonOpenGUI(message.pos), ctx.getServerHandler().field_147369_b);
                    break;
                }
                case TextureIndex: {
                    npc.setTextureIndex(message.tex);
                    break;
                }
                case ChatPages: {
                    // Only chatting NPCs hold chat pages; any other NPC ignores the request.
                    if (!(npc instanceof NPCChatting)) break;
                    ((NPCChatting) npc).setChat(message.pages);
                    break;
                }
                case Trader: {
                    if (trader == null) break;
                    trader.updateTrade(message.exchange, message.offer, message.level, message.shiny, message.form);
                    break;
                }
                case CycleTexture: {
                    // Chatting NPCs and shopkeepers each cycle their texture with the player
                    // passed in; other NPC types ignore the request.
                    if ((npc instanceof NPCChatting)) {
                        ((NPCChatting)npc).cycleTexture(player);
                    }
                    if (npc instanceof NPCShopkeeper) {
                        ((NPCShopkeeper)npc).cycleTexture(player);
                    }
                    break;
                }
                // Shopkeeper-only actions; the same request aimed at any other NPC type does
                // nothing.
                case CycleJson: {
                    if (npc instanceof NPCShopkeeper) {
                        ((NPCShopkeeper)npc).cycleJson(player);
                    }
                    break;
                }
                case CycleName: {
                    if (npc instanceof NPCShopkeeper) {
                        ((NPCShopkeeper)npc).cycleName(player);
                    }
                    break;
                }
                case RefreshItems: {
                    if (npc instanceof NPCShopkeeper) {
                        ((NPCShopkeeper)npc).loadItems();
                    }
                    break;
                }
            }
            return null;
        }

        /**
         * Creates an NPC of the chosen type on top of the targeted block and adds it to the
         * player's world. Every type is placed at the block's x + 0.5, y + 1, z + 0.5, the centre
         * of its top face; e.g. block (10, 64, -3) gives (10.5, 65, -2.5).
         */
        private void spawnNPC(EntityPlayerMP player, EnumNPCType npcType, BlockPos blockPos, float playerRotationYaw) {
            switch (npcType) {
                case Trader: {
                    NPCTrader trader = new NPCTrader(player.field_70170_p);

                    trader.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    Pixelmon.proxy.spawnEntitySafely(trader, player.field_70170_p);
                    break;
                }
                case Trainer: {
                    NPCTrainer trainer = new NPCTrainer(player.field_70170_p);
                    // New trainers start as the Steve registry entry, standing still and flagged
                    // to ignore the despawn counter.
                    trainer.init(NPCRegistryTrainers.Steve);
                    trainer.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    trainer.setAIMode(EnumTrainerAI.StandStill);
                    trainer.ignoreDespawnCounter = true;
                    trainer.initAI();
                    Pixelmon.proxy.spawnEntitySafely(trainer, player.field_70170_p);
                    trainer.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    // Adds 180 degrees to the player's yaw so the trainer faces back toward the
                    // player; e.g. yaw 90 gives 270.
                    trainer.setStartRotationYaw(playerRotationYaw + 180.0f);
                    // The sender then gets the trainer's party, its edit data and the trainer
                    // editor GUI opened on the new trainer's entity id, so a trainer is set up
                    // right after placement.
                    Pixelmon.network.sendTo(new ClearTrainerPokemon(), player);
                    for (int i = 0; i < trainer.getPokemonStorage().count(); ++i) {
                        Pixelmon.network.sendTo(new StoreTrainerPokemon(new PixelmonData(trainer.getPokemonStorage().getList()[i])), player);
                    }
                    SetTrainerData setTrainerData = new SetTrainerData(trainer, player.field_71148_cg);
                    Pixelmon.network.sendTo(new SetNPCEditData(setTrainerData), player);
                    player.openGui(Pixelmon.instance, EnumGui.TrainerEditor.getIndex(), player.field_70170_p, trainer.getId(), 0, 0);
                    break;
                }
                case ChattingNPC: {
                    NPCChatting npc = new NPCChatting(player.field_70170_p);
                    // One random villager entry supplies both the NPC's data and one random
                    // texture from that entry.
                    GeneralNPCData data = ServerNPCRegistry.villagers.getRandom();
                    npc.init(data);
                    npc.initDefaultAI();
                    npc.setCustomSteveTexture(data.getRandomTexture());
                    npc.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    Pixelmon.proxy.spawnEntitySafely(npc, player.field_70170_p);
                    break;
                }
                case Relearner: {
                    NPCRelearner npc = new NPCRelearner(player.field_70170_p);
                    npc.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    Pixelmon.proxy.spawnEntitySafely(npc, player.field_70170_p);
                    break;
                }
                case Tutor: {
                    NPCTutor npc = new NPCTutor(player.field_70170_p);
                    npc.init("Tutor");
                    npc.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    Pixelmon.proxy.spawnEntitySafely(npc, player.field_70170_p);
                    break;
                }
                case Shopkeeper: {
                    NPCShopkeeper npc = new NPCShopkeeper(player.field_70170_p);
                    // Shopkeepers start from a random entry in the shopkeeper registry.
                    npc.init(ServerNPCRegistry.shopkeepers.getRandom());
                    npc.initDefaultAI();
                    npc.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    Pixelmon.proxy.spawnEntitySafely(npc, player.field_70170_p);
                    break;
                }
                case NurseJoy: {
                    NPCNurseJoy npc = new NPCNurseJoy(player.field_70170_p);
                    npc.func_70107_b((float) blockPos.func_177958_n() + 0.5f, blockPos.func_177956_o() + 1, (float) blockPos.func_177952_p() + 0.5f);
                    npc.initDefaultAI();
                    Pixelmon.proxy.spawnEntitySafely(npc, player.field_70170_p);
                }
            }
        }
    }

}
