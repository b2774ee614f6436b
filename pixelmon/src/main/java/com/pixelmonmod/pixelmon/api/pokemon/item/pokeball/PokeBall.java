/*
 * Holds one ball type built from loaded ball data: model, textures and sprites, capture logic,
 * capture method, and the modifiers for catching, breaking and flight. The constructor resolves
 * the capture method through CaptureMethodRegistry and the logic class by reflection, and it keeps
 * the raw strings for both beside the resolved values. Item stacks for the ball and its lid come
 * from PokeBallItem and PokeBallLidItem. The client model holders and the set of base items are
 * built on first use and then cached. Two balls are equal when their names match, ignoring case.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball;

import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethod;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethodRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic.BallLogic;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.render.GenericModelHolder;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallLidItem;

import java.util.Set;

import lombok.Getter;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Rarity;

public class PokeBall implements ITranslatable {
    /**
     * One shared instance of BallLogic's default behaviour, used by every ball that has no custom
     * logic class or that is built on the client.
     */
    private static final BallLogic DEFAULT_LOGIC = new BallLogic() {};

    /**
     * How a ball is stored on an item: by name.
     */
    public static final Codec<RegistryValue<PokeBall>> DATA_COMPONENT_CODEC = Codec.STRING.xmap(PokeBallRegistry::getPokeBall, RegistryValue::getKey);
    /**
     * Sends a ball over the network as its registry key string and looks the key up again on read,
     * matching the data component codec above.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RegistryValue<PokeBall>> DATA_COMPONENT_STREAM_CODEC = StreamCodec.of(
            (buffer, ball) -> buffer.writeUtf(ball.getKey()), buffer -> PokeBallRegistry.getPokeBall(buffer.readUtf()));

    @Getter
    private final String name;
    @Getter private final String model;
    private final ResourceWithFallback texture;
    private final ResourceWithFallback flashingTexture;
    private final ResourceWithFallback ballSprite;
    private final ResourceWithFallback lidSprite;
    private final ResourceWithFallback guiSprite;
    private final BallLogic logic;
    /**
     * Base names, each turned into the item "pixelmon:<base>_base" by getBasesAsItems.
     */
    private final String[] bases;
    private final CaptureMethod captureMethod;
    @Getter private final double catchBonus;
    @Getter private final double breakChance;
    @Getter private final double velocityModifier;
    @Getter private final double gravityModifier;
    private final boolean particles;
    private final boolean hasLid;
    /**
     * The rarity its item shows, read from the ball data by {@link PokeBallRegistry}.
     */
    Rarity rarity = Rarity.COMMON;
    /**
     * Null until getBasesAsItems first runs, and filled only once after that.
     */
    private transient Set<Item> basesItems = null;

    private final transient String json;
    private final transient String captureMethodID;
    private final transient String logicPath;

    /**
     * Client-only model caches: one animated and one static, each created on first request.
     */
    @OnlyIn(Dist.CLIENT)
    private transient GenericModelHolder<ModelPokeballs> modelHolder;
    @OnlyIn(Dist.CLIENT)
    private transient GenericModelHolder<ModelPokeballs> modelHolderNoAnim;
    
     public PokeBall(String name,
            String model,
            ResourceWithFallback texture,
            ResourceWithFallback flashingTexture,
            ResourceWithFallback ballSprite,
            ResourceWithFallback lidSprite,
            ResourceWithFallback guiSprite,
            String logic, 
            String[] bases, 
            String captureMethod, 
            double catchBonus, 
            double breakChance,
            double velocityModifier,
            double gravityModifier,
            boolean particles,
            boolean hasLid,
            String json) {
        super();
        this.name = name;
        this.model = model;
        this.texture = texture;
        this.flashingTexture = flashingTexture;
        this.ballSprite = ballSprite;
        this.lidSprite = lidSprite;
        this.guiSprite = guiSprite;
        // The logic is built after the name is set because a failed load logs this.getName().
        this.logic = getNewLogicInstance(logic);
        this.logicPath = logic;
        this.bases = bases;
        // The method is looked up once here; the raw id is kept separately in captureMethodID.
        this.captureMethod = CaptureMethodRegistry.getCaptureMethod(captureMethod);
        this.catchBonus = catchBonus;
        this.breakChance = breakChance;
        this.velocityModifier = velocityModifier;
        this.gravityModifier = gravityModifier;
        this.particles = particles;
        this.hasLid = hasLid;
        this.json = json;
        this.captureMethodID = captureMethod;
    }

    public ResourceLocation getBallSprite() {
        return ballSprite.get();
    }

    public ResourceLocation getLidSprite() {
        // Only the lid sprite is null-checked; the other sprite getters call get() directly.
        if (this.lidSprite == null) {
            return ResourceLocation.parse("");
        }
        return lidSprite.get();
    }
    
    public ResourceLocation getModelTexture() {
        return texture.get();
    }

    public ResourceLocation getFlashingTexture() {
        return flashingTexture.get();
    }

    public ResourceLocation getGUISprite() {
        return guiSprite.get();
    }

    public BallLogic getLogic() {
        return logic;
    }

    public String[] getBases() {
        return bases;
    }

    public CaptureMethod getCaptureMethod() {
        return this.captureMethod;
    }

    public boolean isGuaranteedCatch() {
        // A bonus of 255 or more counts as a guaranteed catch, so 255.0 gives true and 254.9 gives
        // false.
        return this.getCatchBonus() >= 255;
    }

    public boolean hasParticles() {
        return this.particles;
    }
    
    @Override
    public String getTranslationKey() {
        // For example, the name "poke_ball" gives "item.pixelmon.poke_ball", and the lid key adds
        // "_lid".
        return "item.pixelmon." + this.name + "";
    }
    
    public String getLidTranslationKey() {
        return getTranslationKey() + "_lid";
    }

    public boolean hasLid() {
        return this.hasLid;
    }

    public MutableComponent getTranslatedLidName() {
        return Component.translatable(getLidTranslationKey());
    }

    /**
     * This compares references, not equals, so a separate instance with the same name does not
     * match. With no arguments it returns false.
     */
    public boolean is(PokeBall... pokeballs) {
        for (PokeBall pokeball : pokeballs) {
            if (this == pokeball) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean is(RegistryValue<PokeBall>... pokeballs) {
        for (RegistryValue<PokeBall> pokeball : pokeballs) {
            // Registry values that are not yet initialised are skipped instead of unwrapped, so
            // before the registry is filled this returns false.
            if (pokeball.isInitialized() && this == pokeball.getValueUnsafe()) {
                return true;
            }
        }
        return false;
    }

    // Client stuff
    @OnlyIn(Dist.CLIENT)
    public GenericModelHolder<ModelPokeballs> getModelHolder() {
        return getModelHolder(false);
    }

    @OnlyIn(Dist.CLIENT)
    public GenericModelHolder<ModelPokeballs> getModelHolder(boolean animate) {
        // The animate flag chooses which of the two cached holders is built and returned; both use
        // the same model name.
        if (animate) {
            if (this.modelHolder == null) {
                modelHolder = new GenericModelHolder<>(ModelPokeballs.class, getModel());
            }
            return modelHolder;
        } else {
            if (this.modelHolderNoAnim == null) {
                modelHolderNoAnim = new GenericModelHolder<>(ModelPokeballs.class, getModel());
            }
            return modelHolderNoAnim;
        }
    }
    
    // Handling for the capture logic
    // The default logic is defined as static so that we only have one of it
    // Custom logic is only instantiated when not running on the client
    private BallLogic getNewLogicInstance(String clazz) {
        // Custom logic is loaded only off the client and only for a non-empty class name.
        // Class.forName and newInstance need a public no-argument constructor. A missing class, a
        // failed construction or a class that is not a BallLogic is caught, logged, and replaced
        // with the default.
        if (!Pixelmon.isClient() && clazz != null && !clazz.isEmpty()) {
            try {
                return (BallLogic)Class.forName(clazz).newInstance();
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Failed to instantiate CaptureLogic " + clazz + " in PokeBall " + this.getName() + ". Falling back to default.");
                return DEFAULT_LOGIC;
            }
        } else {
            return DEFAULT_LOGIC;
        }
    }

    public ItemStack getBallItem() {
        return getBallItem(1);
    }

    public ItemStack getBallItem(int count) {
        return PokeBallItem.of(this, count);
    }

    public Set<Item> getBasesAsItems() {
        // The set is built once and the same mutable set is returned after that. A base "red" is
        // looked up as "pixelmon:red_base", and duplicate bases collapse into one entry.
        if (this.basesItems == null) {
            this.basesItems = Sets.newHashSet();
            for (String base : this.bases) {
                this.basesItems.add(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("pixelmon", base + "_base")));
            }
        }

        return this.basesItems;
    }

    public Item getRandomBaseAsItem() {
        // Picks from the cached base set, so the choice ranges over distinct items only.
        return RandomHelper.getRandomElementFromCollection(getBasesAsItems());
    }

    public ItemStack getLidItem() {
        return getLidItem(1);
    }

    public ItemStack getLidItem(int count) {
        return PokeBallLidItem.of(this, count);
    }

    public String getJson() {
        return this.json;
    }

    public String getLogicPath() {
        return this.logicPath;
    }

    public String getCaptureMethodID() {
        return this.captureMethodID;
    }

    public Rarity getRarity() {
        return this.rarity;
    }

    public boolean isHisuian() {
        // Checked by identity against the registry values, so registry entries that are not yet
        // initialised never match.
        return this.is(
                PokeBallRegistry.ANCIENT_POKE_BALL,
                PokeBallRegistry.ANCIENT_GREAT_BALL,
                PokeBallRegistry.ANCIENT_HEAVY_BALL,
                PokeBallRegistry.ANCIENT_ULTRA_BALL,
                PokeBallRegistry.LEADEN_BALL,
                PokeBallRegistry.FEATHER_BALL,
                PokeBallRegistry.WING_BALL,
                PokeBallRegistry.JET_BALL,
                PokeBallRegistry.ORIGIN_BALL,
                PokeBallRegistry.GIGATON_BALL);
    }

    @Override
    public String toString() {
        return "PokeBall{" + this.getName() + "}";
    }

    @Override
    public int hashCode() {
        return this.getName().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PokeBall)) {
            return false;
        } else {
            // For example, a ball named "Poke_Ball" equals one named "poke_ball".
            return ((PokeBall)obj).getName().equalsIgnoreCase(this.getName());
        }
    }
}
