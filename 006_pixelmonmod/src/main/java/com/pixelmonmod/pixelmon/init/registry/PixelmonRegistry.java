/*
 * Creates and fills two Pixelmon-only Forge registries, one for movement types and one for model
 * predicate types. Forge calls the static handlers on the mod event bus. onRegistry builds both
 * registries from their keys through makeRegistry and stores them in the public static fields.
 * onRegister then adds the built-in entries when the register event names one of those registries.
 * The fields stay null until onRegistry has run, so nothing may read them earlier.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicateType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.BattleModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.FlyingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.RidingModelPredicate;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.MovementType;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.mounted.MountedFlyingParameters;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.registry.Registry;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.minecraftforge.registries.RegistryBuilder;

/**
 * Handles registries that exist within just Pixelmon
 */
@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.MOD)
public class PixelmonRegistry {

    /**
     * Both registries use this as their maximum ID: Integer.MAX_VALUE - 1, which is 2147483646.
     */
    private static final int MAX_VARINT = Integer.MAX_VALUE - 1;

    public static RegistryKey<Registry<MovementType<?>>> MOVEMENT_LOGIC_TYPES_REGISTRY =
            RegistryKey.func_240904_a_(ResourceLocationHelper.of("pixelmon", "movement_logic_type"));
    public static RegistryKey<Registry<ModelPredicateType<?>>> MODEL_PREDICATE_TYPES_REGISTRY =
            RegistryKey.func_240904_a_(ResourceLocationHelper.of("pixelmon", "model_predicate_type"));

    /**
     * Assigned by onRegistry; null before that event fires.
     */
    public static IForgeRegistry<MovementType<?>> movementLogicTypes;
    public static IForgeRegistry<ModelPredicateType<?>> modelPredicateTypes;

    @SubscribeEvent
    public static void onRegistry(RegistryEvent.NewRegistry event) {
        // Forge neither syncs movement types to clients nor saves them; the builder comes back
        // from makeRegistry already named, typed and ID-capped.
        movementLogicTypes = makeRegistry(MOVEMENT_LOGIC_TYPES_REGISTRY, classOf(MovementType.class)).disableSync()
                .disableSaving().allowModification().create();

        modelPredicateTypes = makeRegistry(MODEL_PREDICATE_TYPES_REGISTRY, classOf(ModelPredicateType.class))
                .disableSaving().disableSaving().allowModification().create();
    }

    @SubscribeEvent
    public static void onRegister(RegistryEvent.Register event) {
        // Each register event carries one registry's name, so each block runs only for the
        // registry it fills. The movement registry gets a single entry named default, decoded with
        // MountedFlyingParameters.CODEC.
        if (event.getName() == MOVEMENT_LOGIC_TYPES_REGISTRY.func_240901_a_()) {
            event.getRegistry().register(new MovementType<>(MountedFlyingParameters.CODEC)
                    .setRegistryName(ResourceLocationHelper.of("pixelmon", "default")));
        }
        // This adds four predicate types, always, flying, riding and battle, and each wraps the
        // codec of its own predicate class.
        if (event.getName() == MODEL_PREDICATE_TYPES_REGISTRY.func_240901_a_()) {
            event.getRegistry().register(new ModelPredicateType<>(AlwaysModelPredicate.CODEC)
                    .setRegistryName(ResourceLocationHelper.of("pixelmon", "always")));
            event.getRegistry().register(new ModelPredicateType<>(FlyingModelPredicate.CODEC)
                    .setRegistryName(ResourceLocationHelper.of("pixelmon", "flying")));
            event.getRegistry().register(new ModelPredicateType<>(RidingModelPredicate.CODEC)
                    .setRegistryName(ResourceLocationHelper.of("pixelmon", "riding")));
            event.getRegistry().register(new ModelPredicateType<>(BattleModelPredicate.CODEC)
                    .setRegistryName(ResourceLocationHelper.of("pixelmon", "battle")));
        }
    }

    /**
     * The builder is raw, so setType accepts the class that classOf produced. The name comes from
     * the key's func_240901_a_, and IDs are capped at MAX_VARINT.
     */
    private static <T extends IForgeRegistryEntry<T>> RegistryBuilder<T> makeRegistry(
            RegistryKey<? extends Registry<T>> key,
            Class<T> type) {
        return new RegistryBuilder().setName(key.func_240901_a_()).setType(type).setMaxID(MAX_VARINT);
    }

    /**
     * Class literals cannot carry type arguments, so MovementType.class is only a Class of the raw
     * type. This unchecked cast lets it stand for Class<MovementType<?>> in makeRegistry, and
     * nothing is checked at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> classOf(Class<?> clazz) {
        return (Class<T>) clazz;
    }

}
