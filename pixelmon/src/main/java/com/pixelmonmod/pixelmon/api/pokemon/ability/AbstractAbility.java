/*
 * Gives every ability a name, a translation key, a broadcast activation message and equality by
 * name. getNewInstance hands out this same object unless needNewInstance returns true, and then
 * builds a fresh one by reflection so that per-Pokémon state is not shared.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * The base of every ability class. Its name is the class's simple name; a stateless ability is
 * shared by every Pokémon that has it.
 */
public abstract class AbstractAbility implements Ability {

    private final String name;

    protected AbstractAbility() {
        this.name = getClass().getSimpleName();
    }

    protected AbstractAbility(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getTranslationKey() {
        // Locale.ROOT keeps the key the same under any default locale; the name "FlashFire" gives
        // "ability.flashfire.name".
        return "ability." + this.name.toLowerCase(Locale.ROOT) + ".name";
    }

    @Override
    public Ability getNewInstance() {
        if (!needNewInstance()) {
            return this;
        }
        try {
            // Needs a no-argument constructor on the runtime class; any reflective failure is
            // rethrown as IllegalStateException naming the ability.
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Ability " + this.name + " cannot be created", e);
        }
    }

    /**
     * Tells everyone the ability took effect.
     */
    public void sendActivatedMessage(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.abilities.activated", pw.getNickname(), getTranslatedName());
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode use only the name, so two abilities of different classes with the
        // same name compare equal.
        return o instanceof Ability ability && this.name.equals(ability.getName());
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
