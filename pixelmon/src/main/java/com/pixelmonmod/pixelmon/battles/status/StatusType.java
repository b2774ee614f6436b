package com.pixelmonmod.pixelmon.battles.status;

import com.mojang.serialization.Codec;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.awt.Color;
import java.util.Locale;

/**
 * Every status a Pokémon, a side of the field or the whole field can be under. The primary
 * statuses (burn, freeze, paralysis, poison, sleep, ...) stay on the Pokémon outside battle.
 */
public enum StatusType implements ITranslatable {
    None,
    Burn,
    Freeze,
    Frostbite,
    Paralysis,
    Poison,
    PoisonBadly,
    Sleep,
    Drowsy,
    AuroraVeil,
    Bide,
    BurningBulwark,
    ChiStrike,
    CraftyShield,
    Commanded,
    Confusion,
    CopiedBoosts,
    Cursed,
    DestinyBond,
    Disable,
    EchoedVoice,
    ElectricTerrain,
    Embargo,
    Encore,
    Endure,
    Flinch,
    Flying,
    FutureSight,
    GastroAcid,
    GlaiveRush,
    GrassyTerrain,
    Gravity,
    GuardSplit,
    Hail,
    HealBlock,
    InMouth,
    InPursuit,
    Infatuated,
    Ingrain,
    LightScreen,
    LuckyChant,
    MagnetRise,
    MeanLook,
    MistyTerrain,
    MoveOrderModifier,
    MultiTurn,
    MysteriousAirCurrent,
    NoTerrain,
    Octolock,
    OfRuinTracker,
    Perish,
    Powder,
    PowerShift,
    PowerSplit,
    PowerTrick,
    Protect,
    PsychicTerrain,
    Pumped,
    Rainy,
    Recharge,
    Reflect,
    Resonance,
    Roosting,
    SaltCure,
    Sandstorm,
    SkyDropped,
    SkyDropping,
    SmackedDown,
    Snow,
    Spikes,
    Splinters,
    StealthRock,
    StickyWeb,
    StoredBoosts,
    Submerged,
    Substitute,
    Sunny,
    TarShot,
    Taunt,
    Telekinesis,
    Torment,
    ToxicSpikes,
    Transformed,
    TrickRoom,
    UnderGround,
    Uproar,
    Vanish,
    WaterPledge,
    WonderRoom,
    Yawn,
    Electrify,
    Grudge,
    MagicRoom,
    Snatch,
    ShellTrap,
    WaterSport;

    public static final Codec<StatusType> CODEC = Codec.STRING.xmap(StatusType::valueOf, StatusType::name);

    /**
     * Whether this status is one of the given ones.
     */
    public boolean isStatus(StatusType... types) {
        for (StatusType type : types) {
            if (this == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTranslationKey() {
        return "pixelmon.status." + name().toLowerCase(Locale.ROOT);
    }

    /**
     * Whether this status stays on the Pokémon after battle and excludes the other primary statuses.
     */
    public boolean isPrimaryStatus() {
        return isPrimaryStatus(this);
    }

    public static boolean isPrimaryStatus(StatusType type) {
        return switch (type) {
            case Burn, Freeze, Frostbite, Paralysis, Poison, PoisonBadly, Sleep, Drowsy -> true;
            default -> false;
        };
    }

    /**
     * The persistent status for an ordinal of this enum: a fresh instance of a primary status, or
     * no status for any other ordinal.
     */
    public static StatusPersist getEffectInstance(int ordinal) {
        if (ordinal < 0 || ordinal >= values().length) {
            return NoStatus.noStatus;
        }
        return switch (values()[ordinal]) {
            case Burn -> new Burn();
            case Freeze -> new Freeze();
            case Frostbite -> new Frostbite();
            case Paralysis -> new Paralysis();
            case Poison -> new Poison();
            case PoisonBadly -> new PoisonBadly();
            case Sleep -> new Sleep();
            case Drowsy -> new Drowsy();
            default -> NoStatus.noStatus;
        };
    }

    /**
     * The colour a primary status is shown in; white for any other status.
     */
    public static int getColor(StatusType type) {
        return switch (type) {
            case Burn -> new Color(240, 128, 48).getRGB();
            case Freeze, Frostbite -> new Color(152, 216, 216).getRGB();
            case Paralysis -> new Color(248, 208, 48).getRGB();
            case Poison, PoisonBadly -> new Color(160, 64, 160).getRGB();
            case Sleep, Drowsy -> new Color(140, 136, 140).getRGB();
            default -> Color.WHITE.getRGB();
        };
    }
}
