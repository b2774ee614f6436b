/*
 * Defines a Pokemon spec requirement on the elemental types of a Pokemon's form, written as
 * "type:<type>" for either slot or "type1:"/"type2:" for a fixed slot. create finds the "type" key
 * and splits each value into a slot number and a type name. It checks the name against the
 * server's type registry when a server is running, then builds one instance per value through
 * createInstance. The slot and type pair is both the parsed value and the state that isDataMatch
 * reads, while applyData uses only the type.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Spec: type:normal • type1:NORMAL • type2:NORMAL
 */
public class TypeRequirement implements Requirement<Pokemon, PixelmonEntity, Pair<Integer, ResourceKey<Type>>> {
    private static final Set<String> KEYS = Sets.newHashSet("type");
    /**
     * Slot to check: 1 or 2 for a fixed slot, -1 for either slot.
     */
    private int pos;
    private ResourceKey<Type> type;

    public TypeRequirement() {}

    public TypeRequirement(int pos, ResourceKey<Type> type) {
        this.pos = pos;
        this.type = type;
    }

    public TypeRequirement(Pair<Integer, ResourceKey<Type>> data) {
        this(data.getFirst(), data.getSecond());
    }

    @Override
    public List<String> getAliases() {
        return Lists.newArrayList(KEYS);
    }

    @Override
    public boolean fits(String spec) {
        for (String s : spec.split(" ")) {
            for (String key : KEYS) {
                // startsWith is case-sensitive and accepts any word beginning with "type", such as
                // "type2:fire", while the word "typenull" is excluded in any case.
                if (s.startsWith(key) && !s.equalsIgnoreCase("typenull"))
                    return true;
            }
        }
        return false;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        // Cuts on whitespace, digits and colons, so "type1:fire" yields the words "type" and
        // "fire", and the exact key is found whatever slot number follows it.
        String[] wordsInSpec = spec.split("[\\s\\d:]+");
        for (String key : KEYS) {
            if (Arrays.stream(wordsInSpec).noneMatch(word -> word.equalsIgnoreCase(key))) {
                continue;
            }
            String[] afterKey = StringHelper.findValuesAfterKeyBeforeSpace(spec, key);
            if (afterKey.length == 0) {
                continue;
            }
            List<Requirement<Pokemon, PixelmonEntity, ?>> requirements = Lists.newArrayList();
            for (String data : afterKey) {
                String[] args = data.split(":");
                if (args.length != 0) {
                    // A slot that isn't a number becomes -1, the either-slot case; 1 and 2 name a
                    // slot, and 0 or anything above 2 is rejected below.
                    int pos = NumberHelper.parseInt(args[0]).orElse(-1);
                    if (pos > 2 || pos == 0) {
                        return ParseAttempt.error("Invalid type id (" + pos + "). A Pokemon can only have 2 types");
                    }
                    ResourceKey<Type> type = args.length > 1 ? Type.parseOrNull(args[1]) : null;
                    if (type == null) {
                        return ParseAttempt.error("Invalid element: " + (args.length > 1 ? args[1] : ""));
                    }
                    // The registry check only runs while a server exists; without one, any name
                    // that Type.parseOrNull accepts is kept.
                    MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                    if (server != null) {
                        Optional<Holder.Reference<Type>> holder = server.registryAccess().holder(type);
                        if (holder.isEmpty() || !holder.get().isBound()) {
                            return ParseAttempt.error("Type not found: \"" + args[1] + "\"");
                        }
                    }
                    ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, ResourceKey<Type>>>> instance = createInstance(Pair.of(pos, type));
                    if (!instance.wasSuccess()) {
                        return instance.map(requirement -> Collections.emptyList());
                    }
                    requirements.add(instance.get());
                }
            }
            // Any bad value has already returned its own error, so a success carries the
            // requirements for the values after the key, with no partial result on error.
            return ParseAttempt.success(requirements);
        }
        return ParseAttempt.error("Cannot find key");
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Pair<Integer, ResourceKey<Type>>>> createInstance(Pair<Integer, ResourceKey<Type>> value) {
        return ParseAttempt.success(new TypeRequirement(value));
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entity) {
        return isDataMatch(entity.getPokemon());
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        if (pos == -1) {
            // For -1, the first type is tested, and the second only when the form has one, so a
            // single-typed form never indexes past its list.
            return pixelmon.getForm().getTypes().get(0).is(this.type) ||
                   (pixelmon.getForm().getTypes().size() > 1 && pixelmon.getForm().getTypes().get(1).is(this.type));
        }
        // The size test runs first, so pos 2 on a single-typed form returns false rather than
        // reading index 1.
        return pixelmon.getForm().getTypes().size() >= pos && pixelmon.getForm().getTypes().get(pos - 1).is(this.type);

    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Ignores the slot: the species is swapped for a random one of this type, and the current
        // species is kept when the lookup returns nothing.
        pixelmon.setSpecies(PixelmonSpecies.getRandomFromType(this.type).orElse(pixelmon.getSpecies()), true);
    }

    @Override
    public void applyMinecraft(PixelmonEntity entity) {
        applyData(entity.getPokemon());
    }

    @Override
    public Pair<Integer, ResourceKey<Type>> getValue() {
        return Pair.of(pos, type);
    }
}
