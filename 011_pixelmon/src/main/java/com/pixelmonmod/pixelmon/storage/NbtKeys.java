/*
 * Declares, as public static final constants, the string keys that other code passes when it
 * writes and reads named entries in stored tag data. The constant prefixes loosely group the keys
 * by feature. The class keeps no state and has no methods, so callers need no particular order.
 * Every String constant is a compile-time constant, which Java copies into each class that uses
 * it, so changing a value means recompiling those classes and also changes the key that any stored
 * entry is looked up by. Several constants in different groups hold identical strings, and several
 * values differ from others only in letter case.
 */
package com.pixelmonmod.pixelmon.storage;

/**
 * Every member is static, so callers reach the keys through the class name; the implicit public
 * constructor builds an instance that holds nothing.
 */
public class NbtKeys {

    public static final String SPRITE_NAME = "SpriteName";

    /**
     * Each cloning key drops the CLONING_ prefix from its value and uses leading-capital words,
     * for example CLONING_HAS_MEW holds "HasMew"; all nine values differ from one another.
     */
    public static final String CLONING_HAS_MEW = "HasMew";
    public static final String CLONING_BOOST_COUNT = "BoostCount";
    public static final String CLONING_BOOST_LEVEL = "BoostLevel";
    public static final String CLONING_IS_BROKEN = "IsBroken";
    public static final String CLONING_PROCESSING_CLONE = "ProcessingClone";
    public static final String CLONING_GROWING_POKEMON = "GrowingPokemon";
    /**
     * "PokemonName" differs from POKEMON_NAME_PREFIX's "pokemonName" only in the case of its first
     * letter, and String comparison is case-sensitive, so the two are separate entries.
     */
    public static final String CLONING_POKEMON_NAME = "PokemonName";
    public static final String CLONING_BASE_COUNT = "BaseCount";
    public static final String CLONING_IS_FINISHED = "IsFinished";

    /**
     * The lowercase "pc" matches none of the PC_COLOUR, PC_RAVE or PC_OWNER values, which carry no
     * pc prefix at all.
     */
    public static final String PC = "pc";
    public static final String GIFT_OPENED = "giftOpened";
    public static final String GIFTED = "gifted";
    public static final String GEM = "gem";

    /**
     * These nineteen extra-data keys are terse codes whose values are all distinct, yet some are
     * leading substrings of others ("edh" of "edhl" and "edhcap"), so they stay apart only under
     * whole-string comparison.
     */
    public static final String EXTRA_DATA_IS_ADMIN = "edia";
    public static final String EXTRA_DATA_IS_DEVELOPER = "edid";
    public static final String EXTRA_DATA_IS_MODELLER = "edim";
    public static final String EXTRA_DATA_IS_SUPPORT = "edis";
    public static final String EXTRA_DATA_IS_JR_ADMIN = "edij";
    public static final String EXTRA_DATA_IS_COMP_WINNER = "edicw";
    public static final String EXTRA_DATA_HAS_HALLOWEEN = "edh";
    public static final String EXTRA_DATA_HAS_LUGIA = "edhl";
    public static final String EXTRA_DATA_HAS_SASH = "eds";
    public static final String EXTRA_DATA_LAST_CHECKED_TIME = "edt";
    /**
     * Colour is split over three separate keys, one each for R, G and B, and the cap colour
     * further down repeats that split with its own three keys, so one whole colour spans three
     * entries.
     */
    public static final String EXTRA_DATA_COLOURS_R = "edcr";
    public static final String EXTRA_DATA_COLOURS_G = "edcg";
    public static final String EXTRA_DATA_COLOURS_B = "edcb";
    public static final String EXTRA_DATA_HAT_TYPE = "edcht";
    public static final String EXTRA_DATA_HAS_RAINBOW_SASH = "edrs";
    public static final String EXTRA_DATA_HAS_CAP = "edhcap";
    public static final String EXTRA_DATA_CAP_COLOURS_R = "edcapr";
    public static final String EXTRA_DATA_CAP_COLOURS_G = "edcapg";
    public static final String EXTRA_DATA_CAP_COLOURS_B = "edcapb";

    public static final String PIXEL_DOLLARS = "pixelDollars";
    public static final String IDCOUNTER = "idcounter";
    public static final String STARTER_PICKED = "starterPicked";
    /**
     * Deprecation only makes the compiler warn where this constant is used; the value is
     * unchanged, so lookups with it still reach an entry stored as "StatusCount", a different key
     * from STATUS_SLEEP_TURNS.
     */
    @Deprecated
    public static final String STATUS_COUNT = "StatusCount";
    public static final String STATUS_SLEEP_TURNS = "StatusSleepTurns";

    public static final String STATUS = "Status";
    public static final String HAS_NPC_TRAINER = "HasNPCTrainer";
    public static final String ITEM_ON_ANVIL = "ItemOnAnvil";
    public static final String ANVIL_ITEM_STATE = "AnvilItemState";
    /**
     * The value "frame" does not follow the constant's name and is separate from STATUE_FRAME's
     * "statueFrame", so searching stored data needs the value, not the name.
     */
    public static final String LAST_FRAME = "frame";
    /**
     * "Items" and "Slot" are also the values of MECHANVIL_ITEMS and MECHANVIL_SLOT, so the two
     * pairs name the same entries wherever both are used on one tag.
     */
    public static final String TITLE_INVENTORY_ITEMS = "Items";
    public static final String TITLE_INVENTORY_SLOT = "Slot";
    /**
     * GYM_SIGN_OWNER, TREE_OWNER, FOSSIL_DISPLAY_OWNER, Trader_OWNER and PC_OWNER all hold
     * "owner"; equal strings name one entry, so these five can share a tag only if they mean the
     * same owner, and changing one value splits it from the rest.
     */
    public static final String GYM_SIGN_OWNER = "owner";
    /**
     * "ItemIn" is shared by GYM_SIGN_ITEM_IN, FOSSIL_DISPLAY_ITEM_IN and FOSSIL_CLEANER_ITEM_IN,
     * while ITEM_ON_ANVIL and MECHANVIL_ITEM_IN_ANVIL each use a different spelling of their own.
     */
    public static final String GYM_SIGN_ITEM_IN = "ItemIn";
    /**
     * "colour" is also held by Trader_COLOUR and PC_COLOUR, and its British spelling must be
     * matched exactly by any lookup.
     */
    public static final String GYM_SIGN_COLOUR = "colour";
    public static final String TREE_TYPE = "treeType";
    public static final String TREE_OWNER = "owner";
    public static final String FOSSIL_DISPLAY_OWNER = "owner";
    public static final String FOSSIL_DISPLAY_ITEM_IN = "ItemIn";
    public static final String FOSSIL_CLEANER_ITEM_IN = "ItemIn";
    public static final String FOSSIL_CLEANER_CLEANER_TIMER = "CleanerTimer";
    /**
     * Holds the same value, "PokeballType", as HEALER_POKEBALL_TYPE_INDEX; the INDEX in the name
     * does not appear in the key.
     */
    public static final String FOSSIL_MACHINE_CURRENT_POKEBALL = "CurrentPokeball";
    public static final String FOSSIL_MACHINE_POKEBALL_TYPE_INDEX = "PokeballType";
    public static final String FOSSIL_MACHINE_CURRENT_FOSSIL = "CurrentFossil";
    public static final String FOSSIL_MACHINE_COMPLETION_RATE = "CompletionRate";
    public static final String FOSSIL_MACHINE_POKEMON_PROGRESS = "PokemonProgress";
    public static final String FOSSIL_MACHINE_FOSSIL_PROGRESS = "FossilProgress";
    public static final String FOSSIL_MACHINE_CURRENT_POKEMON = "CurrentPokemon";
    public static final String FOSSIL_MACHINE_POKEMON_OCCUPIED = "PokemonOccupied";

    /**
     * Nine keys here, from ownerIDMost through claimedPlayers, plus POKECHEST_TYPE, hold exactly
     * the same strings as their POKEGIFT twins (POKECHEST_PLAYER pairs with
     * POKEGIFT_PLAYER_INDEX); editing one side alone breaks that equality.
     */
    public static final String POKECHEST_OWNER_ID_MOST = "ownerIDMost";
    public static final String POKECHEST_OWNER_ID_LEAST = "ownerIDLeast";
    public static final String POKECHEST_CHEST_ONE_TIME = "chestOneTime";
    public static final String POKECHEST_DROP_ONE_TIME = "dropOneTime";
    public static final String POKECHEST_MOST = "most";
    public static final String POKECHEST_LEAST = "least";
    public static final String POKECHEST_TIME_CLAIMED = "timeClaimed";
    public static final String POKECHEST_PLAYER = "player";
    public static final String POKECHEST_CLAIMED_PLAYERS = "claimedPlayers";
    /**
     * "customDrops", "customDrop" and "customDropID" differ only in their endings and are three
     * distinct entries.
     */
    public static final String POKECHEST_CUSTOM_DROPS = "customDrops";
    public static final String POKECHEST_CUSTOM_DROP = "customDrop";
    public static final String POKECHEST_TIME_ENABLED = "timeEnabled";
    public static final String POKECHEST_TYPE = "type";
    public static final String POKECHEST_GROTTO = "grotto";
    public static final String POKECHEST_SPECIAL_EVENT = "specialEvent";
    public static final String POKECHEST_VISIBILITY = "visibility";
    public static final String POKECHEST_CUSTOM_DROP_ID = "customDropID";

    /**
     * The ranch bound keys are spelled "origTop", "origLeft", "origBot" and "origRight", and
     * "height" here differs from HEIGHT's "Height" only in case, so the two are separate entries.
     */
    public static final String RANCH_BOUNDS_ORIG_TOP = "origTop";
    public static final String RANCH_BOUNDS_ORIG_LEFT = "origLeft";
    public static final String RANCH_BOUNDS_ORIG_BOT = "origBot";
    public static final String RANCH_BOUNDS_ORIG_RIGHT = "origRight";
    public static final String RANCH_BOUNDS_HEIGHT = "height";
    /**
     * "ID" and ID's "id" are separate keys because they differ in case.
     */
    public static final String RANCH_ID = "ID";
    public static final String RANCH_OWNER_LEAST = "ownerLeast";
    public static final String RANCH_OWNER_MOST = "ownerMost";
    public static final String STEPS = "steps";

    /**
     * The Trader_ and PC_ groups hold the same three values, "colour", "rave" and "owner", so code
     * using either group addresses the same entries on a given tag.
     */
    public static final String Trader_COLOUR = "colour";
    public static final String Trader_RAVE = "rave";
    public static final String Trader_OWNER = "owner";
    public static final String PC_COLOUR = "colour";
    public static final String PC_RAVE = "rave";
    public static final String PC_OWNER = "owner";

    /**
     * "UUIDMost" and "UUIDLeast" are separate from RANCH_OWNER_MOST and RANCH_OWNER_LEAST, which
     * hold "ownerMost" and "ownerLeast".
     */
    public static final String RANCH_PLAYER_NAME = "playerName";
    public static final String RANCH_EGG = "egg";
    public static final String RANCH_UUID_MOST = "UUIDMost";
    public static final String RANCH_UUID_LEAST = "UUIDLeast";
    public static final String ID = "id";
    /**
     * "PixelmonMoveID" is also the value of PIXELMON_MOVE_ID_INDEX, so both constants reach the
     * same entry.
     */
    public static final String PIXELMON_MOVE_NAME = "PixelmonMoveName";
    public static final String PIXELMON_MOVE_ID = "PixelmonMoveID";
    public static final String PIXELMON_MOVE_PP = "PixelmonMovePP";
    public static final String PIXELMON_MOVE_PPBASE = "PixelmonMovePPBase";
    public static final String PIXELMON_MOVE_TYPE = "PixelmonMoveType";
    public static final String PIXELMON_MOVE_PPMAX = "PixelmonMovePPMax";

    public static final String PIXEL_SNAPSHOT_HAS_TE = "hasTE";
    public static final String PIXEL_SNAPSHOT_TILE_ENTITY = "tileEntity";

    /**
     * X, Y and Z are single lowercase letters with no group prefix, so any groups that use them on
     * one tag share those three entries.
     */
    public static final String X = "x";
    public static final String Y = "y";
    public static final String Z = "z";

    public static final String PIXEL_SNAPSHOT_BLOCK_MOD = "blockMod";
    public static final String PIXEL_SNAPSHOT_METADATA = "metadata";

    public static final String LAST_BREEDING_TIME = "lastBreedingTime";
    /**
     * "pixelmonID1" and "pixelmonID2" extend PIXELMON_ID's "pixelmonID" by one digit; under
     * whole-string lookup all three are separate entries.
     */
    public static final String PIXELMON_ID_1 = "pixelmonID1";
    public static final String PIXELMON_ID_2 = "pixelmonID2";
    public static final String NAME = "Name";
    public static final String NICKNAME = "Nickname";
    public static final String CAUGHT_BALL = "CaughtBall";
    /**
     * GENDER and IS_MALE are two different keys, so a value written under one is not found under
     * the other.
     */
    public static final String GENDER = "Gender";
    public static final String IS_IN_BALL = "IsInBall";
    public static final String IS_FAINTED = "IsFainted";
    public static final String BOSS_MODE = "BossMode";
    public static final String NATURE = "Nature";
    public static final String GROWTH = "Growth";
    public static final String ORIGINAL_TRAINER = "originalTrainer";
    public static final String IS_MALE = "IsMale";
    /**
     * The only int constant here, and not a key: a marker value that, at -1, lies below any
     * non-negative id.
     */
    public static final int INVALID_ID = -1;
    public static final String PIXELMON_ORDER = "PixelmonOrder";
    public static final String BOX_NUMBER = "BoxNumber";
    public static final String TRANSFORM = "transform";
    public static final String DOES_LEVEL = "DoesLevel";
    public static final String ABILITY = "Ability";
    public static final String ABILITY_SLOT = "AbilitySlot";
    /**
     * The name says form but the key is "Variant", so stored data shows this entry under that
     * word.
     */
    public static final String FORM = "Variant";
    public static final String IS_SHINY = "IsShiny";
    public static final String SPECIAL_TEXTURE = "specialTexture";
    /**
     * "NumInteractions" and "InteractionCount" are separate keys despite their similar names, and
     * BREEDING_INTERACTIONS' "BreedingInteractions" is a third.
     */
    public static final String NUM_INTERACTIONS = "NumInteractions";
    public static final String INTERACTION_COUNT = "InteractionCount";
    /**
     * The three held-item keys, "HeldItemName", "HeldItem" and "HeldItemStack", are all distinct.
     */
    public static final String HELD_ITEM_NAME = "HeldItemName";
    public static final String HELD_ITEM = "HeldItem";
    public static final String HELD_ITEM_STACK = "HeldItemStack";

    public static final String IS_EGG = "isEgg";
    public static final String IS_RANDOM_EGG = "isRandomEgg";
    public static final String EGG_GROUP_ID = "eggGroupID";
    public static final String EGG_CYCLES = "eggCycles";
    public static final String LAST_EGG_X_COORD = "lastEggXCoord";
    public static final String LAST_EGG_Z_COORD = "lastEggZCoord";
    public static final String IS_IN_RANCH = "isInRanch";
    public static final String PRIMARY_TYPE = "primaryType";
    public static final String SECONDARY_TYPE = "secondaryType";
    public static final String BREEDING_INTERACTIONS = "BreedingInteractions";

    /**
     * The spawner keys are lowercase camel case; "aggression" here differs from AGGRESSION's
     * "Aggression" only in case, so they are separate entries.
     */
    public static final String PIXELMON_SPAWNER_SPAWN_TICK = "spawnTick";
    public static final String PIXELMON_SPAWNER_SPAWN_RADIUS = "spawnRadius";
    public static final String PIXELMON_SPAWNER_MAX_SPAWNS = "maxSpawns";
    public static final String PIXELMON_SPAWNER_LEVEL_MIN = "levelMin";
    public static final String PIXELMON_SPAWNER_LEVEL_MAX = "levelMax";
    public static final String PIXELMON_SPAWNER_FIRE_ON_TICK = "fireOnTick";
    public static final String PIXELMON_SPAWNER_SPAWN_RANDOM = "spawnRandom";
    public static final String PIXELMON_SPAWNER_AGGRESSION = "aggression";
    public static final String PIXELMON_SPAWNER_BOSS_RATIO = "bossRatio";
    public static final String PIXELMON_SPAWNER_NUM_POKEMON = "numPokemon";
    public static final String PIXELMON_SPAWNER_SPAWN_LOCATION = "spawnLocation";

    /**
     * Both values are plain words with no separator or number attached.
     */
    public static final String POKEMON_NAME_PREFIX = "pokemonName";
    public static final String RARITY_PREFIX = "rarity";
    public static final String POKEMON_LIST_INDEX = "pokemon";
    /**
     * The value is "pixelmonOwnerUUID", not "owner", so this key stays apart from the shared owner
     * keys above.
     */
    public static final String PIXELMON_OWNER = "pixelmonOwnerUUID";
    public static final String PIXELMON_TYPE = "pixelmonType";

    public static final String LEGENDARY_TICKS = "legendaryTicks";
    public static final String LEGENDARY_TIME = "legendaryTime";
    public static final String STARTING_YAW = "StartingYaw";

    public static final String STATUE_LABEL = "statueLabel";
    public static final String STATUE_TEXTURE = "statueTexture";
    public static final String STATUE_ANIMATION = "statueAnimation";
    public static final String STATUE_FRAME = "statueFrame";
    public static final String STATUE_MODEL_TYPE = "statueModelType";

    /**
     * The EV keys spell the special stats in full ("EVSpecialAttack") while the IV keys shorten
     * them ("IVSpAtt"), so those keys cannot be built from each other by swapping the first two
     * letters.
     */
    public static final String EV_HP = "EVHP";
    public static final String EV_ATTACK = "EVAttack";
    public static final String EV_DEFENCE = "EVDefence";
    public static final String EV_SPECIAL_ATTACK = "EVSpecialAttack";
    public static final String EV_SPECIAL_DEFENCE = "EVSpecialDefence";
    public static final String EV_SPEED = "EVSpeed";
    /**
     * Unlike STATS_HP and the other STATS_ keys, "NumCloned" carries no "Stats" prefix.
     */
    public static final String STATS_NUM_CLONED = "NumCloned";
    public static final String TRAINER_LOCATION = "trainerLocation";
    public static final String PIXELMON_MOVE_ID_INDEX = "PixelmonMoveID";
    public static final String PIXELMON_NUMBER_MOVES = "PixelmonNumberMoves";
    public static final String PIXELMON_ID = "pixelmonID";
    public static final String FRIENDSHIP = "Friendship";
    public static final String LUXURY_BALL = "LuxuryBall";

    public static final String IV_HP = "IVHP";
    public static final String IV_ATTACK = "IVAttack";
    public static final String IV_DEFENCE = "IVDefence";
    public static final String IV_SP_ATT = "IVSpAtt";
    public static final String IV_SP_DEF = "IVSpDef";
    public static final String IV_SPEED = "IVSpeed";

    /**
     * The STATS_ keys spell the special stats in full, as the EV keys do, for example
     * "StatsSpecialAttack".
     */
    public static final String STATS_HP = "StatsHP";
    public static final String STATS_ATTACK = "StatsAttack";
    public static final String STATS_DEFENCE = "StatsDefence";
    public static final String STATS_SPECIAL_ATTACK = "StatsSpecialAttack";
    public static final String STATS_SPECIAL_DEFENCE = "StatsSpecialDefence";
    public static final String STATS_SPEED = "StatsSpeed";

    public static final String POKE_STORE = "pokeStore";
    public static final String GREETING = "Greeting";
    public static final String WIN_MESSAGE = "WinMessage";
    public static final String LOSE_MESSAGE = "LoseMessage";
    public static final String NPCLEVEL = "NPCLevel";
    /**
     * The name says NPC winnings but the key is "WinMoney", which is separate from the deprecated
     * "Winnings" and from "WinningsTag".
     */
    public static final String NPCWINNINGS = "WinMoney";
    /**
     * As with STATUS_COUNT, deprecation only adds compiler warnings; the "Winnings" value is
     * unchanged.
     */
    @Deprecated
    public static final String WINNINGS = "Winnings";
    public static final String WINNINGSTAG = "WinningsTag";
    public static final String IS_PERSISTENT = "IsPersistent";
    public static final String ENC_MODE = "EncMode";
    public static final String NUM_ENCOUNTERS = "numEncounters";
    public static final String ENC_PL_INDEX = "encPl";
    public static final String ENC_TI = "encTi";
    public static final String TRAINER_ROTATION = "TrainerRotation";
    public static final String AI_MODE = "AIMode";
    public static final String BATTLE_AI_MODE = "BattleAIMode";
    public static final String BATTLE_TYPE = "BattleType";
    public static final String COMMANDS = "Commands";
    public static final String WIN_COMMANDS = "winCommands";
    public static final String LOSE_COMMANDS = "loseCommands";
    /**
     * "Level", LVL's "Lvl" and NPCLEVEL's "NPCLevel" are three separate keys.
     */
    public static final String LEVEL = "Level";
    public static final String CHAT_NUM = "chatNum";
    public static final String CHAT = "chat";
    public static final String TEXTURE = "texture";
    public static final String OFFER = "Offer";
    public static final String EXCHANGE = "Exchange";
    public static final String MODEL_INDEX = "ModelIndex";
    public static final String BASE_TRAINER = "BaseTrainer";
    public static final String TEXTURE_INDEX = "TextureIndex";
    /**
     * "Shiny" is a separate key from IS_SHINY's "IsShiny".
     */
    public static final String SHINY = "Shiny";
    public static final String LVL = "Lvl";
    public static final String ATTACK_INDEX = "attack";
    /**
     * "cost" differs from COST's "Cost" only in case, and COST_NUM's "costNum" is a third key.
     */
    public static final String COST_AMOUNT = "cost";
    /**
     * Both names differ from their values: the stack size is keyed "Num" and the item meta
     * "Damage".
     */
    public static final String STACK_SIZE = "Num";
    public static final String UNSAFE_ITEM_META = "Damage";
    public static final String COST_NUM = "costNum";
    /**
     * These "bounds" keys are distinct from the RANCH_BOUNDS_ "orig" keys, and they spell
     * "boundsBottom" in full where the ranch set uses "origBot".
     */
    public static final String BOUNDS_TOP = "boundsTop";
    public static final String BOUNDS_LEFT = "boundsLeft";
    public static final String BOUNDS_BOTTOM = "boundsBottom";
    public static final String BOUNDS_RIGHT = "boundsRight";

    public static final String WINS = "Wins";
    public static final String LOSSES = "Losses";
    public static final String TOTAL_EXP = "TotalExp";
    public static final String CURRENT_EXP = "CurrentExp";
    public static final String TOTAL_KILLS = "TotalKills";
    public static final String CURRENT_KILLS = "CurrentKills";
    public static final String TOTAL_BRED = "TotalBred";
    public static final String TOTAL_HATCHED = "TotalHatched";
    public static final String TOTAL_EVOLVED = "TotalEvolved";
    public static final String TICKS_TILL_NEXT_ENCOUNTER = "TicksTillNextEncounter";
    public static final String FALL_DISTANCE = "FallDistance";
    /**
     * "party", like ATTACK_INDEX's "attack" and POKEMON_LIST_INDEX's "pokemon", leaves the INDEX
     * suffix of its name out of the key.
     */
    public static final String PARTY_INDEX = "party";

    public static final String POKEGIFT_OWNER_ID_MOST = "ownerIDMost";
    public static final String POKEGIFT_OWNER_ID_LEAST = "ownerIDLeast";
    public static final String POKEGIFT_CHEST_ONE_TIME = "chestOneTime";
    public static final String POKEGIFT_DROP_ONE_TIME = "dropOneTime";
    public static final String POKEGIFT_MOST = "most";
    public static final String POKEGIFT_LEAST = "least";
    public static final String POKEGIFT_TIME_CLAIMED = "timeClaimed";
    public static final String POKEGIFT_PLAYER_INDEX = "player";
    public static final String POKEGIFT_CLAIMED_PLAYERS = "claimedPlayers";
    public static final String POKEGIFT_TYPE = "type";
    /**
     * "pixelmon", "special" and "specials" have no POKECHEST twin, and the last two differ by one
     * letter only.
     */
    public static final String POKEGIFT_PIXELMON = "pixelmon";
    public static final String POKEGIFT_SPECIAL_INDEX = "special";
    public static final String POKEGIFT_SPECIALS = "specials";

    /**
     * "EXP" is all capitals and separate from the TOTAL_EXP and CURRENT_EXP keys.
     */
    public static final String EXP_TO_NEXT_LEVEL = "EXPToNextLevel";
    public static final String EXP = "EXP";
    public static final String BATTLE_ACCURACY = "BattleAccuracy";
    public static final String BATTLE_EVASION = "BattleEvasion";
    public static final String BATTLE_ATTACK_MODIFIER = "BattleAttackModifier";
    public static final String BATTLE_DEFENCE_MODIFIER = "BattleDefenceModifier";
    public static final String BATTLE_SPECIAL_ATTACK_MODIFIER = "BattleSpecialAttackModifier";
    public static final String BATTLE_SPECIAL_DEFENCE_MODIFIER = "BattleSpecialDefenceModifier";
    public static final String BATTLE_SPEED_MODIFIER = "BattleSpeedModifier";
    public static final String AGGRESSION = "Aggression";

    public static final String NUM_ATTACKS = "numAttacks";
    public static final String COST = "Cost";
    public static final String COST_DAMAGE = "CostDamage";
    public static final String CUSTOM_STEVE_TEXTURE = "CustomSteveTexture";
    public static final String PROFESSION = "Profession";
    public static final String INVENTORY = "Inventory";
    public static final String POKEDEX = "Pokedex";
    public static final String WIDTH = "Width";
    public static final String HEIGHT = "Height";
    public static final String LENGTH = "Length";
    public static final String HEALTH = "Health";
    public static final String MAIL_EDITABLE = "editable";
    public static final String MAIL_AUTHOR = "author";
    public static final String MAIL_CONTENTS = "contents";
    /**
     * The mechanical anvil's "itemInAnvil" is a different key from ITEM_ON_ANVIL's "ItemOnAnvil",
     * although both names mention an item on an anvil.
     */
    public static final String MECHANVIL_IS_RUNNING = "isRunning";
    public static final String MECHANVIL_ITEM_IN_ANVIL = "itemInAnvil";
    public static final String MECHANVIL_ITEMS = "Items";
    public static final String MECHANVIL_SLOT = "Slot";
    public static final String MECHANVIL_RUN_TIME = "RunTime";
    public static final String MECHANVIL_HAMMER_TIME = "HammerTime";

    public static final String SHRINE_ORB_IN = "OrbIn";

    public static final String HEALER_STAY_DARK = "StayDark";
    public static final String HEALER_ALL_PLACED = "AllPlaced";
    public static final String HEALER_BEING_USED = "BeingUsed";
    public static final String HEALER_POKEBALL_TYPE_INDEX = "PokeballType";
    public static final String HEALER_RATE = "HealRate";

    /**
     * Some default-text keys shorten their words, such as "DefaultGreet" for NPCDEFAULTGREETING,
     * so a lookup must use the constant rather than a spelling guessed from its name.
     */
    public static final String NPCDEFAULTNAME = "DefaultName";
    public static final String NPCDEFAULTWIN = "DefaultWin";
    public static final String NPCDEFAULTLOSE = "DefaultLose";
    public static final String NPCDEFAULTGREETING = "DefaultGreet";
    /**
     * These three hold "TrainerIndex", "ChatIndex" and "NameIndex", keeping the Index suffix that
     * ATTACK_INDEX and PARTY_INDEX leave out.
     */
    public static final String NPCTRAINERINDEX = "TrainerIndex";
    public static final String NPCCHATINDEX = "ChatIndex";
    public static final String NPCNAMEINDEX = "NameIndex";

    /**
     * "ItemName" and "ItemVar" drop the SHOP prefix, while SHOPITEMS keeps it as "ShopItems".
     */
    public static final String SHOP_ITEM_NAME = "ItemName";
    public static final String SHOP_ITEM_VARIATION = "ItemVar";
    public static final String SHOPITEMS = "ShopItems";

    /**
     * The value is the shortened "strucID", which does not match the constant's name.
     */
    public static final String StructureInfoID = "strucID";
}
