package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball;

import com.mojang.serialization.Codec;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic.BallLogic;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.models.ModelHolder;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.items.PokeBallItem;

import java.util.Objects;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * A kind of Poké Ball, read from the poké ball data: its catch bonus, its chance to break, and the logic class
 * that changes the bonus for special balls (Net Ball, Quick Ball, ...).
 */
public class PokeBall implements ITranslatable {

    private static final BallLogic DEFAULT_LOGIC = new BallLogic() {};

    /**
     * How a ball is stored on an item: by name.
     */
    public static final Codec<RegistryValue<PokeBall>> DATA_COMPONENT_CODEC = Codec.STRING.xmap(PokeBallRegistry::getPokeBall, RegistryValue::getKey);
    public static final StreamCodec<RegistryFriendlyByteBuf, RegistryValue<PokeBall>> DATA_COMPONENT_STREAM_CODEC = StreamCodec.of(
            (buffer, ball) -> buffer.writeUtf(ball.getKey()), buffer -> PokeBallRegistry.getPokeBall(buffer.readUtf()));

    protected String name;
    protected double catchBonus = 1.0;
    protected double breakChance;
    protected String logic;
    protected Rarity rarity = Rarity.COMMON;

    private transient BallLogic logicInstance;

    public PokeBall(String name, double catchBonus, double breakChance, String logic, Rarity rarity) {
        this.name = name;
        this.catchBonus = catchBonus;
        this.breakChance = breakChance;
        this.logic = logic;
        this.rarity = rarity;
    }

    public String getName() {
        return this.name;
    }

    public double getCatchBonus() {
        return this.catchBonus;
    }

    public double getBreakChance() {
        return this.breakChance;
    }

    /**
     * A catch bonus of 255 or more always catches.
     */
    public boolean isGuaranteedCatch() {
        return this.catchBonus >= 255;
    }

    public Rarity getRarity() {
        return this.rarity == null ? Rarity.COMMON : this.rarity;
    }

    /**
     * The ball's logic: an instance of the class named in the data, or the plain logic (the catch bonus as it
     * is) when it names none or an unknown one.
     */
    public BallLogic getLogic() {
        if (this.logicInstance == null) {
            this.logicInstance = DEFAULT_LOGIC;
            if (this.logic != null && !this.logic.isEmpty()) {
                try {
                    Class<?> logicClass = Class.forName(this.logic.contains(".") ? this.logic : BallLogic.class.getPackageName() + "." + this.logic);
                    if (BallLogic.class.isAssignableFrom(logicClass)) {
                        this.logicInstance = (BallLogic) logicClass.getDeclaredConstructor().newInstance();
                    }
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return this.logicInstance;
    }

    public ItemStack getBallItem() {
        return PokeBallItem.of(this);
    }

    public ItemStack getBallItem(int count) {
        return PokeBallItem.of(this, count);
    }

    public ResourceLocation getBallSprite() {
        return ResourceLocationHelper.pixelmon("textures/items/pokeballs/" + this.name + ".png");
    }

    private transient ModelHolder<Object> modelHolder;

    /**
     * The ball's 3D model (models/pokeballs/<name>.bmd), made when first drawn.
     */
    public ModelHolder<Object> getModelHolder() {
        if (this.modelHolder == null) {
            this.modelHolder = new ModelHolder<>(() -> new ModelPokeballs("pixelmon:models/pokeballs/" + this.name + ".bmd"));
        }
        return this.modelHolder;
    }

    public ResourceLocation getModelTexture() {
        return ResourceLocationHelper.pixelmon("textures/pokeballs/" + this.name + ".png");
    }

    @Override
    public String getTranslationKey() {
        return "item.pixelmon." + this.name;
    }

    public boolean is(PokeBall... balls) {
        for (PokeBall ball : balls) {
            if (ball != null && ball.name.equalsIgnoreCase(this.name)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean is(RegistryValue<PokeBall>... balls) {
        for (RegistryValue<PokeBall> ball : balls) {
            if (ball != null && ball.getKey().equalsIgnoreCase(this.name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PokeBall other && other.name.equalsIgnoreCase(this.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name.toLowerCase());
    }

    @Override
    public String toString() {
        return this.name;
    }
}
