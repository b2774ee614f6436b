/*
 * Builds the catalogue of data provider types that NPC interactions can draw values from, covering
 * numbers, booleans, strings, item stacks, block states, players and Pokémon. Each constant binds
 * a provider's Codec to a provider instance. Most go through a typed factory on DataProviderType.
 * A few call the constructor directly, passing a result class and either a Supplier of an instance
 * or nothing. The fields are static finals, so they are built in declaration order when the class
 * is first loaded, and an exception while building any instance aborts that load.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block.BlockStateContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.block.ConstantBlockStateDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.calendar.DayOfMonthDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ConstantItemStackDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.item.ItemStackContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.ConstantBooleanDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic.InteractionConditionDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.ConstantNumberDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math.IntegerContextNumberDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.HandUsedDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.HasPermissionDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.MatchesSpecDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PartySlotDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerExpLevelDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerGameModeDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerIPDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerInventoryDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerNameDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerUUIDDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PokeDexDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PokeDexPercentageDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon.PixelmonEntityContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon.PokemonContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon.PokemonLevelDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.StringContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.world.WorldTimeDataProvider;
import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Holds no state beyond these constants; the comment headings only group the fields, and their
 * order matters solely for initialization order.
 */
public class DataProviders {

    //regular
    public static final DataProviderType<PartySlotDataProvider, Pokemon> PARTY_SLOT = DataProviderType.pokemon(PartySlotDataProvider.CODEC, PartySlotDataProvider.of(1));
    /**
     * The second type argument is a wildcard, so code holding this field cannot see its value type
     * statically, unlike PARTY_SLOT above, which names Pokemon.
     */
    public static final DataProviderType<PlayerExpLevelDataProvider, ?> PLAYER_EXP_LEVEL = DataProviderType.number(PlayerExpLevelDataProvider.CODEC, PlayerExpLevelDataProvider.of());

    // constant
    public static final DataProviderType<ConstantNumberDataProvider, ?> CONSTANT_NUMBER = DataProviderType.number(ConstantNumberDataProvider.CODEC, ConstantNumberDataProvider.of(1));
    /**
     * The boolean constant is built holding true; its Codec, not this instance, governs what
     * values can be read from data.
     */
    public static final DataProviderType<ConstantBooleanDataProvider, ?> CONSTANT_BOOLEAN = DataProviderType.bool(ConstantBooleanDataProvider.CODEC, ConstantBooleanDataProvider.of(true));
    /**
     * Built with the literal string "value"; like the other constant providers it wraps a fixed
     * value rather than reading from context.
     */
    public static final DataProviderType<ConstantStringDataProvider, ?> CONSTANT_STRING = DataProviderType.string(ConstantStringDataProvider.CODEC, ConstantStringDataProvider.of("value"));
    /**
     * Constructs a real ItemStack of one apple while the class initializes, so Items.APPLE must
     * already be usable at that point.
     */
    public static final DataProviderType<ConstantItemStackDataProvider, ?> CONSTANT_ITEMSTACK = DataProviderType.itemStack(ConstantItemStackDataProvider.CODEC, ConstantItemStackDataProvider.of(new ItemStack(Items.APPLE, 1)));

    // context
    public static final DataProviderType<ItemStackContextDataProvider, ?> CONTEXT_ITEM = DataProviderType.itemStack(ItemStackContextDataProvider.CODEC, ItemStackContextDataProvider.of());
    /**
     * Unlike the Pokémon and integer context providers further down, which take the plain string
     * "example", the player context provider is given a resource location built by
     * ResourceLocationHelper.
     */
    public static final DataProviderType<PlayerContextDataProvider, ?> CONTEXT_PLAYER = DataProviderType.player(PlayerContextDataProvider.CODEC, PlayerContextDataProvider.of(ResourceLocationHelper.pixelmon("example")));
    /**
     * Built from the default block state of air, the constant counterpart of CONTEXT_BLOCK_STATE
     * below.
     */
    public static final DataProviderType<ConstantBlockStateDataProvider, ?> CONSTANT_BLOCK_STATE = DataProviderType.blockState(ConstantBlockStateDataProvider.CODEC, ConstantBlockStateDataProvider.of(Blocks.AIR.defaultBlockState()));
    /**
     * Takes no arguments, so the value comes entirely from the interaction context at use time.
     */
    public static final DataProviderType<BlockStateContextDataProvider, ?> CONTEXT_BLOCK_STATE = DataProviderType.blockState(BlockStateContextDataProvider.CODEC, BlockStateContextDataProvider.of());

    // logic and conditions
    public static final DataProviderType<InteractionConditionDataProvider, Boolean> INTERACTION_CONDITION = new DataProviderType<>(InteractionConditionDataProvider.CODEC, Void.class);

    /**
     * Providers compose: the inner source is a fresh party-slot provider for slot 1, separate from
     * the PARTY_SLOT instance. The spec comes from parsing "shiny" through
     * PokemonSpecificationProxy, then get() and a cast, all during class initialization. If
     * parsing yields nothing usable, loading DataProviders fails.
     */
    public static final DataProviderType<MatchesSpecDataProvider, ?> POKEMON_MATCHES = DataProviderType.bool(MatchesSpecDataProvider.CODEC, MatchesSpecDataProvider.of(PartySlotDataProvider.of(1), (PokemonSpecification) PokemonSpecificationProxy.create("shiny").get()));
    /**
     * Built with the permission node string pixelmon.command.npc.edit, which is checked as a plain
     * string.
     */
    public static final DataProviderType<HasPermissionDataProvider, ?> HAS_PERMISSION = DataProviderType.bool(HasPermissionDataProvider.CODEC, HasPermissionDataProvider.of("pixelmon.command.npc.edit"));

    // character data
    public static final DataProviderType<PlayerNameDataProvider, ?> PLAYER_NAME = DataProviderType.string(PlayerNameDataProvider.CODEC, PlayerNameDataProvider.of());
    /**
     * The string factory is used, so the UUID is handled as text rather than as a UUID object.
     */
    public static final DataProviderType<PlayerUUIDDataProvider, ?> PLAYER_UUID = DataProviderType.string(PlayerUUIDDataProvider.CODEC, PlayerUUIDDataProvider.of());
    /**
     * Also typed as a string provider, with no arguments.
     */
    public static final DataProviderType<PlayerIPDataProvider, ?> PLAYER_IP = DataProviderType.string(PlayerIPDataProvider.CODEC, PlayerIPDataProvider.of());
    public static final DataProviderType<PlayerGameModeDataProvider, ?> PLAYER_GAME_MODE = DataProviderType.string(PlayerGameModeDataProvider.CODEC, PlayerGameModeDataProvider.of());
    /**
     * Like INTERACTION_CONDITION, this is built with the constructor, Void.class and no provider
     * instance, unlike its string-typed neighbours.
     */
    public static final DataProviderType<PlayerInventoryDataProvider, ?> PLAYER_INVENTORY = new DataProviderType<>(PlayerInventoryDataProvider.CODEC, Void.class);
    /**
     * The hand is exposed as a string, so conditions compare it as text.
     */
    public static final DataProviderType<HandUsedDataProvider, ?> HAND_USED = DataProviderType.string(HandUsedDataProvider.CODEC, HandUsedDataProvider.of());

    // pokedex data
    public static final DataProviderType<PokeDexDataProvider, ?> POKEDEX = DataProviderType.number(PokeDexDataProvider.CODEC, PokeDexDataProvider.of());
    /**
     * Built with two parameters, the Pokédex and the registration status, here NATIONAL_DEX and
     * CAUGHT, and produced as a number.
     */
    public static final DataProviderType<PokeDexPercentageDataProvider, ?> POKEDEX_PERCENTAGE = DataProviderType.number(PokeDexPercentageDataProvider.CODEC, PokeDexPercentageDataProvider.of(Pokedex.NATIONAL_DEX, PokedexRegistrationStatus.CAUGHT));

    // pokemon data
    public static final DataProviderType<PokemonLevelDataProvider, ?> POKEMON_LEVEL = DataProviderType.number(PokemonLevelDataProvider.CODEC, PokemonLevelDataProvider.of(null));

    // context pokemon
    public static final DataProviderType<PokemonContextDataProvider, Pokemon> CONTEXT_POKEMON = new DataProviderType<>(PokemonContextDataProvider.CODEC, Pokemon.class, () -> PokemonContextDataProvider.of("example"));
    /**
     * Uses the same form as CONTEXT_POKEMON above, with an explicit result class and the instance
     * passed as a Supplier instead of a built object, so when it is built depends on
     * DataProviderType.
     */
    public static final DataProviderType<PixelmonEntityContextDataProvider, PixelmonEntity> CONTEXT_POKEMON_ENTITY = new DataProviderType<>(PixelmonEntityContextDataProvider.CODEC, PixelmonEntity.class, () -> PixelmonEntityContextDataProvider.of("example"));

    // misc and utility providers
    public static final DataProviderType<IntegerContextNumberDataProvider, ?> INTEGER_CONTEXT = DataProviderType.number(IntegerContextNumberDataProvider.CODEC, IntegerContextNumberDataProvider.of("example"));
    /**
     * The string counterpart of INTEGER_CONTEXT, built with the same "example" argument.
     */
    public static final DataProviderType<StringContextDataProvider, ?> STRING_CONTEXT = DataProviderType.string(StringContextDataProvider.CODEC, StringContextDataProvider.of("example"));
    /**
     * Takes no arguments and is exposed through the number factory.
     */
    public static final DataProviderType<DayOfMonthDataProvider, ?> DAY_OF_MONTH = DataProviderType.number(DayOfMonthDataProvider.CODEC, DayOfMonthDataProvider.of());
    /**
     * Also takes no arguments and yields a number, derived from the world rather than the player.
     */
    public static final DataProviderType<WorldTimeDataProvider, ?> WORLD_TIME = DataProviderType.number(WorldTimeDataProvider.CODEC, WorldTimeDataProvider.of());

}
