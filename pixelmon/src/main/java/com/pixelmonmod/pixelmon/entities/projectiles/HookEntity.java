package com.pixelmonmod.pixelmon.entities.projectiles;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.FishingEvent;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners.TriggerSpawner;
import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumRodType;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.items.FishingRodItem;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The hook at the end of a cast fishing rod's line. Hooks are never saved; a client builds its copy
 * from the spawn it receives. On the server it waits in the water until something bites: a Pokémon
 * of the spawn sets' entries for the rod's kind that fit the water there. It stays hooked until the
 * player reels in, and then stands there as a wild Pokémon.
 */
public class HookEntity extends Entity {
    private ServerPlayer owner;
    private EnumRodType rodType;
    private int ticksUntilBite;
    private SpawnInfo bite;
    private SpawnLocation biteLocation;

    public HookEntity(EntityType<HookEntity> type, Level level) {
        super(type, level);
    }

    public HookEntity(ServerPlayer owner, EnumRodType rodType, Vec3 pos) {
        this(EntityRegistration.HOOK.get(), owner.level());
        this.owner = owner;
        this.rodType = rodType;
        this.setPos(pos);
        this.ticksUntilBite = this.nextWait();
    }

    public ServerPlayer getOwner() {
        return this.owner;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    /** Between 1 and 5 seconds until something may bite. */
    private int nextWait() {
        return 20 + this.random.nextInt(81);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide || this.owner == null) {
            return;
        }
        // The line breaks when the player leaves, puts the rod away or walks off.
        if (this.owner.isRemoved() || !(this.owner.getMainHandItem().getItem() instanceof FishingRodItem) || this.distanceToSqr(this.owner) > 32 * 32) {
            this.discard();
            return;
        }
        if (this.bite == null && --this.ticksUntilBite <= 0) {
            this.ticksUntilBite = this.nextWait();
            LocationType water = LocationType.ofRod(this.rodType);
            SpawnLocation location = SpawnLocationCalculator.locationAt(this.level(), this.blockPosition(), SpawnLocationCalculator.timesAt(this.level().getDayTime()));
            location.types.add(water);
            WeightedSet<SpawnInfo> bites = WeightedSet.newWeightedSet();
            for (SpawnInfo spawnInfo : this.spawner().getSuitableSpawns(location)) {
                if (spawnInfo.locationTypes.contains(water)) {
                    bites.add(spawnInfo.rarity, spawnInfo);
                }
            }
            if (!bites.isEffectivelyEmpty()) {
                this.bite = bites.get();
                this.biteLocation = location;
                this.owner.sendSystemMessage(Component.translatable("pixelmon.fishing.bite"));
            }
        }
    }

    /**
     * The player reels in: what bit comes out of the water as a wild Pokémon; the hook is gone either way.
     */
    public void retrieve() {
        if (this.bite != null && this.bite.construct(this.spawner(), this.biteLocation).doSpawn() instanceof PixelmonEntity pokemon) {
            Pixelmon.EVENT_BUS.post(new FishingEvent.Reel(this.owner, pokemon.getPokemon(), null));
        }
        this.discard();
    }

    /** Fishing triggers a spawn from the standard spawn sets. */
    private TriggerSpawner spawner() {
        TriggerSpawner spawner = new TriggerSpawner("fishing");
        spawner.spawnSets.addAll(PixelmonSpawning.standard);
        return spawner;
    }
}
