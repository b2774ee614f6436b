package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * A move as the move data describes it: name, type, category, power, accuracy, PP and effects.
 * One instance per move is shared by every Pokémon; {@link Attack} is a Pokémon's own copy with
 * its PP.
 */
public class ImmutableAttack implements ITranslatable {

    private String attackName;
    private Holder<Type> attackType;
    private AttackCategory attackCategory = AttackCategory.STATUS;
    private int basePower;
    /** The accuracy in percent; -1 for a move that never misses. */
    private int accuracy = -1;
    private int ppBase;
    private int ppMax;
    private int priority;
    private boolean makesContact;
    private TargetingInfo targetingInfo = new TargetingInfo();
    private MoveFlags flags = new MoveFlags();
    public List<EffectBase> effects = new ArrayList<>();
    /** The Z-Power a status move gives its user when used as a Z-Move, before the move itself (Z-Sunny Day: +1 Speed). */
    public List<EffectBase> zEffects = new ArrayList<>();
    private transient ResourceLocation resourceLocation;

    public String getAttackName() {
        return this.attackName;
    }

    public Holder<Type> getAttackType() {
        return this.attackType;
    }

    public AttackCategory getAttackCategory() {
        return this.attackCategory;
    }

    public int getBasePower() {
        return this.basePower;
    }

    public int getAccuracy() {
        return this.accuracy;
    }

    /**
     * The chance of hitting as a fraction; 1 for a move that never misses.
     */
    public double getAccuracyModifier() {
        return this.accuracy < 0 ? 1 : this.accuracy / 100.0;
    }

    public int getPPBase() {
        return this.ppBase;
    }

    public int getPPMax() {
        return this.ppMax;
    }

    public int getPriority() {
        return this.priority;
    }

    public boolean getMakesContact() {
        return this.makesContact;
    }

    public TargetingInfo getTargetingInfo() {
        return this.targetingInfo;
    }

    public MoveFlags getFlags() {
        return this.flags;
    }

    public ResourceLocation getResourceLocation() {
        return this.resourceLocation;
    }

    public void setResourceLocation(ResourceLocation resourceLocation) {
        this.resourceLocation = resourceLocation;
    }

    public boolean hasEffect(Class<? extends EffectBase> effectClass) {
        for (EffectBase effect : this.effects) {
            if (effectClass.isInstance(effect)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTranslationKey() {
        return "attack." + this.attackName.toLowerCase(Locale.ROOT).replace(" ", "_") + ".name";
    }

    public String getDescriptionKey() {
        return "attack." + this.attackName.toLowerCase(Locale.ROOT).replace(" ", "_") + ".description";
    }

    @Override
    public MutableComponent getTranslatedName() {
        return Component.translatable(getTranslationKey());
    }

    public boolean isAttack(ImmutableAttack... attacks) {
        for (ImmutableAttack attack : attacks) {
            if (attack != null && attack.attackName.equalsIgnoreCase(this.attackName)) {
                return true;
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean isAttack(RegistryValue<ImmutableAttack>... attacks) {
        for (RegistryValue<ImmutableAttack> attack : attacks) {
            if (attack.isInitialized() && isAttack(attack.getValueUnsafe())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The Z-Move this move becomes for the user: when the user holds the type Z-Crystal of the
     * move's type (unless the crystal is ignored), or its species' own Z-Crystal and this is the
     * move that crystal upgrades. Null when there is none.
     */
    @Nullable
    public ZMove getZMove(PixelmonWrapper user, boolean ignoreCrystal) {
        if (!ignoreCrystal) {
            if (!(user.getUsableHeldItem() instanceof ZCrystalItem crystal)) {
                return null;
            }
            ResourceKey<Type> crystalType = ZMove.getCrystalType(crystal.crystal);
            if (crystalType == null) {
                return ZMove.getSignatureZMove(crystal.crystal, user, this);
            }
            if (this.attackType == null || !this.attackType.is(crystalType)) {
                return null;
            }
        }
        return new ZMove(this);
    }

    public Attack ofMutable() {
        return new Attack(this);
    }

    @Override
    public String toString() {
        return this.attackName;
    }
}
