// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (a living entity with a game profile).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity implements PlayerInjectedInterfaces {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public final net.minecraft.world.inventory.InventoryMenu inventoryMenu = new net.minecraft.world.inventory.InventoryMenu(inventory);
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu = inventoryMenu;
    /** What this player dropped on the ground (the stand-in has no item entities). */
    public final java.util.List<net.minecraft.world.item.ItemStack> dropped = new java.util.ArrayList<>();

    private final net.minecraft.world.item.ItemCooldowns cooldowns = new net.minecraft.world.item.ItemCooldowns();

    public net.minecraft.world.item.ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        aiStep();
    }

    /** The player's own step each tick; here the inventory ticks, and what touches the shoulder entities: they get off in water, in flight or asleep. */
    public void aiStep() {
        inventory.tick();
        if (isInWater() && !level().isClientSide() || abilities.flying || isSleeping()) removeEntitiesOnShoulder();
    }

    /** Gets the shoulder entities off before the damage is taken. */
    @Override
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (isInvulnerableTo(source) || isDeadOrDying()) return false;
        if (!level().isClientSide()) removeEntitiesOnShoulder();
        return super.hurt(source, amount);
    }

    @Override
    public boolean isSwimming() {
        return !abilities.flying && !isSpectator() && super.isSwimming();
    }

    public Player(Level level, GameProfile gameProfile) {
        super((EntityType<? extends LivingEntity>) null, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;

    /** Adds experience points, moving up a level each time the bar fills. */
    public void giveExperiencePoints(int xp) {
        this.experienceProgress += (float) xp / (float) getXpNeededForNextLevel();
        this.totalExperience = Math.max(0, this.totalExperience + xp);
        while (this.experienceProgress < 0.0F) {
            float points = this.experienceProgress * (float) getXpNeededForNextLevel();
            if (this.experienceLevel > 0) {
                this.experienceLevel--;
                this.experienceProgress = 1.0F + points / (float) getXpNeededForNextLevel();
            } else {
                this.experienceLevel = 0;
                this.experienceProgress = 0.0F;
            }
        }
        while (this.experienceProgress >= 1.0F) {
            this.experienceProgress = (this.experienceProgress - 1.0F) * (float) getXpNeededForNextLevel();
            this.experienceLevel++;
            this.experienceProgress /= (float) getXpNeededForNextLevel();
        }
    }

    public int getXpNeededForNextLevel() {
        if (this.experienceLevel >= 30) return 112 + (this.experienceLevel - 30) * 9;
        return this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5 : 7 + this.experienceLevel * 2;
    }

    /** The player's luck (the stand-in's players have no luck effects or modifiers). */
    public float getLuck() {
        return 0.0F;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    @Override
    public Component getName() {
        return Component.literal(gameProfile.getName());
    }

    @Override
    public String getScoreboardName() {
        return gameProfile.getName();
    }

    public void awardStat(ResourceLocation statKey) {
        awardStat(Stats.CUSTOM.get(statKey));
    }

    public void awardStat(ResourceLocation statKey, int increment) {
        awardStat(Stats.CUSTOM.get(statKey), increment);
    }

    public void awardStat(Stat<?> stat) {
        awardStat(stat, 1);
    }

    /** Counting is the server player's; elsewhere a stat award does nothing, as in the game. */
    public void awardStat(Stat<?> stat, int increment) {
    }

    /** Sets the statistic back to 0 (the server player's counter; elsewhere nothing is counted). */
    public void resetStat(Stat<?> stat) {
    }

    /** The main hand is the selected hotbar slot of the inventory. */
    @Override
    public net.minecraft.world.item.ItemStack getItemInHand(net.minecraft.world.InteractionHand hand) {
        return hand == net.minecraft.world.InteractionHand.MAIN_HAND ? inventory.getSelected() : super.getItemInHand(hand);
    }

    @Override
    public void setItemInHand(net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack) {
        if (hand == net.minecraft.world.InteractionHand.MAIN_HAND) inventory.setItem(inventory.selected, stack);
        else super.setItemInHand(hand, stack);
    }

    /** A player's armour is worn in its inventory's armour slots. */
    @Override
    public net.minecraft.world.item.ItemStack getItemBySlot(net.minecraft.world.entity.EquipmentSlot slot) {
        int index = armorIndex(slot);
        return index >= 0 ? inventory.armor.get(index) : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(net.minecraft.world.entity.EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) {
        int index = armorIndex(slot);
        if (index >= 0) inventory.armor.set(index, stack);
        else super.setItemSlot(slot, stack);
    }

    private static int armorIndex(net.minecraft.world.entity.EquipmentSlot slot) {
        return switch (slot) {
            case FEET -> 0;
            case LEGS -> 1;
            case CHEST -> 2;
            case HEAD -> 3;
            default -> -1;
        };
    }

    /** The player right-clicks the entity with the item in the hand (the game's interactOn). */
    public net.minecraft.world.InteractionResult interactOn(net.minecraft.world.entity.Entity entity, net.minecraft.world.InteractionHand hand) {
        if (isSpectator()) return net.minecraft.world.InteractionResult.PASS;
        net.minecraft.world.InteractionResult result = entity.interact(this, hand);
        net.minecraft.world.item.ItemStack stack = getItemInHand(hand);
        // then the item in hand on a living entity, as the game's ItemStack.interactLivingEntity
        if (result.consumesAction() || stack.isEmpty() || !(entity instanceof LivingEntity living)) return result;
        return stack.getItem().interactLivingEntity(stack, this, living, hand);
    }

    public Inventory getInventory() {
        return inventory;
    }

    private final Abilities abilities = new Abilities();

    public Abilities getAbilities() {
        return abilities;
    }

    public boolean mayUseItemAt(net.minecraft.core.BlockPos pos, net.minecraft.core.Direction facing, net.minecraft.world.item.ItemStack stack) {
        return abilities.mayBuild;
    }

    public boolean drop(net.minecraft.world.item.ItemStack stack, boolean includeThrowerName) {
        if (!stack.isEmpty()) dropped.add(stack);
        return true;
    }

    /** Opens a menu; only a server player opens one, elsewhere nothing opens. */
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
        return java.util.OptionalInt.empty();
    }

    /** Leaves the open container menu for the player's own inventory. */
    public void closeContainer() {
        containerMenu = inventoryMenu;
    }

    public abstract boolean isSpectator();

    public abstract boolean isCreative();

    public void displayClientMessage(Component message, boolean actionBar) {
    }


    private net.minecraft.world.item.ItemStack offhand = net.minecraft.world.item.ItemStack.EMPTY;

    /** Adds the stack to the inventory; false if some of it did not fit. */
    public boolean addItem(net.minecraft.world.item.ItemStack stack) {
        return inventory.add(stack);
    }

    /** A custom stat's count; only a server player counts stats, elsewhere it stays 0. */
    public int getStat(net.minecraft.resources.ResourceLocation stat) {
        return this instanceof net.minecraft.server.level.ServerPlayer serverPlayer ? serverPlayer.getStats().getValue(Stats.CUSTOM, stat) : 0;
    }

    /** A player standing at the middle of the block's floor, facing yRot. */
    public Player(Level level, net.minecraft.core.BlockPos pos, float yRot, GameProfile gameProfile) {
        this(level, gameProfile);
        this.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        this.setYRot(yRot);
    }

    private net.minecraft.nbt.CompoundTag shoulderEntityLeft = new net.minecraft.nbt.CompoundTag();
    private net.minecraft.nbt.CompoundTag shoulderEntityRight = new net.minecraft.nbt.CompoundTag();

    /** The saved entity riding on the left shoulder; empty when there is none. */
    public net.minecraft.nbt.CompoundTag getShoulderEntityLeft() {
        return shoulderEntityLeft;
    }

    protected void setShoulderEntityLeft(net.minecraft.nbt.CompoundTag tag) {
        this.shoulderEntityLeft = tag;
    }

    /** The saved entity riding on the right shoulder; empty when there is none. */
    public net.minecraft.nbt.CompoundTag getShoulderEntityRight() {
        return shoulderEntityRight;
    }

    protected void setShoulderEntityRight(net.minecraft.nbt.CompoundTag tag) {
        this.shoulderEntityRight = tag;
    }

    /** Puts both shoulder entities back into the world beside the player. */
    protected void removeEntitiesOnShoulder() {
        respawnEntityOnShoulder(getShoulderEntityLeft());
        setShoulderEntityLeft(new net.minecraft.nbt.CompoundTag());
        respawnEntityOnShoulder(getShoulderEntityRight());
        setShoulderEntityRight(new net.minecraft.nbt.CompoundTag());
    }

    private void respawnEntityOnShoulder(net.minecraft.nbt.CompoundTag tag) {
        if (!tag.isEmpty() && !level().isClientSide()) {
            EntityType.create(tag, level()).ifPresent(entity -> {
                entity.setPos(getX(), getY() + 0.7F, getZ());
                level().addFreshEntity(entity);
            });
        }
    }
}
