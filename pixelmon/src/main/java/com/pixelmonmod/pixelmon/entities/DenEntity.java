/*
 * A raid den entity whose visible state lives in synced entity data, so clients can render it and
 * show its raid. The server keeps its own reference to the offered raid in serverData. tick rolls
 * a new raid when the raid type's spawn strategy allows it, and interact adds players to it. Once
 * the raid's own tick returns a battle controller, the raid moves to inUseRaidData and the den
 * empties. The beam and display settings and the offered raid (stars, loot table, Pokémon) are
 * saved and loaded through the tag methods at the end.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.raids.RaidRandomizer;
import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderableEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import net.minecraft.core.Holder;
import net.minecraft.core.Rotations;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;
import java.awt.Color;
import java.util.List;
import java.util.Optional;

/**
 * A raid den. Once a day (as its raid type's spawn strategy decides) it rolls a raid; players who
 * use the den join its lobby. When the raid's battle starts the den hands the raid over to
 * getInUseRaidData and is empty until the next roll. A decoration den never rolls and only shows
 * its beam settings.
 */
public class DenEntity extends LivingEntity implements RenderableEntity {
    /**
     * Holds only the registry key; getRaidType looks it up in the level's registry on each call.
     */
    private static final EntityDataAccessor<ResourceKey<RaidType>> RAID_TYPE = SynchedEntityData.defineId(DenEntity.class, PixelmonDataSerializers.RAID_TYPE.get());
    /**
     * DATA starts as null, so HAS_DATA tells whether it holds a current raid. After setData(null),
     * DATA still holds the last raid, but getData ignores it.
     */
    private static final EntityDataAccessor<Boolean> HAS_DATA = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<RaidData> DATA = SynchedEntityData.defineId(DenEntity.class, PixelmonDataSerializers.RAID_DATA.get());
    private static final EntityDataAccessor<Boolean> DECORATION = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> BASE_HIDDEN = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> ANIMATING = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> BEAMS = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> BEAM_ON = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> BEAM_TAPER = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Float> BEAM_LENGTH = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> BEAM_WIDTH = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Rotations> ROTATION = SynchedEntityData.defineId(DenEntity.class, EntityDataSerializers.ROTATIONS);

    /** Beam animation time, advanced by the beam renderer. */
    public int ticker;
    /**
     * Counts calls to tickAnimation from rendering and is never reset or saved.
     */
    private int animationTicks;
    /**
     * Day index of the last roll, as level day time divided by 24000; -1 means the den has never
     * rolled.
     */
    private int lastRollDay = -1;
    @Nullable
    private RaidData serverData;
    @Nullable
    private RaidData inUseRaidData;
    @Nullable
    private PixelmonEntity display;

    public DenEntity(EntityType<? extends DenEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // A fresh den is a DYNAMAX den until a type is set or loaded from its tag.
        builder.define(RAID_TYPE, RaidType.DYNAMAX);
        builder.define(HAS_DATA, false);
        builder.define(DATA, null);
        builder.define(DECORATION, false);
        builder.define(BASE_HIDDEN, false);
        builder.define(ANIMATING, true);
        builder.define(BEAMS, 1);
        builder.define(BEAM_ON, false);
        builder.define(BEAM_TAPER, false);
        builder.define(BEAM_LENGTH, 10.0F);
        builder.define(BEAM_WIDTH, 0.3F);
        // The top byte is alpha, as getColorRGBA reads it.
        builder.define(COLOR, 0xFFFF2020);
        builder.define(ROTATION, new Rotations(0, 0, 0));
    }

    // ---- the raid

    public Holder<RaidType> getRaidType() {
        // Throws if the stored key is not in the raid type registry, for example a loaded type
        // that was removed.
        return this.level().registryAccess().registryOrThrow(RaidType.REGISTRY).getHolderOrThrow(this.entityData.get(RAID_TYPE));
    }

    public void setRaidType(ResourceKey<RaidType> type) {
        this.entityData.set(RAID_TYPE, type);
    }

    /**
     * The raid offered now, as synced to both sides.
     */
    public Optional<RaidData> getData() {
        return this.entityData.get(HAS_DATA) ? Optional.ofNullable(this.entityData.get(DATA)) : Optional.empty();
    }

    /**
     * Replaces the offered raid; null empties the den.
     */
    public void setData(@Nullable RaidData data) {
        this.serverData = data;
        // Drops the cached display so it cannot keep showing the Pokémon of the previous raid.
        this.display = null;
        this.entityData.set(HAS_DATA, data != null);
        if (data != null) {
            // Forced so the value is sent to clients even when it compares equal to the one held.
            // With null only HAS_DATA changes.
            this.entityData.set(DATA, data, true);
        }
    }

    /**
     * The raid offered now, held by the server (players join this one).
     */
    @Nullable
    public RaidData getServerData() {
        return this.serverData;
    }

    /**
     * The raid whose battle (and catch afterwards) is under way.
     */
    @Nullable
    public RaidData getInUseRaidData() {
        return this.inUseRaidData;
    }

    public int getLastRollDay() {
        return this.lastRollDay;
    }

    public void setLastRollDay(int lastRollDay) {
        this.lastRollDay = lastRollDay;
    }

    @Override
    public void tick() {
        super.tick();
        // Rolling and starting raids happen only on the server, and only for dens that are not
        // decorations.
        if (this.level().isClientSide() || this.isDecoration()) {
            return;
        }
        if (this.serverData == null) {
            RaidType type = this.getRaidType().value();
            // A raid type without a spawn strategy never rolls on its own, so such a den stays
            // empty until setData is called.
            if (type.spawnStrategy() != null && type.spawnStrategy().canSpawn(this)) {
                // Recorded before the roll, so a strategy that checks the day sees this one. For
                // example, day time 50000 gives day 2.
                this.lastRollDay = (int) (this.level().getDayTime() / 24000L);
                // When no raid comes back, serverData stays null and the strategy is asked again
                // on the next tick.
                RaidRandomizer.getRandomRaid(this, false).ifPresent(this::setData);
            }
        } else if (this.serverData.isStarting()) {
            // The raid advances only while it is starting; a non-null controller means its battle
            // has begun.
            BattleController bc = this.serverData.tick(this);
            if (bc != null) {
                // Must come before setData(null), which clears serverData.
                this.inUseRaidData = this.serverData;
                this.setData(null);
            }
        }
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // PASS lets other interactions with the den run when it offers no raid.
        if (this.serverData == null) {
            return InteractionResult.PASS;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // On the client nothing is joined; the success result only gives the hand swing.
            this.serverData.addPlayer(serverPlayer);
        }
        // SUCCESS on the client and CONSUME on the server.
        return InteractionResult.sidedSuccess(this.level().isClientSide());
    }

    // ---- what is shown

    public boolean isDecoration() {
        return this.entityData.get(DECORATION);
    }

    public boolean isBaseHidden() {
        return this.entityData.get(BASE_HIDDEN);
    }

    public boolean isAnimating() {
        return this.entityData.get(ANIMATING);
    }

    public int getBeams() {
        return this.entityData.get(BEAMS);
    }

    public boolean isBeamOn() {
        return this.entityData.get(BEAM_ON);
    }

    public boolean isBeamTaper() {
        return this.entityData.get(BEAM_TAPER);
    }

    public float getBeamLength() {
        return this.entityData.get(BEAM_LENGTH);
    }

    public float getBeamWidth() {
        return this.entityData.get(BEAM_WIDTH);
    }

    public Rotations getRotation() {
        return this.entityData.get(ROTATION);
    }

    /**
     * The beam colour, alpha included.
     */
    public Color getColorRGBA() {
        // The true flag makes Color read the top byte as alpha.
        return new Color(this.entityData.get(COLOR), true);
    }

    /**
     * The colour raid screens draw the den in: the beam colour, opaque.
     */
    public Color getColorUIB() {
        // The mask drops the alpha byte, and Color(int) makes the result fully opaque: 0xFFFF2020
        // gives 0xFF2020.
        return new Color(this.entityData.get(COLOR) & 0xFFFFFF);
    }

    /**
     * The colour raid screens draw the den in when it is selected: the opaque beam colour,
     * brightened.
     */
    public Color getColorUIA() {
        // brighter() raises each channel, so a light colour stays close to the same.
        return this.getColorUIB().brighter();
    }

    /**
     * The raid Pokémon, shown spinning over the den.
     */
    public Optional<PixelmonEntity> getDisplay() {
        Optional<RaidData> data = this.getData();
        if (data.isEmpty()) {
            this.display = null;
            return Optional.empty();
        }
        // Compares by identity, so a raid carrying a different Pokémon object gets a new entity
        // even if it looks the same.
        if (this.display == null || this.display.getPokemon() != data.get().getPokemon()) {
            this.display = new PixelmonEntity(this.level(), data.get().getPokemon());
        }
        return Optional.of(this.display);
    }

    @Override
    public List<ModelData> getModel() {
        // The model list depends on both the raid type's render options and the global render type
        // in the graphics config.
        return this.getRaidType().value().renderOptions().denModel().getModels(PixelmonConfigProxy.getGraphics().getGlobalRenderType());
    }

    @Override
    public int animationTime() {
        return this.animationTicks;
    }

    @Override
    public void tickAnimation() {
        this.animationTicks++;
    }

    // ---- entity

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Dens take no damage from any source.
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        // A den carries no equipment: it has no armour, every slot reads empty and setItemSlot
        // ignores what it is given.
        return List.of();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Stored as the key's location string and turned back into a key with
        // ResourceLocation.parse on load.
        tag.putString("RaidType", this.entityData.get(RAID_TYPE).location().toString());
        tag.putInt("LastRollDay", this.lastRollDay);
        tag.putBoolean("Decoration", this.isDecoration());
        tag.putBoolean("BaseHidden", this.isBaseHidden());
        tag.putBoolean("Animating", this.isAnimating());
        tag.putInt("Beams", this.getBeams());
        tag.putBoolean("BeamOn", this.isBeamOn());
        tag.putBoolean("BeamTaper", this.isBeamTaper());
        tag.putFloat("BeamLength", this.getBeamLength());
        tag.putFloat("BeamWidth", this.getBeamWidth());
        tag.putInt("Color", this.entityData.get(COLOR));
        tag.put("Rotation", this.getRotation().save());
        // The raid offered now (its type is the den's raid type above).
        if (this.serverData != null) {
            tag.putInt("RaidStars", this.serverData.getStars());
            tag.putString("RaidLootTable", this.serverData.getLootTable().toString());
            tag.put("RaidPokemon", this.serverData.getPokemon().writeToNBT(new CompoundTag(), this.registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Keys missing from the tag leave the values defined in defineSynchedData in place.
        if (tag.contains("RaidType")) {
            this.setRaidType(ResourceKey.create(RaidType.REGISTRY, ResourceLocation.parse(tag.getString("RaidType"))));
        }
        if (tag.contains("LastRollDay")) {
            this.lastRollDay = tag.getInt("LastRollDay");
        }
        // No contains check is needed here: getBoolean reads a missing key as false, which matches
        // these defaults.
        this.entityData.set(DECORATION, tag.getBoolean("Decoration"));
        this.entityData.set(BASE_HIDDEN, tag.getBoolean("BaseHidden"));
        if (tag.contains("Animating")) {
            this.entityData.set(ANIMATING, tag.getBoolean("Animating"));
        }
        if (tag.contains("Beams")) {
            this.entityData.set(BEAMS, tag.getInt("Beams"));
        }
        this.entityData.set(BEAM_ON, tag.getBoolean("BeamOn"));
        this.entityData.set(BEAM_TAPER, tag.getBoolean("BeamTaper"));
        if (tag.contains("BeamLength")) {
            this.entityData.set(BEAM_LENGTH, tag.getFloat("BeamLength"));
        }
        if (tag.contains("BeamWidth")) {
            this.entityData.set(BEAM_WIDTH, tag.getFloat("BeamWidth"));
        }
        if (tag.contains("Color")) {
            this.entityData.set(COLOR, tag.getInt("Color"));
        }
        if (tag.contains("Rotation")) {
            // Tag type 5 selects a list of floats, the form Rotations.save writes.
            this.entityData.set(ROTATION, new Rotations(tag.getList("Rotation", 5)));
        }
        // The raid type is loaded earlier in this method, so the rebuilt raid gets the saved type
        // and not the default.
        if (tag.contains("RaidPokemon")) {
            this.setData(new RaidData(this, this.getRaidType(), tag.getInt("RaidStars"), ResourceLocation.parse(tag.getString("RaidLootTable")),
                    PokemonFactory.create(tag.getCompound("RaidPokemon"), this.registryAccess())));
        }
    }
}
