/*
 * A rideable bike entity whose type and dye color live in synced entity data and are mirrored into
 * plain fields by sync callbacks, so getters read the fields rather than the data. The synced data
 * manager is created in defineSynchedData, which the superclass constructor calls, and is then
 * initialized in this constructor. While a player rides, rotation follows the rider, only forward
 * input counts and only on the ground, and a jump press is stored as a flag that tickRidden
 * consumes on landing. Each move awards the riding player a centimetre statistic, and death
 * removes the bike at once and drops its item unless a creative player caused the damage.
 */
package com.pixelmonmod.pixelmon.entities.bikes;

import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;
import com.pixelmonmod.pixelmon.enums.EnumBike;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityAttachment;
import net.minecraft.world.entity.EntityAttachments;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;

import org.jetbrains.annotations.Nullable;

public class BikeEntity extends LivingEntity implements PlayerRideableJumping {

    /**
     * The callback copies each synced type value into bikeType, on both sides, whenever the data
     * changes.
     */
    private static final DataSync<BikeEntity, EnumBike> SYNC_TYPE = new DataSync<>(BikeEntity.class, (EntityDataSerializer<EnumBike>) PixelmonDataSerializers.BIKE_TYPE.get(), (bikeEntity, enumBike) -> ((BikeEntity) bikeEntity).bikeType = enumBike);

    /**
     * Same pattern as SYNC_TYPE, copying the synced color into the color field.
     */
    private static final DataSync<BikeEntity, DyeColor> SYNC_COLOR = new DataSync<>(BikeEntity.class, (EntityDataSerializer<DyeColor>) PixelmonDataSerializers.DYE_COLOR.get(), (bikeEntity, dyeColor) -> ((BikeEntity) bikeEntity).color = dyeColor);

    /**
     * Set by onPlayerJump and cleared by tickRidden only once the bike is on the ground.
     */
    private boolean jumpRequested = false;
    public IncrementingVariable inc;

    /**
     * Written only by the SYNC_TYPE callback; getTypeName, canJump and the save methods
     * dereference it.
     */
    private EnumBike bikeType;
    private DyeColor color;
    protected EntityDataSyncManager dataSyncManager;

    public BikeEntity(Level world) {
        this(EntityRegistration.BIKE.get(), world);
    }

    public BikeEntity(EntityType<BikeEntity> type, Level world) {
        super(type, world);
        // dataSyncManager is already non-null here because the superclass constructor ran
        // defineSynchedData before this line.
        this.dataSyncManager.initialize(this);
        this.blocksBuilding = true;
        this.dimensions = this.dimensions
                .withAttachments(
                        EntityAttachments.builder().attach(EntityAttachment.PASSENGER, new Vec3(0.0, 0.45F, 0.0))
                );
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The manager must exist before define is called, so it is built first; the defaults are a
        // Mach bike in the Mach default color.
        this.dataSyncManager = new EntityDataSyncManager(builder);
        super.defineSynchedData(builder);
        this.dataSyncManager.define(SYNC_TYPE, EnumBike.Mach);
        this.dataSyncManager.define(SYNC_COLOR, EnumBike.Mach.defaultColor);
    }

    @Override
    protected Component getTypeName() {
        return this.bikeType.getTranslatedName();
    }

    @Override
    public void animateHurt(float yaw) {
    }

    @Override
    protected void tickDeath() {
        // The bike is removed immediately instead of going through the usual dying ticks.
        this.level().broadcastEntityEvent(this, (byte) 60);
        this.remove(RemovalReason.KILLED);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);

        // Keys not registered through this manager, such as the superclass's own data, give null
        // and are skipped.
        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        if (dataSync != null) {
            dataSync.onSyncedDataUpdated(key, this);
        }
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity entity, EntityDimensions dimensions, float animationFactor) {
        // use the default attachment point
        return getDefaultPassengerAttachmentPoint(this, entity, dimensions.attachments());
    }

    @Override
    public boolean canRiderInteract() {
        return true;
    }

    @Override
    public boolean causeFallDamage(float pFallDistance, float pDamageMultiplier, DamageSource pSource) {
        // fall damage reduced
        Entity entity = this.getControllingPassenger();
        // The bike never takes fall damage itself; only a server-side player in control is hurt.
        if (entity instanceof ServerPlayer) {
            // A 12-block fall costs a Mach rider 12 / 1.5 = 8 and any other bike's rider 12 / 6 =
            // 2.
            float damage = pFallDistance / (this.getBikeType() == EnumBike.Mach ? 1.5F : 6.0F);
            entity.causeFallDamage(damage, pDamageMultiplier, pSource);
        }

        return true;
    }

    public void positionRider(Entity passenger, Entity.MoveFunction moveFunction) {
        if (this.hasPassenger(passenger)) {
            // The offset is turned about the vertical axis by the bike's yaw so it follows the
            // bike's facing.
            Vec3 vec3 = this.getPassengerAttachmentPoint(passenger, this.dimensions, 0.0F)
                    .yRot(-this.getYRot() * (float) (Math.PI / 180.0) - (float) (Math.PI / 2));
            moveFunction.accept(passenger, this.getX() + vec3.x(), this.getY() + vec3.y(), this.getZ() + vec3.z());
        }
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 angle, InteractionHand hand) {
        // Only a non-sneaking main-hand use on the server is handled; everything else passes.
        if (!player.isShiftKeyDown() && hand != InteractionHand.OFF_HAND && !level().isClientSide()) {
            // interact -> if it's a dye, set the color, else ride the bike
            ItemStack held = player.getItemInHand(hand);
            DyeColor color = DyeColor.getColor(held);
            // A held dye recolors the bike and takes priority over mounting.
            if (color != null) {
                this.setColor(color);
                return InteractionResult.SUCCESS;
            } else if (!isVehicle() && player.startRiding(this)) {
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.PASS;
            }
        }

        return InteractionResult.PASS;
    }

    @Override
    protected void dropAllDeathLoot(ServerLevel level, DamageSource damageSource) {
        // drop bike as item
        if (damageSource.isCreativePlayer()) {
            return; // creative doesn't drop the bike
        }

        // create stack and get nbt
        ItemStack stack = new ItemStack(getBikeType().getItem(), 1);
        // The tag, carrying type and color bytes, is written only for a non-default color, so
        // plain bikes drop an untagged item.
        if (getColor() != getBikeType().defaultColor) {
            ItemHelper.getOrCreateAndModifyTag(stack, this::addAdditionalSaveData);
        }
        ItemEntity drop = new ItemEntity(level(), this.getX(), this.getY(), this.getZ(), stack);

        drop.setItem(stack);
        drop.setPos(this.getX(), this.getY(), this.getZ());

        level.addFreshEntity(drop);
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        if (hasPassenger(passenger)) {
            return super.getDismountLocationForPassenger(passenger);
        }
        // For an entity that is not riding, the bike's own position is returned.
        return new Vec3(this.getX(), this.getY(), this.getZ());
    }

    @Override
    public boolean isPickable() {
        return isAlive();
    }

    @Override
    public boolean isPushable() {
        return true;
    }

    @Override
    public Iterable<ItemStack> getArmorSlots() {
        return List.of();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot equipmentSlot) {
        return ItemStack.EMPTY;
    }

    @Override
    public void setItemSlot(EquipmentSlot equipmentSlot, ItemStack itemStack) {
    }

    @Override
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // A missing key reads as byte 0, giving the first EnumBike constant. setType resets the
        // color, so the color must be read after it.
        this.setType(EnumBike.values()[compound.getByte("type")]);
        if (compound.contains("color")) {
            // The byte is used as a DyeColor ordinal, matching what addAdditionalSaveData writes.
            this.setColor(DyeColor.values()[compound.getByte("color")]);
        } else {
            this.setColor(getBikeType().defaultColor);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        // Ordinals are stored, so reordering EnumBike or DyeColor changes how saved bikes load.
        compound.putByte("type", (byte) this.bikeType.ordinal());
        compound.putByte("color", (byte) this.color.ordinal());
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    public EnumBike getBikeType() {
        return this.bikeType;
    }

    public void setType(EnumBike type) {
        SYNC_TYPE.set(this, type);
        // Changing the type always resets the color to that type's default; call setColor
        // afterwards to keep a custom color.
        SYNC_COLOR.set(this, type.defaultColor);
    }

    public net.minecraft.world.item.DyeColor getColor() {
        return this.color;
    }

    public void setColor(DyeColor type) {
        SYNC_COLOR.set(this, type);
    }

    @Override
    public void baseTick() {
        super.baseTick();
        // The animation counter advances only on the client, and only while a player is riding on
        // the ground and moving.
        if (level.isClientSide() && shouldAnimate() && inc != null) {
            inc.tick();
        }
    }

    protected void executeRidersJump(Vec3 travelVector) {
        // Upward speed is 0.624, or 0.624 × 0.30 ≈ 0.187 in water.
        double motionY = 0.624F * (this.isInWater() ? 0.30F : 1.0F);
        // bounce
        Vec3 deltaMovement = this.getDeltaMovement();
        this.setDeltaMovement(deltaMovement.x, motionY, deltaMovement.z);
        this.setJumping(true);
        this.hasImpulse = true;

        CommonHooks.onLivingJump(this);

        // With forward input the jump also pushes 0.4 along the facing; at yaw 0 sin is 0 and cos
        // is 1, adding (0, 0, 0.4).
        if (travelVector.z > 0.0D) {
            float verticalFactor = Mth.sin(this.getYRot() * ((float) Math.PI / 180F));
            float horizontalFactor = Mth.cos(this.getYRot() * ((float) Math.PI / 180F));
            this.setDeltaMovement(this.getDeltaMovement().add((-0.4F * verticalFactor), 0.0D, 0.4F * horizontalFactor));
        }
    }

    private boolean shouldAnimate() {
        // The horizontal speed must exceed 0.01 blocks per tick to count as moving.
        return this.getControllingPassenger() != null && (onGround && this.getDeltaMovement().horizontalDistance() > 1.0E-2F);
    }

    protected Vec3 getRiddenInput(Player player, Vec3 input) {
        // In the air, rider input is dropped entirely, so the bike cannot be steered or sped up
        // mid-jump.
        if (!this.onGround()) {
            return Vec3.ZERO;
        }
        // only forward input is used
        return new Vec3(0, 0, player.zza);
    }

    protected float getRiddenSpeed(Player player) {
        // Mach bikes ride at 0.3 and others at 0.2.
        return this.getBikeType() == EnumBike.Mach ? 0.3F : 0.2F;
    }

    protected void tickRidden(Player player, Vec3 travelVector) {
        Vec2 rotation = this.getRiddenRotation(player);
        this.setRot(rotation.y, rotation.x);
        float yRot = this.getYRot();
        this.yHeadRot = yRot;
        this.yBodyRot = yRot;
        this.yRotO = yRot;
        // setJumping(false) runs first, so a jump pressed while airborne fires on the first
        // grounded tick.
        if (this.onGround()) {
            this.setJumping(false);
            if (this.jumpRequested && !this.jumping) {
                this.executeRidersJump(travelVector);
            }
            this.jumpRequested = false;
        }
    }

    protected Vec2 getRiddenRotation(LivingEntity rider) {
        // The Vec2 holds pitch as x and yaw as y; the rider's pitch is halved, and tickRidden
        // passes y then x to setRot.
        return new Vec2(rider.getXRot() * 0.5F, rider.getYRot());
    }

    @Override
    public void move(MoverType moverType, Vec3 vec3) {
        // get old position, move, and calculate stats
        Vec3 oldVehiclePos = new Vec3(getX(), getY(), getZ());
        // The old position is captured before moving so the distance actually covered, after
        // collisions, is measured.
        super.move(moverType, vec3);

        awardStatsForRiding(getControllingPassenger(), oldVehiclePos);
    }

    private void awardStatsForRiding(Entity passenger, Vec3 oldVehiclePos) {
        if (passenger instanceof Player) {
            Player player = (Player) passenger;
            double xDistance = oldVehiclePos.x() - getX();
            double zDistance = oldVehiclePos.z() - getZ();
            double horizontalDistance = Math.sqrt(xDistance * xDistance + zDistance * zDistance);
            // Moving 0.25 blocks gives round(25.0) = 25 cm; movements under 0.005 blocks round to
            // 0 and award nothing.
            int totalHorizontalDistanceCoveredThisTick = Math.round((float) horizontalDistance * 100.0F);
            if (totalHorizontalDistanceCoveredThisTick != 0) {
                player.awardStat(PixelmonStatisticsRegistry.BIKE_ONE_CM.get(), totalHorizontalDistanceCoveredThisTick);
            }
        }
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        Entity entity = this.getFirstPassenger();
        // Only a player in the first passenger slot controls the bike; any other rider gives no
        // controller.
        return entity instanceof Player ? (Player) entity : null;
    }

    @Override
    public void onPlayerJump(int pJumpPower) {
        // Jump power is ignored; any press just requests one fixed-height jump.
        this.jumpRequested = true;
    }

    @Override
    public boolean canJump() {
        // Only Acro bikes report that they can jump.
        return this.bikeType == EnumBike.Acro;
    }

    @Override
    public float maxUpStep() {
        // Mach bikes step up 0.5 blocks, all other types 1.5.
        if (this.getBikeType() == EnumBike.Mach) {
            return 0.5F;
        }
        return 1.5F;
    }

    @Override
    public void handleStartJump(int pJumpPower) {
    }

    @Override
    public void handleStopJump() {

    }
}
