// Stand-in for Minecraft's net.minecraft.world.entity.Entity (id, uuid, position, level; a command source).
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements CommandSource, SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    public Level level; // public as the mod's access transformer makes it
    private Vec3 position = Vec3.ZERO;
    private Component customName;
    private boolean removed;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    // Public as the mods' access transformers make them.
    public float yRot;
    public float xRot;
    public float yRotO;
    public float xRotO;
    private boolean crouching;
    public double xo;
    public double yo;
    public double zo;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    /** Each class defines its synced values here (calling super first). */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public String getStringUUID() { return uuid.toString(); }

    /** getUUID() under its obfuscated name. */
    public UUID m_20148_() { return uuid; }
    /** Writes the entity's saved state (its position, rotation and UUID, NeoForge's persistent data, then the subclass's own data). */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        net.minecraft.nbt.ListTag pos = new net.minecraft.nbt.ListTag();
        for (double d : new double[]{position.x, position.y, position.z}) pos.add(net.minecraft.nbt.DoubleTag.valueOf(d));
        tag.put("Pos", pos);
        net.minecraft.nbt.ListTag rotation = new net.minecraft.nbt.ListTag();
        rotation.add(net.minecraft.nbt.FloatTag.valueOf(yRot));
        rotation.add(net.minecraft.nbt.FloatTag.valueOf(xRot));
        tag.put("Rotation", rotation);
        tag.putUUID("UUID", uuid);
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return tag;
    }
    /** Whether the entity is kept when its level is saved; a removed one is not. */
    public boolean shouldBeSaved() { return !removed; }
    /** Reads what saveWithoutId wrote. */
    public void load(CompoundTag tag) {
        net.minecraft.nbt.ListTag pos = tag.getList("Pos", net.minecraft.nbt.Tag.TAG_DOUBLE);
        if (pos.size() == 3) setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        net.minecraft.nbt.ListTag rotation = tag.getList("Rotation", net.minecraft.nbt.Tag.TAG_FLOAT);
        if (rotation.size() == 2) {
            yRot = rotation.getFloat(0);
            xRot = rotation.getFloat(1);
        }
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData");
        readAdditionalSaveData(tag);
    }
    /** The subclass's own saved data; a plain entity has none. */
    protected void readAdditionalSaveData(CompoundTag tag) {}
    protected void addAdditionalSaveData(CompoundTag tag) {}
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public MinecraftServer getServer() {
        return level == null ? null : level.getServer();
    }

    public Vec3 position() { return position; }

    private Vec3 deltaMovement = Vec3.ZERO;

    /** The entity's motion per tick. */
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    /** Adds the input (forward/sideways/up, turned by the entity's yaw, at most length 1) times amount to the motion. */
    public void moveRelative(float amount, Vec3 relative) {
        double lengthSqr = relative.x * relative.x + relative.y * relative.y + relative.z * relative.z;
        if (lengthSqr < 1.0E-7) return;
        Vec3 input = lengthSqr > 1.0 ? relative.normalize() : relative;
        double sin = Math.sin(yRot * Math.PI / 180.0);
        double cos = Math.cos(yRot * Math.PI / 180.0);
        double x = input.x * amount;
        double y = input.y * amount;
        double z = input.z * amount;
        this.deltaMovement = new Vec3(this.deltaMovement.x + x * cos - z * sin, this.deltaMovement.y + y, this.deltaMovement.z + z * cos + x * sin);
    }
    public net.minecraft.core.RegistryAccess registryAccess() { return level.registryAccess(); }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

    public void setPos(double x, double y, double z) {
        this.xo = this.position.x;
        this.yo = this.position.y;
        this.zo = this.position.z;
        this.position = new Vec3(x, y, z);
    }

    /** NeoForge's per-entity data that mods keep with the entity. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** The entity's size, when it has one of its own (else its type's). */
    protected EntityDimensions dimensions;
    /** The entity's eye height, when set (else 0.85 of its height). */
    protected float eyeHeight;
    private boolean customNameVisible;

    public float getBbWidth() {
        if (dimensions != null) return dimensions.width();
        return type == null ? 0.6F : type.getWidth();
    }

    public float getBbHeight() {
        if (dimensions != null) return dimensions.height();
        return type == null ? 1.8F : type.getHeight();
    }

    public float getEyeHeight() {
        return eyeHeight > 0.0F ? eyeHeight : getBbHeight() * 0.85F;
    }

    public final Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    /** A player's use of this entity at a point on it; nothing happens unless a subclass says so. */
    public net.minecraft.world.InteractionResult interactAt(net.minecraft.world.entity.player.Player player, Vec3 hitVec, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** Whether the last move was stopped sideways by a block (never: the stand-in's levels have no collision). */
    public boolean horizontalCollision;

    /** Moves the entity by the movement (the stand-in's levels have no collision to stop it). */
    public void move(MoverType moverType, Vec3 movement) {
        setPos(position.add(movement));
    }

    /** Where a passenger of this entity sits: on top of it. */
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return position.add(0.0, getBbHeight(), 0.0);
    }

    /** Whether this entity may ride the vehicle (the stand-in models no boarding cooldown). */
    protected boolean canRide(Entity vehicle) {
        return true;
    }

    public double getEyeY() {
        return position.y + getEyeHeight();
    }

    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /** The unit vector the entity looks along (from its pitch and yaw, in degrees). */
    public Vec3 getLookAngle() {
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);
        float cosPitch = (float) Math.cos(pitch);
        float sinPitch = (float) Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public boolean isCrouching() {
        return crouching;
    }

    public void setShiftKeyDown(boolean crouching) {
        this.crouching = crouching;
        this.shiftKeyDown = crouching;
    }

    public float distanceTo(Entity entity) {
        double dx = getX() - entity.getX(), dy = getY() - entity.getY(), dz = getZ() - entity.getZ();
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    /** Set when the entity's motion changed and must be sent to the clients. */
    public boolean hasImpulse;
    private final java.util.Set<String> tags = new java.util.HashSet<>();

    public java.util.Set<String> getTags() { return tags; }

    public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }

    public boolean removeTag(String tag) { return tags.remove(tag); }

    public double distanceToSqr(Entity other) {
        return position.distanceToSqr(other.position);
    }

    public Component getName() {
        return customName != null ? customName : getTypeName();
    }

    protected Component getTypeName() {
        return type == null ? Component.literal(getClass().getSimpleName()) : type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public Component getCustomName() { return customName; }
    public boolean hasCustomName() { return customName != null; }
    public void setCustomName(Component name) { this.customName = name; }

    public String getScoreboardName() {
        return getStringUUID();
    }

    public boolean isRemoved() { return removed; }
    public int tickCount;
    private boolean invisible;
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    private boolean noGravity;
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    private boolean invulnerable;
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    private static final net.minecraft.world.damagesource.DamageSources DAMAGE_SOURCES = new net.minecraft.world.damagesource.DamageSources();
    public net.minecraft.world.damagesource.DamageSources damageSources() { return DAMAGE_SOURCES; }
    /** As the game does: removed entities, and invulnerable ones against damage that does not bypass it or come from a creative player. */
    public boolean isInvulnerableTo(net.minecraft.world.damagesource.DamageSource source) {
        return isRemoved() || invulnerable && !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY) && !source.isCreativePlayer();
    }
    /** A plain entity has no health: the hit is refused (false) either way. */
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) { return false; }
    /** A plain entity takes no fall damage. */
    public boolean causeFallDamage(float fallDistance, float multiplier, net.minecraft.world.damagesource.DamageSource source) { return false; }
    public boolean isPushable() { return false; }
    public boolean onGround;
    protected boolean wasTouchingWater;
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isInWater() { return wasTouchingWater; }

    private boolean swimming;

    /** Swimming pose: set while the entity swims (sprinting under water). */
    public boolean isSwimming() { return swimming; }

    public void setSwimming(boolean swimming) { this.swimming = swimming; }
    private final java.util.List<Entity> passengers = new java.util.ArrayList<>();
    public java.util.List<Entity> getPassengers() { return passengers; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    private Entity vehicle;
    public Entity getVehicle() { return vehicle; }
    public boolean startRiding(Entity entity) {
        if (entity == this || vehicle != null || !canRide(entity)) return false;
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }
    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** The last position and rotation become the current ones (no interpolation from before). */
    public void setOldPosAndRot() {
        this.xo = this.position.x;
        this.yo = this.position.y;
        this.zo = this.position.z;
        this.yRotO = this.yRot;
        this.xRotO = this.xRot;
    }

    /** One game tick of the entity: its age advances, its last position is kept, and the block it is in acts on it. */
    public void tick() {
        this.xo = this.position.x;
        this.yo = this.position.y;
        this.zo = this.position.z;
        tickCount++;
        checkInsideBlocks();
    }

    /** The block whose space the entity is in acts on it (a server-side check, as the game does while entities move). */
    protected void checkInsideBlocks() {
        if (level == null || level.isClientSide()) return;
        net.minecraft.core.BlockPos pos = blockPosition();
        level.getBlockState(pos).entityInside(level, pos, this);
    }

    /** The stand-in keeps no bounding box: the size is read from the type when asked, so nothing is cached to redo. */
    public void refreshDimensions() {
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void remove(RemovalReason reason) {
        removed = true;
        removalReason = reason;
        if (level != null) level.removeEntity(this);
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() {
            return destroy;
        }

        public boolean shouldSave() {
            return save;
        }
    }

    public boolean isAlive() {
        return !removed;
    }

    @Override
    public void sendSystemMessage(Component message) {
    }

    @Override
    public boolean acceptsSuccess() {
        return false;
    }

    @Override
    public boolean acceptsFailure() {
        return false;
    }

    @Override
    public boolean shouldInformAdmins() {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", " + position + "]";
    }

    /** The horizontal direction the entity faces. */
    public net.minecraft.core.Direction getDirection() {
        return net.minecraft.core.Direction.fromYRot(yRot);
    }

    private boolean shiftKeyDown;

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    /** The level the entity is in, as commands see it. */
    public Level getCommandSenderWorld() {
        return level();
    }

    /**
     * The part of the movement a box can make in the level before it runs into a solid block
     * (every block but air counts as a full cube), axis by axis: y, then x, then z. The extra
     * shapes are treated the same way.
     */
    public static Vec3 collideBoundingBox(Entity entity, Vec3 movement, net.minecraft.world.phys.AABB box, Level level,
                                          java.util.List<net.minecraft.world.phys.shapes.VoxelShape> shapes) {
        if (level == null || !Double.isFinite(box.minX + box.minY + box.minZ + box.maxX + box.maxY + box.maxZ)) return movement;
        double dy = collideAxis(box, 0, movement.y, 0, level) ? 0 : movement.y;
        box = box.move(0, dy, 0);
        double dx = collideAxis(box, movement.x, 0, 0, level) ? 0 : movement.x;
        box = box.move(dx, 0, 0);
        double dz = collideAxis(box, 0, 0, movement.z, level) ? 0 : movement.z;
        return new Vec3(dx, dy, dz);
    }

    private static boolean collideAxis(net.minecraft.world.phys.AABB box, double dx, double dy, double dz, Level level) {
        if (dx == 0 && dy == 0 && dz == 0) return false;
        net.minecraft.world.phys.AABB moved = box.move(dx, dy, dz);
        for (int x = (int) Math.floor(moved.minX); x < Math.ceil(moved.maxX); x++)
            for (int y = (int) Math.floor(moved.minY); y < Math.ceil(moved.maxY); y++)
                for (int z = (int) Math.floor(moved.minZ); z < Math.ceil(moved.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (!level.getBlockState(pos).isAir() && moved.intersects(new net.minecraft.world.phys.AABB(pos))) return true;
                }
        return false;
    }
    public double xOld;
    public double yOld;
    public double zOld;

    private net.minecraft.world.phys.AABB boundingBox;

    /** Fixes the entity's box (until it moves); without one the box follows the position and size. */
    public void setBoundingBox(net.minecraft.world.phys.AABB box) {
        this.boundingBox = box;
    }

    /** The entity's box where it stands: its width around its feet, its height up. */
    public net.minecraft.world.phys.AABB getBoundingBox() {
        if (boundingBox != null) return boundingBox;
        double w = getBbWidth() / 2.0;
        return new net.minecraft.world.phys.AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
    }

    /** The box a renderer tests against the view frustum. */
    public net.minecraft.world.phys.AABB getBoundingBoxForCulling() {
        return getBoundingBox();
    }

    /** Head and body turn only on living entities; on others these do nothing. */
    public float getYHeadRot() { return 0.0F; }

    public void setYHeadRot(float rot) {}

    public void setYBodyRot(float rot) {}

    /** The yaw between the last tick and this one. */
    public float getViewYRot(float partialTicks) {
        return partialTicks == 1.0F ? yRot : yRotO + (yRot - yRotO) * partialTicks;
    }

    /** Taken out of this level as it moved to another dimension. */
    public void removeAfterChangingDimensions() {
        remove(RemovalReason.CHANGED_DIMENSION);
    }

    /** Pushes this entity away from another it touches (both pushable). */
    public void push(Entity other) {
        if (!isPushable() || !other.isPushable()) return;
        double dx = getX() - other.getX();
        double dz = getZ() - other.getZ();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01) {
            d = Math.sqrt(d);
            double f = Math.min(1.0, 1.0 / d) / d * 0.05;
            push(dx * f, 0.0, dz * f);
        }
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(getDeltaMovement().add(x, y, z));
    }
    public boolean blocksBuilding;

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float partialTick) {
        return getDefaultPassengerAttachmentPoint(this, passenger, dimensions.attachments());
    }

    /** The passenger's seat: the vehicle's passenger point at the passenger's index, turned with the vehicle. */
    public static Vec3 getDefaultPassengerAttachmentPoint(Entity vehicle, Entity passenger, EntityAttachments attachments) {
        int index = vehicle.getPassengers().indexOf(passenger);
        return attachments.getClamped(EntityAttachment.PASSENGER, index, vehicle.yRot);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    public final void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    /** Moves the passenger to its seat. */
    public void positionRider(Entity passenger, MoveFunction moveFunction) {
        if (hasPassenger(passenger)) {
            Vec3 seat = getPassengerRidingPosition(passenger);
            moveFunction.accept(passenger, seat.x, seat.y, seat.z);
        }
    }

    /** Where a passenger is put when it gets off: on top of the vehicle. */
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(getX(), getBoundingBox().maxY, getZ());
    }

    /** The passenger that steers the entity; plain entities are not steered. */
    public LivingEntity getControllingPassenger() {
        return null;
    }

    public boolean canRiderInteract() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    /** The height the entity can step up without jumping; plain entities step up nothing. */
    public float maxUpStep() {
        return 0.0F;
    }

    public boolean canUsePortal(boolean allowPassengers) {
        return (allowPassengers || !isPassenger()) && isAlive();
    }

    /** A player right-clicks the entity; plain entities do nothing. */
    public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** One step of smoothing towards a target position and rotation, over the steps left. */
    protected void lerpPositionAndRotationStep(int steps, double targetX, double targetY, double targetZ, double targetYRot, double targetXRot) {
        double d = 1.0 / steps;
        double x = getX() + (targetX - getX()) * d;
        double y = getY() + (targetY - getY()) * d;
        double z = getZ() + (targetZ - getZ()) * d;
        float yRot = (float) (this.yRot + net.minecraft.util.Mth.wrapDegrees((float) (targetYRot - this.yRot)) * d);
        float xRot = (float) (this.xRot + (targetXRot - this.xRot) * d);
        setPos(x, y, z);
        setRot(yRot, xRot);
    }

    protected void setRot(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    /** NeoForge: the entity's full saved form (as saveWithoutId). */
    public CompoundTag serializeNBT(net.minecraft.core.HolderLookup.Provider registries) {
        return saveWithoutId(new CompoundTag());
    }

    public void deserializeNBT(net.minecraft.core.HolderLookup.Provider registries, CompoundTag tag) {
        load(tag);
    }

    /** The block face direction nearest to where the entity looks. */
    public net.minecraft.core.Direction getNearestViewDirection() {
        Vec3 look = getLookAngle();
        return net.minecraft.core.Direction.getNearest(look.x, look.y, look.z);
    }

    protected final net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create();
    public net.minecraft.util.RandomSource getRandom() { return random; }
    public boolean isPassenger() { return vehicle != null; }
    public boolean hasPassenger(Entity entity) { return passengers.contains(entity); }
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean isSpectator() { return false; }

    /** The part of the tick every entity does: its age advances and its last position is kept. */
    public void baseTick() {
        this.xOld = this.position.x;
        this.yOld = this.position.y;
        this.zOld = this.position.z;
        this.xo = this.position.x;
        this.yo = this.position.y;
        this.zo = this.position.z;
        tickCount++;
    }}
