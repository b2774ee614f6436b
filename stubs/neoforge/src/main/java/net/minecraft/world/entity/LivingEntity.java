// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (an entity with health).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    /** The arm the entity holds its main-hand item in; right unless a subclass says otherwise. */
    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    private float health = 20.0F;
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;

    private final net.minecraft.world.entity.ai.attributes.AttributeMap attributes;
    protected net.minecraft.world.entity.ai.Brain<?> brain;
    private net.minecraft.core.BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new net.minecraft.world.entity.ai.attributes.AttributeMap(type != null && net.minecraft.world.entity.ai.attributes.DefaultAttributes.hasSupplier(type)
                ? net.minecraft.world.entity.ai.attributes.DefaultAttributes.getSupplier(type) : createLivingAttributes().build());
        this.brain = this.makeBrain(new com.mojang.serialization.Dynamic<>(net.minecraft.nbt.NbtOps.INSTANCE, net.minecraft.nbt.NbtOps.INSTANCE.emptyMap()));
    }

    public net.minecraft.world.entity.ai.attributes.AttributeMap getAttributes() {
        return attributes;
    }

    /** The entity's instance of the attribute, or null when it does not have it. */
    public net.minecraft.world.entity.ai.attributes.AttributeInstance getAttribute(net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    protected net.minecraft.world.entity.ai.Brain.Provider<?> brainProvider() {
        return net.minecraft.world.entity.ai.Brain.provider(java.util.List.of(), java.util.List.of());
    }

    protected net.minecraft.world.entity.ai.Brain<?> makeBrain(com.mojang.serialization.Dynamic<?> dynamic) {
        return this.brainProvider().makeBrain(dynamic);
    }

    public net.minecraft.world.entity.ai.Brain<?> getBrain() {
        return brain;
    }

    public boolean isBaby() {
        return false;
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    public void startSleeping(net.minecraft.core.BlockPos pos) {
        this.sleepingPos = pos;
    }

    public void stopSleeping() {
        this.sleepingPos = null;
    }

    /** The attributes every living entity has, with their defaults. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.STEP_HEIGHT).add(Attributes.JUMP_STRENGTH);
    }

    // Public as the mods' access transformers make them: the movement input (sideways, up, forward) and the jump key.
    public float xxa;
    public float yya;
    public float zza;
    public boolean jumping;
    public int deathTime;

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    /** The hurt wobble a client shows; nothing is shown here. */
    public void animateHurt(float yaw) {
    }

    /** Each tick once dead: after 20 ticks the body is removed. */
    protected void tickDeath() {
        ++deathTime;
        if (deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED);
    }

    /** The worn armour, feet to head. */
    public Iterable<ItemStack> getArmorSlots() {
        return java.util.List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    /** Living entities step up 0.6 blocks. */
    @Override
    public float maxUpStep() {
        return 0.6F;
    }

    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    /** Starts using (holding down) the item in the hand, for the item's use duration. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getItem().getUseDuration(stack);
        }
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() {
        net.minecraft.world.entity.ai.attributes.AttributeInstance maxHealth = attributes == null ? null : attributes.getInstance(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH);
        return maxHealth == null ? 20.0F : (float) maxHealth.getValue();
    }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override
    public void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
        tag.putFloat("Health", getHealth());
    }
    @Override
    public void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
    }
    /** Takes the damage from the health unless the entity is invulnerable to it or already dead; true when it was taken. */
    @Override
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (isInvulnerableTo(source) || isDeadOrDying()) return false;
        setHealth(getHealth() - amount);
        return true;
    }
    /** What the entity drops on death; the stand-in looks up no entity loot tables, so nothing by default. */
    protected void dropAllDeathLoot(net.minecraft.server.level.ServerLevel level, net.minecraft.world.damagesource.DamageSource source) {
    }

    private final java.util.Set<net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect>> effects = new java.util.HashSet<>();
    public boolean hasEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) { return effects.contains(effect); }
    public void addEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) { effects.add(effect); }
    public void removeEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) { effects.remove(effect); activeEffects.remove(effect); }
    private final java.util.Map<net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect>, net.minecraft.world.effect.MobEffectInstance> activeEffects = new java.util.HashMap<>();
    /** Applies the effect (replacing one of the same kind); true as it was applied. */
    public boolean addEffect(net.minecraft.world.effect.MobEffectInstance instance) {
        effects.add(instance.getEffect());
        activeEffects.put(instance.getEffect(), instance);
        return true;
    }
    public net.minecraft.world.effect.MobEffectInstance getEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) { return activeEffects.get(effect); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0.0F; }
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    private final java.util.EnumMap<EquipmentSlot, ItemStack> worn = new java.util.EnumMap<>(EquipmentSlot.class);

    /** The item in a hand slot or worn in an armour/body slot. */
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> getItemInHand(InteractionHand.MAIN_HAND);
            case OFFHAND -> getItemInHand(InteractionHand.OFF_HAND);
            default -> worn.getOrDefault(slot, ItemStack.EMPTY);
        };
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> setItemInHand(InteractionHand.MAIN_HAND, stack);
            case OFFHAND -> setItemInHand(InteractionHand.OFF_HAND, stack);
            default -> worn.put(slot, stack);
        }
    }

    /** Pushes the pushable entities the living entity touches. */
    protected void pushEntities() {
        if (level == null) return;
        net.minecraft.world.phys.AABB box = getLocalBoundsForPose(Pose.STANDING).move(getX(), getY(), getZ());
        for (net.minecraft.world.entity.Entity other : level.getAllEntities()) {
            if (other != this && other.isPushable() && box.contains(other.getX(), other.getY(), other.getZ())) push(other);
        }
    }

    /** The entity's box at the origin for a pose: its type's size. */
    public net.minecraft.world.phys.AABB getLocalBoundsForPose(Pose pose) {
        float w = getBbWidth() / 2.0F;
        return new net.minecraft.world.phys.AABB(-w, 0, -w, w, getBbHeight(), w);
    }

    public float yHeadRot, yHeadRotO, yBodyRot, yBodyRotO;
    /** Ticks left of the red flash after being hurt. */
    public int hurtTime;

    public boolean isSpectator() { return false; }

    /** The box that hits are checked against: the entity's bounding box. */
    public net.minecraft.world.phys.AABB getHitbox() { return getBoundingBox(); }

    @Override public float getYHeadRot() { return yHeadRot; }

    @Override public void setYHeadRot(float rot) { this.yHeadRot = rot; }

    @Override public void setYBodyRot(float rot) { this.yBodyRot = rot; }}
