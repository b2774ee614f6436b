/*
 * Holds item-related settings loaded from a YAML file through field-based object mapping. Each
 * private field is mapped to a config key, its initializer serves as the default value, and its
 * @Comment text is written beside the key. The class annotations give the file path and register a
 * ResourceLocation adapter, which the stone-effect map needs because it stores effect ids as
 * ResourceLocations. Callers read values only through the getters, and nothing shown here changes
 * a field after construction.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.pixelmonmod.pixelmon.api.config.adapter.ResourceLocationAdapter;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;
import com.pixelmonmod.pixelmon.api.config.api.data.ToolEffectData;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import net.minecraft.world.effect.MobEffects;

@ConfigSerializable
@ConfigPath("config/pixelmon/items.yml")
@Serializers(ResourceLocationAdapter.class)
public class ItemConfig extends AbstractYamlConfig
{
    @Comment("At what level bottlecaps can be used on a Pokemon.\n")
    private int bottleCapLevel = 50;
    @Comment("Determines if the player can take multiple photos of a single Pokemon\n")
    private boolean multiplePhotosOfSamePokemon = true;
    @Comment("How many ticks it will take for a lure to expire on average.\n")
    private int averageLureExpiryTicks = 17920;
    @Comment("Whether or not players have to be ops to edit Pixelmon spawners. If this option is disabled, any player in Creative mode can edit spawners.\n")
    private boolean spawnersOpOnly = true;
    @Comment("If set to true, must be opped to use the NPC Editor. If false, must be in Creative mode.\n")
    private boolean npcEditorOpOnly = true;
    @Comment("Whether or not players can use Pokémon editors. When disabled client-side, this will prevent other players from using Pokémon editors on the player with the setting disabled.\n")
    private boolean allowPokemonEditors = true;
    @Comment("Whether or not players can place statues using a Chisel.\n")
    private boolean allowChisels = true;
    @Comment("The default amount of time in milliseconds that a Mega Stone will give to a Pokemon for\noutside of battle Mega Evolution.\n")
    private long defaultMegaStoneTime = TimeUnit.MINUTES.toMillis(90);
    @Comment("The multiplier of a Mega Stone's time to use as its cooldown.\n")
    private double megaStoneCooldownMultiplier = 3.0;
    @Comment("The luring strength of each stone used in evolution stone armor.\n")
    private float evoStoneArmorLureStrength = 1.0468f;
    @Comment("The number of Tera Shards required to change a Pokémon's Tera Type.\n")
    private int teraShardsRequired = 50;

    /**
     * Maps each listed stone to a potion effect's registry id plus four numeric settings. The id
     * comes from the effect's registry key, so the map holds plain ResourceLocations rather than
     * effect objects. Double-brace initialization creates an anonymous HashMap subclass whose
     * entries are filled when each ItemConfig is constructed.
     */
    private Map<EnumEvolutionStone, ToolEffectData> evoStoneToolEffects = new HashMap<EnumEvolutionStone, ToolEffectData>()
    {
        {
            put(EnumEvolutionStone.Firestone, new ToolEffectData(MobEffects.FIRE_RESISTANCE.getKey().location(), 1, 1, 6000, 5));
            put(EnumEvolutionStone.Waterstone, new ToolEffectData(MobEffects.WATER_BREATHING.getKey().location(), 1, 1, 6000, 5));
            put(EnumEvolutionStone.Leafstone, new ToolEffectData(MobEffects.SLOW_FALLING.getKey().location(), 1, 1, 6000, 5));
            // Like the Dawnstone, Icestone and Shinystone entries, this one uses 2 as its third
            // argument, where the other entries with a second argument of 1 use 1.
            put(EnumEvolutionStone.Thunderstone, new ToolEffectData(MobEffects.MOVEMENT_SPEED.getKey().location(), 1, 2, 6000, 5));
            // Sunstone is the only entry whose second argument is above 1.
            put(EnumEvolutionStone.Sunstone, new ToolEffectData(MobEffects.JUMP.getKey().location(), 2, 3, 6000, 5));
            put(EnumEvolutionStone.Moonstone, new ToolEffectData(MobEffects.NIGHT_VISION.getKey().location(), 1, 1, 6000, 5));
            put(EnumEvolutionStone.Dawnstone, new ToolEffectData(MobEffects.DIG_SPEED.getKey().location(), 1, 2, 6000, 5));
            put(EnumEvolutionStone.Duskstone, new ToolEffectData(MobEffects.INVISIBILITY.getKey().location(), 1, 1, 6000, 5));
            put(EnumEvolutionStone.Icestone, new ToolEffectData(MobEffects.DAMAGE_RESISTANCE.getKey().location(), 1, 2, 6000, 5));
            put(EnumEvolutionStone.Shinystone, new ToolEffectData(MobEffects.HEALTH_BOOST.getKey().location(), 1, 2, 6000, 5));
        }
    };

    public int getBottleCapLevel()
    {
        return bottleCapLevel;
    }

    public boolean isMultiplePhotosOfSamePokemon()
    {
        return multiplePhotosOfSamePokemon;
    }

    public int getAverageLureExpiryTicks()
    {
        return averageLureExpiryTicks;
    }

    public boolean isSpawnersOpOnly()
    {
        return spawnersOpOnly;
    }

    public boolean isNpcEditorOpOnly()
    {
        return npcEditorOpOnly;
    }

    public boolean isAllowPokemonEditors()
    {
        return allowPokemonEditors;
    }

    public boolean isAllowChisels()
    {
        return allowChisels;
    }

    public long getDefaultMegaStoneTime()
    {
        return defaultMegaStoneTime;
    }

    public double getMegaStoneCooldownMultiplier()
    {
        return megaStoneCooldownMultiplier;
    }

    public float getEvoStoneArmorLureStrength()
    {
        return evoStoneArmorLureStrength;
    }

    public int getTeraShardsRequired()
    {
        return teraShardsRequired;
    }

    /**
     * Looks up the tool effect for a stone. A stone with no entry, or a null argument (HashMap
     * accepts a null key and returns null), yields an empty Optional instead of null, so callers
     * must handle the missing case.
     */
    public Optional<ToolEffectData> getEvoStoneEffect(EnumEvolutionStone stone)
    {
        return Optional.ofNullable(evoStoneToolEffects.get(stone));
    }
}
