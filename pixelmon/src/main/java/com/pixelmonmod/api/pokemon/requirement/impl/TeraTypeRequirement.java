/*
 * Defines a Pokemon spec requirement on the Tera Type, written as "teratype:<type>" or
 * "tera:<type>". create checks the text after the key and turns it into a type key. It then
 * confirms that the current server's registry holds a bound entry for that key before building an
 * instance through createInstance. Matching and applying work on the Pokemon's data, and the
 * entity variants forward to them.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Spec: teratype:normal or tera:normal
 */
public class TeraTypeRequirement extends
        AbstractPokemonRequirement<ResourceKey<Type>> {
    private static final Set<String> KEYS = Sets.newHashSet("teratype", "tera");

    /**
     * Left null by the no-argument constructor; only instances from the one-argument constructor,
     * as createInstance builds them, carry a type to match or apply.
     */
    private ResourceKey<Type> type;

    public TeraTypeRequirement() {
        super(KEYS);
    }

    public TeraTypeRequirement(ResourceKey<Type> type) {
        super(KEYS);
        this.type = type;
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("Invalid key: " + key);
        } else {
            // Splitting on the key plus its colon leaves an empty first element, so "tera:fire"
            // gives ["", "fire"] and the value sits in args[1]. "tera:" gives no elements at all,
            // because Java's split drops trailing empty strings.
            String[] args = spec.split(key + ":");
            // At least two elements are needed for a value to exist; with fewer, the missing-value
            // error below is returned.
            if (args.length != 0 && args.length != 1) {
                ResourceKey<Type> teraType = Type.parseOrNull(args[1]);
                if (teraType == null) {
                    return ParseAttempt.error("Invalid Tera Type: \"" + args[1] + "\"");
                } else {
                    RegistryAccess.Frozen registry = ServerLifecycleHooks.getCurrentServer().registryAccess();
                    Optional<Holder.Reference<Type>> holder = registry.holder(teraType);
                    // The parsed key must resolve to a bound holder in the current server's
                    // registries, so a well-formed name that no type is registered under fails
                    // here.
                    if (!holder.isEmpty() && holder.get().isBound()) {
                        return createInstance(teraType).map(Collections::singletonList);
                    } else {
                        return ParseAttempt.error("Tera Type not found: \"" + args[1] + "\"");
                    }
                }
            } else {
                return ParseAttempt.error("No value found for key: \"" + key + ":\"");
            }
        }
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, ResourceKey<Type>>> createInstance(ResourceKey<Type> value) {
        return ParseAttempt.success(new TeraTypeRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity pixelmonEntity) {
        return this.isDataMatch(pixelmonEntity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return pokemon.getTeraType().is(type);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        pokemon.setTeraType(this.type);
    }

    @Override
    public void applyMinecraft(PixelmonEntity pixelmonEntity) {
        applyData(pixelmonEntity.getPokemon());
    }

    @Override
    public ResourceKey<Type> getValue() {
        return this.type;
    }
}
