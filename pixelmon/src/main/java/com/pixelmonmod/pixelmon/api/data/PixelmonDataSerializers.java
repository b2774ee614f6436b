/*
 * Registers the mod's own entity data serializers in the pixelmon namespace, so that synced entity
 * fields can carry Pixelmon types between server and client. Each entry is a DeferredHolder made
 * through one DeferredRegister. Most entries build a LambdaDataSerializer from three functions:
 * one writes a value to the buffer, one reads it back in the same field order, and one maps a
 * value to either the same instance or a freshly built equal object. Three entries instead wrap a
 * StreamCodec with EntityDataSerializer.forValueType. The optional shader entry reuses the plain
 * shader entry's codec, so both share one wire layout.
 */
package com.pixelmonmod.pixelmon.api.data;

import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.MutableRibbonData;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionStage;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;
import com.pixelmonmod.pixelmon.enums.EnumBike;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumEncounterMode;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;

import java.awt.Color;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Holds only static holders. Each field's writer and reader must agree byte for byte, because a
 * mismatch shifts every later read in the same buffer.
 */
public class PixelmonDataSerializers {
    /**
     * Every holder below is registered through this register, and calling get() on one of them
     * works only after this register has been processed during mod registration.
     */
    public static final DeferredRegister<EntityDataSerializer<?>> DATA_SERIALIZERS = DeferredRegister
            .create(NeoForgeRegistries.ENTITY_DATA_SERIALIZERS, "pixelmon");

    /**
     * Sends a Pokémon's base identity and rebuilds it on read. The copy function constructs a new
     * PokemonBase from the same six values, so the ball object itself is shared between the
     * original and the copy.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<PokemonBase>> POKEMON_BASE = DATA_SERIALIZERS
            .register(
                    "pokemon_base",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, pokemon) -> {
                                // Field order on the wire is dex, form name, gender ordinal,
                                // palette name, egg cycles, a ball flag and, only when that flag
                                // is true, the ball name. The reader below consumes the fields in
                                // exactly this order.
                                friendlyByteBuf.writeInt(pokemon.getDex());
                                friendlyByteBuf.writeUtf(pokemon.getFormName());
                                friendlyByteBuf.writeInt(pokemon.getGender().ordinal());
                                friendlyByteBuf.writeUtf(pokemon.getPaletteName());
                                friendlyByteBuf.writeInt(pokemon.getEggCycles());
                                // The flag lets a missing ball round-trip. When it is false no
                                // name follows, and the reader passes null for the ball.
                                friendlyByteBuf.writeBoolean(pokemon.getBall() != null);
                                if (pokemon.getBall() != null) {
                                    friendlyByteBuf.writeUtf(pokemon.getBall().getName());
                                }
                            }
                    ), friendlyByteBuf -> {
                        int dex = friendlyByteBuf.readInt();
                        String form = friendlyByteBuf.readUtf();
                        // The gender ordinal travels as a four-byte int but is narrowed to short
                        // for the lookup. For example, ordinal 1 is written as the int 1 and
                        // looked up as (short) 1.
                        Gender gender = Gender.getGender((short) friendlyByteBuf.readInt());
                        String paletteName = friendlyByteBuf.readUtf();
                        int eggCycles = friendlyByteBuf.readInt();
                        // The ball name is read inside the constructor call, after eggCycles,
                        // which keeps it last as written. A name that PokeBallRegistry does not
                        // know becomes null through orElse instead of throwing.
                        boolean hasBall = friendlyByteBuf.readBoolean();
                        return new PokemonBase(dex, form, gender, paletteName, eggCycles,
                                hasBall ?
                                        PokeBallRegistry.getPokeBall(friendlyByteBuf.readUtf()).orElse((PokeBall) null) :
                                        null);
                    }, pokemon -> new PokemonBase(pokemon.getDex(), pokemon.getFormName(), pokemon.getGender(),
                    pokemon.getPaletteName(), pokemon.getEggCycles(), pokemon.getBall()))
    );

    /**
     * Boss tiers travel only as their ID string and are resolved through
     * BossTierRegistry.getBossTierOrNotBoss on read. The copy returns the same tier instance.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<BossTier>> BOSS_MODE = DATA_SERIALIZERS
            .register(
                    "boss_mode",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, bossTier) -> {
                                friendlyByteBuf.writeUtf(bossTier.getID());
                            }
                    ), friendlyByteBuf -> BossTierRegistry.getBossTierOrNotBoss(friendlyByteBuf.readUtf()),
                            bossmode -> bossmode
                    )
    );

    /**
     * Ribbons are optional on the wire. A null ribbon, or one that lacks a type or ribbon data, is
     * sent as a lone true flag and read back as null. A complete ribbon is sent as the type key,
     * the received date as a long, the receiver component, and then the ribbon data's own buffer
     * form.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Ribbon>> RIBBON_TYPE = DATA_SERIALIZERS
            .register(
                    "ribbon_type",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, data) -> {
                                // Leading flag is true when there is no complete ribbon to send
                                friendlyByteBuf.writeBoolean(data == null || data.getType() == null || data.getRibbonData() == null);
                                // This condition is the exact negation of the flag just written,
                                // so fields follow only when the reader will see false and go on
                                // to read them.
                                if (data != null && data.getType() != null && data.getRibbonData() != null) {
                                    friendlyByteBuf.writeUtf(data.getType().getKey());
                                    friendlyByteBuf.writeLong(data.getReceivedDate());
                                    // The receiver is a chat component, so it goes through the
                                    // vanilla component stream codec. The reader decodes it at the
                                    // same position, between the date and the ribbon data.
                                    ComponentSerialization.STREAM_CODEC.encode(friendlyByteBuf, data.getReceiver());
                                    data.getRibbonData().writeToBuffer(friendlyByteBuf);
                                }
                            }
                    ), friendlyByteBuf -> {
                        boolean isEmpty = friendlyByteBuf.readBoolean();
                        if (isEmpty) {
                            return null;
                        }

                        // The builder calls run in sequence, so the reads consume type key, date,
                        // receiver and ribbon data in write order. The copy function returns the
                        // same Ribbon instance.
                        return Ribbon.builder()
                                .type(friendlyByteBuf.readUtf())
                                .receivedDate(friendlyByteBuf.readLong())
                                .receiver(ComponentSerialization.STREAM_CODEC.decode(friendlyByteBuf))
                                .ribbonData(MutableRibbonData.fromBuffer(friendlyByteBuf))
                                .build();
                    }, data -> data)
    );

    /**
     * Enums here travel as their ordinal int and are read back by indexing values(). Both sides
     * must have the same constant order. An index outside the array throws
     * ArrayIndexOutOfBoundsException. Inserting or reordering constants changes what an
     * already-sent number means.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<SpawnLocationType>> SPAWN_LOCATION_TYPE = DATA_SERIALIZERS
            .register(
                    "spawn_location_type",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, spawnLocationType) -> friendlyByteBuf
                                    .writeInt(spawnLocationType.ordinal())
                    ), friendlyByteBuf -> SpawnLocationType.values()[friendlyByteBuf.readInt()],
                            spawnLocationType -> spawnLocationType)
    );

    /**
     * Uses the same ordinal scheme, and reads index a fresh values() array for each value.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumBoundingBoxMode>> BOUNDING_BOX_MODE = DATA_SERIALIZERS
            .register(
                    "bounding_box_mode",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, boundingBoxMode) -> friendlyByteBuf
                                    .writeInt(boundingBoxMode.ordinal())
                    ), friendlyByteBuf -> EnumBoundingBoxMode.values()[friendlyByteBuf.readInt()],
                            boundingBoxMode -> boundingBoxMode)
    );

    /**
     * Statue texture types also travel as ordinals, each costing four bytes per update.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumStatueTextureType>> STATUE_TEXTURE_TYPE = DATA_SERIALIZERS
            .register(
                    "statue_texture_type",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, statueTextureType) -> friendlyByteBuf.writeInt(statueTextureType.ordinal())
                    ), friendlyByteBuf -> EnumStatueTextureType.values()[friendlyByteBuf.readInt()],
                            statueTextureType -> statueTextureType)
    );

    /**
     * Animation types use the ordinal scheme, and the copy returns the same constant, which enums
     * allow.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<AnimationType>> ANIMATION_TYPE = DATA_SERIALIZERS
            .register(
                    "animation_type",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, animationType) -> friendlyByteBuf.writeInt(animationType.ordinal())
                    ), friendlyByteBuf -> AnimationType.values()[friendlyByteBuf.readInt()],
                            animationType -> animationType)
    );

    /**
     * An empty optional is written as a single false byte. A present colour is written as true and
     * then four ints for red, green, blue and alpha, which is 17 bytes against 1 byte for empty.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Optional<Color>>> OPTIONAL_COLOR = DATA_SERIALIZERS
            .register(
                    "optional_color",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, color) -> {
                                // Returning early keeps an empty value to the flag alone, which
                                // matches the reader's early return when it reads false.
                                if (!color.isPresent()) {
                                    friendlyByteBuf.writeBoolean(false);
                                    return;
                                }

                                friendlyByteBuf.writeBoolean(true);
                                friendlyByteBuf.writeInt(color.get().getRed());
                                friendlyByteBuf.writeInt(color.get().getGreen());
                                friendlyByteBuf.writeInt(color.get().getBlue());
                                friendlyByteBuf.writeInt(color.get().getAlpha());
                            }
                    ), friendlyByteBuf -> {
                        // The copy function maps a present colour to a new Color with the same
                        // four components and leaves an empty optional empty.
                        boolean hasColor = friendlyByteBuf.readBoolean();
                        if (!hasColor) {
                            return Optional.empty();
                        }

                        // Java evaluates constructor arguments left to right, so the four reads
                        // land as red, green, blue and alpha, matching the write order.
                        return Optional.of(new Color(friendlyByteBuf.readInt(), friendlyByteBuf.readInt(),
                                friendlyByteBuf.readInt(), friendlyByteBuf.readInt()));
                    }, color -> color.map(value -> new Color(value.getRed(), value.getGreen(), value.getBlue(),
                    value.getAlpha())))
    );

    /**
     * getRGB packs alpha into the top byte, and the reader uses the alpha-aware Color constructor.
     * For example, Color(255, 0, 0, 128) is sent as 0x80FF0000 and read back with alpha 128.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Color>> COLOR = DATA_SERIALIZERS
            .register(
                    "color",
                    () -> new LambdaDataSerializer<>((
                            (buffer, color) -> buffer.writeInt(color.getRGB())
                    ), buffer -> new Color(buffer.readInt(), true),
                            color -> new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()))
    );

    /**
     * The byte layout lives in RaidData: writing delegates to raid.write and reading to the
     * RaidData buffer constructor. The copy builds a new RaidData from the den entity found in the
     * raid's level, the type, the star count, the id of LootTable.EMPTY and a Pokémon rebuilt with
     * PokemonBuilder.copy. Because getDenEntity's Optional is unwrapped with get(), copying
     * requires the den entity to be present and throws NoSuchElementException otherwise.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<RaidData>> RAID_DATA = DATA_SERIALIZERS
            .register(
                    "raid_data",
                    () -> new LambdaDataSerializer<>((
                            (buffer, raid) -> raid.write(buffer)
                    ), RaidData::new, raid -> new RaidData(raid.getDenEntity(raid.getLevel()).get(), raid.getType(), raid.getStars(),
                    LootTable.EMPTY.getLootTableId(),
                    PokemonBuilder.copy(raid.getPokemon()).build()))
    );

    /**
     * Poke ball modes follow the ordinal scheme.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<PokeBallMode>> POKE_BALL_MODE = DATA_SERIALIZERS
            .register(
                    "poke_ball_mode",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, pokeBallMode) -> friendlyByteBuf.writeInt(pokeBallMode.ordinal())
                    ), friendlyByteBuf -> PokeBallMode.values()[friendlyByteBuf.readInt()],
                            pokeBallMode -> pokeBallMode)
    );

    /**
     * Poke balls travel by name. A name that PokeBallRegistry cannot resolve is read back as null
     * through orElse. The copy returns the same ball instance.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<PokeBall>> POKE_BALL_TYPE = DATA_SERIALIZERS
            .register(
                    "poke_ball_type",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, pokeBall) -> friendlyByteBuf.writeUtf(pokeBall.getName())
                    ), friendlyByteBuf -> PokeBallRegistry.getPokeBall(friendlyByteBuf.readUtf()).orElse((PokeBall) null),
                            pokeBall -> pokeBall)
    );

    /**
     * Bike types follow the ordinal scheme.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumBike>> BIKE_TYPE = DATA_SERIALIZERS
            .register(
                    "bike_type",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, bikeType) -> friendlyByteBuf.writeInt(bikeType.ordinal())
                    ), friendlyByteBuf -> EnumBike.values()[friendlyByteBuf.readInt()],
                            bikeType -> bikeType)
    );

    /**
     * DyeColor is a vanilla enum, so it is sent here by ordinal through the same int scheme, and
     * both sides must run the same game version of it.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<DyeColor>> DYE_COLOR = DATA_SERIALIZERS
            .register(
                    "dye_color",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, dyeColor) -> friendlyByteBuf.writeInt(dyeColor.ordinal())
                    ), friendlyByteBuf -> DyeColor.values()[friendlyByteBuf.readInt()],
                            dyeColor -> dyeColor)
    );

    /**
     * Encounter modes follow the ordinal scheme.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumEncounterMode>> ENCOUNTER_MODE = DATA_SERIALIZERS
            .register(
                    "encounter_mode",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, encounterMode) -> friendlyByteBuf.writeInt(encounterMode.ordinal())
                    ), friendlyByteBuf -> EnumEncounterMode.values()[friendlyByteBuf.readInt()],
                            encounterMode -> encounterMode)
    );

    /**
     * Unlocked mega item states follow the ordinal scheme.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumMegaItemsUnlocked>> MEGA_ITEM = DATA_SERIALIZERS
            .register(
                    "mega_item",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, megaItem) -> friendlyByteBuf.writeInt(megaItem.ordinal())
                    ), friendlyByteBuf -> EnumMegaItemsUnlocked.values()[friendlyByteBuf.readInt()],
                            megaItem -> megaItem)
    );

    /**
     * Old generation modes follow the ordinal scheme.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumOldGenMode>> OLD_GEN_MODE = DATA_SERIALIZERS
            .register(
                    "old_gen_mode",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, oldGenMode) -> friendlyByteBuf.writeInt(oldGenMode.ordinal())
                    ), friendlyByteBuf -> EnumOldGenMode.values()[friendlyByteBuf.readInt()],
                            oldGenMode -> oldGenMode)
    );

    /**
     * Wood types travel by their name string and are resolved back against WoodType.values(),
     * which also covers any types registered at runtime.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<WoodType>> WOOD_TYPE = DATA_SERIALIZERS
            .register(
                    "wood_type",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, woodType) -> friendlyByteBuf.writeUtf(woodType.name())
                    ), friendlyByteBuf -> {
                        String name = friendlyByteBuf.readUtf();
                        // The match ignores case and takes the first hit. If no wood type with
                        // that name exists on the receiving side, get() throws
                        // NoSuchElementException.
                        return WoodType.values().filter(woodType -> woodType.name().equalsIgnoreCase(name)).findFirst()
                                .get();
                    }, woodType -> woodType)
    );

    /**
     * A nullable evolution stage is sent as a presence flag followed by its ordinal in a single
     * byte.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EvolutionStage>> EVO_STAGE = DATA_SERIALIZERS
            .register(
                    "evo_stage",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, evoStage) -> {
                                friendlyByteBuf.writeBoolean(evoStage != null);
                                if (evoStage != null) {
                                    // writeByte keeps only the low eight bits and readByte is
                                    // signed, so this encoding holds for ordinals 0 to 127. For
                                    // example, ordinal 128 would come back as -128 and fail the
                                    // array index.
                                    friendlyByteBuf.writeByte(evoStage.ordinal());
                                }
                            }
                    ), friendlyByteBuf -> {
                        // A false flag means null was written and no byte follows.
                        if (!friendlyByteBuf.readBoolean()) {
                            return null;
                        }
                        return EvolutionStage.values()[friendlyByteBuf.readByte()];
                    }, evolutionStage -> evolutionStage)
    );

    /**
     * String arrays are sent as an int length followed by each element, in index order. The copy
     * returns the same array object.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<String[]>> STRING_ARRAY = DATA_SERIALIZERS
            .register(
                    "string_array",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, list) -> {
                                // For example, {"a", "b"} is written as the int 2, then "a", then
                                // "b".
                                friendlyByteBuf.writeInt(list.length);
                                for (String s : list) {
                                    friendlyByteBuf.writeUtf(s);
                                }
                            }
                    ), friendlyByteBuf -> {
                        int size = friendlyByteBuf.readInt();
                        // The size comes straight from the buffer. A size of zero gives an empty
                        // array and skips the loop.
                        String[] array = new String[size];
                        for (int i = 0; i < size; i++) {
                            array[i] = friendlyByteBuf.readUtf();
                        }
                        return array;
                    }, array -> array)
    );

    /**
     * A nullable resource location is sent as a presence flag followed, when the flag is true, by
     * the location itself.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ResourceLocation>> RESOURCE_LOCATION = DATA_SERIALIZERS
            .register(
                    "resource_location",
                    () -> new LambdaDataSerializer<ResourceLocation>((
                            (friendlyByteBuf, resourceLocation) -> {
                                friendlyByteBuf.writeBoolean(resourceLocation != null);
                                if (resourceLocation != null) {
                                    friendlyByteBuf.writeResourceLocation(resourceLocation);
                                }
                            }
                    ), friendlyByteBuf -> {
                        // A true flag means a location follows; otherwise nothing more was
                        // written, and null is returned.
                        if (friendlyByteBuf.readBoolean()) {
                            return friendlyByteBuf.readResourceLocation();
                        }
                        return null;
                    }, resourceLocation -> resourceLocation)
    );

    /**
     * Pokérus is sent as the strain ordinal in a short, the seconds since infection and the
     * announced flag. The copy returns the same object, whose fields are public and mutable.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Pokerus>> POKERUS = DATA_SERIALIZERS
            .register(
                    "pokerus",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, pokerus) -> {
                                // writeShort keeps the low 16 bits of the ordinal, and the reader
                                // uses the short directly as the index into
                                // PokerusStrain.values().
                                friendlyByteBuf.writeShort(pokerus.type.ordinal());
                                friendlyByteBuf.writeInt(pokerus.secondsSinceInfection);
                                friendlyByteBuf.writeBoolean(pokerus.announced);
                            }
                    ), friendlyByteBuf -> {
                        // The strain alone goes through the constructor. The other two fields are
                        // assigned afterwards, in the order they were written.
                        Pokerus p = new Pokerus(PokerusStrain.values()[friendlyByteBuf.readShort()]);
                        p.secondsSinceInfection = friendlyByteBuf.readInt();
                        p.announced = friendlyByteBuf.readBoolean();
                        return p;
                    }, pokerus -> pokerus)
    );

    /**
     * A rendering handler is sent as a JSON string produced by RenderingHandler.CODEC, so its wire
     * form follows that codec's field names. The copy delegates to RenderingHandler.copy.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<RenderingHandler>> RENDERING_HANDLER = DATA_SERIALIZERS
            .register("rendering_handler",
                    () -> new LambdaDataSerializer<>((

                            (friendlyByteBuf, renderingHandler) -> friendlyByteBuf
                                    .writeJsonWithCodec(RenderingHandler.CODEC,
                                            renderingHandler
                                    )
                    ), friendlyByteBuf -> friendlyByteBuf.readJsonWithCodec(RenderingHandler.CODEC),
                            RenderingHandler::copy
                    )
            );


    /**
     * Entity properties are wrapped with forValueType, which gives a serializer whose copy returns
     * the value unchanged. The anonymous codec moves the properties as JSON through
     * EntityProperties.CODEC.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EntityProperties>> ENTITY_PROPPERTIES = DATA_SERIALIZERS
            .register("entity_properties",
                    () -> EntityDataSerializer.forValueType(
                            new StreamCodec<RegistryFriendlyByteBuf, EntityProperties>() {
                                @Override
                                public EntityProperties decode(RegistryFriendlyByteBuf registryFriendlyByteBuf) {
                                    // The read must use the same codec as the write, because the
                                    // JSON text carries no type tag of its own.
                                    return registryFriendlyByteBuf.readJsonWithCodec(EntityProperties.CODEC);
                                }

                                @Override
                                public void encode(RegistryFriendlyByteBuf buffer, EntityProperties entityProperties) {
                                    buffer.writeJsonWithCodec(EntityProperties.CODEC, entityProperties);
                                }
                            }
                    )
            );

    /**
     * Doubles reuse the vanilla ByteBufCodecs.DOUBLE codec, which takes eight bytes per value.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Double>> DOUBLE = DATA_SERIALIZERS
            .register("double",
                    () -> EntityDataSerializer.forValueType(
                            ByteBufCodecs.DOUBLE
                    )
            );

    /**
     * Shader parameters are sent as the id, then a parameter map keyed by string whose values
     * write themselves, then RGBA as four ints, then five flags (only shader, with texture,
     * wireframe, vertex, fullbright), and finally the source and destination blend factor strings.
     * The copy is Function.identity, so the same instance is returned.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ShaderParameters>> SHADER_DATA_SERIALIZER = DATA_SERIALIZERS
            .register("shader",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, shaderParameters) -> {
                                friendlyByteBuf.writeResourceLocation(shaderParameters.getId());
                                // writeMap writes the entry count first and then each key followed
                                // by its value, and readMap on the other side uses the same
                                // count-then-pairs layout.
                                friendlyByteBuf.writeMap(shaderParameters.getParameters(),
                                        FriendlyByteBuf::writeUtf,
                                        (buf, value) -> value.write(buf)
                                );
                                // The colour is written as four separate ints rather than one
                                // packed int, so alpha survives without relying on getRGB.
                                friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getRed());
                                friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getGreen());
                                friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getBlue());
                                friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getAlpha());
                                // These five booleans are matched to the constructor only by
                                // position, so swapping any two of them here or there silently
                                // exchanges their meanings.
                                friendlyByteBuf.writeBoolean(shaderParameters.onlyShader());
                                friendlyByteBuf.writeBoolean(shaderParameters.withTexture());
                                friendlyByteBuf.writeBoolean(shaderParameters.isWireframe());
                                friendlyByteBuf.writeBoolean(shaderParameters.isVertex());
                                friendlyByteBuf.writeBoolean(shaderParameters.isFullbright());
                                friendlyByteBuf.writeUtf(shaderParameters.getSourceBlendFactor());
                                friendlyByteBuf.writeUtf(shaderParameters.getDestBlendFactor());
                            }
                    ), friendlyByteBuf -> {
                        // Left-to-right argument evaluation makes the reads follow the write
                        // order. The ShaderParameters constructor must take id, map, colour, the
                        // five flags and the two blend factors in this order.
                        return new ShaderParameters(friendlyByteBuf.readResourceLocation(),
                                friendlyByteBuf.readMap(FriendlyByteBuf::readUtf, ShaderParameters.Value::read),
                                new Color(friendlyByteBuf.readInt(),
                                        friendlyByteBuf.readInt(),
                                        friendlyByteBuf.readInt(),
                                        friendlyByteBuf.readInt()
                                ),
                                friendlyByteBuf.readBoolean(),
                                friendlyByteBuf.readBoolean(),
                                friendlyByteBuf.readBoolean(),
                                friendlyByteBuf.readBoolean(),
                                friendlyByteBuf.readBoolean(),
                                friendlyByteBuf.readUtf(),
                                friendlyByteBuf.readUtf()
                        );
                    }, Function.identity())
            );

    /**
     * An optional shader is sent as a presence flag followed by the plain shader encoding, which
     * is taken from SHADER_DATA_SERIALIZER's codec so that both entries keep one layout. The copy
     * returns the same Optional.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Optional<ShaderParameters>>> OPTIONAL_SHADER_DATA_SERIALIZER = DATA_SERIALIZERS
            .register("optional_shader",
                    () -> new LambdaDataSerializer<>((
                            (friendlyByteBuf, shaderParameters) -> {
                                friendlyByteBuf.writeBoolean(shaderParameters.isPresent());
                                // SHADER_DATA_SERIALIZER.get() is called only while encoding, not
                                // when this supplier builds the serializer. It therefore depends
                                // on the shader holder having been registered by the time any
                                // value is sent.
                                shaderParameters.ifPresent(value -> SHADER_DATA_SERIALIZER
                                        .get()
                                        .codec()
                                        .encode(
                                                friendlyByteBuf,
                                                value
                                        )
                                );
                            }
                    ), friendlyByteBuf -> {
                        // The read side mirrors the writer: a true flag means the shader's full
                        // encoding follows, and a false flag yields Optional.empty with no further
                        // bytes.
                        if (friendlyByteBuf.readBoolean()) {
                            return Optional.of(
                                    PixelmonDataSerializers.SHADER_DATA_SERIALIZER
                                            .get()
                                            .codec()
                                            .decode(friendlyByteBuf)
                            );
                        }
                        return Optional.empty();
                    }, Function.identity())
            );

    // Joined from the 007 copy, which also has these two.
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ResourceKey<RaidType>>> RAID_TYPE = DATA_SERIALIZERS
            .register(
                    "raid_type",
                    () -> EntityDataSerializer.forValueType(new StreamCodec<RegistryFriendlyByteBuf, ResourceKey<RaidType>>() {
                        // writeResourceKey writes only the key's location. The registry is not
                        // sent.
                        public void encode(RegistryFriendlyByteBuf buffer, ResourceKey<RaidType> key) {
                            buffer.writeResourceKey(key);
                        }

                        // The key is rebuilt against RaidType.REGISTRY, so any location the sender
                        // wrote is tied to that registry on the receiving side.
                        public ResourceKey<RaidType> decode(RegistryFriendlyByteBuf buffer) {
                            return buffer.readResourceKey(RaidType.REGISTRY);
                        }
                    })
    );

    /**
     * Model locators are sent as JSON through ModelLocator.CODEC in both directions, and the copy
     * returns the same instance.
     */
    public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ModelLocator>> MODEL_LOCATOR = DATA_SERIALIZERS
            .register(
                    "model_locator",
                    () -> new LambdaDataSerializer<ModelLocator>((buffer, locator) -> buffer.writeJsonWithCodec(ModelLocator.CODEC, locator),
                            buffer -> buffer.readJsonWithCodec(ModelLocator.CODEC), Function.identity())
    );
}
