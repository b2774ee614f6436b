/*
 * Matches and sets whether a Pokémon counts as a fossil by comparing the form's fossil tag with
 * the boolean value held by the superclass. isDataMatch checks the tag on the Pokémon's current
 * form. applyData instead replaces the species with a random one whose default form has a matching
 * tag.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractBooleanPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.ArrayList;
import java.util.Set;

public class FossilRequirement extends AbstractBooleanPokemonRequirement {
   /**
    * Both strings are passed to the superclass as this requirement's keys.
    */
   private static final Set<String> KEYS = Sets.newHashSet(new String[]{"fossil", "isfossil"});

   public FossilRequirement() {
      super(KEYS);
   }

   public FossilRequirement(boolean value) {
      super(KEYS, value);
   }

   public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Boolean>> createInstance(Boolean value) {
      return ParseAttempt.success(new FossilRequirement(value));
   }

   public boolean isDataMatch(Pokemon pokemon) {
      return pokemon.getForm().getTags().isFossil() == this.value;
   }

   /**
    * Candidates are judged by their default form, not the current form; if no species matches, the
    * Pokémon is left unchanged.
    */
   public void applyData(Pokemon pokemon) {
      ArrayList<Species> candidates = new ArrayList<>();
      for (Species species : PixelmonSpecies.getAll()) {
         if (species.getDefaultForm().getTags().isFossil() == this.value) {
            candidates.add(species);
         }
      }
      if (!candidates.isEmpty()) {
         pokemon.setSpecies(RandomHelper.getRandomElementFromList(candidates), true);
      }
   }
}
