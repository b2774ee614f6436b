package com.pixelmonmod.pixelmon.battles.raids.data;

import net.minecraft.world.item.ItemStack;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureHealth;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethod;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.raids.RaidRandomizer;
import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.battles.raids.ally.RaidAlly;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentHandler;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.CatchRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.MultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.SelectedPokemonRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartMultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartSoloRaidIntent;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.CloseRaidPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidPacket;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;
import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * One raid offered by a den: the boss, its stars and loot, and the lobby of up to four raiders.
 * The lobby starts solo; unlock() opens it to other players. start() begins a five second
 * countdown (getTick counts it), after which the den fills free slots with NPC allies and the
 * raid type's battle start strategy starts the battle.
 */
public class RaidData {
    public static final int MAX_PLAYERS = 4;
    public static final int START_TICKS = 100;

    private final int den;
    private final Holder<RaidType> type;
    private final int stars;
    private final ResourceLocation lootTable;
    private final Pokemon pokemon;
    private final List<RaidPlayer> players = new ArrayList<>();
    @Nullable
    private final Level level;
    private boolean solo = true;
    private boolean starting;
    private int tick;
    public boolean canUseMaster = true;

    public RaidData(DenEntity den, Holder<RaidType> type, int stars, ResourceLocation lootTable, Pokemon pokemon) {
        this.den = den.getId();
        this.level = den.level();
        this.type = type;
        this.stars = stars;
        this.lootTable = lootTable;
        this.pokemon = pokemon;
    }

    public RaidData(RegistryFriendlyByteBuf buf) {
        this.den = buf.readInt();
        this.type = buf.registryAccess().registryOrThrow(RaidType.REGISTRY).getHolderOrThrow(buf.readResourceKey(RaidType.REGISTRY));
        this.stars = buf.readInt();
        this.lootTable = buf.readResourceLocation();
        this.pokemon = PokemonFactory.create(buf);
        this.solo = buf.readBoolean();
        this.starting = buf.readBoolean();
        this.tick = buf.readInt();
        this.canUseMaster = buf.readBoolean();
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            this.players.add(new RaidPlayer(buf));
        }
        this.level = null;
    }

    public RaidData(RaidData other) {
        this.den = other.den;
        this.level = other.level;
        this.type = other.type;
        this.stars = other.stars;
        this.lootTable = other.lootTable;
        this.pokemon = other.pokemon;
        this.solo = other.solo;
        this.starting = other.starting;
        this.tick = other.tick;
        this.canUseMaster = other.canUseMaster;
        for (RaidPlayer player : other.players) {
            this.players.add(new RaidPlayer(player));
        }
    }

    public void write(RegistryFriendlyByteBuf buf) {
        buf.writeInt(this.den);
        buf.writeResourceKey(this.type.unwrapKey().orElseThrow());
        buf.writeInt(this.stars);
        buf.writeResourceLocation(this.lootTable);
        this.pokemon.writeToByteBuffer(buf);
        buf.writeBoolean(this.solo);
        buf.writeBoolean(this.starting);
        buf.writeInt(this.tick);
        buf.writeBoolean(this.canUseMaster);
        buf.writeInt(this.players.size());
        for (RaidPlayer player : this.players) {
            player.write(buf);
        }
    }

    /**
     * The entity id of the den offering this raid.
     */
    public int getDen() {
        return this.den;
    }

    public Optional<DenEntity> getDenEntity(Level world) {
        Entity entity = world == null ? null : world.getEntity(this.den);
        return entity instanceof DenEntity denEntity ? Optional.of(denEntity) : Optional.empty();
    }

    /**
     * The level the den stood in when the raid was rolled; null on a copy read from the network.
     */
    public Level getLevel() {
        return this.level;
    }

    public Holder<RaidType> getType() {
        return this.type;
    }

    public int getStars() {
        return this.stars;
    }

    public ResourceLocation getLootTable() {
        return this.lootTable;
    }

    public Pokemon getPokemon() {
        return this.pokemon;
    }

    public List<RaidPlayer> getPlayers() {
        return this.players;
    }

    @Nullable
    public RaidPlayer getPlayer(UUID uuid) {
        for (RaidPlayer player : this.players) {
            if (player.player.equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    @Nullable
    public RaidPlayer getPlayer(Player player) {
        return player == null ? null : this.getPlayer(player.getUUID());
    }

    public boolean isSolo() {
        return this.solo;
    }

    /**
     * The owner is the first player in the lobby.
     */
    public boolean isOwner(Player player) {
        return player != null && !this.players.isEmpty() && this.players.get(0).player.equals(player.getUUID());
    }

    public boolean isStarting() {
        return this.starting;
    }

    /**
     * Ticks since start() was called.
     */
    public int getTick() {
        return this.tick;
    }

    /**
     * Opens a solo lobby to other players.
     */
    public void unlock() {
        this.solo = false;
    }

    /**
     * Adds a player to the lobby with the first Pokémon of their party. A solo lobby takes only its
     * owner, a started or full one nobody.
     */
    public boolean addPlayer(ServerPlayer player) {
        if (this.getPlayer(player) != null) {
            return true;
        }
        if (this.starting || this.players.size() >= MAX_PLAYERS || (this.solo && !this.players.isEmpty())) {
            return false;
        }
        Pokemon[] team = player.getPartyNow().getAll();
        for (int i = 0; i < team.length; i++) {
            if (team[i] != null && !team[i].isEgg()) {
                RaidPlayer raidPlayer = new RaidPlayer(player);
                raidPlayer.updatePokemon(i, team[i]);
                this.players.add(raidPlayer);
                this.updateAll();
                return true;
            }
        }
        return false;
    }

    public void removePlayer(ServerPlayer player) {
        RaidPlayer raidPlayer = this.getPlayer(player);
        if (raidPlayer == null) {
            return;
        }
        this.players.remove(raidPlayer);
        NetworkHelper.sendPacket(new CloseRaidPacket(), player);
        if (this.players.isEmpty()) {
            this.solo = true;
        }
        this.updateAll();
    }

    /**
     * Starts the countdown to the battle.
     */
    public void start() {
        this.starting = true;
        this.tick = 0;
        this.updateAll();
    }

    /**
     * Advances the countdown. When it runs out, free slots are filled with NPC allies and the
     * battle is started; returns the battle, or null while counting or when the start failed
     * (the lobby then opens again).
     */
    @Nullable
    public BattleController tick(DenEntity den) {
        if (!this.starting || ++this.tick < START_TICKS) {
            return null;
        }
        this.players.removeIf(player -> player.ally == null && !player.isValidPlayerFor(den));
        while (!this.players.isEmpty() && this.players.size() < MAX_PLAYERS) {
            RaidAlly ally = RaidRandomizer.getRandomAlly(den.level(), this);
            if (ally == null) {
                break;
            }
            this.players.add(new RaidPlayer(ally));
        }
        BattleController bc = this.players.isEmpty() ? null : this.type.value().battleStartStrategy().start(den, this);
        if (bc == null) {
            this.players.removeIf(player -> player.ally != null);
            this.starting = false;
            this.tick = 0;
            this.updateAll();
            return null;
        }
        for (RaidPlayer player : this.players) {
            player.battleController = bc;
        }
        return bc;
    }

    /**
     * Sends the current lobby to every player in it.
     */
    public void updateAll() {
        for (RaidPlayer player : this.players) {
            if (player.playerEntity != null) {
                NetworkHelper.sendPacket(new OpenRaidPacket(this), player.playerEntity);
            }
        }
    }

    /**
     * Hands a player's intent to the handler the raid type registers for it; intents the type has
     * no handler for are ignored.
     */
    public void processIntent(RaidIntent intent, ServerPlayer sender) {
        RaidIntentHandler<?> handler = this.type.value().intentHandler(intent);
        if (handler != null) {
            handler.execute(sender, this, intent);
        }
    }

    /**
     * A raid action a player takes by number (RaidActionPacket): 0 picks the party Pokémon in the
     * slot, 1 starts alone, 2 opens the lobby to others, 3 starts with them, 4 leaves and 5 throws
     * the ball used at the boss. Other numbers do nothing.
     */
    public void processAction(int action, int slot, @Nullable ItemStack usedStack, ServerPlayer player) {
        RaidIntent intent = switch (action) {
            case 0 -> new SelectedPokemonRaidIntent(slot);
            case 1 -> StartSoloRaidIntent.INSTANCE;
            case 2 -> MultiplayerRaidIntent.INSTANCE;
            case 3 -> StartMultiplayerRaidIntent.INSTANCE;
            case 4 -> QuitRaidIntent.INSTANCE;
            case 5 -> new CatchRaidIntent(usedStack == null ? ItemStack.EMPTY : usedStack);
            default -> null;
        };
        if (intent != null) {
            this.processIntent(intent, player);
        }
    }

    /**
     * A raider: a player, or an NPC ally filling a free slot.
     */
    public static class RaidPlayer {
        public final UUID player;
        public final String name;
        @Nullable
        public ServerPlayer playerEntity;
        @Nullable
        public RaidAlly ally;
        @Nullable
        public Supplier<ResourceLocation> skin;
        public int index = -1;
        public Pokemon pokemon;
        /** The UUID of the chosen Pokémon in the player's party. */
        public UUID uuid;
        public Pokemon possibleCatch;
        public boolean catchAttempted;
        /** The items this player won from the raid. */
        public List<ItemStack> drops = new ArrayList<>();
        public BattleController battleController;

        public RaidPlayer(ServerPlayer player) {
            this.player = player.getUUID();
            this.name = player.getGameProfile().getName();
            this.playerEntity = player;
        }

        public RaidPlayer(RaidAlly ally) {
            this.player = UUID.randomUUID();
            this.name = ally.name();
            this.ally = ally;
            this.skin = ally.skin()::get;
            this.updatePokemon(-1, ally.specification().create());
        }

        RaidPlayer(RaidPlayer other) {
            this.player = other.player;
            this.name = other.name;
            this.playerEntity = other.playerEntity;
            this.ally = other.ally;
            this.skin = other.skin;
            this.index = other.index;
            this.pokemon = other.pokemon;
            this.uuid = other.uuid;
            this.possibleCatch = other.possibleCatch;
            this.catchAttempted = other.catchAttempted;
            this.battleController = other.battleController;
        }

        RaidPlayer(RegistryFriendlyByteBuf buf) {
            this.player = buf.readUUID();
            this.name = buf.readUtf();
            this.index = buf.readInt();
            if (buf.readBoolean()) {
                this.pokemon = PokemonFactory.create(buf);
                this.uuid = this.pokemon.getUUID();
            }
            if (buf.readBoolean()) {
                ResourceLocation location = buf.readResourceLocation();
                this.skin = () -> location;
            }
        }

        void write(RegistryFriendlyByteBuf buf) {
            buf.writeUUID(this.player);
            buf.writeUtf(this.name);
            buf.writeInt(this.index);
            buf.writeBoolean(this.pokemon != null);
            if (this.pokemon != null) {
                this.pokemon.writeToByteBuffer(buf);
            }
            buf.writeBoolean(this.skin != null);
            if (this.skin != null) {
                buf.writeResourceLocation(this.skin.get());
            }
        }

        public String getName() {
            return this.name;
        }

        public Holder<BattleAI> getAi() {
            return this.ally == null ? null : this.ally.aiMode();
        }

        public void updatePokemon(int index, Pokemon pokemon) {
            this.index = index;
            this.pokemon = pokemon;
            this.uuid = pokemon.getUUID();
        }

        /**
         * A connected player in the den's level; NPC allies never are.
         */
        public boolean isValidPlayerFor(DenEntity den) {
            return this.ally == null && this.playerEntity != null && !this.playerEntity.hasDisconnected()
                    && this.playerEntity.level() == den.level();
        }

        /**
         * Throws the ball at the raid Pokémon this player may catch. Returns the shakes, 4 when caught.
         */
        public int tryCatch(RaidData raid, PokeBall ball, @Nullable BattleController battleController) {
            CaptureValues values = RAID_CAPTURE.calculateCapture(new CaptureHealth(this, raid), ball, null, raid,
                    this.playerEntity, this.possibleCatch, PokeBallMode.BATTLE);
            return values.isCaught() ? 4 : values.getShakes();
        }
    }

    /**
     * Raid captures: the ball's rate against a boss left at 1 HP, with critical captures.
     */
    private static final CaptureMethod RAID_CAPTURE = new CaptureMethod() {
        @Override
        public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, @Nullable PokeBallEntity pokeBallEntity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
            this.captureCalculation(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
            this.criticalCaptureCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
            this.shakeCountCheck(values, health, pokeBall, pokeBallEntity, thrower, pokemon, mode);
            return values;
        }
    };
}
