// Stand-in for Minecraft's net.minecraft.world.item.Item (an item kind: max stack size, durability, rarity, its registry name).
package net.minecraft.world.item;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    /** The item of each block that has one. */
    public static final java.util.Map<net.minecraft.world.level.block.Block, Item> BY_BLOCK = new java.util.HashMap<>();
    protected final int maxStackSize;
    protected final int maxDamage;
    protected final Rarity rarity;
    protected final boolean fireResistant;
    private final FoodProperties food;
    private final Item craftingRemainingItem;
    private final ResourceKey<JukeboxSong> jukeboxSong;
    private String descriptionId;
    private final java.util.Map<java.util.function.Supplier<? extends net.minecraft.core.component.DataComponentType<?>>, Object> components;

    /** This item's entry in the item registry (it must be registered). */
    public net.minecraft.core.Holder.Reference<Item> builtInRegistryHolder() {
        var registry = net.minecraft.core.registries.BuiltInRegistries.ITEM;
        return registry.getHolderOrThrow(registry.getResourceKey(this).orElseThrow(() -> new IllegalStateException("Unregistered item " + this)));
    }

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.food = properties.food;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.jukeboxSong = properties.jukeboxSong;
        this.components = new java.util.LinkedHashMap<>(properties.components);
    }

    /** The components every new stack of this item starts with. */
    public java.util.Map<java.util.function.Supplier<? extends net.minecraft.core.component.DataComponentType<?>>, Object> getDefaultComponents() {
        return components;
    }

    /** Right-click with the item in hand; the plain item does nothing and passes. */
    public net.minecraft.world.InteractionResultHolder<ItemStack> use(net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    /** Right-click on a living entity whose own interaction passed; the plain item passes. */
    public net.minecraft.world.InteractionResult interactLivingEntity(ItemStack stack, net.minecraft.world.entity.player.Player player, net.minecraft.world.entity.LivingEntity target, net.minecraft.world.InteractionHand hand) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    /** Each tick while a stack of it is in an entity's inventory; the plain item does nothing. */
    public void inventoryTick(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
    }

    /** Adds the item's own tooltip lines; the plain item adds none. */
    public void appendHoverText(ItemStack stack, TooltipContext context, java.util.List<Component> tooltip, TooltipFlag flag) {
    }

    /** What a tooltip is built with: the registries of the side showing it. */
    public interface TooltipContext {
        net.minecraft.core.HolderLookup.Provider registries();

        static TooltipContext of(net.minecraft.core.HolderLookup.Provider registries) {
            return () -> registries;
        }
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static Item byBlock(Block block) {
        return block.asItem();
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public int getMaxStackSize(ItemStack stack) {
        return maxStackSize;
    }

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public boolean canBeDepleted() {
        return maxDamage > 0;
    }

    public Rarity getRarity(ItemStack stack) {
        Rarity fromStack = stack.get(net.minecraft.core.component.DataComponents.RARITY);
        return fromStack != null ? fromStack : rarity;
    }

    public FoodProperties getFoodProperties() {
        return food;
    }

    public Item getCraftingRemainingItem() {
        return craftingRemainingItem;
    }

    public ResourceKey<JukeboxSong> getJukeboxSong() {
        return jukeboxSong;
    }

    /** Whether stacks of this item show the enchantment glint. */
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public boolean isFireResistant() {
        return fireResistant;
    }

    /** How many ticks the item can be used (held down) for; plain items are not used over time. */
    public int getUseDuration(ItemStack stack) {
        return 0;
    }

    /** Whether a player holding the item may start breaking a block; plain items allow it. */
    public boolean canAttackBlock(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.player.Player player) {
        return true;
    }

    /** The use ran for its full duration; plain items stay as they are. */
    public ItemStack finishUsingItem(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.entity.LivingEntity livingEntity) {
        return stack;
    }

    /** NeoForge: the player drops the item; true lets the drop happen. */
    public boolean onDroppedByPlayer(ItemStack item, net.minecraft.world.entity.player.Player player) {
        return true;
    }

    /** Fills in the components a stack loaded from an older save lacks; plain items need none. */
    public void verifyComponentsAfterLoad(ItemStack stack) {
    }

    /** A block was mined with the item; plain items take no wear and report false. */
    public boolean mineBlock(ItemStack stack, net.minecraft.world.level.Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.LivingEntity miningEntity) {
        return false;
    }

    /** Whether mining the block with this item gives its drops; plain items only for blocks that need no tool. */
    public boolean isCorrectToolForDrops(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) {
        return false;
    }

    /** Using the item on a block; plain items do nothing. */
    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) {
        return net.minecraft.world.InteractionResult.PASS;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    protected String getOrCreateDescriptionId() {
        if (descriptionId == null) descriptionId = Util.makeDescriptionId("item", BuiltInRegistries.ITEM.getKey(this));
        return descriptionId;
    }

    public String getDescriptionId() {
        return getOrCreateDescriptionId();
    }

    public String getDescriptionId(ItemStack stack) {
        return getDescriptionId();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId(stack));
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;
        FoodProperties food;
        Item craftingRemainingItem;
        ResourceKey<JukeboxSong> jukeboxSong;
        final java.util.Map<java.util.function.Supplier<? extends net.minecraft.core.component.DataComponentType<?>>, Object> components = new java.util.LinkedHashMap<>();

        /** NeoForge's form: a default component given by its (deferred) type. */
        public <T> Properties component(java.util.function.Supplier<? extends net.minecraft.core.component.DataComponentType<T>> type, T value) {
            components.put(type, value);
            return this;
        }

        public <T> Properties component(net.minecraft.core.component.DataComponentType<T> type, T value) {
            components.put(() -> type, value);
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties food(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }

        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
            this.jukeboxSong = song;
            return this;
        }

        public Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }
    }
}
