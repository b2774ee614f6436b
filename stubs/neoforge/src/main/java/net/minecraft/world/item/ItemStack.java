// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (an item and a count).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemLore;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    /** Item id and count, then the custom name, lore and model data components. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buffer, stack) -> {
                buffer.writeVarInt(stack.getCount());
                if (stack.isEmpty()) return;
                // The item goes over as its id string, while the game sends a numeric registry id
                // and the whole component patch; here any component other than these three is lost
                // on the way.
                buffer.writeUtf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                Component name = stack.get(DataComponents.CUSTOM_NAME);
                buffer.writeBoolean(name != null);
                if (name != null) ComponentSerialization.STREAM_CODEC.encode(buffer, name);
                ItemLore lore = stack.get(DataComponents.LORE);
                buffer.writeVarInt(lore == null ? -1 : lore.lines().size());
                if (lore != null) for (Component line : lore.lines()) ComponentSerialization.STREAM_CODEC.encode(buffer, line);
                CustomModelData model = stack.get(DataComponents.CUSTOM_MODEL_DATA);
                buffer.writeBoolean(model != null);
                if (model != null) buffer.writeVarInt(model.value());
            },
            buffer -> {
                int count = buffer.readVarInt();
                if (count <= 0) return EMPTY;
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(buffer.readUtf())), count);
                if (buffer.readBoolean()) stack.set(DataComponents.CUSTOM_NAME, ComponentSerialization.STREAM_CODEC.decode(buffer));
                int lines = buffer.readVarInt();
                if (lines >= 0) {
                    List<Component> lore = new ArrayList<>();
                    for (int i = 0; i < lines; i++) lore.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
                    stack.set(DataComponents.LORE, new ItemLore(lore));
                }
                if (buffer.readBoolean()) stack.set(DataComponents.CUSTOM_MODEL_DATA, new CustomModelData(buffer.readVarInt()));
                return stack;
            });
    /** As OPTIONAL_STREAM_CODEC, for stacks that must not be empty. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
            (buffer, stack) -> {
                if (stack.isEmpty()) throw new io.netty.handler.codec.EncoderException("Empty ItemStack not allowed");
                OPTIONAL_STREAM_CODEC.encode(buffer, stack);
            },
            buffer -> {
                ItemStack stack = OPTIONAL_STREAM_CODEC.decode(buffer);
                if (stack.isEmpty()) throw new io.netty.handler.codec.DecoderException("Empty ItemStack not allowed");
                return stack;
            });
    /** A stack in data: {"id": "minecraft:apple", "count": 3}, the count 1 when left out. */
    public static final com.mojang.serialization.Codec<ItemStack> CODEC = com.mojang.serialization.Codec.lazyInitialized(() ->
            com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                    BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
                    com.mojang.serialization.Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount)
            ).apply(instance, ItemStack::new)));
    /** As CODEC, also taking the empty stack (written as {"id": "minecraft:air"}). */
    public static final com.mojang.serialization.Codec<ItemStack> OPTIONAL_CODEC = com.mojang.serialization.Codec.lazyInitialized(() -> CODEC);
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(net.minecraft.core.Holder<Item> item) {
        this(item.value(), 1);
    }

    public ItemStack(net.minecraft.core.Holder<Item> item, int count) {
        this(item.value(), count);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        // as the game's constructor: the item fills in the components the stack lacks
        if (this.item != null) this.item.verifyComponentsAfterLoad(this);
    }

    /** The stack as saved data: item id and count (an empty stack cannot be saved, as in the game). */
    public net.minecraft.nbt.Tag save(net.minecraft.core.HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", count);
        // the components with a saved form (a persistent codec), by their registry names, as the game writes them
        net.minecraft.nbt.CompoundTag saved = new net.minecraft.nbt.CompoundTag();
        net.minecraft.resources.RegistryOps<net.minecraft.nbt.Tag> ops = net.minecraft.resources.RegistryOps.create(net.minecraft.nbt.NbtOps.INSTANCE, registries);
        for (Map.Entry<DataComponentType<?>, Object> entry : components.entrySet()) {
            ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey());
            @SuppressWarnings("unchecked") com.mojang.serialization.Codec<Object> codec = (com.mojang.serialization.Codec<Object>) entry.getKey().codec();
            if (key == null || codec == null) continue;
            codec.encodeStart(ops, entry.getValue()).result().ifPresent(value -> saved.put(key.toString(), value));
        }
        if (!saved.isEmpty()) tag.put("components", saved);
        return tag;
    }

    /** A stack read back from {@link #save}; an unknown or missing item gives the empty stack. */
    public static ItemStack parseOptional(net.minecraft.core.HolderLookup.Provider registries, net.minecraft.nbt.CompoundTag tag) {
        if (!tag.contains("id")) return EMPTY;
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) return EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), tag.contains("count") ? tag.getInt("count") : 1);
        net.minecraft.nbt.CompoundTag saved = tag.getCompound("components");
        net.minecraft.resources.RegistryOps<net.minecraft.nbt.Tag> ops = net.minecraft.resources.RegistryOps.create(net.minecraft.nbt.NbtOps.INSTANCE, registries);
        for (String name : saved.getAllKeys()) {
            ResourceLocation key = ResourceLocation.tryParse(name);
            DataComponentType<?> type = key == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(key);
            @SuppressWarnings("unchecked") DataComponentType<Object> component = (DataComponentType<Object>) type;
            if (component == null || component.codec() == null) continue;
            component.codec().parse(ops, saved.get(name)).result().ifPresent(value -> stack.set(component, value));
        }
        return stack;
    }

    public boolean isEmpty() {
        // A stack holding air with a positive count counts as not empty here, while the game
        // treats every air stack as empty; getItem, getCount and copy all rest on this test.
        return item == null || count <= 0;
    }

    /** The item's extra tooltip content; plain items have none. */
    public java.util.Optional<net.minecraft.world.inventory.tooltip.TooltipComponent> getTooltipImage() {
        // Always empty, even for items that have their own image, unlike the game, which asks the
        // item.
        return java.util.Optional.empty();
    }

    /** An empty stack holds air, as the game's does. */
    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public int getDamageValue() {
        Integer damage = get(DataComponents.DAMAGE);
        return damage == null ? 0 : damage;
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    public int getMaxDamage() {
        return isEmpty() ? 0 : getItem().getMaxDamage(this);
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    /** Wears the item down by the amount (not for creative players); it breaks (the stack empties) at its maximum damage. */
    public void hurtAndBreak(int amount, net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.entity.EquipmentSlot slot) {
        // No enchantment lowers the amount here, as Unbreaking does in the game.
        if (!isDamageableItem() || amount <= 0) return;
        if (entity instanceof net.minecraft.world.entity.player.Player player && player.isCreative()) return;
        int damage = getDamageValue() + amount;
        if (damage >= getMaxDamage()) {
            shrink(1);
            if (isEmpty()) components.remove(DataComponents.DAMAGE);
        } else {
            setDamageValue(damage);
        }
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return isEmpty() ? 64 : item.getMaxStackSize(this);
    }

    /** Obfuscated name of {@link #getMaxStackSize()}. */
    public int m_41741_() {
        return getMaxStackSize();
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.count = count;
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /**
     * Only the maximum stack size counts here; the game also refuses to stack a damageable item
     * that is damaged.
     */
    public boolean isStackable() { return getMaxStackSize() > 1; }

    /** Each tick while the stack is in an inventory (the player's: main slots and armour): the item's own tick. */
    public void inventoryTick(net.minecraft.world.level.Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) {
        getItem().inventoryTick(this, level, entity, slot, selected);
    }

    public void enchant(net.minecraft.core.Holder<net.minecraft.world.item.enchantment.Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, net.minecraft.world.item.enchantment.ItemEnchantments.EMPTY).upgrade(enchantment, level));
    }

    public boolean isEnchanted() {
        return !getOrDefault(DataComponents.ENCHANTMENTS, net.minecraft.world.item.enchantment.ItemEnchantments.EMPTY).isEmpty();
    }

    /** Whether the item shows the enchantment glint (the stand-in knows only the override component). */
    public boolean hasFoil() { return Boolean.TRUE.equals(get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE)); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        return a.item == b.item && Objects.equals(a.components, b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public String getDescriptionId() {
        return getItem().getDescriptionId(this);
    }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        if (custom != null) return custom;
        Component name = get(DataComponents.ITEM_NAME);
        return name != null ? name : getItem().getName(this);
    }

    /** The hover name in square brackets, as chat shows a stack. */
    public Component getDisplayName() {
        // Plain brackets only: the game also adds the rarity colour, italics for a custom name and
        // hover text.
        return Component.literal("[").append(getHoverName()).append("]");
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        // Compares the raw item fields, unlike the game, which compares getItem() and so sees air
        // for every empty stack: here a zero-count apple matches an apple, and EMPTY does not
        // match an air stack.
        return a.item == b.item;
    }

    @Override
    public String toString() {
        // Uses the raw item field, so EMPTY prints as "0 null", where the game's empty stacks show
        // air.
        return getCount() + " " + item;
    }


    /** NeoForge's forms taking a (deferred) component type. */
    public <T> T get(java.util.function.Supplier<? extends DataComponentType<? extends T>> type) {
        return get(type.get());
    }

    public <T> T set(java.util.function.Supplier<? extends DataComponentType<? super T>> type, T value) {
        return set(type.get(), value);
    }

    public boolean has(java.util.function.Supplier<? extends DataComponentType<?>> type) {
        return has(type.get());
    }

    public net.minecraft.core.Holder<Item> getItemHolder() {
        return net.minecraft.core.registries.BuiltInRegistries.ITEM.wrapAsHolder(item);
    }

    public java.util.stream.Stream<net.minecraft.tags.TagKey<Item>> getTags() {
        return getItemHolder().tags();
    }
}
