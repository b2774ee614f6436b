package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.HeldItemChangedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import com.pixelmonmod.pixelmon.tools.MutableBoolean;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An item a Pokemon can hold. The held item type tells the battle code which effect family the
 * item belongs to.
 */
public class HeldItem extends PixelmonItem {
    private final EnumHeldItems heldItemType;

    public HeldItem(EnumHeldItems heldItemType, Item.Properties properties) {
        super(properties);
        this.heldItemType = heldItemType;
    }

    public EnumHeldItems getHeldItemType() {
        return this.heldItemType;
    }

    /**
     * Whether this is the item that stands for holding nothing.
     */
    public boolean isNoItem() {
        return this instanceof NoItem;
    }

    /**
     * The registered "pixelmon:no_item", which stands for holding nothing; null before the items
     * are registered.
     */
    public static HeldItem noItem() {
        return (HeldItem) BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("no_item"));
    }

    /**
     * Whether this item is a berry (eaten by its holder, taken by Bug Bite, ...).
     */
    public boolean isBerry() {
        return false;
    }

    /**
     * Whether holding this item harms its holder (Iron Ball, Sticky Barb, ...).
     */
    public boolean hasNegativeEffect() {
        return false;
    }

    /**
     * The item's name in the current language.
     */
    public String getLocalizedName() {
        return this.getDescription().getString();
    }

    // Battle hooks: the battle calls these on the holder's usable item; an item without an effect there keeps the
    // value it is given and does nothing.

    /**
     * Using the item on a Pokemon out in the world gives it the item to hold (one is used up), and the owner's
     * client is told; the item it held goes back to the player. A listener may cancel or change the new item
     * (HeldItemChangedEvent.Pre).
     */
    public HeldItemInteractionResult interact(PixelmonEntity pixelmon, ItemStack stack, Player player) {
        Pokemon pokemon = pixelmon.getPokemon();
        ItemStack old = pokemon.getHeldItem();
        if (ItemStack.isSameItemSameComponents(old, stack)) {
            return new HeldItemInteractionResult(false, false);
        }
        HeldItemChangedEvent.Pre pre = new HeldItemChangedEvent.Pre(player instanceof ServerPlayer sp ? sp : null, pokemon, old, stack.copyWithCount(1));
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
            return new HeldItemInteractionResult(false, false);
        }
        pokemon.setHeldItem(pre.getHeldItem());
        // the owner's client is told what the Pokémon now holds (the move panel offers what it allows)
        if (pokemon.getStorage() != null) {
            pokemon.getStorage().notifyListeners(pokemon.getPosition(), pokemon);
        }
        if (!old.isEmpty()) {
            DropItemHelper.giveItemStack(player, old, false);
        }
        return new HeldItemInteractionResult(true, true);
    }

    /**
     * Run each day care step for the holder and its partner.
     */
    public void applyEffectInDaycare(Pokemon holder, Pokemon partner) {
    }

    public void onStartOfBattle(PixelmonWrapper pw) {
    }

    public void onEndOfBattle(PixelmonWrapper pw) {
    }

    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
    }

    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
    }

    /**
     * Run when the holder starts using its move (user.attack).
     */
    public void startMove(PixelmonWrapper user) {
    }

    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
    }

    /**
     * Run for each holder on the field once a move (user: its user) or an entry (user: the Pokémon that came in) is over.
     */
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
    }

    public void postProcessAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
    }

    /**
     * The holder's stats for the turn after the item ({hp, attack, defence, special attack, special defence, speed}).
     */
    public int[] modifyStats(PixelmonWrapper pw, int[] stats) {
        return stats;
    }

    /**
     * Run on the holder (user) when its move missed the target.
     */
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
    }

    /**
     * Run on the holder (target) after a move of the user hit it for the damage.
     */
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper target, Attack attack, int damage) {
    }

    /**
     * Run on the holder (target) after the user touched it with a contact move.
     */
    public void applyEffectOnContact(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /**
     * Run after the holder (target) lost health to damage and is still standing.
     */
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
    }

    /**
     * The holder's move priority after the item.
     */
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        return priority;
    }

    /**
     * The power and accuracy ({power, accuracy}) of the holder's move after the item.
     */
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return modifiedMoveStats;
    }

    /**
     * The damage the holder takes, fixed damage included, after the item.
     */
    public double modifyDamageIncludeFixed(double damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        return damage;
    }

    public int modifyConfusionDamage(int damage, PixelmonWrapper pw) {
        return damage;
    }

    /**
     * Whether the holder's stats may be changed by the effect the user causes.
     */
    public boolean allowsStatChange(PixelmonWrapper pw, PixelmonWrapper user, StatsEffect e) {
        return true;
    }

    /**
     * Run after the holder's stat was lowered by the given stages.
     */
    public void onStatDecrease(PixelmonWrapper pw, PixelmonWrapper effectPWrapper, PixelmonWrapper opponent, int stages, BattleStatsType stat) {
    }

    /**
     * Whether the holder is shielded from the weather's effects.
     */
    public boolean preventsEffectsOfWeather(Weather weather) {
        return false;
    }

    public void onGlobalStatusAdded(PixelmonWrapper itemHolder, GlobalStatusBase globalStatus) {
    }

    public void onItemLost(PixelmonWrapper pw) {
    }

    /**
     * The holder eats this item as a berry: the berry's effect on it.
     */
    public void eatBerry(PixelmonWrapper user) {
    }
}
