/*
 * Declares Pixelmon's recipe serializers through a deferred register and registers the infuser
 * recipe type. register must be called with the mod event bus. It hooks the deferred register so
 * the serializer suppliers run during Forge's registry event. It also puts INFUSER_RECIPE_TYPE
 * into the vanilla registry Registry.field_218367_H under the name infuser.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipe;
import com.pixelmonmod.pixelmon.api.recipe.NoMirrorShapedRecipe;

import net.minecraft.item.crafting.IRecipeSerializer;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeTypeRegistration {

    public static final DeferredRegister<IRecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister
            .create(ForgeRegistries.RECIPE_SERIALIZERS, "pixelmon");
    /**
     * A RegistryObject only holds a reference; get() works once the deferred register has run on
     * the bus.
     */
    public static final RegistryObject<InfuserRecipe.Serializer> INFUSER_RECIPES = RECIPE_SERIALIZERS
            .register("infuser", InfuserRecipe.Serializer::new);
    public static final IRecipeType<InfuserRecipe> INFUSER_RECIPE_TYPE = new InfuserRecipe.Type();

    public static RegistryObject<NoMirrorShapedRecipe.Serializer> NO_MIRROR_SHAPED_RECIPE = RECIPE_SERIALIZERS
            .register("crafting_shaped", NoMirrorShapedRecipe.Serializer::new);


    public static void register(IEventBus bus) {
        RECIPE_SERIALIZERS.register(bus);
        Registry.func_218325_a(Registry.field_218367_H, "infuser", INFUSER_RECIPE_TYPE);
    }
}
