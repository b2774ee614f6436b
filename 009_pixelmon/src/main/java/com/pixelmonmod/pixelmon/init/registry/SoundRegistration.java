package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.sounds.BattleMusicType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Creates, registers and indexes every sound the mod defines. All of the work happens in static
 * initializers, so the first use of the class adds every entry at once. Because register is
 * private, a sound can only be added by declaring it in this class.
 */
public class SoundRegistration {
    /**
     * All entries are added while this class initializes. The class therefore has to be loaded,
     * and SOUNDS attached to the mod event bus, before the sound registry event fires.
     * DeferredRegister refuses new entries after that event with an IllegalStateException.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "pixelmon");

    /**
     * Written only by register while the class initializes, and read by get afterwards. The JVM's
     * class-initialization locking makes every entry added here visible to any thread that uses
     * the class once initialization has finished.
     */
    private static final Map<String, SoundEvent> LOCATION_TO_SOUND = new HashMap<>();

    /**
     * Builds one SoundEvent per location and files it in two places: the lookup map used by get,
     * and SOUNDS, which hands it to the Forge sound registry when that registry is filled. The
     * location becomes a resource-location path, so it may only hold lowercase letters, digits,
     * '.', '-', '_' and '/'. Anything else fails when the name is built, during class
     * initialization. A repeated location is rejected by SOUNDS with IllegalArgumentException,
     * which also aborts class initialization.
     */
    private static RegistryObject<SoundEvent> register(String location) {
        // The namespace here has to stay equal to the mod id passed to SOUNDS. DeferredRegister
        // names the entry pixelmon:<location>, and this event's own location is built from the
        // same two parts. For "pixelmon.mob.pikachu", both read pixelmon:pixelmon.mob.pikachu.
        // Changing one without the other would give the sound a location that differs from its
        // registry name.
        SoundEvent event = new SoundEvent(ResourceLocationHelper.of("pixelmon", location));
        // The map is written before SOUNDS.register runs. On a repeated location, the map already
        // holds the newer event by the time register throws. Class initialization fails either
        // way, so that state is never seen by get.
        LOCATION_TO_SOUND.put(location, event);
        // The supplier returns the instance built above instead of making a new one. The object
        // from get() and the one behind this RegistryObject are therefore the same SoundEvent.
        // Before the sound registry event has run, that instance is already in the map but not yet
        // in the Forge registry, and the returned RegistryObject has nothing to hand out yet.
        return SOUNDS.register(location, () -> event);
    }

    /**
     * Keyed by the bare path passed to register, without the namespace.
     * get("pixelmon.mob.pikachu") returns PIKACHU's event, while "pikachu" or
     * "pixelmon:pixelmon.mob.pikachu" return null. Unknown paths return null rather than throwing,
     * so callers have to check the result. Matching is on the exact string, not on prefixes.
     * Battle music paths built in the static block are in the map too. Lookups work as soon as the
     * class has initialized, even before the sound registry event.
     */
    public static SoundEvent get(String location) { return LOCATION_TO_SOUND.get(location); }
    /**
     * Every field from here down calls register while the class initializes, and static
     * initializers run in textual order. SOUNDS and LOCATION_TO_SOUND are declared above, so they
     * already exist at this point. A registration moved above the map declaration would call put
     * on a null map. Class initialization would then fail with ExceptionInInitializerError, and
     * every later use of the class would fail with NoClassDefFoundError.
     */
    public static final RegistryObject<SoundEvent> AEGISLASH = register("pixelmon.mob.aegislash");
    public static final RegistryObject<SoundEvent> ARIADOS = register("pixelmon.mob.ariados");
    public static final RegistryObject<SoundEvent> BELLIBOLT = register("pixelmon.mob.bellibolt");
    public static final RegistryObject<SoundEvent> BRAMBLEGHAST = register("pixelmon.mob.brambleghast");
    public static final RegistryObject<SoundEvent> BRAMBLIN = register("pixelmon.mob.bramblin");
    public static final RegistryObject<SoundEvent> BRUTE_BONNET = register("pixelmon.mob.brute_bonnet");
    public static final RegistryObject<SoundEvent> COSMOG = register("pixelmon.mob.cosmog");
    public static final RegistryObject<SoundEvent> DOUBLADE = register("pixelmon.mob.doublade");
    public static final RegistryObject<SoundEvent> DRILBUR = register("pixelmon.mob.drilbur");
    public static final RegistryObject<SoundEvent> EXCADRILL = register("pixelmon.mob.excadrill");
    public static final RegistryObject<SoundEvent> FRILLISH = register("pixelmon.mob.frillish");
    public static final RegistryObject<SoundEvent> FROSLASS = register("pixelmon.mob.froslass");
    public static final RegistryObject<SoundEvent> GRAFAIAI = register("pixelmon.mob.grafaiai");
    public static final RegistryObject<SoundEvent> HONEDGE = register("pixelmon.mob.honedge");
    public static final RegistryObject<SoundEvent> MARSHTOMP = register("pixelmon.mob.marshtomp");
    public static final RegistryObject<SoundEvent> PIDOVE = register("pixelmon.mob.pidove");
    public static final RegistryObject<SoundEvent> PIGNITE = register("pixelmon.mob.pignite");
    public static final RegistryObject<SoundEvent> PONYTA = register("pixelmon.mob.ponyta");
    public static final RegistryObject<SoundEvent> PURUGLY = register("pixelmon.mob.purugly");
    public static final RegistryObject<SoundEvent> RESHIRAM = register("pixelmon.mob.reshiram");
    public static final RegistryObject<SoundEvent> SHROODLE = register("pixelmon.mob.shroodle");
    public static final RegistryObject<SoundEvent> SPOINK = register("pixelmon.mob.spoink");
    public static final RegistryObject<SoundEvent> TADBULB = register("pixelmon.mob.tadbulb");
    public static final RegistryObject<SoundEvent> TOEDSCOOL = register("pixelmon.mob.toedscool");
    public static final RegistryObject<SoundEvent> TOEDSCRUEL = register("pixelmon.mob.toedscruel");
    public static final RegistryObject<SoundEvent> TYRUNT = register("pixelmon.mob.tyrunt");
    public static final RegistryObject<SoundEvent> VAROOM = register("pixelmon.mob.varoom");
    public static final RegistryObject<SoundEvent> FRIGIBAX = register("pixelmon.mob.frigibax");
    public static final RegistryObject<SoundEvent> ARCTIBAX = register("pixelmon.mob.arctibax");
    public static final RegistryObject<SoundEvent> BAXCALIBUR = register("pixelmon.mob.baxcalibur");
    public static final RegistryObject<SoundEvent> ORTHWORM = register("pixelmon.mob.orthworm");
    public static final RegistryObject<SoundEvent> BELDUM = register("pixelmon.mob.beldum");
    public static final RegistryObject<SoundEvent> CORVIKNIGHT = register("pixelmon.mob.corviknight");
    public static final RegistryObject<SoundEvent> DELIBIRD = register("pixelmon.mob.delibird");
    public static final RegistryObject<SoundEvent> GOLETT = register("pixelmon.mob.golett");
    public static final RegistryObject<SoundEvent> LARVESTA = register("pixelmon.mob.larvesta");
    public static final RegistryObject<SoundEvent> METANG = register("pixelmon.mob.metang");
    public static final RegistryObject<SoundEvent> ORBEETLE = register("pixelmon.mob.orbeetle");
    public static final RegistryObject<SoundEvent> VOLCARONA = register("pixelmon.mob.volcarona");
    public static final RegistryObject<SoundEvent> ZEKROM = register("pixelmon.mob.zekrom");
    public static final RegistryObject<SoundEvent> ARBOLIVA = register("pixelmon.mob.arboliva");
    public static final RegistryObject<SoundEvent> CERULEDGE = register("pixelmon.mob.ceruledge");
    public static final RegistryObject<SoundEvent> CETODDLE = register("pixelmon.mob.cetoddle");
    public static final RegistryObject<SoundEvent> CLODSIRE = register("pixelmon.mob.clodsire");
    public static final RegistryObject<SoundEvent> CROCALOR = register("pixelmon.mob.crocalor");
    public static final RegistryObject<SoundEvent> DOLLIV = register("pixelmon.mob.dolliv");
    public static final RegistryObject<SoundEvent> FLITTLE = register("pixelmon.mob.flittle");
    public static final RegistryObject<SoundEvent> FLORAGATO = register("pixelmon.mob.floragato");
    public static final RegistryObject<SoundEvent> FUECOCO = register("pixelmon.mob.fuecoco");
    public static final RegistryObject<SoundEvent> GARGANACL = register("pixelmon.mob.garganacl");
    public static final RegistryObject<SoundEvent> KINGAMBIT = register("pixelmon.mob.kingambit");
    public static final RegistryObject<SoundEvent> LECHONK = register("pixelmon.mob.lechonk");
    public static final RegistryObject<SoundEvent> MEOWSCARADA = register("pixelmon.mob.meowscarada");
    public static final RegistryObject<SoundEvent> NACLI = register("pixelmon.mob.nacli");
    public static final RegistryObject<SoundEvent> NACLSTACK = register("pixelmon.mob.naclstack");
    public static final RegistryObject<SoundEvent> PAWMI = register("pixelmon.mob.pawmi");
    public static final RegistryObject<SoundEvent> PAWMO = register("pixelmon.mob.pawmo");
    public static final RegistryObject<SoundEvent> PAWMOT = register("pixelmon.mob.pawmot");
    public static final RegistryObject<SoundEvent> QUAQUAVAL = register("pixelmon.mob.quaquaval");
    public static final RegistryObject<SoundEvent> QUAXLY = register("pixelmon.mob.quaxly");
    public static final RegistryObject<SoundEvent> QUAXWELL = register("pixelmon.mob.quaxwell");
    public static final RegistryObject<SoundEvent> SKELEDIRGE = register("pixelmon.mob.skeledirge");
    public static final RegistryObject<SoundEvent> SMOLIV = register("pixelmon.mob.smoliv");
    public static final RegistryObject<SoundEvent> SPRIGATITO = register("pixelmon.mob.sprigatito");
    public static final RegistryObject<SoundEvent> ARCEUS = register("pixelmon.mob.arceus");
    public static final RegistryObject<SoundEvent> BRIONNE = register("pixelmon.mob.brionne");
    public static final RegistryObject<SoundEvent> CELESTEELA = register("pixelmon.mob.celesteela");
    public static final RegistryObject<SoundEvent> COBALION = register("pixelmon.mob.cobalion");
    public static final RegistryObject<SoundEvent> FRAXURE = register("pixelmon.mob.fraxure");
    public static final RegistryObject<SoundEvent> GASTRODON = register("pixelmon.mob.gastrodon");
    public static final RegistryObject<SoundEvent> GLAMEOW = register("pixelmon.mob.glameow");
    public static final RegistryObject<SoundEvent> KARTANA = register("pixelmon.mob.kartana");
    public static final RegistryObject<SoundEvent> KELDEO = register("pixelmon.mob.keldeo");
    public static final RegistryObject<SoundEvent> LITTEN = register("pixelmon.mob.litten");
    public static final RegistryObject<SoundEvent> NAGANADEL = register("pixelmon.mob.naganadel");
    public static final RegistryObject<SoundEvent> PANPOUR = register("pixelmon.mob.panpour");
    public static final RegistryObject<SoundEvent> PATRAT = register("pixelmon.mob.patrat");
    public static final RegistryObject<SoundEvent> PHEROMOSA = register("pixelmon.mob.pheromosa");
    public static final RegistryObject<SoundEvent> PIKIPEK = register("pixelmon.mob.pikipek");
    public static final RegistryObject<SoundEvent> POIPOLE = register("pixelmon.mob.poipole");
    public static final RegistryObject<SoundEvent> POPPLIO = register("pixelmon.mob.popplio");
    public static final RegistryObject<SoundEvent> ROWLET = register("pixelmon.mob.rowlet");
    public static final RegistryObject<SoundEvent> SCOLIPEDE = register("pixelmon.mob.scolipede");
    public static final RegistryObject<SoundEvent> SCREAMTAIL = register("pixelmon.mob.screamtail");
    public static final RegistryObject<SoundEvent> SHELLOS = register("pixelmon.mob.shellos");
    public static final RegistryObject<SoundEvent> SIMIPOUR = register("pixelmon.mob.simipour");
    public static final RegistryObject<SoundEvent> SPINDA = register("pixelmon.mob.spinda");
    public static final RegistryObject<SoundEvent> SPIRITOMB = register("pixelmon.mob.spiritomb");
    public static final RegistryObject<SoundEvent> TERRAKION = register("pixelmon.mob.terrakion");
    /**
     * The path keeps the hyphen that the constant name drops, and '-' is a legal path character.
     * get needs "pixelmon.mob.ting-lu", not "pixelmon.mob.tinglu". CHIENPAO, CHI_YU, HAKAMO_O,
     * HO_OH, JANGMO_O, KOMMO_O, PORYGON_Z and WO_CHIEN are hyphenated the same way.
     */
    public static final RegistryObject<SoundEvent> TINGLU = register("pixelmon.mob.ting-lu");
    public static final RegistryObject<SoundEvent> TINKATINK = register("pixelmon.mob.tinkatink");
    public static final RegistryObject<SoundEvent> TINKATON = register("pixelmon.mob.tinkaton");
    public static final RegistryObject<SoundEvent> TINKATUFF = register("pixelmon.mob.tinkatuff");
    public static final RegistryObject<SoundEvent> TOUCANNON = register("pixelmon.mob.toucannon");
    public static final RegistryObject<SoundEvent> TRUMBEAK = register("pixelmon.mob.trumbeak");
    public static final RegistryObject<SoundEvent> UNOWN = register("pixelmon.mob.unown");
    public static final RegistryObject<SoundEvent> VENIPEDE = register("pixelmon.mob.venipede");
    public static final RegistryObject<SoundEvent> WATCHOG = register("pixelmon.mob.watchog");
    public static final RegistryObject<SoundEvent> WHIRLIPEDE = register("pixelmon.mob.whirlipede");
    public static final RegistryObject<SoundEvent> ZERAORA = register("pixelmon.mob.zeraora");
    public static final RegistryObject<SoundEvent> EEVEE = register("pixelmon.mob.eevee");
    public static final RegistryObject<SoundEvent> FROAKIE = register("pixelmon.mob.froakie");
    /**
     * The entries above are in no set order, and the blocks after ZYGARDE_100 add more. A new name
     * therefore has to be checked against the whole file, not only its alphabetical neighbours,
     * because a repeat fails class initialization.
     */
    public static final RegistryObject<SoundEvent> ABOMASNOW = register("pixelmon.mob.abomasnow");
    public static final RegistryObject<SoundEvent> ABRA = register("pixelmon.mob.abra");
    public static final RegistryObject<SoundEvent> AERODACTYL = register("pixelmon.mob.aerodactyl");
    public static final RegistryObject<SoundEvent> AGGRON = register("pixelmon.mob.aggron");
    public static final RegistryObject<SoundEvent> AIPOM = register("pixelmon.mob.aipom");
    public static final RegistryObject<SoundEvent> ALAKAZAM = register("pixelmon.mob.alakazam");
    public static final RegistryObject<SoundEvent> ALCREMIE = register("pixelmon.mob.alcremie");
    public static final RegistryObject<SoundEvent> ALTARIA = register("pixelmon.mob.altaria");
    public static final RegistryObject<SoundEvent> AMAURA = register("pixelmon.mob.amaura");
    public static final RegistryObject<SoundEvent> AMBIPOM = register("pixelmon.mob.ambipom");
    public static final RegistryObject<SoundEvent> AMOONGUSS = register("pixelmon.mob.amoonguss");
    public static final RegistryObject<SoundEvent> AMPHAROS = register("pixelmon.mob.ampharos");
    public static final RegistryObject<SoundEvent> ANORITH = register("pixelmon.mob.anorith");
    public static final RegistryObject<SoundEvent> APPLETUN = register("pixelmon.mob.appletun");
    public static final RegistryObject<SoundEvent> APPLIN = register("pixelmon.mob.applin");
    public static final RegistryObject<SoundEvent> ARBOK = register("pixelmon.mob.arbok");
    public static final RegistryObject<SoundEvent> ARCANINE = register("pixelmon.mob.arcanine");
    public static final RegistryObject<SoundEvent> ARCHEN = register("pixelmon.mob.archen");
    public static final RegistryObject<SoundEvent> ARCHEOPS = register("pixelmon.mob.archeops");
    public static final RegistryObject<SoundEvent> ARCTOVISH = register("pixelmon.mob.arctovish");
    public static final RegistryObject<SoundEvent> ARCTOZOLT = register("pixelmon.mob.arctozolt");
    public static final RegistryObject<SoundEvent> ARMALDO = register("pixelmon.mob.armaldo");
    public static final RegistryObject<SoundEvent> ARON = register("pixelmon.mob.aron");
    public static final RegistryObject<SoundEvent> ARROKUDA = register("pixelmon.mob.arrokuda");
    public static final RegistryObject<SoundEvent> ARTICUNO = register("pixelmon.mob.articuno");
    /**
     * Forms append a dotted suffix to the species path. Here both the base and the form are
     * registered, so "pixelmon.mob.articuno" and "pixelmon.mob.articuno.galar" are separate keys
     * with separate events.
     */
    public static final RegistryObject<SoundEvent> ARTICUNO_GALAR = register("pixelmon.mob.articuno.galar");
    public static final RegistryObject<SoundEvent> AUDINO = register("pixelmon.mob.audino");
    public static final RegistryObject<SoundEvent> AVALUGG = register("pixelmon.mob.avalugg");
    public static final RegistryObject<SoundEvent> AVALUGG_HISUI = register("pixelmon.mob.avalugg.hisui");
    public static final RegistryObject<SoundEvent> AXEW = register("pixelmon.mob.axew");
    public static final RegistryObject<SoundEvent> AZUMARILL = register("pixelmon.mob.azumarill");
    public static final RegistryObject<SoundEvent> AZURILL = register("pixelmon.mob.azurill");
    public static final RegistryObject<SoundEvent> BAGON = register("pixelmon.mob.bagon");
    public static final RegistryObject<SoundEvent> BALTOY = register("pixelmon.mob.baltoy");
    public static final RegistryObject<SoundEvent> BANETTE = register("pixelmon.mob.banette");
    public static final RegistryObject<SoundEvent> BARBARACLE = register("pixelmon.mob.barbaracle");
    /**
     * Only the male form is registered. There is no base or female entry, so
     * get("pixelmon.mob.basculegion") returns null.
     */
    public static final RegistryObject<SoundEvent> BASCULEGION_MALE = register("pixelmon.mob.basculegion.male");
    public static final RegistryObject<SoundEvent> BASTIODON = register("pixelmon.mob.bastiodon");
    public static final RegistryObject<SoundEvent> BAYLEEF = register("pixelmon.mob.bayleef");
    public static final RegistryObject<SoundEvent> BEARTIC = register("pixelmon.mob.beartic");
    public static final RegistryObject<SoundEvent> BEAUTIFLY = register("pixelmon.mob.beautifly");
    public static final RegistryObject<SoundEvent> BEEDRILL = register("pixelmon.mob.beedrill");
    public static final RegistryObject<SoundEvent> BELLOSSOM = register("pixelmon.mob.bellossom");
    public static final RegistryObject<SoundEvent> BELLSPROUT = register("pixelmon.mob.bellsprout");
    public static final RegistryObject<SoundEvent> BERGMITE = register("pixelmon.mob.bergmite");
    public static final RegistryObject<SoundEvent> BIBAREL = register("pixelmon.mob.bibarel");
    public static final RegistryObject<SoundEvent> BIDOOF = register("pixelmon.mob.bidoof");
    public static final RegistryObject<SoundEvent> BINACLE = register("pixelmon.mob.binacle");
    public static final RegistryObject<SoundEvent> BISHARP = register("pixelmon.mob.bisharp");
    public static final RegistryObject<SoundEvent> BLACEPHALON = register("pixelmon.mob.blacephalon");
    public static final RegistryObject<SoundEvent> BLASTOISE = register("pixelmon.mob.blastoise");
    public static final RegistryObject<SoundEvent> BLISSEY = register("pixelmon.mob.blissey");
    public static final RegistryObject<SoundEvent> BLAZIKEN = register("pixelmon.mob.blaziken");
    public static final RegistryObject<SoundEvent> BLIPBUG = register("pixelmon.mob.blipbug");
    public static final RegistryObject<SoundEvent> BOLDORE = register("pixelmon.mob.boldore");
    public static final RegistryObject<SoundEvent> BONSLY = register("pixelmon.mob.bonsly");
    public static final RegistryObject<SoundEvent> BOUFFALANT = register("pixelmon.mob.bouffalant");
    public static final RegistryObject<SoundEvent> BOUNSWEET = register("pixelmon.mob.bounsweet");
    public static final RegistryObject<SoundEvent> BRAIXEN = register("pixelmon.mob.braixen");
    /**
     * The regional suffix is not spelled the same everywhere, so a form path cannot be built by
     * one rule; copy the exact string. This entry and GROWLITHE_HISUIAN end in .hisuian, while
     * AVALUGG_HISUI, LILLIGANT_HISUI and QWILFISH_HISUI end in .hisui. Braviary also has no base
     * entry, so get("pixelmon.mob.braviary") returns null.
     */
    public static final RegistryObject<SoundEvent> BRAVIARY_HISUIAN = register("pixelmon.mob.braviary.hisuian");
    public static final RegistryObject<SoundEvent> BRELOOM = register("pixelmon.mob.breloom");
    public static final RegistryObject<SoundEvent> BRONZONG = register("pixelmon.mob.bronzong");
    public static final RegistryObject<SoundEvent> BRUXISH = register("pixelmon.mob.bruxish");
    public static final RegistryObject<SoundEvent> BUIZEL = register("pixelmon.mob.buizel");
    /**
     * Gendered cries are registered as separate f and m entries with no plain base entry, so
     * get("pixelmon.mob.bulbasaur") returns null. Chikorita, flygon, scyther, servine, snivy,
     * trapinch and umbreon follow the same pattern.
     */
    public static final RegistryObject<SoundEvent> BULBASAURF = register("pixelmon.mob.bulbasaurf");
    public static final RegistryObject<SoundEvent> BULBASAURM = register("pixelmon.mob.bulbasaurm");
    public static final RegistryObject<SoundEvent> BUNEARY = register("pixelmon.mob.buneary");
    public static final RegistryObject<SoundEvent> BURMY = register("pixelmon.mob.burmy");
    public static final RegistryObject<SoundEvent> BUTTERFREE = register("pixelmon.mob.butterfree");
    public static final RegistryObject<SoundEvent> BUZZWOLE = register("pixelmon.mob.buzzwole");
    public static final RegistryObject<SoundEvent> CALYREX = register("pixelmon.mob.calyrex");
    /**
     * Calyrex has a base entry plus one entry per rider, which gives three distinct keys.
     */
    public static final RegistryObject<SoundEvent> CALYREX_ICE_RIDER = register("pixelmon.mob.calyrex.ice_rider");
    public static final RegistryObject<SoundEvent> CALYREX_SHADOW_RIDER = register("pixelmon.mob.calyrex.shadow_rider");
    public static final RegistryObject<SoundEvent> CARRACOSTA = register("pixelmon.mob.carracosta");
    public static final RegistryObject<SoundEvent> CARVANHA = register("pixelmon.mob.carvanha");
    public static final RegistryObject<SoundEvent> CASCOON = register("pixelmon.mob.cascoon");
    public static final RegistryObject<SoundEvent> CATERPIE = register("pixelmon.mob.caterpie");
    public static final RegistryObject<SoundEvent> CELEBI = register("pixelmon.mob.celebi");
    public static final RegistryObject<SoundEvent> CENTISKORCH = register("pixelmon.mob.centiskorch");
    public static final RegistryObject<SoundEvent> CETITAN = register("pixelmon.mob.cetitan");
    public static final RegistryObject<SoundEvent> CHANDELURE = register("pixelmon.mob.chandelure");
    public static final RegistryObject<SoundEvent> CHANSEY = register("pixelmon.mob.chansey");
    public static final RegistryObject<SoundEvent> CHARCADET = register("pixelmon.mob.charcadet");
    public static final RegistryObject<SoundEvent> CHARIZARD = register("pixelmon.mob.charizard");
    public static final RegistryObject<SoundEvent> CHARMANDER = register("pixelmon.mob.charmander");
    public static final RegistryObject<SoundEvent> CHARMELEON = register("pixelmon.mob.charmeleon");
    public static final RegistryObject<SoundEvent> CHATOT = register("pixelmon.mob.chatot");
    public static final RegistryObject<SoundEvent> CHESPIN = register("pixelmon.mob.chespin");
    public static final RegistryObject<SoundEvent> CHEWTLE = register("pixelmon.mob.chewtle");
    public static final RegistryObject<SoundEvent> CHIENPAO = register("pixelmon.mob.chien-pao");
    public static final RegistryObject<SoundEvent> CHIKORITAM = register("pixelmon.mob.chikoritam");
    public static final RegistryObject<SoundEvent> CHIKORITAF = register("pixelmon.mob.chikoritaf");
    public static final RegistryObject<SoundEvent> CHIMCHAR = register("pixelmon.mob.chimchar");
    public static final RegistryObject<SoundEvent> CHIMECHO = register("pixelmon.mob.chimecho");
    public static final RegistryObject<SoundEvent> CHINCHOU = register("pixelmon.mob.chinchou");
    public static final RegistryObject<SoundEvent> CHINGLING = register("pixelmon.mob.chingling");
    public static final RegistryObject<SoundEvent> CHI_YU = register("pixelmon.mob.chi-yu");
    public static final RegistryObject<SoundEvent> CINDERACE = register("pixelmon.mob.cinderace");
    public static final RegistryObject<SoundEvent> CLAMPERL = register("pixelmon.mob.clamperl");
    public static final RegistryObject<SoundEvent> CLAYDOL = register("pixelmon.mob.claydol");
    public static final RegistryObject<SoundEvent> CLEFABLE = register("pixelmon.mob.clefable");
    public static final RegistryObject<SoundEvent> CLEFAIRY = register("pixelmon.mob.clefairy");
    public static final RegistryObject<SoundEvent> CLEFFA = register("pixelmon.mob.cleffa");
    public static final RegistryObject<SoundEvent> CLOBBOPUS = register("pixelmon.mob.clobbopus");
    public static final RegistryObject<SoundEvent> CLOYSTER = register("pixelmon.mob.cloyster");
    public static final RegistryObject<SoundEvent> COALOSSAL = register("pixelmon.mob.coalossal");
    public static final RegistryObject<SoundEvent> COFAGRIGUS = register("pixelmon.mob.cofagrigus");
    public static final RegistryObject<SoundEvent> COMBEE = register("pixelmon.mob.combee");
    public static final RegistryObject<SoundEvent> COMBUSKEN = register("pixelmon.mob.combusken");
    public static final RegistryObject<SoundEvent> COPPERAJAH = register("pixelmon.mob.copperajah");
    public static final RegistryObject<SoundEvent> CORPHISH = register("pixelmon.mob.corphish");
    public static final RegistryObject<SoundEvent> CORSOLA = register("pixelmon.mob.corsola");
    public static final RegistryObject<SoundEvent> CORSOLA_GALAR = register("pixelmon.mob.corsola.galar");
    public static final RegistryObject<SoundEvent> CORVISQUIRE = register("pixelmon.mob.corvisquire");
    public static final RegistryObject<SoundEvent> COTTONEE = register("pixelmon.mob.cottonee");
    public static final RegistryObject<SoundEvent> CRABOMINABLE = register("pixelmon.mob.crabominable");
    public static final RegistryObject<SoundEvent> CRABRAWLER = register("pixelmon.mob.crabrawler");
    public static final RegistryObject<SoundEvent> CRAMORANT = register("pixelmon.mob.cramorant");
    public static final RegistryObject<SoundEvent> CRANIDOS = register("pixelmon.mob.cranidos");
    public static final RegistryObject<SoundEvent> CRAWDAUNT = register("pixelmon.mob.crawdaunt");
    public static final RegistryObject<SoundEvent> CRESSELIA = register("pixelmon.mob.cresselia");
    public static final RegistryObject<SoundEvent> CROAGUNK = register("pixelmon.mob.croagunk");
    public static final RegistryObject<SoundEvent> CROBAT = register("pixelmon.mob.crobat");
    public static final RegistryObject<SoundEvent> CROCONAW = register("pixelmon.mob.croconaw");
    public static final RegistryObject<SoundEvent> CRUSTLE = register("pixelmon.mob.crustle");
    public static final RegistryObject<SoundEvent> CRYOGONAL = register("pixelmon.mob.cryogonal");
    public static final RegistryObject<SoundEvent> CUBCHOO = register("pixelmon.mob.cubchoo");
    public static final RegistryObject<SoundEvent> CUBONE = register("pixelmon.mob.cubone");
    public static final RegistryObject<SoundEvent> CURSOLA = register("pixelmon.mob.cursola");
    public static final RegistryObject<SoundEvent> CUTIEFLY = register("pixelmon.mob.cutiefly");
    public static final RegistryObject<SoundEvent> CYNDAQUIL = register("pixelmon.mob.cyndaquil");
    public static final RegistryObject<SoundEvent> DACHSBUN = register("pixelmon.mob.dachsbun");
    public static final RegistryObject<SoundEvent> DARKRAI = register("pixelmon.mob.darkrai");
    public static final RegistryObject<SoundEvent> DARMANITAN = register("pixelmon.mob.darmanitan");
    public static final RegistryObject<SoundEvent> DARTRIX = register("pixelmon.mob.dartrix");
    public static final RegistryObject<SoundEvent> DARUMAKA = register("pixelmon.mob.darumaka");
    public static final RegistryObject<SoundEvent> DEERLING = register("pixelmon.mob.deerling");
    public static final RegistryObject<SoundEvent> DEINO = register("pixelmon.mob.deino");
    public static final RegistryObject<SoundEvent> DELPHOX = register("pixelmon.mob.delphox");
    public static final RegistryObject<SoundEvent> DEOXYS = register("pixelmon.mob.deoxys");
    public static final RegistryObject<SoundEvent> DEWGONG = register("pixelmon.mob.dewgong");
    public static final RegistryObject<SoundEvent> DEWOTT = register("pixelmon.mob.dewott");
    public static final RegistryObject<SoundEvent> DIALGA = register("pixelmon.mob.dialga");
    public static final RegistryObject<SoundEvent> DIGLETT = register("pixelmon.mob.diglett");
    public static final RegistryObject<SoundEvent> DIGGERSBY = register("pixelmon.mob.diggersby");
    public static final RegistryObject<SoundEvent> DITTO = register("pixelmon.mob.ditto");
    public static final RegistryObject<SoundEvent> DODRIO = register("pixelmon.mob.dodrio");
    public static final RegistryObject<SoundEvent> DODUO = register("pixelmon.mob.doduo");
    public static final RegistryObject<SoundEvent> DONPHAN = register("pixelmon.mob.donphan");
    public static final RegistryObject<SoundEvent> DOTTLER = register("pixelmon.mob.dottler");
    public static final RegistryObject<SoundEvent> DRACOVISH = register("pixelmon.mob.dracovish");
    public static final RegistryObject<SoundEvent> DRACOZOLT = register("pixelmon.mob.dracozolt");
    public static final RegistryObject<SoundEvent> DRAGAPULT = register("pixelmon.mob.dragapult");
    public static final RegistryObject<SoundEvent> DRAGONAIR = register("pixelmon.mob.dragonair");
    public static final RegistryObject<SoundEvent> DRAGONITE = register("pixelmon.mob.dragonite");
    public static final RegistryObject<SoundEvent> DRAKLOAK = register("pixelmon.mob.drakloak");
    public static final RegistryObject<SoundEvent> DRAPION = register("pixelmon.mob.drapion");
    public static final RegistryObject<SoundEvent> DRATINI = register("pixelmon.mob.dratini");
    public static final RegistryObject<SoundEvent> DREDNAW = register("pixelmon.mob.drednaw");
    public static final RegistryObject<SoundEvent> DREEPY = register("pixelmon.mob.dreepy");
    public static final RegistryObject<SoundEvent> DRIFBLIM = register("pixelmon.mob.drifblim");
    public static final RegistryObject<SoundEvent> DRIFLOON = register("pixelmon.mob.drifloon");
    public static final RegistryObject<SoundEvent> DRIZZILE = register("pixelmon.mob.drizzile");
    public static final RegistryObject<SoundEvent> DROWZEE = register("pixelmon.mob.drowzee");
    public static final RegistryObject<SoundEvent> DRUDDIGON = register("pixelmon.mob.druddigon");
    public static final RegistryObject<SoundEvent> DUBWOOL = register("pixelmon.mob.dubwool");
    public static final RegistryObject<SoundEvent> DUGTRIO = register("pixelmon.mob.dugtrio");
    public static final RegistryObject<SoundEvent> DUNSPARCE = register("pixelmon.mob.dunsparce");
    public static final RegistryObject<SoundEvent> DUOSION = register("pixelmon.mob.duosion");
    public static final RegistryObject<SoundEvent> DURALUDON = register("pixelmon.mob.duraludon");
    public static final RegistryObject<SoundEvent> DUSCLOPS = register("pixelmon.mob.dusclops");
    public static final RegistryObject<SoundEvent> DUSKNOIR = register("pixelmon.mob.dusknoir");
    public static final RegistryObject<SoundEvent> DUSKULL = register("pixelmon.mob.duskull");
    public static final RegistryObject<SoundEvent> DUSTOX = register("pixelmon.mob.dustox");
    public static final RegistryObject<SoundEvent> DWEBBLE = register("pixelmon.mob.dwebble");
    public static final RegistryObject<SoundEvent> EELEKTRIK = register("pixelmon.mob.eelektrik");
    public static final RegistryObject<SoundEvent> EELEKTROSS = register("pixelmon.mob.eelektross");
    public static final RegistryObject<SoundEvent> EISCUE = register("pixelmon.mob.eiscue");
    public static final RegistryObject<SoundEvent> EKANS = register("pixelmon.mob.ekans");
    public static final RegistryObject<SoundEvent> ELECTABUZZ = register("pixelmon.mob.electabuzz");
    public static final RegistryObject<SoundEvent> ELECTIVIRE = register("pixelmon.mob.electivire");
    public static final RegistryObject<SoundEvent> ELECTRODE = register("pixelmon.mob.electrode");
    public static final RegistryObject<SoundEvent> ELEKID = register("pixelmon.mob.elekid");
    public static final RegistryObject<SoundEvent> EMBOAR = register("pixelmon.mob.emboar");
    public static final RegistryObject<SoundEvent> EMOLGA = register("pixelmon.mob.emolga");
    public static final RegistryObject<SoundEvent> EMPOLEON = register("pixelmon.mob.empoleon");
    public static final RegistryObject<SoundEvent> ENTEI = register("pixelmon.mob.entei");
    public static final RegistryObject<SoundEvent> ESPEON = register("pixelmon.mob.espeon");
    public static final RegistryObject<SoundEvent> ESPURR = register("pixelmon.mob.espurr");
    public static final RegistryObject<SoundEvent> ETERNATUS = register("pixelmon.mob.eternatus");
    public static final RegistryObject<SoundEvent> EXEGGCUTE = register("pixelmon.mob.exeggcute");
    public static final RegistryObject<SoundEvent> EXEGGUTOR = register("pixelmon.mob.exeggutor");
    public static final RegistryObject<SoundEvent> EXEGGUTOR_ALOLA = register("pixelmon.mob.exeggutor.alola");
    public static final RegistryObject<SoundEvent> EXPLOUD = register("pixelmon.mob.exploud");
    public static final RegistryObject<SoundEvent> FALINKS = register("pixelmon.mob.falinks");
    public static final RegistryObject<SoundEvent> FARFETCHD = register("pixelmon.mob.farfetchd");
    public static final RegistryObject<SoundEvent> FARFETCHD_GALAR = register("pixelmon.mob.farfetchd.galar");
    public static final RegistryObject<SoundEvent> FEAROW = register("pixelmon.mob.fearow");
    public static final RegistryObject<SoundEvent> FENNEKIN = register("pixelmon.mob.fennekin");
    public static final RegistryObject<SoundEvent> FERALIGATR = register("pixelmon.mob.feraligatr");
    public static final RegistryObject<SoundEvent> FIDOUGH = register("pixelmon.mob.fidough");
    public static final RegistryObject<SoundEvent> FLAAFFY = register("pixelmon.mob.flaaffy");
    public static final RegistryObject<SoundEvent> FLAMIGO = register("pixelmon.mob.flamigo");
    public static final RegistryObject<SoundEvent> FLAPPLE = register("pixelmon.mob.flapple");
    public static final RegistryObject<SoundEvent> FLAREON = register("pixelmon.mob.flareon");
    public static final RegistryObject<SoundEvent> FLOATZEL = register("pixelmon.mob.floatzel");
    public static final RegistryObject<SoundEvent> FLUTTERMANE = register("pixelmon.mob.fluttermane");
    public static final RegistryObject<SoundEvent> FLYGONF = register("pixelmon.mob.flygonf");
    public static final RegistryObject<SoundEvent> FLYGONM = register("pixelmon.mob.flygonm");
    public static final RegistryObject<SoundEvent> FOONGUS = register("pixelmon.mob.foongus");
    public static final RegistryObject<SoundEvent> FORRETRESS = register("pixelmon.mob.forretress");
    public static final RegistryObject<SoundEvent> FROGADIER = register("pixelmon.mob.frogadier");
    public static final RegistryObject<SoundEvent> FURRET = register("pixelmon.mob.furret");
    public static final RegistryObject<SoundEvent> GABITE = register("pixelmon.mob.gabite");
    public static final RegistryObject<SoundEvent> GALLADE = register("pixelmon.mob.gallade");
    public static final RegistryObject<SoundEvent> GALVANTULA = register("pixelmon.mob.galvantula");
    public static final RegistryObject<SoundEvent> GARCHOMP = register("pixelmon.mob.garchomp");
    public static final RegistryObject<SoundEvent> GARDEVOIR = register("pixelmon.mob.gardevoir");
    public static final RegistryObject<SoundEvent> GASTLY = register("pixelmon.mob.gastly");
    public static final RegistryObject<SoundEvent> GENESECT = register("pixelmon.mob.genesect");
    public static final RegistryObject<SoundEvent> GENGAR = register("pixelmon.mob.gengar");
    public static final RegistryObject<SoundEvent> GEODUDE = register("pixelmon.mob.geodude");
    public static final RegistryObject<SoundEvent> GIBLE = register("pixelmon.mob.gible");
    public static final RegistryObject<SoundEvent> GIRAFARIG = register("pixelmon.mob.girafarig");
    public static final RegistryObject<SoundEvent> GIRATINA = register("pixelmon.mob.giratina");
    public static final RegistryObject<SoundEvent> GLACEON = register("pixelmon.mob.glaceon");
    public static final RegistryObject<SoundEvent> GLASTRIER = register("pixelmon.mob.glastrier");
    public static final RegistryObject<SoundEvent> GLIGAR = register("pixelmon.mob.gligar");
    public static final RegistryObject<SoundEvent> GLISCOR = register("pixelmon.mob.gliscor");
    public static final RegistryObject<SoundEvent> GLOOM = register("pixelmon.mob.gloom");
    public static final RegistryObject<SoundEvent> GOGOAT = register("pixelmon.mob.gogoat");
    public static final RegistryObject<SoundEvent> GOLBAT = register("pixelmon.mob.golbat");
    public static final RegistryObject<SoundEvent> GOLDEEN = register("pixelmon.mob.goldeen");
    public static final RegistryObject<SoundEvent> GOLDUCK = register("pixelmon.mob.golduck");
    public static final RegistryObject<SoundEvent> GOLEM = register("pixelmon.mob.golem");
    public static final RegistryObject<SoundEvent> GOLISOPOD = register("pixelmon.mob.golisopod");
    public static final RegistryObject<SoundEvent> GOLURK = register("pixelmon.mob.golurk");
    public static final RegistryObject<SoundEvent> GOODRA = register("pixelmon.mob.goodra");
    public static final RegistryObject<SoundEvent> GOOMY = register("pixelmon.mob.goomy");
    public static final RegistryObject<SoundEvent> GOREBYSS = register("pixelmon.mob.gorebyss");
    public static final RegistryObject<SoundEvent> GOSSIFLEUR = register("pixelmon.mob.gossifleur");
    public static final RegistryObject<SoundEvent> GRAPPLOCT = register("pixelmon.mob.grapploct");
    public static final RegistryObject<SoundEvent> GRAVELER = register("pixelmon.mob.graveler");
    public static final RegistryObject<SoundEvent> GRENINJA = register("pixelmon.mob.greninja");
    public static final RegistryObject<SoundEvent> GRIMER = register("pixelmon.mob.grimer");
    public static final RegistryObject<SoundEvent> GROTLE = register("pixelmon.mob.grotle");
    public static final RegistryObject<SoundEvent> GROUDON = register("pixelmon.mob.groudon");
    public static final RegistryObject<SoundEvent> GROUDON_PRIMAL = register("pixelmon.mob.groudon.primal");
    public static final RegistryObject<SoundEvent> GRIMMSNARL = register("pixelmon.mob.grimmsnarl");
    public static final RegistryObject<SoundEvent> GROOKEY = register("pixelmon.mob.grookey");
    public static final RegistryObject<SoundEvent> GROVYLE = register("pixelmon.mob.grovyle");
    public static final RegistryObject<SoundEvent> GROWLITHE = register("pixelmon.mob.growlithe");
    public static final RegistryObject<SoundEvent> GROWLITHE_HISUIAN = register("pixelmon.mob.growlithe.hisuian");
    public static final RegistryObject<SoundEvent> GRUMPIG = register("pixelmon.mob.grumpig");
    public static final RegistryObject<SoundEvent> GULPIN = register("pixelmon.mob.gulpin");
    public static final RegistryObject<SoundEvent> GUZZLORD = register("pixelmon.mob.guzzlord");
    public static final RegistryObject<SoundEvent> GYARADOS = register("pixelmon.mob.gyarados");
    public static final RegistryObject<SoundEvent> HAKAMO_O = register("pixelmon.mob.hakamo-o");
    public static final RegistryObject<SoundEvent> HAPPINY = register("pixelmon.mob.happiny");
    public static final RegistryObject<SoundEvent> HARIYAMA = register("pixelmon.mob.hariyama");
    public static final RegistryObject<SoundEvent> HATENNA = register("pixelmon.mob.hatenna");
    public static final RegistryObject<SoundEvent> HAUNTER = register("pixelmon.mob.haunter");
    public static final RegistryObject<SoundEvent> HAXORUS = register("pixelmon.mob.haxorus");
    public static final RegistryObject<SoundEvent> HEATMOR = register("pixelmon.mob.heatmor");
    public static final RegistryObject<SoundEvent> HEATRAN = register("pixelmon.mob.heatran");
    public static final RegistryObject<SoundEvent> HERACROSS = register("pixelmon.mob.heracross");
    public static final RegistryObject<SoundEvent> HIPPOWDON = register("pixelmon.mob.hippowdon");
    public static final RegistryObject<SoundEvent> HITMONCHAN = register("pixelmon.mob.hitmonchan");
    public static final RegistryObject<SoundEvent> HITMONLEE = register("pixelmon.mob.hitmonlee");
    public static final RegistryObject<SoundEvent> HO_OH = register("pixelmon.mob.ho-oh");
    public static final RegistryObject<SoundEvent> HOOPA = register("pixelmon.mob.hoopa");
    public static final RegistryObject<SoundEvent> HOOTHOOT = register("pixelmon.mob.hoothoot");
    public static final RegistryObject<SoundEvent> HOPPIP = register("pixelmon.mob.hoppip");
    public static final RegistryObject<SoundEvent> HORSEA = register("pixelmon.mob.horsea");
    public static final RegistryObject<SoundEvent> HOUNDOOM = register("pixelmon.mob.houndoom");
    public static final RegistryObject<SoundEvent> HOUNDSTONE = register("pixelmon.mob.houndstone");
    public static final RegistryObject<SoundEvent> HUNTAIL = register("pixelmon.mob.huntail");
    public static final RegistryObject<SoundEvent> HYDREIGON = register("pixelmon.mob.hydreigon");
    public static final RegistryObject<SoundEvent> HYPNO = register("pixelmon.mob.hypno");
    public static final RegistryObject<SoundEvent> IGGLYBUFF = register("pixelmon.mob.igglybuff");
    public static final RegistryObject<SoundEvent> IMPIDIMP = register("pixelmon.mob.impidimp");
    public static final RegistryObject<SoundEvent> INCINEROAR = register("pixelmon.mob.incineroar");
    public static final RegistryObject<SoundEvent> INDEEDEE = register("pixelmon.mob.indeedee");
    public static final RegistryObject<SoundEvent> INFERNAPE = register("pixelmon.mob.infernape");
    public static final RegistryObject<SoundEvent> INTELEON = register("pixelmon.mob.inteleon");
    public static final RegistryObject<SoundEvent> IVYSAUR = register("pixelmon.mob.ivysaur");
    public static final RegistryObject<SoundEvent> JANGMO_O = register("pixelmon.mob.jangmo-o");
    public static final RegistryObject<SoundEvent> JIGGLYPUFF = register("pixelmon.mob.jigglypuff");
    public static final RegistryObject<SoundEvent> JIRACHI = register("pixelmon.mob.jirachi");
    public static final RegistryObject<SoundEvent> JOLTEON = register("pixelmon.mob.jolteon");
    public static final RegistryObject<SoundEvent> JOLTIK = register("pixelmon.mob.joltik");
    public static final RegistryObject<SoundEvent> JUMPLUFF = register("pixelmon.mob.jumpluff");
    public static final RegistryObject<SoundEvent> JYNX = register("pixelmon.mob.jynx");
    public static final RegistryObject<SoundEvent> KABUTO = register("pixelmon.mob.kabuto");
    public static final RegistryObject<SoundEvent> KABUTOPS = register("pixelmon.mob.kabutops");
    public static final RegistryObject<SoundEvent> KADABRA = register("pixelmon.mob.kadabra");
    public static final RegistryObject<SoundEvent> KAKUNA = register("pixelmon.mob.kakuna");
    public static final RegistryObject<SoundEvent> KANGASKHAN = register("pixelmon.mob.kangaskhan");
    public static final RegistryObject<SoundEvent> KINGDRA = register("pixelmon.mob.kingdra");
    public static final RegistryObject<SoundEvent> KINGLER = register("pixelmon.mob.kingler");
    public static final RegistryObject<SoundEvent> KIRLIA = register("pixelmon.mob.kirlia");
    public static final RegistryObject<SoundEvent> KLEFKI = register("pixelmon.mob.klefki");
    public static final RegistryObject<SoundEvent> KOFFING = register("pixelmon.mob.koffing");
    public static final RegistryObject<SoundEvent> KOMMO_O = register("pixelmon.mob.kommo-o");
    public static final RegistryObject<SoundEvent> KRABBY = register("pixelmon.mob.krabby");
    public static final RegistryObject<SoundEvent> KRICKETOT = register("pixelmon.mob.kricketot");
    public static final RegistryObject<SoundEvent> KRICKETUNE = register("pixelmon.mob.kricketune");
    public static final RegistryObject<SoundEvent> KROKOROK = register("pixelmon.mob.krokorok");
    public static final RegistryObject<SoundEvent> KROOKODILE = register("pixelmon.mob.krookodile");
    public static final RegistryObject<SoundEvent> KUBFU = register("pixelmon.mob.kubfu");
    public static final RegistryObject<SoundEvent> KYOGRE = register("pixelmon.mob.kyogre");
    public static final RegistryObject<SoundEvent> KYOGRE_PRIMAL = register("pixelmon.mob.kyogre.primal");
    public static final RegistryObject<SoundEvent> KYUREM = register("pixelmon.mob.kyurem");
    /**
     * The constant name carries only the form, but the key for get is the full path
     * pixelmon.mob.kyurem.black. WHITE below follows the same pattern, next to the base KYUREM
     * entry.
     */
    public static final RegistryObject<SoundEvent> BLACK = register("pixelmon.mob.kyurem.black");
    public static final RegistryObject<SoundEvent> WHITE = register("pixelmon.mob.kyurem.white");
    public static final RegistryObject<SoundEvent> LAMPENT = register("pixelmon.mob.lampent");
    public static final RegistryObject<SoundEvent> LANDORUS = register("pixelmon.mob.landorus");
    public static final RegistryObject<SoundEvent> LAPRAS = register("pixelmon.mob.lapras");
    public static final RegistryObject<SoundEvent> LATIAS = register("pixelmon.mob.latias");
    public static final RegistryObject<SoundEvent> LATIOS = register("pixelmon.mob.latios");
    public static final RegistryObject<SoundEvent> LEAFEON = register("pixelmon.mob.leafeon");
    public static final RegistryObject<SoundEvent> LEAVANNY = register("pixelmon.mob.leavanny");
    public static final RegistryObject<SoundEvent> LEDYBA = register("pixelmon.mob.ledyba");
    public static final RegistryObject<SoundEvent> LICKITUNG = register("pixelmon.mob.lickitung");
    public static final RegistryObject<SoundEvent> LILLIGANT_HISUI = register("pixelmon.mob.lilligant.hisui");
    public static final RegistryObject<SoundEvent> LILLIPUP = register("pixelmon.mob.lillipup");
    public static final RegistryObject<SoundEvent> LINOONE = register("pixelmon.mob.linoone");
    public static final RegistryObject<SoundEvent> LINOONE_GALAR = register("pixelmon.mob.linoone.galar");
    public static final RegistryObject<SoundEvent> LITLEO = register("pixelmon.mob.litleo");
    public static final RegistryObject<SoundEvent> LITWICK = register("pixelmon.mob.litwick");
    public static final RegistryObject<SoundEvent> LOKIX = register("pixelmon.mob.lokix");
    public static final RegistryObject<SoundEvent> LOMBRE = register("pixelmon.mob.lombre");
    public static final RegistryObject<SoundEvent> LOPUNNY = register("pixelmon.mob.lopunny");
    public static final RegistryObject<SoundEvent> LOTAD = register("pixelmon.mob.lotad");
    public static final RegistryObject<SoundEvent> LOUDRED = register("pixelmon.mob.loudred");
    public static final RegistryObject<SoundEvent> LUCARIO = register("pixelmon.mob.lucario");
    public static final RegistryObject<SoundEvent> LUDICOLO = register("pixelmon.mob.ludicolo");
    public static final RegistryObject<SoundEvent> LUGIA = register("pixelmon.mob.lugia");
    public static final RegistryObject<SoundEvent> LUNALA = register("pixelmon.mob.lunala");
    public static final RegistryObject<SoundEvent> LUNATONE = register("pixelmon.mob.lunatone");
    public static final RegistryObject<SoundEvent> LURANTIS = register("pixelmon.mob.lurantis");
    public static final RegistryObject<SoundEvent> LUXIO = register("pixelmon.mob.luxio");
    /**
     * Only the midnight form has an entry, so get("pixelmon.mob.lycanroc") returns null.
     */
    public static final RegistryObject<SoundEvent> LYCANROC_MIDNIGHT = register("pixelmon.mob.lycanroc.midnight");
    public static final RegistryObject<SoundEvent> MACHAMP = register("pixelmon.mob.machamp");
    public static final RegistryObject<SoundEvent> MACHOKE = register("pixelmon.mob.machoke");
    public static final RegistryObject<SoundEvent> MACHOP = register("pixelmon.mob.machop");
    public static final RegistryObject<SoundEvent> MAGEARNA = register("pixelmon.mob.magearna");
    public static final RegistryObject<SoundEvent> MAGIKARP = register("pixelmon.mob.magikarp");
    public static final RegistryObject<SoundEvent> MAGMAR = register("pixelmon.mob.magmar");
    public static final RegistryObject<SoundEvent> MAGMORTAR = register("pixelmon.mob.magmortar");
    public static final RegistryObject<SoundEvent> MAGNEMITE = register("pixelmon.mob.magnemite");
    public static final RegistryObject<SoundEvent> MAGNETON = register("pixelmon.mob.magneton");
    public static final RegistryObject<SoundEvent> MAGNEZONE = register("pixelmon.mob.magnezone");
    public static final RegistryObject<SoundEvent> MAMOSWINE = register("pixelmon.mob.mamoswine");
    public static final RegistryObject<SoundEvent> MANAPHY = register("pixelmon.mob.manaphy");
    public static final RegistryObject<SoundEvent> MANKEY = register("pixelmon.mob.mankey");
    public static final RegistryObject<SoundEvent> MAREANIE = register("pixelmon.mob.mareanie");
    public static final RegistryObject<SoundEvent> MAREEP = register("pixelmon.mob.mareep");
    public static final RegistryObject<SoundEvent> MARILL = register("pixelmon.mob.marill");
    public static final RegistryObject<SoundEvent> MAROWAK = register("pixelmon.mob.marowak");
    public static final RegistryObject<SoundEvent> MAROWAK_ALOLA = register("pixelmon.mob.marowak.alola");
    public static final RegistryObject<SoundEvent> MARSHADOW = register("pixelmon.mob.marshadow");
    public static final RegistryObject<SoundEvent> MEGANIUM = register("pixelmon.mob.meganium");
    public static final RegistryObject<SoundEvent> MELMETAL = register("pixelmon.mob.melmetal");
    public static final RegistryObject<SoundEvent> MELOETTA = register("pixelmon.mob.meloetta");
    /**
     * The later pixelmon.mob.meltan.eat entry is a separate key from this one; get matches whole
     * strings only.
     */
    public static final RegistryObject<SoundEvent> MELTAN = register("pixelmon.mob.meltan");
    public static final RegistryObject<SoundEvent> MEOWSTIC = register("pixelmon.mob.meowstic");
    public static final RegistryObject<SoundEvent> MEOWTH = register("pixelmon.mob.meowth");
    public static final RegistryObject<SoundEvent> MEOWTH_GALAR = register("pixelmon.mob.meowth.galar");
    public static final RegistryObject<SoundEvent> METAGROSS = register("pixelmon.mob.metagross");
    public static final RegistryObject<SoundEvent> METAPOD = register("pixelmon.mob.metapod");
    public static final RegistryObject<SoundEvent> MEW = register("pixelmon.mob.mew");
    public static final RegistryObject<SoundEvent> MEWTWO = register("pixelmon.mob.mewtwo");
    public static final RegistryObject<SoundEvent> MILCERY = register("pixelmon.mob.milcery");
    public static final RegistryObject<SoundEvent> MILTANK = register("pixelmon.mob.miltank");
    public static final RegistryObject<SoundEvent> MIMEJR = register("pixelmon.mob.mimejr");
    public static final RegistryObject<SoundEvent> MIMIKYU = register("pixelmon.mob.mimikyu");
    public static final RegistryObject<SoundEvent> MINCCINO = register("pixelmon.mob.minccino");
    public static final RegistryObject<SoundEvent> MINIOR = register("pixelmon.mob.minior");
    public static final RegistryObject<SoundEvent> MINUN = register("pixelmon.mob.minun");
    public static final RegistryObject<SoundEvent> MISDREAVUS = register("pixelmon.mob.misdreavus");
    public static final RegistryObject<SoundEvent> MILOTIC = register("pixelmon.mob.milotic");
    public static final RegistryObject<SoundEvent> MOLTRES = register("pixelmon.mob.moltres");
    public static final RegistryObject<SoundEvent> MONFERNO = register("pixelmon.mob.monferno");
    public static final RegistryObject<SoundEvent> MORELULL = register("pixelmon.mob.morelull");
    public static final RegistryObject<SoundEvent> MORGREM = register("pixelmon.mob.morgrem");
    public static final RegistryObject<SoundEvent> MRMIME = register("pixelmon.mob.mrmime");
    public static final RegistryObject<SoundEvent> MRMIME_GALAR = register("pixelmon.mob.mrmime.galar");
    public static final RegistryObject<SoundEvent> MUDKIP = register("pixelmon.mob.mudkip");
    public static final RegistryObject<SoundEvent> MUK = register("pixelmon.mob.muk");
    public static final RegistryObject<SoundEvent> MUNCHLAX = register("pixelmon.mob.munchlax");
    public static final RegistryObject<SoundEvent> MUNNA = register("pixelmon.mob.munna");
    public static final RegistryObject<SoundEvent> MURKROW = register("pixelmon.mob.murkrow");
    public static final RegistryObject<SoundEvent> MUSHARNA = register("pixelmon.mob.musharna");
    public static final RegistryObject<SoundEvent> NECROZMA = register("pixelmon.mob.necrozma");
    /**
     * As with Kyurem, DAWN and DUSK map to pixelmon.mob.necrozma.dawn and
     * pixelmon.mob.necrozma.dusk, alongside the base NECROZMA entry.
     */
    public static final RegistryObject<SoundEvent> DAWN = register("pixelmon.mob.necrozma.dawn");
    public static final RegistryObject<SoundEvent> DUSK = register("pixelmon.mob.necrozma.dusk");
    public static final RegistryObject<SoundEvent> NICKIT = register("pixelmon.mob.nickit");
    public static final RegistryObject<SoundEvent> NIDOKING = register("pixelmon.mob.nidoking");
    public static final RegistryObject<SoundEvent> NIDOQUEEN = register("pixelmon.mob.nidoqueen");
    /**
     * This pair spells out female and male instead of using the f/m suffix seen elsewhere, so
     * get("pixelmon.mob.nidoranf") returns null.
     */
    public static final RegistryObject<SoundEvent> NIDORANFEMALE = register("pixelmon.mob.nidoranfemale");
    public static final RegistryObject<SoundEvent> NIDORANMALE = register("pixelmon.mob.nidoranmale");
    public static final RegistryObject<SoundEvent> NIDORINA = register("pixelmon.mob.nidorina");
    public static final RegistryObject<SoundEvent> NIDORINO = register("pixelmon.mob.nidorino");
    public static final RegistryObject<SoundEvent> NINCADA = register("pixelmon.mob.nincada");
    public static final RegistryObject<SoundEvent> NINETALES = register("pixelmon.mob.ninetales");
    public static final RegistryObject<SoundEvent> NINETALES_ALOLA = register("pixelmon.mob.ninetales.alola");
    public static final RegistryObject<SoundEvent> NINJASK = register("pixelmon.mob.ninjask");
    public static final RegistryObject<SoundEvent> NOCTOWL = register("pixelmon.mob.noctowl");
    public static final RegistryObject<SoundEvent> NOIBAT = register("pixelmon.mob.noibat");
    public static final RegistryObject<SoundEvent> NOIVERN = register("pixelmon.mob.noivern");
    public static final RegistryObject<SoundEvent> NOSEPASS = register("pixelmon.mob.nosepass");
    public static final RegistryObject<SoundEvent> NUMEL = register("pixelmon.mob.numel");
    public static final RegistryObject<SoundEvent> ODDISH = register("pixelmon.mob.oddish");
    public static final RegistryObject<SoundEvent> OINKOLOGNE = register("pixelmon.mob.oinkologne");
    public static final RegistryObject<SoundEvent> OMANYTE = register("pixelmon.mob.omanyte");
    public static final RegistryObject<SoundEvent> OMASTAR = register("pixelmon.mob.omastar");
    public static final RegistryObject<SoundEvent> ONIX = register("pixelmon.mob.onix");
    public static final RegistryObject<SoundEvent> ORANGURU = register("pixelmon.mob.oranguru");
    public static final RegistryObject<SoundEvent> OSHAWOTT = register("pixelmon.mob.oshawott");
    public static final RegistryObject<SoundEvent> OVERQWIL = register("pixelmon.mob.overqwil");
    public static final RegistryObject<SoundEvent> PACHIRISU = register("pixelmon.mob.pachirisu");
    public static final RegistryObject<SoundEvent> PALKIA = register("pixelmon.mob.palkia");
    public static final RegistryObject<SoundEvent> PALOSSAND = register("pixelmon.mob.palossand");
    public static final RegistryObject<SoundEvent> PARAS = register("pixelmon.mob.paras");
    public static final RegistryObject<SoundEvent> PARASECT = register("pixelmon.mob.parasect");
    public static final RegistryObject<SoundEvent> PASSIMIAN = register("pixelmon.mob.passimian");
    public static final RegistryObject<SoundEvent> PAWNIARD = register("pixelmon.mob.pawniard");
    public static final RegistryObject<SoundEvent> PELIPPER = register("pixelmon.mob.pelipper");
    public static final RegistryObject<SoundEvent> PERRSERKER = register("pixelmon.mob.perrserker");
    public static final RegistryObject<SoundEvent> PERSIAN = register("pixelmon.mob.persian");
    public static final RegistryObject<SoundEvent> PHANPY = register("pixelmon.mob.phanpy");
    public static final RegistryObject<SoundEvent> PHANTUMP = register("pixelmon.mob.phantump");
    public static final RegistryObject<SoundEvent> PHIONE = register("pixelmon.mob.phione");
    public static final RegistryObject<SoundEvent> PICHU = register("pixelmon.mob.pichu");
    public static final RegistryObject<SoundEvent> PIDGEOT = register("pixelmon.mob.pidgeot");
    public static final RegistryObject<SoundEvent> PIDGEOTTO = register("pixelmon.mob.pidgeotto");
    public static final RegistryObject<SoundEvent> PIDGEY = register("pixelmon.mob.pidgey");
    public static final RegistryObject<SoundEvent> PIKACHU = register("pixelmon.mob.pikachu");
    public static final RegistryObject<SoundEvent> PILOSWINE = register("pixelmon.mob.piloswine");
    public static final RegistryObject<SoundEvent> PINECO = register("pixelmon.mob.pineco");
    public static final RegistryObject<SoundEvent> PINSIR = register("pixelmon.mob.pinsir");
    public static final RegistryObject<SoundEvent> PIPLUP = register("pixelmon.mob.piplup");
    public static final RegistryObject<SoundEvent> PLUSLE = register("pixelmon.mob.plusle");
    public static final RegistryObject<SoundEvent> POLIWAG = register("pixelmon.mob.poliwag");
    public static final RegistryObject<SoundEvent> POLIWHIRL = register("pixelmon.mob.poliwhirl");
    public static final RegistryObject<SoundEvent> POLIWRATH = register("pixelmon.mob.poliwrath");
    public static final RegistryObject<SoundEvent> POLTEAGEIST = register("pixelmon.mob.polteageist");
    public static final RegistryObject<SoundEvent> PORYGON = register("pixelmon.mob.porygon");
    public static final RegistryObject<SoundEvent> PORYGON_Z = register("pixelmon.mob.porygon-z");
    public static final RegistryObject<SoundEvent> PRIMEAPE = register("pixelmon.mob.primeape");
    public static final RegistryObject<SoundEvent> PRIMARINA = register("pixelmon.mob.primarina");
    public static final RegistryObject<SoundEvent> PRINPLUP = register("pixelmon.mob.prinplup");
    public static final RegistryObject<SoundEvent> PROBOPASS = register("pixelmon.mob.probopass");
    public static final RegistryObject<SoundEvent> PSYDUCK = register("pixelmon.mob.psyduck");
    public static final RegistryObject<SoundEvent> PUMPKABOO = register("pixelmon.mob.pumpkaboo");
    public static final RegistryObject<SoundEvent> QUAGSIRE = register("pixelmon.mob.quagsire");
    public static final RegistryObject<SoundEvent> QUILAVA = register("pixelmon.mob.quilava");
    public static final RegistryObject<SoundEvent> QWILFISH_HISUI = register("pixelmon.mob.qwilfish.hisui");
    public static final RegistryObject<SoundEvent> RABOOT = register("pixelmon.mob.raboot");
    public static final RegistryObject<SoundEvent> RAICHU = register("pixelmon.mob.raichu");
    public static final RegistryObject<SoundEvent> RAICHU_ALOLA = register("pixelmon.mob.raichu.alola");
    public static final RegistryObject<SoundEvent> RAIKOU = register("pixelmon.mob.raikou");
    public static final RegistryObject<SoundEvent> RALTS = register("pixelmon.mob.ralts");
    public static final RegistryObject<SoundEvent> RAMPARDOS = register("pixelmon.mob.rampardos");
    public static final RegistryObject<SoundEvent> RATICATE = register("pixelmon.mob.raticate");
    public static final RegistryObject<SoundEvent> RATTATA = register("pixelmon.mob.rattata");
    public static final RegistryObject<SoundEvent> RAYQUAZA = register("pixelmon.mob.rayquaza");
    public static final RegistryObject<SoundEvent> REGICE = register("pixelmon.mob.regice");
    public static final RegistryObject<SoundEvent> REGIDRAGO = register("pixelmon.mob.regidrago");
    public static final RegistryObject<SoundEvent> REGIELEKI = register("pixelmon.mob.regieleki");
    public static final RegistryObject<SoundEvent> REGIGIGAS = register("pixelmon.mob.regigigas");
    public static final RegistryObject<SoundEvent> REGIROCK = register("pixelmon.mob.regirock");
    public static final RegistryObject<SoundEvent> REGISTEEL = register("pixelmon.mob.registeel");
    public static final RegistryObject<SoundEvent> RELICANTH = register("pixelmon.mob.relicanth");
    public static final RegistryObject<SoundEvent> REVAVROOM = register("pixelmon.mob.revavroom");
    public static final RegistryObject<SoundEvent> RHYDON = register("pixelmon.mob.rhydon");
    public static final RegistryObject<SoundEvent> RHYHORN = register("pixelmon.mob.rhyhorn");
    public static final RegistryObject<SoundEvent> RHYPERIOR = register("pixelmon.mob.rhyperior");
    public static final RegistryObject<SoundEvent> RILLABOOM = register("pixelmon.mob.rillaboom");
    public static final RegistryObject<SoundEvent> RIOLU = register("pixelmon.mob.riolu");
    public static final RegistryObject<SoundEvent> ROARINGMOON = register("pixelmon.mob.roaringmoon");
    public static final RegistryObject<SoundEvent> ROCKRUFF = register("pixelmon.mob.rockruff");
    public static final RegistryObject<SoundEvent> ROGGENROLA = register("pixelmon.mob.roggenrola");
    public static final RegistryObject<SoundEvent> ROLYCOLY = register("pixelmon.mob.rolycoly");
    public static final RegistryObject<SoundEvent> ROOKIDEE = register("pixelmon.mob.rookidee");
    public static final RegistryObject<SoundEvent> ROTOM = register("pixelmon.mob.rotom");
    public static final RegistryObject<SoundEvent> RUNERIGUS = register("pixelmon.mob.runerigus");
    public static final RegistryObject<SoundEvent> SABLEYE = register("pixelmon.mob.sableye");
    public static final RegistryObject<SoundEvent> SALAMENCE = register("pixelmon.mob.salamence");
    public static final RegistryObject<SoundEvent> SAMUROTT = register("pixelmon.mob.samurott");
    public static final RegistryObject<SoundEvent> SANDACONDA = register("pixelmon.mob.sandaconda");
    public static final RegistryObject<SoundEvent> SANDILE = register("pixelmon.mob.sandile");
    public static final RegistryObject<SoundEvent> SANDSHREW = register("pixelmon.mob.sandshrew");
    public static final RegistryObject<SoundEvent> SANDSLASH = register("pixelmon.mob.sandslash");
    public static final RegistryObject<SoundEvent> SANDYGAST = register("pixelmon.mob.sandygast");
    public static final RegistryObject<SoundEvent> SAWK = register("pixelmon.mob.sawk");
    public static final RegistryObject<SoundEvent> SCEPTILE = register("pixelmon.mob.sceptile");
    public static final RegistryObject<SoundEvent> SCIZOR = register("pixelmon.mob.scizor");
    public static final RegistryObject<SoundEvent> SCORBUNNY = register("pixelmon.mob.scorbunny");
    public static final RegistryObject<SoundEvent> SCYTHERF = register("pixelmon.mob.scytherf");
    public static final RegistryObject<SoundEvent> SCYTHERM = register("pixelmon.mob.scytherm");
    public static final RegistryObject<SoundEvent> SEADRA = register("pixelmon.mob.seadra");
    public static final RegistryObject<SoundEvent> SEAKING = register("pixelmon.mob.seaking");
    public static final RegistryObject<SoundEvent> SEEDOT = register("pixelmon.mob.seedot");
    public static final RegistryObject<SoundEvent> SEEL = register("pixelmon.mob.seel");
    public static final RegistryObject<SoundEvent> SENTRET = register("pixelmon.mob.sentret");
    public static final RegistryObject<SoundEvent> SERVINEF = register("pixelmon.mob.servinef");
    public static final RegistryObject<SoundEvent> SERVINEM = register("pixelmon.mob.servinem");
    public static final RegistryObject<SoundEvent> SEVIPER = register("pixelmon.mob.seviper");
    public static final RegistryObject<SoundEvent> SHARPEDO = register("pixelmon.mob.sharpedo");
    public static final RegistryObject<SoundEvent> SHAYMIN = register("pixelmon.mob.shaymin");
    public static final RegistryObject<SoundEvent> SHEDINJA = register("pixelmon.mob.shedinja");
    public static final RegistryObject<SoundEvent> SHELGON = register("pixelmon.mob.shelgon");
    public static final RegistryObject<SoundEvent> SHELLDER = register("pixelmon.mob.shellder");
    public static final RegistryObject<SoundEvent> SHIFTRY = register("pixelmon.mob.shiftry");
    public static final RegistryObject<SoundEvent> SHIINOTIC = register("pixelmon.mob.shiinotic");
    public static final RegistryObject<SoundEvent> SHINX = register("pixelmon.mob.shinx");
    public static final RegistryObject<SoundEvent> SHROOMISH = register("pixelmon.mob.shroomish");
    public static final RegistryObject<SoundEvent> SHUPPET = register("pixelmon.mob.shuppet");
    public static final RegistryObject<SoundEvent> SILCOON = register("pixelmon.mob.silcoon");
    public static final RegistryObject<SoundEvent> SILICOBRA = register("pixelmon.mob.silicobra");
    public static final RegistryObject<SoundEvent> SIRFETCHD = register("pixelmon.mob.sirfetchd");
    public static final RegistryObject<SoundEvent> SIZZLIPEDE = register("pixelmon.mob.sizzlipede");
    public static final RegistryObject<SoundEvent> SKARMORY = register("pixelmon.mob.skarmory");
    public static final RegistryObject<SoundEvent> SKITTY = register("pixelmon.mob.skitty");
    public static final RegistryObject<SoundEvent> SKUNTANK = register("pixelmon.mob.skuntank");
    public static final RegistryObject<SoundEvent> SLAKING = register("pixelmon.mob.slaking");
    public static final RegistryObject<SoundEvent> SLIGGOO = register("pixelmon.mob.sliggoo");
    public static final RegistryObject<SoundEvent> SLIGGOO_HISUI = register("pixelmon.mob.sliggoo.hishui");
    public static final RegistryObject<SoundEvent> SLOWBRO = register("pixelmon.mob.slowbro");
    public static final RegistryObject<SoundEvent> SLOWKING = register("pixelmon.mob.slowking");
    public static final RegistryObject<SoundEvent> SLOWPOKE = register("pixelmon.mob.slowpoke");
    public static final RegistryObject<SoundEvent> SMOOCHUM = register("pixelmon.mob.smoochum");
    public static final RegistryObject<SoundEvent> SNEASLER = register("pixelmon.mob.sneasler");
    public static final RegistryObject<SoundEvent> SNIVYF = register("pixelmon.mob.snivyf");
    public static final RegistryObject<SoundEvent> SNIVYM = register("pixelmon.mob.snivym");
    public static final RegistryObject<SoundEvent> SNOM = register("pixelmon.mob.snom");
    public static final RegistryObject<SoundEvent> SNORLAX = register("pixelmon.mob.snorlax");
    public static final RegistryObject<SoundEvent> SNUBBULL = register("pixelmon.mob.snubbull");
    public static final RegistryObject<SoundEvent> SOBBLE = register("pixelmon.mob.sobble");
    public static final RegistryObject<SoundEvent> SOLGALEO = register("pixelmon.mob.solgaleo");
    public static final RegistryObject<SoundEvent> SPEAROW = register("pixelmon.mob.spearow");
    public static final RegistryObject<SoundEvent> SPINARAK = register("pixelmon.mob.spinarak");
    public static final RegistryObject<SoundEvent> SQUIRTLE = register("pixelmon.mob.squirtle");
    public static final RegistryObject<SoundEvent> STAKATAKA = register("pixelmon.mob.stakataka");
    public static final RegistryObject<SoundEvent> STARAPTOR = register("pixelmon.mob.staraptor");
    public static final RegistryObject<SoundEvent> STARAVIA = register("pixelmon.mob.staravia");
    public static final RegistryObject<SoundEvent> STARLY = register("pixelmon.mob.starly");
    public static final RegistryObject<SoundEvent> STARMIE = register("pixelmon.mob.starmie");
    public static final RegistryObject<SoundEvent> STARYU = register("pixelmon.mob.staryu");
    public static final RegistryObject<SoundEvent> STEENEE = register("pixelmon.mob.steenee");
    public static final RegistryObject<SoundEvent> STONJOURNER = register("pixelmon.mob.stonjourner");
    public static final RegistryObject<SoundEvent> STUNKY = register("pixelmon.mob.stunky");
    public static final RegistryObject<SoundEvent> SUDOWOODO = register("pixelmon.mob.sudowoodo");
    public static final RegistryObject<SoundEvent> SUICUNE = register("pixelmon.mob.suicune");
    public static final RegistryObject<SoundEvent> SUNFLORA = register("pixelmon.mob.sunflora");
    public static final RegistryObject<SoundEvent> SUNKERN = register("pixelmon.mob.sunkern");
    public static final RegistryObject<SoundEvent> SURSKIT = register("pixelmon.mob.surskit");
    public static final RegistryObject<SoundEvent> SWABLU = register("pixelmon.mob.swablu");
    public static final RegistryObject<SoundEvent> SWALOT = register("pixelmon.mob.swalot");
    public static final RegistryObject<SoundEvent> SWAMPERT = register("pixelmon.mob.swampert");
    public static final RegistryObject<SoundEvent> SWELLOW = register("pixelmon.mob.swellow");
    public static final RegistryObject<SoundEvent> SWINUB = register("pixelmon.mob.swinub");
    public static final RegistryObject<SoundEvent> SYLVEON = register("pixelmon.mob.sylveon");
    public static final RegistryObject<SoundEvent> TANGELA = register("pixelmon.mob.tangela");
    public static final RegistryObject<SoundEvent> TANGROWTH = register("pixelmon.mob.tangrowth");
    public static final RegistryObject<SoundEvent> TAPUBULU = register("pixelmon.mob.tapubulu");
    public static final RegistryObject<SoundEvent> TAPUFINI = register("pixelmon.mob.tapufini");
    public static final RegistryObject<SoundEvent> TAPUKOKO = register("pixelmon.mob.tapukoko");
    public static final RegistryObject<SoundEvent> TAPULELE = register("pixelmon.mob.tapulele");
    public static final RegistryObject<SoundEvent> TAUROS = register("pixelmon.mob.tauros");
    public static final RegistryObject<SoundEvent> TEDDIURSA = register("pixelmon.mob.teddiursa");
    public static final RegistryObject<SoundEvent> TENTACOOL = register("pixelmon.mob.tentacool");
    public static final RegistryObject<SoundEvent> TENTACRUEL = register("pixelmon.mob.tentacruel");
    public static final RegistryObject<SoundEvent> TEPIG = register("pixelmon.mob.tepig");
    public static final RegistryObject<SoundEvent> THROH = register("pixelmon.mob.throh");
    public static final RegistryObject<SoundEvent> THUNDURUS = register("pixelmon.mob.thundurus");
    public static final RegistryObject<SoundEvent> THWACKEY = register("pixelmon.mob.thwackey");
    public static final RegistryObject<SoundEvent> TOGEPI = register("pixelmon.mob.togepi");
    public static final RegistryObject<SoundEvent> TORCHIC = register("pixelmon.mob.torchic");
    public static final RegistryObject<SoundEvent> TORKOAL = register("pixelmon.mob.torkoal");
    public static final RegistryObject<SoundEvent> TORNADUS = register("pixelmon.mob.tornadus");
    public static final RegistryObject<SoundEvent> TORTERRA = register("pixelmon.mob.torterra");
    public static final RegistryObject<SoundEvent> TOTODILE = register("pixelmon.mob.totodile");
    public static final RegistryObject<SoundEvent> TOXAPEX = register("pixelmon.mob.toxapex");
    public static final RegistryObject<SoundEvent> TOXEL = register("pixelmon.mob.toxel");
    public static final RegistryObject<SoundEvent> TOXICROAK = register("pixelmon.mob.toxicroak");
    public static final RegistryObject<SoundEvent> TOXTRICITY = register("pixelmon.mob.toxtricity");
    public static final RegistryObject<SoundEvent> TRAPINCHF = register("pixelmon.mob.trapinchf");
    public static final RegistryObject<SoundEvent> TRAPINCHM = register("pixelmon.mob.trapinchm");
    public static final RegistryObject<SoundEvent> TREECKO = register("pixelmon.mob.treecko");
    public static final RegistryObject<SoundEvent> TREVENANT = register("pixelmon.mob.trevenant");
    public static final RegistryObject<SoundEvent> TURTONATOR = register("pixelmon.mob.turtonator");
    public static final RegistryObject<SoundEvent> TURTWIG = register("pixelmon.mob.turtwig");
    public static final RegistryObject<SoundEvent> TYNAMO = register("pixelmon.mob.tynamo");
    public static final RegistryObject<SoundEvent> TYPHLOSION = register("pixelmon.mob.typhlosion");
    public static final RegistryObject<SoundEvent> TYRANITAR = register("pixelmon.mob.tyranitar");
    public static final RegistryObject<SoundEvent> TYRANTRUM = register("pixelmon.mob.tyrantrum");
    public static final RegistryObject<SoundEvent> TYROGUE = register("pixelmon.mob.tyrogue");
    public static final RegistryObject<SoundEvent> UMBREONF = register("pixelmon.mob.umbreonf");
    public static final RegistryObject<SoundEvent> UMBREONM = register("pixelmon.mob.umbreonm");
    public static final RegistryObject<SoundEvent> URSALUNA = register("pixelmon.mob.ursaluna");
    public static final RegistryObject<SoundEvent> URSARING = register("pixelmon.mob.ursaring");
    public static final RegistryObject<SoundEvent> VAPOREON = register("pixelmon.mob.vaporeon");
    public static final RegistryObject<SoundEvent> VELUZA = register("pixelmon.mob.veluza");
    public static final RegistryObject<SoundEvent> VENOMOTH = register("pixelmon.mob.venomoth");
    public static final RegistryObject<SoundEvent> VENONAT = register("pixelmon.mob.venonat");
    public static final RegistryObject<SoundEvent> VENUSAUR = register("pixelmon.mob.venusaur");
    public static final RegistryObject<SoundEvent> VIBRAVA = register("pixelmon.mob.vibrava");
    public static final RegistryObject<SoundEvent> VICTINI = register("pixelmon.mob.victini");
    public static final RegistryObject<SoundEvent> VICTREEBEL = register("pixelmon.mob.victreebel");
    public static final RegistryObject<SoundEvent> VILEPLUME = register("pixelmon.mob.vileplume");
    public static final RegistryObject<SoundEvent> VIVILLON = register("pixelmon.mob.vivillon");
    public static final RegistryObject<SoundEvent> VOLCANION = register("pixelmon.mob.volcanion");
    public static final RegistryObject<SoundEvent> VOLTORB = register("pixelmon.mob.voltorb");
    public static final RegistryObject<SoundEvent> VULPIX = register("pixelmon.mob.vulpix");
    public static final RegistryObject<SoundEvent> VULPIX_ALOLA = register("pixelmon.mob.vulpix.alola");
    public static final RegistryObject<SoundEvent> WAILORD = register("pixelmon.mob.wailord");
    public static final RegistryObject<SoundEvent> WALKINGWAKE = register("pixelmon.mob.walkingwake");
    public static final RegistryObject<SoundEvent> WALREIN = register("pixelmon.mob.walrein");
    public static final RegistryObject<SoundEvent> WARTORTLE = register("pixelmon.mob.wartortle");
    public static final RegistryObject<SoundEvent> WEAVILE = register("pixelmon.mob.weavile");
    public static final RegistryObject<SoundEvent> WEEDLE = register("pixelmon.mob.weedle");
    public static final RegistryObject<SoundEvent> WEEPINBELL = register("pixelmon.mob.weepinbell");
    public static final RegistryObject<SoundEvent> WEEZING = register("pixelmon.mob.weezing");
    public static final RegistryObject<SoundEvent> WEEZING_GALAR = register("pixelmon.mob.weezing.galar");
    public static final RegistryObject<SoundEvent> WIGGLYTUFF = register("pixelmon.mob.wigglytuff");
    public static final RegistryObject<SoundEvent> WINGULL = register("pixelmon.mob.wingull");
    public static final RegistryObject<SoundEvent> WHIMSICOTT = register("pixelmon.mob.whimsicott");
    public static final RegistryObject<SoundEvent> WHISCASH = register("pixelmon.mob.whiscash");
    public static final RegistryObject<SoundEvent> WHISMUR = register("pixelmon.mob.whismur");
    public static final RegistryObject<SoundEvent> WO_CHIEN = register("pixelmon.mob.wo-chien");
    public static final RegistryObject<SoundEvent> WOBBUFFET = register("pixelmon.mob.wobbuffet");
    public static final RegistryObject<SoundEvent> WOOLOO = register("pixelmon.mob.wooloo");
    public static final RegistryObject<SoundEvent> WOOPER = register("pixelmon.mob.wooper");
    public static final RegistryObject<SoundEvent> WYNAUT = register("pixelmon.mob.wynaut");
    public static final RegistryObject<SoundEvent> XURKITREE = register("pixelmon.mob.xurkitree");
    public static final RegistryObject<SoundEvent> YAMPER = register("pixelmon.mob.yamper");
    public static final RegistryObject<SoundEvent> YANMA = register("pixelmon.mob.yanma");
    public static final RegistryObject<SoundEvent> YANMEGA = register("pixelmon.mob.yanmega");
    public static final RegistryObject<SoundEvent> YVELTAL = register("pixelmon.mob.yveltal");
    public static final RegistryObject<SoundEvent> ZACIAN = register("pixelmon.mob.zacian");
    public static final RegistryObject<SoundEvent> ZANGOOSE = register("pixelmon.mob.zangoose");
    public static final RegistryObject<SoundEvent> ZAPDOS = register("pixelmon.mob.zapdos");
    public static final RegistryObject<SoundEvent> ZAPDOS_GALAR = register("pixelmon.mob.zapdos.galar");
    public static final RegistryObject<SoundEvent> ZARUDE = register("pixelmon.mob.zarude");
    public static final RegistryObject<SoundEvent> ZIGZAGOON_GALAR = register("pixelmon.mob.zigzagoon.galar");
    public static final RegistryObject<SoundEvent> ZORUA = register("pixelmon.mob.zorua");
    public static final RegistryObject<SoundEvent> ZOROARK = register("pixelmon.mob.zoroark");
    public static final RegistryObject<SoundEvent> ZUBAT = register("pixelmon.mob.zubat");
    /**
     * Digit-only segments are legal path parts. The two Zygarde forms are separate keys, and there
     * is no plain pixelmon.mob.zygarde entry.
     */
    public static final RegistryObject<SoundEvent> ZYGARDE_50 = register("pixelmon.mob.zygarde.50");
    public static final RegistryObject<SoundEvent> ZYGARDE_100 = register("pixelmon.mob.zygarde.100");

    /**
     * These entries come after the alphabetical run but behave like any other. get is keyed by the
     * path string, so a field's place in the file only matters in that it has to sit below the map
     * declaration.
     */
    public static final RegistryObject<SoundEvent> ALOMOMOLA = register("pixelmon.mob.alomomola");
    public static final RegistryObject<SoundEvent> BUNNELBY = register("pixelmon.mob.bunnelby");
    public static final RegistryObject<SoundEvent> CACNEA = register("pixelmon.mob.cacnea");
    public static final RegistryObject<SoundEvent> CACTURNE = register("pixelmon.mob.cacturne");
    public static final RegistryObject<SoundEvent> CASTFORM = register("pixelmon.mob.castform");
    public static final RegistryObject<SoundEvent> CHERUBI = register("pixelmon.mob.cherubi");
    public static final RegistryObject<SoundEvent> COMFEY = register("pixelmon.mob.comfey");
    public static final RegistryObject<SoundEvent> DEDENNE = register("pixelmon.mob.dedenne");
    public static final RegistryObject<SoundEvent> DIANCIE = register("pixelmon.mob.diancie");
    public static final RegistryObject<SoundEvent> FLABEBE = register("pixelmon.mob.flabebe");
    public static final RegistryObject<SoundEvent> FLOETTE = register("pixelmon.mob.floette");
    public static final RegistryObject<SoundEvent> FLORGES = register("pixelmon.mob.florges");
    public static final RegistryObject<SoundEvent> FURFROU = register("pixelmon.mob.furfrou");
    public static final RegistryObject<SoundEvent> GOTHITA = register("pixelmon.mob.gothita");
    public static final RegistryObject<SoundEvent> GOTHORITA = register("pixelmon.mob.gothorita");
    public static final RegistryObject<SoundEvent> GOTHITELLE = register("pixelmon.mob.gothitelle");
    public static final RegistryObject<SoundEvent> INKAY = register("pixelmon.mob.inkay");
    public static final RegistryObject<SoundEvent> LUVDISC = register("pixelmon.mob.luvdisc");
    public static final RegistryObject<SoundEvent> MANDIBUZZ = register("pixelmon.mob.mandibuzz");
    public static final RegistryObject<SoundEvent> MAUSHOLD = register("pixelmon.mob.maushold");
    public static final RegistryObject<SoundEvent> MAWILE = register("pixelmon.mob.mawile");
    public static final RegistryObject<SoundEvent> MORPEKO = register("pixelmon.mob.morpeko");
    public static final RegistryObject<SoundEvent> OGERPON = register("pixelmon.mob.ogerpon");
    public static final RegistryObject<SoundEvent> PYUKUMUKU = register("pixelmon.mob.pyukumuku");
    public static final RegistryObject<SoundEvent> ROSELIA = register("pixelmon.mob.roselia");
    public static final RegistryObject<SoundEvent> SALANDIT = register("pixelmon.mob.salandit");
    public static final RegistryObject<SoundEvent> SALAZZLE = register("pixelmon.mob.salazzle");
    public static final RegistryObject<SoundEvent> SANDYSHOCKS = register("pixelmon.mob.sandyshocks");
    public static final RegistryObject<SoundEvent> SHIELDON = register("pixelmon.mob.shieldon");
    public static final RegistryObject<SoundEvent> SHUCKLE = register("pixelmon.mob.shuckle");
    public static final RegistryObject<SoundEvent> SINISTCHA = register("pixelmon.mob.sinistcha");
    public static final RegistryObject<SoundEvent> SINISTEA = register("pixelmon.mob.sinistea");
    public static final RegistryObject<SoundEvent> SLURPUFF = register("pixelmon.mob.slurpuff");
    public static final RegistryObject<SoundEvent> SMEARGLE = register("pixelmon.mob.smeargle");
    public static final RegistryObject<SoundEvent> SNORUNT = register("pixelmon.mob.snorunt");
    public static final RegistryObject<SoundEvent> SWIRLIX = register("pixelmon.mob.swirlix");
    public static final RegistryObject<SoundEvent> SWOOBAT = register("pixelmon.mob.swoobat");
    public static final RegistryObject<SoundEvent> TANDEMAUS = register("pixelmon.mob.tandemaus");
    public static final RegistryObject<SoundEvent> TOGEDEMARU = register("pixelmon.mob.togedemaru");
    public static final RegistryObject<SoundEvent> VANILLISH = register("pixelmon.mob.vanillish");
    public static final RegistryObject<SoundEvent> VANILLITE = register("pixelmon.mob.vanillite");
    public static final RegistryObject<SoundEvent> VANILLUXE = register("pixelmon.mob.vanilluxe");
    public static final RegistryObject<SoundEvent> VULLABY = register("pixelmon.mob.vullaby");
    public static final RegistryObject<SoundEvent> WISHIWASHI = register("pixelmon.mob.wishiwashi");
    public static final RegistryObject<SoundEvent> WOOBAT = register("pixelmon.mob.woobat");
    public static final RegistryObject<SoundEvent> ZIGZAGOON = register("pixelmon.mob.zigzagoon");

    public static final RegistryObject<SoundEvent> FEZANDIPITI = register("pixelmon.mob.fezandipiti");
    public static final RegistryObject<SoundEvent> BOLTUND = register("pixelmon.mob.boltund");
    public static final RegistryObject<SoundEvent> ELDEGOSS = register("pixelmon.mob.eldegoss");
    public static final RegistryObject<SoundEvent> ENAMORUS = register("pixelmon.mob.enamorus");
    public static final RegistryObject<SoundEvent> GREAVARD = register("pixelmon.mob.greavard");
    public static final RegistryObject<SoundEvent> MRRIME = register("pixelmon.mob.mrrime");
    public static final RegistryObject<SoundEvent> NATU = register("pixelmon.mob.natu");
    public static final RegistryObject<SoundEvent> OKIDOGI = register("pixelmon.mob.okidogi");
    public static final RegistryObject<SoundEvent> PINCURCHIN = register("pixelmon.mob.pincurchin");
    public static final RegistryObject<SoundEvent> RABSCA = register("pixelmon.mob.rabsca");
    public static final RegistryObject<SoundEvent> RELLOR = register("pixelmon.mob.rellor");
    public static final RegistryObject<SoundEvent> SPIDOPS = register("pixelmon.mob.spidops");
    public static final RegistryObject<SoundEvent> TAROUNTULA = register("pixelmon.mob.tarountula");
    public static final RegistryObject<SoundEvent> XATU = register("pixelmon.mob.xatu");

    // Blocks, music and GUI
    public static final RegistryObject<SoundEvent> HEALERIDLE = register("pixelmon.block.healeridle");
    /**
     * Music, block and GUI sounds go through the same register as the cries. They share the map
     * and the namespace, and only the path prefix (pixelmon.music., pixelmon.block.,
     * pixelmon.gui.) keeps them apart.
     */
    public static final RegistryObject<SoundEvent> POKECENTER = register("pixelmon.music.pokecenter");
    public static final RegistryObject<SoundEvent> EGG_REVEAL = register("pixelmon.gui.egg_reveal");
    public static final RegistryObject<SoundEvent> EGG_HYPE = register("pixelmon.gui.egg_hype");
    public static final RegistryObject<SoundEvent> PC = register("pixelmon.block.pc");
    public static final RegistryObject<SoundEvent> POKELOOT_OBTAINED = register("pixelmon.block.pokelootobtained");

    // Items
    public static final RegistryObject<SoundEvent> CAMERA_SHUTTER = register("pixelmon.item.camerashutter");

    public static final RegistryObject<SoundEvent> HEALER_ACTIVATE = register("pixelmon.block.healeractivate");

    // Generic sounds
    public static final RegistryObject<SoundEvent> POKEBALL_CLOSE = register("pixelmon.block.pokeballclose");
    public static final RegistryObject<SoundEvent> POKEBALL_RELEASE = register("pixelmon.block.pokeballrelease");
    public static final RegistryObject<SoundEvent> POKEBALL_CAPTURE = register("pixelmon.block.pokeballcapture");
    public static final RegistryObject<SoundEvent> POKEBALL_CAPTURE_SUCCESS = register("pixelmon.block.pokeballcapturesuccess");
    public static final RegistryObject<SoundEvent> BELL_RING = register("pixelmon.block.bellring");


    //Ultra Wormhole open fly through sound effect
    public static final RegistryObject<SoundEvent> ULTRA_WORMHOLE = register("pixelmon.item.ultrawormhole");

    // Ultra Space Ambient
    public static final RegistryObject<SoundEvent> ULTRA_SPACE_AMBIENT = register("pixelmon.music.ultraspace");

    //Take off Sound Effect for Flying Pokemon
    public static final RegistryObject<SoundEvent> TAKE_OFF = register("pixelmon.mob.takeoff");

    // Pokeball Throw

    public static final RegistryObject<SoundEvent> POKEBALL_THROW = register("pixelmon.item.pokeball.throw");

    // Mystery box

    public static final RegistryObject<SoundEvent> MYSTERY_BOX_OPEN = register("pixelmon.block.mysterybox.open");
    public static final RegistryObject<SoundEvent> MYSTERY_BOX_CLOSE = register("pixelmon.block.mysterybox.close");
    public static final RegistryObject<SoundEvent> MYSTERY_BOX_SPAWN = register("pixelmon.block.mysterybox.spawn");
    public static final RegistryObject<SoundEvent> MYSTERY_BOX_ADD = register("pixelmon.block.mysterybox.add");
    public static final RegistryObject<SoundEvent> MYSTERY_BOX_ADD_DONE = register("pixelmon.block.mysterybox.add_done");

    // Melmetal line sound effects
    public static final RegistryObject<SoundEvent> MELTAN_EAT = register("pixelmon.mob.meltan.eat");

    /**
     * Declared before the static block below so that the block finds a non-null map; field
     * initializers and static blocks run as one textual sequence. After class initialization it
     * holds exactly one entry per BattleMusicType constant. BATTLE_MUSIC.get(type) is then
     * non-null for every constant as long as nothing changes the map later.
     */
    public static Map<BattleMusicType, RegistryObject<SoundEvent>> BATTLE_MUSIC = new EnumMap<>(BattleMusicType.class);
    static {
        // values() yields the constants in declaration order. Adding a constant adds a
        // registration here with no other change. Two constants that differ only in case, such as
        // CALM and Calm, lowercase to the same path. The second is then rejected as a duplicate
        // and class initialization fails.
        for (BattleMusicType type : BattleMusicType.values()) {
            BATTLE_MUSIC.put(type, register("pixelmon.music.battle." + type.name().toLowerCase(Locale.ROOT)));
        }
    }
}
