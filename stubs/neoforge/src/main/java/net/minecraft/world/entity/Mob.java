// Stand-in for Minecraft's net.minecraft.world.entity.Mob (a living entity with AI that may despawn).
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean persistenceRequired;

    protected final net.minecraft.world.entity.ai.navigation.PathNavigation navigation;
    protected net.minecraft.world.entity.ai.control.LookControl lookControl;
    public final net.minecraft.world.entity.ai.goal.GoalSelector goalSelector = new net.minecraft.world.entity.ai.goal.GoalSelector();
    public final net.minecraft.world.entity.ai.goal.GoalSelector targetSelector = new net.minecraft.world.entity.ai.goal.GoalSelector();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = this.createNavigation(level);
        this.lookControl = new net.minecraft.world.entity.ai.control.LookControl(this);
        if (level != null && !level.isClientSide()) this.registerGoals();
    }

    /** Adds the mob's goals (called once, on the server, when it is constructed). */
    protected void registerGoals() {
    }

    /** On the server the mob's target and goal selectors run each tick. */
    @Override
    public void tick() {
        super.tick();
        if (level() != null && !level().isClientSide() && !isRemoved()) {
            targetSelector.tick();
            goalSelector.tick();
        }
    }

    protected net.minecraft.world.entity.ai.navigation.PathNavigation createNavigation(Level level) {
        return new net.minecraft.world.entity.ai.navigation.GroundPathNavigation(this, level);
    }

    public net.minecraft.world.entity.ai.navigation.PathNavigation getNavigation() {
        return navigation;
    }

    public net.minecraft.world.entity.ai.control.LookControl getLookControl() {
        return lookControl;
    }

    /** A player right-clicks the mob: the mob's own interaction decides, as the game's Mob.interact does. */
    @Override
    public final net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        if (!isAlive()) return net.minecraft.world.InteractionResult.PASS;
        net.minecraft.world.InteractionResult result = mobInteract(player, hand);
        return result.consumesAction() ? result : super.interact(player, hand);
    }

    /** A player right-clicks the mob; plain mobs do nothing. */
    protected net.minecraft.world.InteractionResult mobInteract(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    private LivingEntity target;

    /** The entity the mob is attacking or following; null when none. */
    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }
}
