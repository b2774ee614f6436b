/*
 * Starts JEI with the plugins found on the classpath and checks the mod's integration. The Pokémon
 * ingredient list is checked against species forms, and there are two categories: chest loot and
 * wild held items. Chest loot depends on the global DropItemRegistry, so the test clears it,
 * registers one tier, checks the resulting recipe and its slot layout, and then clears it again.
 */
package com.pixelmonmod.pixelmon.support.jei;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.startup.JeiStarter;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * JEI started on the client finds the mod's plugin; its categories list their recipes with the slots each lays out.
 */
class JeiSupportTest {

    @Test
    void pluginRegistersPokemonAndItsCategoriesListTheirEntries() throws Exception {
        TestGame.get();
        // Species are loaded before JEI starts, so the ingredient count can be compared with the
        // loaded forms.
        PixelmonSpecies.loadFromClasspath();
        JeiStarter jei = JeiStarter.withPluginsOnClassPath();
        assertTrue(jei.getPlugins().stream().anyMatch(JustEnoughItemsIntegration.class::isInstance));

        // One ingredient per form: each species' form count is summed over all species.
        int forms = PixelmonSpecies.getAll().stream().mapToInt(species -> species.getForms().size()).sum();
        assertEquals(forms, jei.getIngredients(JustEnoughItemsIntegration.POKEMON_INGREDIENT_TYPE).size());
        assertEquals(2, jei.getCategories().size());

        // A chest tier shows only once drop data gives it loot.
        DropItemRegistry.clearDrops();
        // With the drops cleared, no chest tier has loot, so the loot category has no recipes.
        assertTrue(jei.getRecipes(JustEnoughItemsIntegration.POKE_CHEST_LOOT_TYPE).isEmpty());
        // Registers one tier1 drop list with two items, rare candy and leftovers.
        DropItemRegistry.registerDropItems(ResourceLocationHelper.pixelmon("drops/chests"), JsonParser.parseString(
                "{\"tier\": \"tier1\", \"items\": [{\"item\": \"pixelmon:rare_candy\"}, {\"item\": \"pixelmon:leftovers\"}]}"));
        // The single tier1 entry makes only the Poké Ball chest appear.
        assertEquals(List.of(EnumPokeChestType.POKEBALL), jei.getRecipes(JustEnoughItemsIntegration.POKE_CHEST_LOOT_TYPE));
        List<JeiStarter.Slot> slots = jei.layout(JustEnoughItemsIntegration.POKE_CHEST_LOOT_TYPE, EnumPokeChestType.POKEBALL);
        assertEquals(RecipeIngredientRole.INPUT, slots.get(0).role());
        assertTrue(((ItemStack) slots.get(0).ingredients().get(0)).is(BlockRegistration.POKE_CHEST.get().asItem()));
        // Three slots: the chest block as input in slot 0, and leftovers as output in the last
        // slot.
        assertEquals(3, slots.size());
        assertEquals(RecipeIngredientRole.OUTPUT, slots.get(2).role());
        assertTrue(((ItemStack) slots.get(2).ingredients().get(0)).is(ItemRegistration.LEFTOVERS.get()));
        // Cleared again so later tests find the global drop registry empty.
        DropItemRegistry.clearDrops();

        List<Pokemon> wild = jei.getRecipes(JustEnoughItemsIntegration.WILD_HELD_RECIPE_TYPE);
        for (Pokemon pokemon : wild) {
            for (JeiStarter.Slot slot : jei.layout(JustEnoughItemsIntegration.WILD_HELD_RECIPE_TYPE, pokemon)) {
                // No wild-held slot may be empty; if there are no wild recipes, the loop checks
                // nothing.
                assertFalse(slot.ingredients().isEmpty());
            }
        }
    }
}
