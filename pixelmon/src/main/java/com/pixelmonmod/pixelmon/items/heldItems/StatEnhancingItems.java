/*
 * Models held items that scale a holder's stats or critical stage only when the holder meets the
 * condition for that item. The SEnhanceType value picks the branch. modifyStats can double attack
 * stats, raise defences by half, or double one stat for a species, all by writing into the
 * caller's array in place. adjustCritStage returns a fixed bonus of 2 for two item and species
 * pairs. Any item or species with no matching branch leaves the stats untouched and gets a bonus
 * of 0.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class StatEnhancingItems extends HeldItem
{
    /**
     * Each branch in modifyStats and adjustCritStage compares against this field, so only the
     * branches written for this entry can fire.
     */
    public EnumHeldItems SEnhanceType;
    public final BattleStatsType[] stats;
    public final float multiplier;
    /**
     * Arrays.asList wraps the varargs array, so this list is fixed-size: adding or removing
     * entries throws.
     */
    public final List<Supplier<Species>> species;

    @SafeVarargs
    public StatEnhancingItems(EnumHeldItems SEnhanceType, BattleStatsType[] stats, float multiplier, Supplier<Species>... species)
    {
        super(SEnhanceType, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.SEnhanceType = SEnhanceType;
        this.stats = stats;
        this.multiplier = multiplier;
        this.species = Arrays.asList(species);
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats)
    {
        // Light Ball on Pikachu doubles both attack entries exactly, with no rounding.
        if(SEnhanceType == EnumHeldItems.lightBall && user.getSpecies().is(PixelmonSpecies.PIKACHU))
        {
            stats[BattleStatsType.ATTACK.getStatIndex()] = 2 * stats[BattleStatsType.ATTACK.getStatIndex()];
            stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] = 2 * stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];
        }
        // Eviolite needs only that the holder's form lists at least one evolution; with
        // truncation, 101 becomes 151.
        if(SEnhanceType == EnumHeldItems.eviolite && !user.getForm().getEvolutions().isEmpty())
        {
            stats[BattleStatsType.DEFENSE.getStatIndex()] *= 1.5;
            stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] *= 1.5;
        }
        // The Ditto items apply only while Ditto is not Transformed, so a transformed Ditto gets
        // no boost.
        if(user.getSpecies().is(PixelmonSpecies.DITTO) && !user.hasStatus(StatusType.Transformed))
        {
            if(SEnhanceType == EnumHeldItems.metalPowder)
            {
                stats[BattleStatsType.DEFENSE.getStatIndex()] *= 2;
            }
            else if(SEnhanceType == EnumHeldItems.quickPowder)
            {
            	stats[BattleStatsType.SPEED.getStatIndex()] *= 2;
            }
        }
        // Thick Club doubles attack for either of the two listed species.
        if(SEnhanceType == EnumHeldItems.thickClub)
        {
            if(user.getSpecies().is(PixelmonSpecies.CUBONE, PixelmonSpecies.MAROWAK))
            {
                stats[BattleStatsType.ATTACK.getStatIndex()] *= 2;
            }
        }
        return stats;
    }
    
    /**
     * Each inner if has no else, so a failed species check falls through to the next item check
     * and finally to 0.
     */
    public int adjustCritStage(PixelmonWrapper user)
    {
        if(SEnhanceType == EnumHeldItems.luckyPunch)
            if(user.getSpecies().is(PixelmonSpecies.CHANSEY))
                return 2;
        if(SEnhanceType == EnumHeldItems.leek)
            if(user.getSpecies().is(PixelmonSpecies.FARFETCHD))
                return 2;
        return 0;
    }

}
