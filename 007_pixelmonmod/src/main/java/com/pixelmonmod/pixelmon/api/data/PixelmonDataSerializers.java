/*
 * Registers Pixelmon's entity data serializers, which turn custom values tracked on entities into
 * bytes for network sync and rebuild them on the receiving side. A static block creates one
 * DeferredRegister under the "pixelmon" namespace and registers each serializer by name. Each
 * returned DeferredHolder is kept in a public constant that entity code uses when it declares
 * synced data. Most entries are LambdaDataSerializer instances built from a writer, a reader and a
 * third per-value function; the rest wrap a StreamCodec with EntityDataSerializer.forValueType.
 * The buffer carries no field names, so every reader must consume fields in exactly the order and
 * width its writer produced them.
 */
package com.pixelmonmod.pixelmon.api.data;

import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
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
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.battles.raids.RaidType;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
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
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class PixelmonDataSerializers {
   /**
    * Shared register behind every holder below; the holders resolve only after this register has
    * been attached to the mod event bus and registration has fired, and calling get() on one
    * before that throws.
    */
   public static final DeferredRegister<EntityDataSerializer<?>> DATA_SERIALIZERS;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<PokemonBase>> POKEMON_BASE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<BossTier>> BOSS_MODE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Ribbon>> RIBBON_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<SpawnLocationType>> SPAWN_LOCATION_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumBoundingBoxMode>> BOUNDING_BOX_MODE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumStatueTextureType>> STATUE_TEXTURE_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<AnimationType>> ANIMATION_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Optional<Color>>> OPTIONAL_COLOR;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Color>> COLOR;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<RaidData>> RAID_DATA;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<PokeBallMode>> POKE_BALL_MODE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<PokeBall>> POKE_BALL_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumBike>> BIKE_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<DyeColor>> DYE_COLOR;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumEncounterMode>> ENCOUNTER_MODE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumMegaItemsUnlocked>> MEGA_ITEM;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EnumOldGenMode>> OLD_GEN_MODE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<WoodType>> WOOD_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EvolutionStage>> EVO_STAGE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<String[]>> STRING_ARRAY;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ResourceLocation>> RESOURCE_LOCATION;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ResourceWithFallback>> RESOURCE_WITH_FALLBACK;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Pokerus>> POKERUS;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<RenderingHandler>> RENDERING_HANDLER;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<EntityProperties>> ENTITY_PROPPERTIES;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Double>> DOUBLE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ShaderParameters>> SHADER_DATA_SERIALIZER;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<Optional<ShaderParameters>>> OPTIONAL_SHADER_DATA_SERIALIZER;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ResourceKey<Type>>> TERA_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ResourceKey<RaidType>>> RAID_TYPE;
   public static final DeferredHolder<EntityDataSerializer<?>, EntityDataSerializer<ModelLocator>> MODEL_LOCATOR;

   static {
      // The namespace combines with each name passed to register() to form the registry id, for
      // example "pixelmon:pokemon_base", so names must be unique within this register.
      DATA_SERIALIZERS = DeferredRegister.create(NeoForgeRegistries.ENTITY_DATA_SERIALIZERS, "pixelmon");
      // register() takes a supplier, so each serializer object is built when the registry event
      // runs, not when this class loads.
      POKEMON_BASE = DATA_SERIALIZERS.register("pokemon_base", () -> {
         return new LambdaDataSerializer<PokemonBase>((buf, value) -> {
            // Layout is dex int, form string, gender ordinal int, palette string, egg cycles int,
            // then a presence flag, with the ball name written only when a ball is set; the reader
            // below walks the same sequence.
            buf.writeInt(value.getDex());
            buf.writeUtf(value.getFormName());
            buf.writeInt(value.getGender().ordinal());
            buf.writeUtf(value.getPaletteName());
            buf.writeInt(value.getEggCycles());
            buf.writeBoolean(value.getBall() != null);
            if (value.getBall() != null) {
               buf.writeUtf(value.getBall().getName());
            }

         }, (buf) -> {
            int dex = buf.readInt();
            String form = buf.readUtf();
            // Gender travels as a full int but is narrowed to short before the lookup.
            Gender gender = Gender.getGender((short)buf.readInt());
            String paletteName = buf.readUtf();
            int eggCycles = buf.readInt();
            // The ball name is read only when the flag is true; a name PokeBallRegistry does not
            // know yields a null ball rather than an error, so flag true with an unregistered name
            // decodes the same as flag false.
            boolean hasBall = buf.readBoolean();
            return new PokemonBase(dex, form, gender, paletteName, eggCycles, hasBall ? (PokeBall)PokeBallRegistry.getPokeBall(buf.readUtf()).orElse((PokeBall)null) : null);
         }, (value) -> {
            // Builds a new PokemonBase from the getters instead of returning the argument, so the
            // result is a separate object, though the ball reference inside it is the same one.
            return new PokemonBase(value.getDex(), value.getFormName(), value.getGender(), value.getPaletteName(), value.getEggCycles(), value.getBall());
         });
      });
      BOSS_MODE = DATA_SERIALIZERS.register("boss_mode", () -> {
         return new LambdaDataSerializer<BossTier>((buf, value) -> {
            // Only the tier ID travels, and the receiver resolves it through BossTierRegistry, so
            // both sides need matching tiers registered.
            buf.writeUtf(value.getID());
         }, (buf) -> {
            return BossTierRegistry.getBossTierOrNotBoss(buf.readUtf());
         }, Function.identity());
      });
      RIBBON_TYPE = DATA_SERIALIZERS.register("ribbon_type", () -> {
         return new LambdaDataSerializer<Ribbon>((buf, value) -> {
            // true marks an absent or incomplete ribbon, nothing else follows then
            buf.writeBoolean(value == null || value.getType() == null || value.getRibbonData() == null);
            if (value != null && value.getType() != null && value.getRibbonData() != null) {
               buf.writeUtf(value.getType().getKey());
               buf.writeLong(value.getReceivedDate());
               ComponentSerialization.STREAM_CODEC.encode(buf, value.getReceiver());
               value.getRibbonData().writeToBuffer(buf);
            }
         }, (buf) -> {
            // Reads follow the writer's order: type key, received date, receiver component through
            // the same ComponentSerialization codec, then MutableRibbonData; the builder chain
            // evaluates left to right, so that order holds.
            return buf.readBoolean() ? null : Ribbon.builder().type(buf.readUtf()).receivedDate(buf.readLong()).receiver((Component)ComponentSerialization.STREAM_CODEC.decode(buf)).ribbonData(MutableRibbonData.fromBuffer(buf)).build();
         }, Function.identity());
      });
      SPAWN_LOCATION_TYPE = DATA_SERIALIZERS.register("spawn_location_type", () -> {
         return new LambdaDataSerializer<SpawnLocationType>((buf, value) -> {
            // Enum values travel as their ordinal in a four-byte int, so adding or reordering
            // constants changes what a synced number means, and both sides need the same enum
            // definition.
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException; for example,
            // reading 5 for an enum of three constants fails.
            return SpawnLocationType.values()[buf.readInt()];
         }, Function.identity());
      });
      BOUNDING_BOX_MODE = DATA_SERIALIZERS.register("bounding_box_mode", () -> {
         return new LambdaDataSerializer<EnumBoundingBoxMode>((buf, value) -> {
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            // Same ordinal scheme, so the read index must be below
            // EnumBoundingBoxMode.values().length.
            return EnumBoundingBoxMode.values()[buf.readInt()];
         }, Function.identity());
      });
      STATUE_TEXTURE_TYPE = DATA_SERIALIZERS.register("statue_texture_type", () -> {
         return new LambdaDataSerializer<EnumStatueTextureType>((buf, value) -> {
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            // Ordinal lookup, so the statue texture enum order is part of the wire format.
            return EnumStatueTextureType.values()[buf.readInt()];
         }, Function.identity());
      });
      ANIMATION_TYPE = DATA_SERIALIZERS.register("animation_type", () -> {
         return new LambdaDataSerializer<AnimationType>((buf, value) -> {
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            // Ordinal lookup, so the animation enum order is part of the wire format.
            return AnimationType.values()[buf.readInt()];
         }, Function.identity());
      });
      OPTIONAL_COLOR = DATA_SERIALIZERS.register("optional_color", () -> {
         return new LambdaDataSerializer<Optional<Color>>((buf, value) -> {
            // An absent colour costs one byte; a present one costs a flag plus four ints, 17
            // bytes, even though each channel fits in 0 to 255.
            if (!value.isPresent()) {
               buf.writeBoolean(false);
            } else {
               buf.writeBoolean(true);
               buf.writeInt(((Color)value.get()).getRed());
               buf.writeInt(((Color)value.get()).getGreen());
               buf.writeInt(((Color)value.get()).getBlue());
               buf.writeInt(((Color)value.get()).getAlpha());
            }
         }, (buf) -> {
            // The Color constructor arguments are read left to right as red, green, blue, alpha,
            // matching the writer.
            return !buf.readBoolean() ? Optional.empty() : Optional.of(new Color(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));
         }, (color) -> {
            // map leaves an empty Optional empty and otherwise copies the four channels into a new
            // Color.
            return color.map((value) -> {
               return new Color(value.getRed(), value.getGreen(), value.getBlue(), value.getAlpha());
            });
         });
      });
      COLOR = DATA_SERIALIZERS.register("color", () -> {
         return new LambdaDataSerializer<Color>((buf, value) -> {
            // getRGB packs alpha, red, green and blue into one int, for example 0xFFFF0000 for
            // opaque red; the true flag on read keeps that alpha byte instead of forcing it to
            // 255.
            buf.writeInt(value.getRGB());
         }, (buf) -> {
            return new Color(buf.readInt(), true);
         }, (color) -> {
            // Produces a new Color with the same channels rather than handing back the argument.
            return new Color(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
         });
      });
      RAID_DATA = DATA_SERIALIZERS.register("raid_data", () -> {
         return new LambdaDataSerializer<RaidData>((buf, data) -> {
            // RaidData.write and the RaidData constructor that takes the buffer define the byte
            // layout, so the two must change together.
            data.write(buf);
         }, RaidData::new, (data) -> {
            // Copies through the RaidData copy constructor, so the result is a separate object
            // from the synced value.
            return new RaidData(data);
         });
      });
      POKE_BALL_MODE = DATA_SERIALIZERS.register("poke_ball_mode", () -> {
         return new LambdaDataSerializer<PokeBallMode>((buf, value) -> {
            // Ordinal scheme, so the PokeBallMode order is part of the wire format.
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            return PokeBallMode.values()[buf.readInt()];
         }, Function.identity());
      });
      POKE_BALL_TYPE = DATA_SERIALIZERS.register("poke_ball_type", () -> {
         return new LambdaDataSerializer<PokeBall>((buf, value) -> {
            // The ball travels by name and is looked up again on the receiving side.
            buf.writeUtf(value.getName());
         }, (buf) -> {
            // An unknown name decodes as null rather than failing.
            return (PokeBall)PokeBallRegistry.getPokeBall(buf.readUtf()).orElse((PokeBall)null);
         }, Function.identity());
      });
      BIKE_TYPE = DATA_SERIALIZERS.register("bike_type", () -> {
         return new LambdaDataSerializer<EnumBike>((buf, value) -> {
            // Ordinal scheme, so the EnumBike order is part of the wire format.
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            return EnumBike.values()[buf.readInt()];
         }, Function.identity());
      });
      DYE_COLOR = DATA_SERIALIZERS.register("dye_color", () -> {
         return new LambdaDataSerializer<DyeColor>((buf, value) -> {
            // DyeColor is Minecraft's enum, so these ordinals follow Minecraft's constant order.
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            return DyeColor.values()[buf.readInt()];
         }, Function.identity());
      });
      ENCOUNTER_MODE = DATA_SERIALIZERS.register("encounter_mode", () -> {
         return new LambdaDataSerializer<EnumEncounterMode>((buf, value) -> {
            // Ordinal scheme, so the EnumEncounterMode order is part of the wire format.
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            return EnumEncounterMode.values()[buf.readInt()];
         }, Function.identity());
      });
      MEGA_ITEM = DATA_SERIALIZERS.register("mega_item", () -> {
         return new LambdaDataSerializer<EnumMegaItemsUnlocked>((buf, value) -> {
            // Ordinal scheme, so the EnumMegaItemsUnlocked order is part of the wire format.
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            return EnumMegaItemsUnlocked.values()[buf.readInt()];
         }, Function.identity());
      });
      OLD_GEN_MODE = DATA_SERIALIZERS.register("old_gen_mode", () -> {
         return new LambdaDataSerializer<EnumOldGenMode>((buf, value) -> {
            // Ordinal scheme, so the EnumOldGenMode order is part of the wire format.
            buf.writeInt(value.ordinal());
         }, (buf) -> {
            return EnumOldGenMode.values()[buf.readInt()];
         }, Function.identity());
      });
      WOOD_TYPE = DATA_SERIALIZERS.register("wood_type", () -> {
         return new LambdaDataSerializer<WoodType>((buf, value) -> {
            // WoodType is matched by name against the stream from values(), ignoring case, so
            // "OAK" and "oak" resolve to the same entry.
            buf.writeUtf(value.name());
         }, (buf) -> {
            String name = buf.readUtf();
            return (WoodType)WoodType.values().filter((woodType) -> {
               return woodType.name().equalsIgnoreCase(name);
            }).findFirst().get();
         }, Function.identity());
      });
      EVO_STAGE = DATA_SERIALIZERS.register("evo_stage", () -> {
         return new LambdaDataSerializer<EvolutionStage>((buf, value) -> {
            // A null stage is allowed and costs a single false byte.
            buf.writeBoolean(value != null);
            if (value != null) {
               // The ordinal is stored in one byte.
               buf.writeByte(value.ordinal());
            }

         }, (buf) -> {
            // readByte is signed, so this lookup maps back correctly for ordinals 0 to 127;
            // nothing past the flag is read when the flag is false.
            return !buf.readBoolean() ? null : EvolutionStage.values()[buf.readByte()];
         }, Function.identity());
      });
      STRING_ARRAY = DATA_SERIALIZERS.register("string_array", () -> {
         return new LambdaDataSerializer<String[]>((buf, value) -> {
            // An int count prefix comes first, so an empty array writes only the value 0 and reads
            // back as a zero-length array.
            buf.writeInt(value.length);
            String[] strings = value;
            int length = value.length;

            for(int i = 0; i < length; ++i) {
               String s = strings[i];
               buf.writeUtf(s);
            }

         }, (buf) -> {
            int size = buf.readInt();
            // The array is sized directly from the buffer, so a negative count throws
            // NegativeArraySizeException.
            String[] array = new String[size];

            for(int i = 0; i < size; ++i) {
               // readUtf and writeUtf without a length use the default limit of 32767 characters,
               // so longer elements fail.
               array[i] = buf.readUtf();
            }

            return array;
         }, Function.identity());
      });
      RESOURCE_LOCATION = DATA_SERIALIZERS.register("resource_location", () -> {
         return new LambdaDataSerializer<ResourceLocation>((buf, value) -> {
            // Null is carried by the leading flag, so the location itself is written only when
            // present.
            buf.writeBoolean(value != null);
            if (value != null) {
               buf.writeResourceLocation(value);
            }

         }, (buf) -> {
            boolean has = buf.readBoolean();
            return has ? buf.readResourceLocation() : null;
         }, Function.identity());
      });
      RESOURCE_WITH_FALLBACK = DATA_SERIALIZERS.register("resource_with_fallback", () -> {
         return new LambdaDataSerializer<ResourceWithFallback>((buf, value) -> {
            buf.writeBoolean(value != null);
            if (value != null) {
               // The wrapper may be null, but once present both locations are written
               // unconditionally.
               buf.writeResourceLocation(value.getResource());
               buf.writeResourceLocation(value.getFallback());
            }

         }, (buf) -> {
            boolean has = buf.readBoolean();
            // The first location read is passed as the first argument to from, matching the
            // resource-then-fallback write order.
            return has ? ResourceWithFallback.from(buf.readResourceLocation(), buf.readResourceLocation()) : null;
         }, Function.identity());
      });
      POKERUS = DATA_SERIALIZERS.register("pokerus", () -> {
         return new LambdaDataSerializer<Pokerus>((buf, value) -> {
            // The strain ordinal goes out as a short, followed by the elapsed seconds and the
            // announced flag.
            buf.writeShort(value.type.ordinal());
            buf.writeInt(value.secondsSinceInfection);
            buf.writeBoolean(value.announced);
         }, (buf) -> {
            // The Pokerus is built from the strain and then has its public fields assigned in the
            // same order they were written.
            Pokerus p = new Pokerus(PokerusStrain.values()[buf.readShort()]);
            p.secondsSinceInfection = buf.readInt();
            p.announced = buf.readBoolean();
            return p;
         }, Function.identity());
      });
      RENDERING_HANDLER = DATA_SERIALIZERS.register("rendering_handler", () -> {
         return new LambdaDataSerializer<RenderingHandler>((friendlyByteBuf, renderingHandler) -> {
            // The handler is encoded to JSON through its codec and written as a string; a value
            // the codec cannot encode throws instead of writing partial data.
            friendlyByteBuf.writeJsonWithCodec(RenderingHandler.CODEC, renderingHandler);
         }, (friendlyByteBuf) -> {
            return (RenderingHandler)friendlyByteBuf.readJsonWithCodec(RenderingHandler.CODEC);
         }, RenderingHandler::copy);
      });
      ENTITY_PROPPERTIES = DATA_SERIALIZERS.register("entity_properties", () -> {
         // forValueType treats the value as immutable, so copies hand back the same
         // EntityProperties instance.
         return EntityDataSerializer.forValueType(new StreamCodec<RegistryFriendlyByteBuf, EntityProperties>() {
            public EntityProperties decode(RegistryFriendlyByteBuf registryFriendlyByteBuf) {
               return (EntityProperties)registryFriendlyByteBuf.readJsonWithCodec(EntityProperties.CODEC);
            }

            public void encode(RegistryFriendlyByteBuf o, EntityProperties entityProperties) {
               o.writeJsonWithCodec(EntityProperties.CODEC, entityProperties);
            }
         });
      });
      DOUBLE = DATA_SERIALIZERS.register("double", () -> {
         // ByteBufCodecs.DOUBLE writes the value as eight bytes.
         return EntityDataSerializer.forValueType(ByteBufCodecs.DOUBLE);
      });
      SHADER_DATA_SERIALIZER = DATA_SERIALIZERS.register("shader", () -> {
         return new LambdaDataSerializer<ShaderParameters>((friendlyByteBuf, shaderParameters) -> {
            friendlyByteBuf.writeResourceLocation(shaderParameters.getId());
            // writeMap writes a VarInt count and then each key string followed by its Value, so
            // Value.write and ShaderParameters.Value::read must mirror each other.
            friendlyByteBuf.writeMap(shaderParameters.getParameters(), FriendlyByteBuf::writeUtf, (buf, value) -> {
               value.write(buf);
            });
            // The render colour is written as four ints in red, green, blue, alpha order.
            friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getRed());
            friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getGreen());
            friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getBlue());
            friendlyByteBuf.writeInt(shaderParameters.getRenderColor().getAlpha());
            // The five flags go out in this order, and the reader passes them positionally to the
            // constructor, so the constructor's parameter order must match.
            friendlyByteBuf.writeBoolean(shaderParameters.onlyShader());
            friendlyByteBuf.writeBoolean(shaderParameters.withTexture());
            friendlyByteBuf.writeBoolean(shaderParameters.isWireframe());
            friendlyByteBuf.writeBoolean(shaderParameters.isVertex());
            friendlyByteBuf.writeBoolean(shaderParameters.isFullbright());
            friendlyByteBuf.writeUtf(shaderParameters.getSourceBlendFactor());
            friendlyByteBuf.writeUtf(shaderParameters.getDestBlendFactor());
         }, (friendlyByteBuf) -> {
            // Java evaluates constructor arguments left to right, which makes the reads happen in
            // the same order as the writes: id, map, colour, five flags, then two blend factor
            // strings.
            return new ShaderParameters(friendlyByteBuf.readResourceLocation(), friendlyByteBuf.readMap(FriendlyByteBuf::readUtf, ShaderParameters.Value::read), new Color(friendlyByteBuf.readInt(), friendlyByteBuf.readInt(), friendlyByteBuf.readInt(), friendlyByteBuf.readInt()), friendlyByteBuf.readBoolean(), friendlyByteBuf.readBoolean(), friendlyByteBuf.readBoolean(), friendlyByteBuf.readBoolean(), friendlyByteBuf.readBoolean(), friendlyByteBuf.readUtf(), friendlyByteBuf.readUtf());
         }, Function.identity());
      });
      OPTIONAL_SHADER_DATA_SERIALIZER = DATA_SERIALIZERS.register("optional_shader", () -> {
         return new LambdaDataSerializer<Optional<ShaderParameters>>((friendlyByteBuf, shaderParameters) -> {
            friendlyByteBuf.writeBoolean(shaderParameters.isPresent());
            // Encoding delegates to the plain shader serializer's codec; get() resolves only when
            // a value is encoded, so SHADER_DATA_SERIALIZER need not be bound while this supplier
            // runs.
            shaderParameters.ifPresent((shaderParameters1) -> {
               ((EntityDataSerializer)SHADER_DATA_SERIALIZER.get()).codec().encode(friendlyByteBuf, shaderParameters1);
            });
         }, (friendlyByteBuf) -> {
            // A false flag yields Optional.empty() without reading anything further.
            return friendlyByteBuf.readBoolean() ? Optional.of((ShaderParameters)((EntityDataSerializer)SHADER_DATA_SERIALIZER.get()).codec().decode(friendlyByteBuf)) : Optional.empty();
         }, Function.identity());
      });
      TERA_TYPE = DATA_SERIALIZERS.register("tera_type", () -> {
         return EntityDataSerializer.forValueType(new StreamCodec<RegistryFriendlyByteBuf, ResourceKey<Type>>() {
            public void encode(RegistryFriendlyByteBuf o, ResourceKey<Type> typeResourceKey) {
               // writeResourceKey writes only the key's location.
               o.writeResourceKey(typeResourceKey);
            }

            public ResourceKey<Type> decode(RegistryFriendlyByteBuf registryFriendlyByteBuf) {
               // The decoder supplies PixelmonRegistry.TYPE_REGISTRY to rebuild the full
               // ResourceKey.
               return registryFriendlyByteBuf.readResourceKey(PixelmonRegistry.TYPE_REGISTRY);
            }
         });
      });
      RAID_TYPE = DATA_SERIALIZERS.register("raid_type", () -> {
         return EntityDataSerializer.forValueType(new StreamCodec<RegistryFriendlyByteBuf, ResourceKey<RaidType>>() {
            public void encode(RegistryFriendlyByteBuf o, ResourceKey<RaidType> typeResourceKey) {
               o.writeResourceKey(typeResourceKey);
            }

            public ResourceKey<RaidType> decode(RegistryFriendlyByteBuf registryFriendlyByteBuf) {
               // The location is rebuilt into a key of RaidType.REGISTRY, so a raid type key
               // decodes only into that registry.
               return registryFriendlyByteBuf.readResourceKey(RaidType.REGISTRY);
            }
         });
      });
      MODEL_LOCATOR = DATA_SERIALIZERS.register("model_locator", () -> {
         return new LambdaDataSerializer<ModelLocator>((friendlyByteBuf, locator) -> {
            // The locator travels as JSON through ModelLocator.CODEC; the third function is
            // identity, so no separate copy is built.
            friendlyByteBuf.writeJsonWithCodec(ModelLocator.CODEC, locator);
         }, (friendlyByteBuf) -> {
            return (ModelLocator)friendlyByteBuf.readJsonWithCodec(ModelLocator.CODEC);
         }, Function.identity());
      });
   }
}
