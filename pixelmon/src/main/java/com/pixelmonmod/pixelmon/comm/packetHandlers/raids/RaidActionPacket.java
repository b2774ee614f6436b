package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.CatchRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.MultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.SelectedPokemonRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartMultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartSoloRaidIntent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A raid action a player takes at a den (by number): pick the Pokémon to use, start alone or with
 * others, leave, or throw the ball held to catch the boss.
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RaidActionPacket extends AbstractPixelmonPacket {
    public static final int SELECT_POKEMON = 0;
    public static final int START_SOLO = 1;
    public static final int MULTIPLAYER = 2;
    public static final int START_MULTIPLAYER = 3;
    public static final int QUIT = 4;
    public static final int CATCH = 5;

    private int den;
    private int action;
    private int slot;
    private ItemStack usedStack;

    public RaidActionPacket() {
        super(true);
    }

    public RaidActionPacket(int den, int action, int slot, ItemStack usedStack) {
        this();
        this.den = den;
        this.action = action;
        this.slot = slot;
        this.usedStack = usedStack;
    }

    public RaidActionPacket(int den, int action) {
        this(den, action, 0, ItemStack.EMPTY);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.den = buffer.readInt();
        this.action = buffer.readInt();
        this.slot = buffer.readInt();
        this.usedStack = ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer);
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.den);
        buffer.writeInt(this.action);
        buffer.writeInt(this.slot);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, this.usedStack);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ServerPlayer player = (ServerPlayer) context.player();
        if (!(player.serverLevel().getEntity(this.den) instanceof DenEntity den)) {
            return;
        }
        RaidData raid = den.getServerData();
        if (raid == null || raid.getPlayer(player) == null) {
            raid = den.getInUseRaidData();
        }
        if (raid == null || raid.getPlayer(player) == null) {
            NetworkHelper.sendPacket(player, new CloseRaidPacket());
            return;
        }
        if (den.distanceTo(player) > 30.0F) {
            raid.removePlayer(player);
            return;
        }
        RaidIntent intent = switch (this.action) {
            case SELECT_POKEMON -> new SelectedPokemonRaidIntent(this.slot);
            case START_SOLO -> new StartSoloRaidIntent();
            case MULTIPLAYER -> new MultiplayerRaidIntent();
            case START_MULTIPLAYER -> new StartMultiplayerRaidIntent();
            case QUIT -> new QuitRaidIntent();
            case CATCH -> new CatchRaidIntent(this.usedStack);
            default -> null;
        };
        if (intent != null) {
            raid.processIntent(intent, player);
        }
    }
}
