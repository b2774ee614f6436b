package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.ai.ExecuteActionGoal;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.InteractEvolution;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionEvolution;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionHeldItem;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionRainbowWing;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionRareCandy;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.InteractionZombie;
import com.pixelmonmod.pixelmon.entities.pixelmon.interactions.custom.PixelmonInteraction;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;

/**
 * A Pokémon out in the world: wild, or sent out by its owner. Holds the {@link Pokemon} it stands for, its owner,
 * the battle it is in and its boss tier.
 */
public class PixelmonEntity extends AbstractMovesEntity {

    @Nullable
    public BattleController battleController;
    /** The player whose Poké Ball has hit the Pokémon and is trying to catch it; null when none. */
    @Nullable
    public UUID hitByPokeball;
    public int dynamaxAnimationTicks;
    public String skillId;
    public final Set<UUID> cameraCapturedPlayers = new HashSet<>();
    /**
     * What the Pokémon looks like while transformed (Transform, Imposter); null when it is not.
     */
    @Nullable
    public PokemonBase transformed;

    protected UUID ownerUUID;
    protected BossTier bossTier;
    protected boolean terastallized;
    protected boolean dynamaxed;
    protected int aggressionTimer;
    protected Aggression aggression;

    /** What a player can do to a Pokémon by right-clicking it, asked in this order. */
    public static final List<IInteraction> INTERACTIONS = List.of(new InteractionHeldItem(), new InteractionEvolution(), new InteractionRainbowWing(), new InteractionZombie(), new InteractionRareCandy());

    public PixelmonEntity(EntityType<? extends PixelmonEntity> type, Level level) {
        super(type, level);
    }

    public PixelmonEntity(Level level, Pokemon pokemon) {
        this(EntityRegistration.PIXELMON.get(), level);
        this.setPokemon(pokemon);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new ExecuteActionGoal(this));
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.FOLLOW_RANGE, 16.0);
    }

    /**
     * The species' own interaction (shearing, honey) first, then the first interaction that handles the click decides it;
     * a Pokémon in a battle takes none, so it stays as its battle knows it.
     */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (this.battleController != null || this.pokemon.getPixelmonWrapperFromPlayer().isPresent()) {
            return super.mobInteract(player, hand);
        }
        ItemStack stack = player.getItemInHand(hand);
        PixelmonInteraction custom = PixelmonInteraction.getInteraction(this);
        if (custom != null && custom.processInteract(this, player, hand, stack)) {
            return InteractionResult.sidedSuccess(level().isClientSide());
        }
        for (IInteraction interaction : INTERACTIONS) {
            boolean handled = stack.isEmpty() ? interaction.processOnEmptyHand(this, player, hand, stack) : interaction.processInteract(this, player, hand, stack);
            if (handled) {
                return InteractionResult.sidedSuccess(level().isClientSide());
            }
        }
        return super.mobInteract(player, hand);
    }

    // Owner

    @Nullable
    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    public void setOwnerUUID(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public boolean hasOwner() {
        return this.ownerUUID != null;
    }

    /**
     * The owning player, when online.
     */
    @Nullable
    public LivingEntity getOwner() {
        if (this.ownerUUID == null) {
            return null;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.getPlayerList().getPlayer(this.ownerUUID);
    }

    public boolean belongsTo(ServerPlayer player) {
        return player != null && player.getUUID().equals(this.ownerUUID);
    }

    @Nullable
    public PlayerPartyStorage getPlayerParty() {
        return this.ownerUUID == null ? null : StorageProxy.getPartyNow(this.ownerUUID);
    }

    // Battle

    /**
     * The battle wrapper of this Pokémon in its battle, or null outside a battle.
     */
    @Nullable
    public PixelmonWrapper getPixelmonWrapper() {
        if (this.battleController == null) {
            return null;
        }
        return this.battleController.getPokemonFromUUID(this.pokemon.getUUID());
    }

    /**
     * Starts a battle between the two sides, as this Pokémon's encounter (a wild Pokémon attacked,
     * an egg hatching into a fight).
     */
    public CompletableFuture<BattleController> startBattle(BattleParticipant teamOne, BattleParticipant teamTwo, RegistryAccess registryAccess) {
        return BattleBuilder.builder().teamOne(teamOne).teamTwo(teamTwo).start(registryAccess);
    }

    /**
     * Marks the given parts of this Pokémon as changed, to be sent to the players that see it.
     */
    public void update(EnumUpdateType... updateTypes) {
        if (this.pokemon != null) {
            this.pokemon.markDirty(updateTypes);
        }
    }

    public BossTier getBossTier() {
        return this.bossTier == null ? BossTierRegistry.NOT_BOSS : this.bossTier;
    }

    public void setBossTier(BossTier bossTier) {
        this.bossTier = bossTier;
        if (this.pokemon != null) {
            this.pokemon.setBossTier(bossTier);
        }
    }

    public boolean isBossPokemon() {
        return this.bossTier != null && this.bossTier.isBoss();
    }

    /**
     * Evolves the Pokémon if one of its form's evolutions is triggered by using this item on it.
     */
    public boolean testInteractEvolution(ItemStack stack) {
        for (Evolution evolution : this.pokemon.getForm().getEvolutions()) {
            if (evolution instanceof InteractEvolution interact && interact.canEvolve(this.pokemon, stack)) {
                ServerPlayer owner = this.pokemon.getOwnerPlayer();
                if (!evolution.handleEvolution(this, EvolveEvent.Constants.INTERACTION)) {
                    return false;
                }
                // the owner's client is told what the slot now holds
                if (this.pokemon.getStorage() != null) {
                    this.pokemon.getStorage().notifyListeners(this.pokemon.getPosition(), this.pokemon);
                }
                Pixelmon.EVENT_BUS.post(new EvolveEvent.Post(owner, this.pokemon, evolution, EvolveEvent.Constants.INTERACTION));
                return true;
            }
        }
        return false;
    }

    public boolean isTerastallized() {
        return this.terastallized;
    }

    public void setTerastallized(boolean terastallized) {
        this.terastallized = terastallized;
        if (this.pokemon != null) {
            this.pokemon.setTerastallized(terastallized);
        }
    }

    public boolean isDynamaxed() {
        return this.dynamaxed;
    }

    public void setDynamaxed(boolean dynamaxed) {
        this.dynamaxed = dynamaxed;
        this.dynamaxAnimationTicks = 0;
        this.refreshDimensions();
    }

    /**
     * Ticks left during which a wild Pokémon stays aggressive.
     */
    public int getAggressionTimer() {
        return this.aggressionTimer;
    }

    public void setAggressionTimer(int ticks) {
        this.aggressionTimer = ticks;
    }

    public void setAggression(Aggression aggression) {
        this.aggression = aggression;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.aggressionTimer > 0) {
            this.aggressionTimer--;
        }
        if (this.dynamaxed) {
            this.dynamaxAnimationTicks++;
        }
        if (this.level().isClientSide()) {
            this.tickAnimation();
        }
    }

    @Override
    public void remove(RemovalReason reason) {
        super.remove(reason);
        if (this.pokemon != null) {
            this.pokemon.setEntity(null);
        }
    }

    /**
     * Only a wild Pokémon is kept with the world; one sent out lives in its owner's storage.
     */
    @Override
    public boolean shouldBeSaved() {
        return super.shouldBeSaved() && this.pokemon != null && !this.hasOwner();
    }

    @Override
    public void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (this.pokemon != null) {
            tag.put("Pokemon", this.pokemon.writeToNBT(new net.minecraft.nbt.CompoundTag(), this.registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Pokemon")) {
            this.setPokemon(com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory.create(tag.getCompound("Pokemon"), this.registryAccess()));
        }
    }
}
