/*
 * Keeps the loaded species in two maps: BY_DEX, ordered by dex number, and BY_NAME, keyed by
 * normalized name. loadFromClasspath fills them from the species JSON files, and addSpecies adds
 * one species at a time. The constants and the values from fromName are RegistryValues resolved
 * through the lookup registered in the static block, which normalizes the key and reads BY_NAME,
 * so they find a species only once it is loaded. A reload is clear, which also invalidates every
 * value, then a new load; loadFromClasspath runs init itself. Only getAll, the random picks and
 * fromNameOrDex keep dex 0 out.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.DataCopier;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;

/**
 * The species registry. Species are read from the data files under data/pixelmon/species (one JSON file per
 * species, named after its dex number, e.g. 025_pikachu.json, in the format of {@link Species#GSON}); the
 * constants below resolve by name once the species is loaded.
 */
public class PixelmonSpecies {

    /**
     * Used twice with the same relative string: first as the resource name asked of the class
     * loader, which yields one URL per class path root holding the folder, then as the path opened
     * inside a jar once its file system is mounted. Changing it moves both.
     */
    public static final String SPECIES_DATA = "data/pixelmon/species";
    /**
     * Species files must carry their dex number (three or more digits) in the file name.
     */
    private static final Pattern SPECIES_PATTERN = Pattern.compile("[0-9]{3,}");

    /**
     * Dex 0 holds the missingno placeholder, which no list, count or random pick sees.
     */
    private static final TreeMap<Integer, Species> BY_DEX = new TreeMap<>();
    /**
     * Keyed by normalize(species name), so lookups ignore case, spaces, punctuation and accents.
     * It is a concurrent map that the registry lookup reads without locking; writes happen only
     * inside the synchronized addSpecies and clear. A name added again replaces the earlier
     * species here even when the dex differs, and the earlier one then stays reachable only
     * through BY_DEX.
     */
    private static final Map<String, Species> BY_NAME = new ConcurrentHashMap<>();
    /**
     * Caches the values handed out by fromName, keyed by normalized name, so "Ho-Oh" and "hooh"
     * share one object. Entries are added for any name asked for, loaded or not, and are never
     * removed, not even by clear; invalidate walks them. The named constants below are not in this
     * map.
     */
    private static final Map<String, RegistryValue<Species>> VALUES = new ConcurrentHashMap<>();

    static {
        // The static block sits before the constants, and static initializers run in text order,
        // so the lookup is installed before the first RegistryValue.of call. The lambda reads
        // BY_NAME each time it runs, so a lookup before loading or after clear finds nothing. It
        // normalizes the key itself, so keys need not already be in normal form. It applies no dex
        // filter, so a dex-0 species is found by name here.
        RegistryValue.registerLookup(Species.class, key -> Optional.ofNullable(BY_NAME.get(normalize(key))));
    }

    /**
     * Each constant below is a RegistryValue made from a key already in normalize form: lower
     * case, letters and digits only. Whether it holds a species depends on BY_NAME when it
     * resolves, not when the class loads. The constants are static fields of type RegistryValue,
     * not entries of VALUES. invalidate finds them by reflection on exactly that declared type, so
     * a constant declared with another type, or outside this class, is not reset on reload.
     */
    public static final RegistryValue<Species> ABOMASNOW = RegistryValue.of(Species.class, "abomasnow");
    public static final RegistryValue<Species> ABRA = RegistryValue.of(Species.class, "abra");
    public static final RegistryValue<Species> ABSOL = RegistryValue.of(Species.class, "absol");
    public static final RegistryValue<Species> ACCELGOR = RegistryValue.of(Species.class, "accelgor");
    public static final RegistryValue<Species> AEGISLASH = RegistryValue.of(Species.class, "aegislash");
    public static final RegistryValue<Species> AERODACTYL = RegistryValue.of(Species.class, "aerodactyl");
    public static final RegistryValue<Species> AGGRON = RegistryValue.of(Species.class, "aggron");
    public static final RegistryValue<Species> AIPOM = RegistryValue.of(Species.class, "aipom");
    public static final RegistryValue<Species> ALAKAZAM = RegistryValue.of(Species.class, "alakazam");
    public static final RegistryValue<Species> AMAURA = RegistryValue.of(Species.class, "amaura");
    public static final RegistryValue<Species> AMBIPOM = RegistryValue.of(Species.class, "ambipom");
    public static final RegistryValue<Species> AMOONGUSS = RegistryValue.of(Species.class, "amoonguss");
    public static final RegistryValue<Species> ANNIHILAPE = RegistryValue.of(Species.class, "annihilape");
    public static final RegistryValue<Species> ARAQUANID = RegistryValue.of(Species.class, "araquanid");
    public static final RegistryValue<Species> ARBOLIVA = RegistryValue.of(Species.class, "arboliva");
    public static final RegistryValue<Species> ARCANINE = RegistryValue.of(Species.class, "arcanine");
    public static final RegistryValue<Species> ARCEUS = RegistryValue.of(Species.class, "arceus");
    public static final RegistryValue<Species> ARCTIBAX = RegistryValue.of(Species.class, "arctibax");
    public static final RegistryValue<Species> ARCTOVISH = RegistryValue.of(Species.class, "arctovish");
    public static final RegistryValue<Species> ARCTOZOLT = RegistryValue.of(Species.class, "arctozolt");
    public static final RegistryValue<Species> AROMATISSE = RegistryValue.of(Species.class, "aromatisse");
    public static final RegistryValue<Species> ARON = RegistryValue.of(Species.class, "aron");
    public static final RegistryValue<Species> ARTICUNO = RegistryValue.of(Species.class, "articuno");
    public static final RegistryValue<Species> AUDINO = RegistryValue.of(Species.class, "audino");
    public static final RegistryValue<Species> AXEW = RegistryValue.of(Species.class, "axew");
    public static final RegistryValue<Species> AZELF = RegistryValue.of(Species.class, "azelf");
    public static final RegistryValue<Species> AZUMARILL = RegistryValue.of(Species.class, "azumarill");
    public static final RegistryValue<Species> BALTOY = RegistryValue.of(Species.class, "baltoy");
    public static final RegistryValue<Species> BANETTE = RegistryValue.of(Species.class, "banette");
    public static final RegistryValue<Species> BASCULIN = RegistryValue.of(Species.class, "basculin");
    public static final RegistryValue<Species> BEAUTIFLY = RegistryValue.of(Species.class, "beautifly");
    public static final RegistryValue<Species> BEHEEYEM = RegistryValue.of(Species.class, "beheeyem");
    public static final RegistryValue<Species> BELDUM = RegistryValue.of(Species.class, "beldum");
    public static final RegistryValue<Species> BELLIBOLT = RegistryValue.of(Species.class, "bellibolt");
    public static final RegistryValue<Species> BELLSPROUT = RegistryValue.of(Species.class, "bellsprout");
    public static final RegistryValue<Species> BEWEAR = RegistryValue.of(Species.class, "bewear");
    public static final RegistryValue<Species> BIDOOF = RegistryValue.of(Species.class, "bidoof");
    public static final RegistryValue<Species> BINACLE = RegistryValue.of(Species.class, "binacle");
    public static final RegistryValue<Species> BLACEPHALON = RegistryValue.of(Species.class, "blacephalon");
    public static final RegistryValue<Species> BLASTOISE = RegistryValue.of(Species.class, "blastoise");
    public static final RegistryValue<Species> BLAZIKEN = RegistryValue.of(Species.class, "blaziken");
    public static final RegistryValue<Species> BLISSEY = RegistryValue.of(Species.class, "blissey");
    public static final RegistryValue<Species> BLITZLE = RegistryValue.of(Species.class, "blitzle");
    public static final RegistryValue<Species> BOLDORE = RegistryValue.of(Species.class, "boldore");
    public static final RegistryValue<Species> BOLTUND = RegistryValue.of(Species.class, "boltund");
    public static final RegistryValue<Species> BOUFFALANT = RegistryValue.of(Species.class, "bouffalant");
    public static final RegistryValue<Species> BRAIXEN = RegistryValue.of(Species.class, "braixen");
    public static final RegistryValue<Species> BRAVIARY = RegistryValue.of(Species.class, "braviary");
    public static final RegistryValue<Species> BRELOOM = RegistryValue.of(Species.class, "breloom");
    public static final RegistryValue<Species> BRIONNE = RegistryValue.of(Species.class, "brionne");
    public static final RegistryValue<Species> BRONZOR = RegistryValue.of(Species.class, "bronzor");
    public static final RegistryValue<Species> BRUTEBONNET = RegistryValue.of(Species.class, "brutebonnet");
    public static final RegistryValue<Species> BUIZEL = RegistryValue.of(Species.class, "buizel");
    public static final RegistryValue<Species> BULBASAUR = RegistryValue.of(Species.class, "bulbasaur");
    public static final RegistryValue<Species> BUTTERFREE = RegistryValue.of(Species.class, "butterfree");
    public static final RegistryValue<Species> BUZZWOLE = RegistryValue.of(Species.class, "buzzwole");
    public static final RegistryValue<Species> CACTURNE = RegistryValue.of(Species.class, "cacturne");
    public static final RegistryValue<Species> CALYREX = RegistryValue.of(Species.class, "calyrex");
    public static final RegistryValue<Species> CAMERUPT = RegistryValue.of(Species.class, "camerupt");
    public static final RegistryValue<Species> CARNIVINE = RegistryValue.of(Species.class, "carnivine");
    public static final RegistryValue<Species> CARRACOSTA = RegistryValue.of(Species.class, "carracosta");
    public static final RegistryValue<Species> CARVANHA = RegistryValue.of(Species.class, "carvanha");
    public static final RegistryValue<Species> CASTFORM = RegistryValue.of(Species.class, "castform");
    public static final RegistryValue<Species> CELESTEELA = RegistryValue.of(Species.class, "celesteela");
    public static final RegistryValue<Species> CETITAN = RegistryValue.of(Species.class, "cetitan");
    public static final RegistryValue<Species> CHANSEY = RegistryValue.of(Species.class, "chansey");
    public static final RegistryValue<Species> CHARIZARD = RegistryValue.of(Species.class, "charizard");
    public static final RegistryValue<Species> CHARMANDER = RegistryValue.of(Species.class, "charmander");
    public static final RegistryValue<Species> CHATOT = RegistryValue.of(Species.class, "chatot");
    public static final RegistryValue<Species> CHERRIM = RegistryValue.of(Species.class, "cherrim");
    public static final RegistryValue<Species> CHERUBI = RegistryValue.of(Species.class, "cherubi");
    public static final RegistryValue<Species> CHEWTLE = RegistryValue.of(Species.class, "chewtle");
    public static final RegistryValue<Species> CHIKORITA = RegistryValue.of(Species.class, "chikorita");
    public static final RegistryValue<Species> CHIMECHO = RegistryValue.of(Species.class, "chimecho");
    public static final RegistryValue<Species> CINCCINO = RegistryValue.of(Species.class, "cinccino");
    public static final RegistryValue<Species> CINDERACE = RegistryValue.of(Species.class, "cinderace");
    public static final RegistryValue<Species> CLEFABLE = RegistryValue.of(Species.class, "clefable");
    public static final RegistryValue<Species> CLEFAIRY = RegistryValue.of(Species.class, "clefairy");
    public static final RegistryValue<Species> CLEFFA = RegistryValue.of(Species.class, "cleffa");
    public static final RegistryValue<Species> CLOBBOPUS = RegistryValue.of(Species.class, "clobbopus");
    public static final RegistryValue<Species> CLODSIRE = RegistryValue.of(Species.class, "clodsire");
    public static final RegistryValue<Species> CLOYSTER = RegistryValue.of(Species.class, "cloyster");
    public static final RegistryValue<Species> COALOSSAL = RegistryValue.of(Species.class, "coalossal");
    public static final RegistryValue<Species> COFAGRIGUS = RegistryValue.of(Species.class, "cofagrigus");
    public static final RegistryValue<Species> COMBUSKEN = RegistryValue.of(Species.class, "combusken");
    public static final RegistryValue<Species> CORPHISH = RegistryValue.of(Species.class, "corphish");
    public static final RegistryValue<Species> CORSOLA = RegistryValue.of(Species.class, "corsola");
    public static final RegistryValue<Species> CORVIKNIGHT = RegistryValue.of(Species.class, "corviknight");
    public static final RegistryValue<Species> COSMOEM = RegistryValue.of(Species.class, "cosmoem");
    public static final RegistryValue<Species> COTTONEE = RegistryValue.of(Species.class, "cottonee");
    public static final RegistryValue<Species> CRABRAWLER = RegistryValue.of(Species.class, "crabrawler");
    public static final RegistryValue<Species> CRAWDAUNT = RegistryValue.of(Species.class, "crawdaunt");
    public static final RegistryValue<Species> CROBAT = RegistryValue.of(Species.class, "crobat");
    public static final RegistryValue<Species> CRUSTLE = RegistryValue.of(Species.class, "crustle");
    public static final RegistryValue<Species> CRYOGONAL = RegistryValue.of(Species.class, "cryogonal");
    public static final RegistryValue<Species> CUBCHOO = RegistryValue.of(Species.class, "cubchoo");
    public static final RegistryValue<Species> CUBONE = RegistryValue.of(Species.class, "cubone");
    public static final RegistryValue<Species> CUTIEFLY = RegistryValue.of(Species.class, "cutiefly");
    public static final RegistryValue<Species> CYCLIZAR = RegistryValue.of(Species.class, "cyclizar");
    public static final RegistryValue<Species> CYNDAQUIL = RegistryValue.of(Species.class, "cyndaquil");
    public static final RegistryValue<Species> DACHSBUN = RegistryValue.of(Species.class, "dachsbun");
    public static final RegistryValue<Species> DARKRAI = RegistryValue.of(Species.class, "darkrai");
    public static final RegistryValue<Species> DARMANITAN = RegistryValue.of(Species.class, "darmanitan");
    public static final RegistryValue<Species> DARTRIX = RegistryValue.of(Species.class, "dartrix");
    public static final RegistryValue<Species> DARUMAKA = RegistryValue.of(Species.class, "darumaka");
    public static final RegistryValue<Species> DECIDUEYE = RegistryValue.of(Species.class, "decidueye");
    public static final RegistryValue<Species> DEDENNE = RegistryValue.of(Species.class, "dedenne");
    public static final RegistryValue<Species> DEERLING = RegistryValue.of(Species.class, "deerling");
    public static final RegistryValue<Species> DEINO = RegistryValue.of(Species.class, "deino");
    public static final RegistryValue<Species> DELCATTY = RegistryValue.of(Species.class, "delcatty");
    public static final RegistryValue<Species> DELIBIRD = RegistryValue.of(Species.class, "delibird");
    public static final RegistryValue<Species> DELPHOX = RegistryValue.of(Species.class, "delphox");
    public static final RegistryValue<Species> DEOXYS = RegistryValue.of(Species.class, "deoxys");
    public static final RegistryValue<Species> DEWPIDER = RegistryValue.of(Species.class, "dewpider");
    public static final RegistryValue<Species> DIALGA = RegistryValue.of(Species.class, "dialga");
    public static final RegistryValue<Species> DIANCIE = RegistryValue.of(Species.class, "diancie");
    public static final RegistryValue<Species> DIGGERSBY = RegistryValue.of(Species.class, "diggersby");
    public static final RegistryValue<Species> DIPPLIN = RegistryValue.of(Species.class, "dipplin");
    public static final RegistryValue<Species> DITTO = RegistryValue.of(Species.class, "ditto");
    public static final RegistryValue<Species> DODRIO = RegistryValue.of(Species.class, "dodrio");
    public static final RegistryValue<Species> DONDOZO = RegistryValue.of(Species.class, "dondozo");
    public static final RegistryValue<Species> DONPHAN = RegistryValue.of(Species.class, "donphan");
    public static final RegistryValue<Species> DOTTLER = RegistryValue.of(Species.class, "dottler");
    public static final RegistryValue<Species> DOUBLADE = RegistryValue.of(Species.class, "doublade");
    public static final RegistryValue<Species> DRACOVISH = RegistryValue.of(Species.class, "dracovish");
    public static final RegistryValue<Species> DRACOZOLT = RegistryValue.of(Species.class, "dracozolt");
    public static final RegistryValue<Species> DRAGALGE = RegistryValue.of(Species.class, "dragalge");
    public static final RegistryValue<Species> DRAGAPULT = RegistryValue.of(Species.class, "dragapult");
    public static final RegistryValue<Species> DRAGONAIR = RegistryValue.of(Species.class, "dragonair");
    public static final RegistryValue<Species> DRAGONITE = RegistryValue.of(Species.class, "dragonite");
    public static final RegistryValue<Species> DRAKLOAK = RegistryValue.of(Species.class, "drakloak");
    public static final RegistryValue<Species> DRAMPA = RegistryValue.of(Species.class, "drampa");
    public static final RegistryValue<Species> DRATINI = RegistryValue.of(Species.class, "dratini");
    public static final RegistryValue<Species> DRIFBLIM = RegistryValue.of(Species.class, "drifblim");
    public static final RegistryValue<Species> DRIFLOON = RegistryValue.of(Species.class, "drifloon");
    public static final RegistryValue<Species> DRILBUR = RegistryValue.of(Species.class, "drilbur");
    public static final RegistryValue<Species> DROWZEE = RegistryValue.of(Species.class, "drowzee");
    public static final RegistryValue<Species> DRUDDIGON = RegistryValue.of(Species.class, "druddigon");
    public static final RegistryValue<Species> DUCKLETT = RegistryValue.of(Species.class, "ducklett");
    public static final RegistryValue<Species> DUDUNSPARCE = RegistryValue.of(Species.class, "dudunsparce");
    public static final RegistryValue<Species> DUGTRIO = RegistryValue.of(Species.class, "dugtrio");
    public static final RegistryValue<Species> DUOSION = RegistryValue.of(Species.class, "duosion");
    public static final RegistryValue<Species> DUSCLOPS = RegistryValue.of(Species.class, "dusclops");
    public static final RegistryValue<Species> DUSKNOIR = RegistryValue.of(Species.class, "dusknoir");
    public static final RegistryValue<Species> DUSKULL = RegistryValue.of(Species.class, "duskull");
    public static final RegistryValue<Species> DUSTOX = RegistryValue.of(Species.class, "dustox");
    public static final RegistryValue<Species> EELEKTRIK = RegistryValue.of(Species.class, "eelektrik");
    public static final RegistryValue<Species> EEVEE = RegistryValue.of(Species.class, "eevee");
    public static final RegistryValue<Species> EISCUE = RegistryValue.of(Species.class, "eiscue");
    public static final RegistryValue<Species> EKANS = RegistryValue.of(Species.class, "ekans");
    public static final RegistryValue<Species> ELECTABUZZ = RegistryValue.of(Species.class, "electabuzz");
    public static final RegistryValue<Species> ELECTIVIRE = RegistryValue.of(Species.class, "electivire");
    public static final RegistryValue<Species> ELECTRODE = RegistryValue.of(Species.class, "electrode");
    public static final RegistryValue<Species> EMOLGA = RegistryValue.of(Species.class, "emolga");
    public static final RegistryValue<Species> EMPOLEON = RegistryValue.of(Species.class, "empoleon");
    public static final RegistryValue<Species> ESPEON = RegistryValue.of(Species.class, "espeon");
    public static final RegistryValue<Species> ETERNATUS = RegistryValue.of(Species.class, "eternatus");
    /**
     * A name such as "Farfetch'd" normalizes to this key: the apostrophe is dropped and the
     * capital folded.
     */
    public static final RegistryValue<Species> FARFETCHD = RegistryValue.of(Species.class, "farfetchd");
    public static final RegistryValue<Species> FARIGIRAF = RegistryValue.of(Species.class, "farigiraf");
    public static final RegistryValue<Species> FEAROW = RegistryValue.of(Species.class, "fearow");
    public static final RegistryValue<Species> FEEBAS = RegistryValue.of(Species.class, "feebas");
    public static final RegistryValue<Species> FENNEKIN = RegistryValue.of(Species.class, "fennekin");
    public static final RegistryValue<Species> FERROSEED = RegistryValue.of(Species.class, "ferroseed");
    public static final RegistryValue<Species> FERROTHORN = RegistryValue.of(Species.class, "ferrothorn");
    public static final RegistryValue<Species> FIDOUGH = RegistryValue.of(Species.class, "fidough");
    public static final RegistryValue<Species> FINNEON = RegistryValue.of(Species.class, "finneon");
    public static final RegistryValue<Species> FLAAFFY = RegistryValue.of(Species.class, "flaaffy");
    /**
     * Accents are dropped: NFD splits "é" into "e" plus a combining acute accent, the loop keeps
     * the "e" and discards the accent, so "Flabébé" gives "flabebe".
     */
    public static final RegistryValue<Species> FLABEBE = RegistryValue.of(Species.class, "flabebe");
    public static final RegistryValue<Species> FLAREON = RegistryValue.of(Species.class, "flareon");
    public static final RegistryValue<Species> FLETCHINDER = RegistryValue.of(Species.class, "fletchinder");
    public static final RegistryValue<Species> FLETCHLING = RegistryValue.of(Species.class, "fletchling");
    public static final RegistryValue<Species> FLORAGATO = RegistryValue.of(Species.class, "floragato");
    public static final RegistryValue<Species> FOONGUS = RegistryValue.of(Species.class, "foongus");
    public static final RegistryValue<Species> FORRETRESS = RegistryValue.of(Species.class, "forretress");
    public static final RegistryValue<Species> FRAXURE = RegistryValue.of(Species.class, "fraxure");
    public static final RegistryValue<Species> FRILLISH = RegistryValue.of(Species.class, "frillish");
    public static final RegistryValue<Species> FROAKIE = RegistryValue.of(Species.class, "froakie");
    public static final RegistryValue<Species> FROGADIER = RegistryValue.of(Species.class, "frogadier");
    public static final RegistryValue<Species> FROSMOTH = RegistryValue.of(Species.class, "frosmoth");
    public static final RegistryValue<Species> FURFROU = RegistryValue.of(Species.class, "furfrou");
    public static final RegistryValue<Species> FURRET = RegistryValue.of(Species.class, "furret");
    public static final RegistryValue<Species> GARCHOMP = RegistryValue.of(Species.class, "garchomp");
    public static final RegistryValue<Species> GARDEVOIR = RegistryValue.of(Species.class, "gardevoir");
    public static final RegistryValue<Species> GASTLY = RegistryValue.of(Species.class, "gastly");
    public static final RegistryValue<Species> GENESECT = RegistryValue.of(Species.class, "genesect");
    public static final RegistryValue<Species> GENGAR = RegistryValue.of(Species.class, "gengar");
    public static final RegistryValue<Species> GHOLDENGO = RegistryValue.of(Species.class, "gholdengo");
    public static final RegistryValue<Species> GIRAFARIG = RegistryValue.of(Species.class, "girafarig");
    public static final RegistryValue<Species> GIRATINA = RegistryValue.of(Species.class, "giratina");
    public static final RegistryValue<Species> GLACEON = RegistryValue.of(Species.class, "glaceon");
    public static final RegistryValue<Species> GLAMEOW = RegistryValue.of(Species.class, "glameow");
    public static final RegistryValue<Species> GLASTRIER = RegistryValue.of(Species.class, "glastrier");
    public static final RegistryValue<Species> GLIGAR = RegistryValue.of(Species.class, "gligar");
    public static final RegistryValue<Species> GLISCOR = RegistryValue.of(Species.class, "gliscor");
    public static final RegistryValue<Species> GOLBAT = RegistryValue.of(Species.class, "golbat");
    public static final RegistryValue<Species> GOLDEEN = RegistryValue.of(Species.class, "goldeen");
    public static final RegistryValue<Species> GOLDUCK = RegistryValue.of(Species.class, "golduck");
    public static final RegistryValue<Species> GOLEM = RegistryValue.of(Species.class, "golem");
    public static final RegistryValue<Species> GOLETT = RegistryValue.of(Species.class, "golett");
    public static final RegistryValue<Species> GOLISOPOD = RegistryValue.of(Species.class, "golisopod");
    public static final RegistryValue<Species> GOREBYSS = RegistryValue.of(Species.class, "gorebyss");
    public static final RegistryValue<Species> GOTHITA = RegistryValue.of(Species.class, "gothita");
    public static final RegistryValue<Species> GOTHITELLE = RegistryValue.of(Species.class, "gothitelle");
    public static final RegistryValue<Species> GOTHORITA = RegistryValue.of(Species.class, "gothorita");
    /**
     * The field name has an underscore but the key does not, because normalize removes spaces and
     * underscores; "Gouging Fire" and "gouging_fire" both resolve here. Only the key string
     * affects lookup, never the field name.
     */
    public static final RegistryValue<Species> GOUGING_FIRE = RegistryValue.of(Species.class, "gougingfire");
    public static final RegistryValue<Species> GOURGEIST = RegistryValue.of(Species.class, "gourgeist");
    public static final RegistryValue<Species> GRAPPLOCT = RegistryValue.of(Species.class, "grapploct");
    public static final RegistryValue<Species> GREAVARD = RegistryValue.of(Species.class, "greavard");
    public static final RegistryValue<Species> GREEDENT = RegistryValue.of(Species.class, "greedent");
    public static final RegistryValue<Species> GRENINJA = RegistryValue.of(Species.class, "greninja");
    public static final RegistryValue<Species> GRIMER = RegistryValue.of(Species.class, "grimer");
    public static final RegistryValue<Species> GRIMMSNARL = RegistryValue.of(Species.class, "grimmsnarl");
    public static final RegistryValue<Species> GROOKEY = RegistryValue.of(Species.class, "grookey");
    public static final RegistryValue<Species> GROTLE = RegistryValue.of(Species.class, "grotle");
    public static final RegistryValue<Species> GROUDON = RegistryValue.of(Species.class, "groudon");
    public static final RegistryValue<Species> GROVYLE = RegistryValue.of(Species.class, "grovyle");
    public static final RegistryValue<Species> GURDURR = RegistryValue.of(Species.class, "gurdurr");
    public static final RegistryValue<Species> GYARADOS = RegistryValue.of(Species.class, "gyarados");
    public static final RegistryValue<Species> HAKAMOO = RegistryValue.of(Species.class, "hakamoo");
    public static final RegistryValue<Species> HARIYAMA = RegistryValue.of(Species.class, "hariyama");
    public static final RegistryValue<Species> HATTERENE = RegistryValue.of(Species.class, "hatterene");
    public static final RegistryValue<Species> HAUNTER = RegistryValue.of(Species.class, "haunter");
    public static final RegistryValue<Species> HAWLUCHA = RegistryValue.of(Species.class, "hawlucha");
    public static final RegistryValue<Species> HAXORUS = RegistryValue.of(Species.class, "haxorus");
    public static final RegistryValue<Species> HELIOLISK = RegistryValue.of(Species.class, "heliolisk");
    public static final RegistryValue<Species> HELIOPTILE = RegistryValue.of(Species.class, "helioptile");
    public static final RegistryValue<Species> HERDIER = RegistryValue.of(Species.class, "herdier");
    public static final RegistryValue<Species> HIPPOPOTAS = RegistryValue.of(Species.class, "hippopotas");
    public static final RegistryValue<Species> HIPPOWDON = RegistryValue.of(Species.class, "hippowdon");
    public static final RegistryValue<Species> HITMONCHAN = RegistryValue.of(Species.class, "hitmonchan");
    public static final RegistryValue<Species> HITMONLEE = RegistryValue.of(Species.class, "hitmonlee");
    public static final RegistryValue<Species> HITMONTOP = RegistryValue.of(Species.class, "hitmontop");
    public static final RegistryValue<Species> HONCHKROW = RegistryValue.of(Species.class, "honchkrow");
    public static final RegistryValue<Species> HONEDGE = RegistryValue.of(Species.class, "honedge");
    public static final RegistryValue<Species> HOOH = RegistryValue.of(Species.class, "hooh");
    public static final RegistryValue<Species> HOOPA = RegistryValue.of(Species.class, "hoopa");
    public static final RegistryValue<Species> HOUNDOUR = RegistryValue.of(Species.class, "houndour");
    public static final RegistryValue<Species> HOUNDSTONE = RegistryValue.of(Species.class, "houndstone");
    public static final RegistryValue<Species> HUNTAIL = RegistryValue.of(Species.class, "huntail");
    public static final RegistryValue<Species> HYDRAPPLE = RegistryValue.of(Species.class, "hydrapple");
    public static final RegistryValue<Species> IGGLYBUFF = RegistryValue.of(Species.class, "igglybuff");
    public static final RegistryValue<Species> IMPIDIMP = RegistryValue.of(Species.class, "impidimp");
    public static final RegistryValue<Species> INCINEROAR = RegistryValue.of(Species.class, "incineroar");
    public static final RegistryValue<Species> INDEEDEE = RegistryValue.of(Species.class, "indeedee");
    public static final RegistryValue<Species> INKAY = RegistryValue.of(Species.class, "inkay");
    /**
     * "Iron Hands" and "iron-hands" both give "ironhands"; field names with or without
     * underscores, such as IRON_BOULDER below, make no difference to lookup.
     */
    public static final RegistryValue<Species> IRONHANDS = RegistryValue.of(Species.class, "ironhands");
    public static final RegistryValue<Species> IRONTHORNS = RegistryValue.of(Species.class, "ironthorns");
    public static final RegistryValue<Species> IRONVALIANT = RegistryValue.of(Species.class, "ironvaliant");
    public static final RegistryValue<Species> IRON_BOULDER = RegistryValue.of(Species.class, "ironboulder");
    public static final RegistryValue<Species> IRON_CROWN = RegistryValue.of(Species.class, "ironcrown");
    public static final RegistryValue<Species> IVYSAUR = RegistryValue.of(Species.class, "ivysaur");
    public static final RegistryValue<Species> JELLICENT = RegistryValue.of(Species.class, "jellicent");
    public static final RegistryValue<Species> JIGGLYPUFF = RegistryValue.of(Species.class, "jigglypuff");
    public static final RegistryValue<Species> JYNX = RegistryValue.of(Species.class, "jynx");
    public static final RegistryValue<Species> KABUTOPS = RegistryValue.of(Species.class, "kabutops");
    public static final RegistryValue<Species> KADABRA = RegistryValue.of(Species.class, "kadabra");
    public static final RegistryValue<Species> KANGASKHAN = RegistryValue.of(Species.class, "kangaskhan");
    public static final RegistryValue<Species> KARRABLAST = RegistryValue.of(Species.class, "karrablast");
    public static final RegistryValue<Species> KARTANA = RegistryValue.of(Species.class, "kartana");
    public static final RegistryValue<Species> KECLEON = RegistryValue.of(Species.class, "kecleon");
    public static final RegistryValue<Species> KINGAMBIT = RegistryValue.of(Species.class, "kingambit");
    public static final RegistryValue<Species> KINGDRA = RegistryValue.of(Species.class, "kingdra");
    public static final RegistryValue<Species> KLEFKI = RegistryValue.of(Species.class, "klefki");
    public static final RegistryValue<Species> KOMMOO = RegistryValue.of(Species.class, "kommoo");
    public static final RegistryValue<Species> KORAIDON = RegistryValue.of(Species.class, "koraidon");
    public static final RegistryValue<Species> KROOKODILE = RegistryValue.of(Species.class, "krookodile");
    public static final RegistryValue<Species> KUBFU = RegistryValue.of(Species.class, "kubfu");
    public static final RegistryValue<Species> KYOGRE = RegistryValue.of(Species.class, "kyogre");
    public static final RegistryValue<Species> KYUREM = RegistryValue.of(Species.class, "kyurem");
    public static final RegistryValue<Species> LAMPENT = RegistryValue.of(Species.class, "lampent");
    public static final RegistryValue<Species> LANDORUS = RegistryValue.of(Species.class, "landorus");
    public static final RegistryValue<Species> LANTURN = RegistryValue.of(Species.class, "lanturn");
    public static final RegistryValue<Species> LARVESTA = RegistryValue.of(Species.class, "larvesta");
    public static final RegistryValue<Species> LATIAS = RegistryValue.of(Species.class, "latias");
    public static final RegistryValue<Species> LEAFEON = RegistryValue.of(Species.class, "leafeon");
    public static final RegistryValue<Species> LEAVANNY = RegistryValue.of(Species.class, "leavanny");
    public static final RegistryValue<Species> LICKILICKY = RegistryValue.of(Species.class, "lickilicky");
    public static final RegistryValue<Species> LIEPARD = RegistryValue.of(Species.class, "liepard");
    public static final RegistryValue<Species> LILLIPUP = RegistryValue.of(Species.class, "lillipup");
    public static final RegistryValue<Species> LITTEN = RegistryValue.of(Species.class, "litten");
    public static final RegistryValue<Species> LOKIX = RegistryValue.of(Species.class, "lokix");
    public static final RegistryValue<Species> LOPUNNY = RegistryValue.of(Species.class, "lopunny");
    public static final RegistryValue<Species> LOUDRED = RegistryValue.of(Species.class, "loudred");
    public static final RegistryValue<Species> LUCARIO = RegistryValue.of(Species.class, "lucario");
    public static final RegistryValue<Species> LUDICOLO = RegistryValue.of(Species.class, "ludicolo");
    public static final RegistryValue<Species> LUGIA = RegistryValue.of(Species.class, "lugia");
    public static final RegistryValue<Species> LUMINEON = RegistryValue.of(Species.class, "lumineon");
    public static final RegistryValue<Species> LUNALA = RegistryValue.of(Species.class, "lunala");
    public static final RegistryValue<Species> LURANTIS = RegistryValue.of(Species.class, "lurantis");
    public static final RegistryValue<Species> LUXRAY = RegistryValue.of(Species.class, "luxray");
    public static final RegistryValue<Species> LYCANROC = RegistryValue.of(Species.class, "lycanroc");
    public static final RegistryValue<Species> MACHAMP = RegistryValue.of(Species.class, "machamp");
    public static final RegistryValue<Species> MAGCARGO = RegistryValue.of(Species.class, "magcargo");
    public static final RegistryValue<Species> MAGIKARP = RegistryValue.of(Species.class, "magikarp");
    public static final RegistryValue<Species> MAGNEMITE = RegistryValue.of(Species.class, "magnemite");
    public static final RegistryValue<Species> MANAPHY = RegistryValue.of(Species.class, "manaphy");
    public static final RegistryValue<Species> MANKEY = RegistryValue.of(Species.class, "mankey");
    public static final RegistryValue<Species> MANTYKE = RegistryValue.of(Species.class, "mantyke");
    public static final RegistryValue<Species> MAREEP = RegistryValue.of(Species.class, "mareep");
    public static final RegistryValue<Species> MAROWAK = RegistryValue.of(Species.class, "marowak");
    public static final RegistryValue<Species> MARSHADOW = RegistryValue.of(Species.class, "marshadow");
    public static final RegistryValue<Species> MASCHIFF = RegistryValue.of(Species.class, "maschiff");
    public static final RegistryValue<Species> MAUSHOLD = RegistryValue.of(Species.class, "maushold");
    public static final RegistryValue<Species> MELMETAL = RegistryValue.of(Species.class, "melmetal");
    public static final RegistryValue<Species> MELOETTA = RegistryValue.of(Species.class, "meloetta");
    public static final RegistryValue<Species> MELTAN = RegistryValue.of(Species.class, "meltan");
    public static final RegistryValue<Species> MEOWSCARADA = RegistryValue.of(Species.class, "meowscarada");
    public static final RegistryValue<Species> MESPRIT = RegistryValue.of(Species.class, "mesprit");
    public static final RegistryValue<Species> METAGROSS = RegistryValue.of(Species.class, "metagross");
    public static final RegistryValue<Species> METANG = RegistryValue.of(Species.class, "metang");
    public static final RegistryValue<Species> METAPOD = RegistryValue.of(Species.class, "metapod");
    public static final RegistryValue<Species> MEW = RegistryValue.of(Species.class, "mew");
    public static final RegistryValue<Species> MEWTWO = RegistryValue.of(Species.class, "mewtwo");
    public static final RegistryValue<Species> MIENSHAO = RegistryValue.of(Species.class, "mienshao");
    public static final RegistryValue<Species> MIGHTYENA = RegistryValue.of(Species.class, "mightyena");
    public static final RegistryValue<Species> MIMEJR = RegistryValue.of(Species.class, "mimejr");
    public static final RegistryValue<Species> MIMIKYU = RegistryValue.of(Species.class, "mimikyu");
    public static final RegistryValue<Species> MINCCINO = RegistryValue.of(Species.class, "minccino");
    public static final RegistryValue<Species> MIRAIDON = RegistryValue.of(Species.class, "miraidon");
    public static final RegistryValue<Species> MISMAGIUS = RegistryValue.of(Species.class, "mismagius");
    /**
     * Resolves through the registry lookup, which has no dex filter, so this constant can hold the
     * dex-0 placeholder. In contrast, fromNameOrDex("missingno") returns empty, and getAll and the
     * random picks leave it out.
     */
    public static final RegistryValue<Species> MISSINGNO = RegistryValue.of(Species.class, "missingno");
    public static final RegistryValue<Species> MOLTRES = RegistryValue.of(Species.class, "moltres");
    public static final RegistryValue<Species> MORGREM = RegistryValue.of(Species.class, "morgrem");
    public static final RegistryValue<Species> MORPEKO = RegistryValue.of(Species.class, "morpeko");
    /**
     * Spaces and the full stop drop out, so "Mr. Mime" gives "mrmime".
     */
    public static final RegistryValue<Species> MRMIME = RegistryValue.of(Species.class, "mrmime");
    public static final RegistryValue<Species> MRRIME = RegistryValue.of(Species.class, "mrrime");
    public static final RegistryValue<Species> MUDBRAY = RegistryValue.of(Species.class, "mudbray");
    public static final RegistryValue<Species> MUDSDALE = RegistryValue.of(Species.class, "mudsdale");
    public static final RegistryValue<Species> MUK = RegistryValue.of(Species.class, "muk");
    public static final RegistryValue<Species> MUNCHLAX = RegistryValue.of(Species.class, "munchlax");
    public static final RegistryValue<Species> MUNNA = RegistryValue.of(Species.class, "munna");
    public static final RegistryValue<Species> MURKROW = RegistryValue.of(Species.class, "murkrow");
    public static final RegistryValue<Species> MUSHARNA = RegistryValue.of(Species.class, "musharna");
    public static final RegistryValue<Species> NACLSTACK = RegistryValue.of(Species.class, "naclstack");
    public static final RegistryValue<Species> NAGANADEL = RegistryValue.of(Species.class, "naganadel");
    public static final RegistryValue<Species> NATU = RegistryValue.of(Species.class, "natu");
    public static final RegistryValue<Species> NECROZMA = RegistryValue.of(Species.class, "necrozma");
    public static final RegistryValue<Species> NICKIT = RegistryValue.of(Species.class, "nickit");
    public static final RegistryValue<Species> NIDOKING = RegistryValue.of(Species.class, "nidoking");
    public static final RegistryValue<Species> NIDOQUEEN = RegistryValue.of(Species.class, "nidoqueen");
    /**
     * Symbols outside a-z, A-Z and 0-9 are dropped, not translated. "Nidoran♀" and "Nidoran♂"
     * therefore both normalize to "nidoran": they match neither this key nor NIDORANMALE, and they
     * collide with each other in BY_NAME. Data names must spell the sex out to reach these two
     * constants.
     */
    public static final RegistryValue<Species> NIDORANFEMALE = RegistryValue.of(Species.class, "nidoranfemale");
    public static final RegistryValue<Species> NIDORANMALE = RegistryValue.of(Species.class, "nidoranmale");
    public static final RegistryValue<Species> NIDORINA = RegistryValue.of(Species.class, "nidorina");
    public static final RegistryValue<Species> NIDORINO = RegistryValue.of(Species.class, "nidorino");
    public static final RegistryValue<Species> NIHILEGO = RegistryValue.of(Species.class, "nihilego");
    public static final RegistryValue<Species> NINETALES = RegistryValue.of(Species.class, "ninetales");
    public static final RegistryValue<Species> NINJASK = RegistryValue.of(Species.class, "ninjask");
    public static final RegistryValue<Species> NOIVERN = RegistryValue.of(Species.class, "noivern");
    public static final RegistryValue<Species> NOSEPASS = RegistryValue.of(Species.class, "nosepass");
    public static final RegistryValue<Species> NUMEL = RegistryValue.of(Species.class, "numel");
    public static final RegistryValue<Species> NUZLEAF = RegistryValue.of(Species.class, "nuzleaf");
    public static final RegistryValue<Species> OBSTAGOON = RegistryValue.of(Species.class, "obstagoon");
    public static final RegistryValue<Species> OCTILLERY = RegistryValue.of(Species.class, "octillery");
    public static final RegistryValue<Species> ODDISH = RegistryValue.of(Species.class, "oddish");
    public static final RegistryValue<Species> OGERPON = RegistryValue.of(Species.class, "ogerpon");
    public static final RegistryValue<Species> OINKOLOGNE = RegistryValue.of(Species.class, "oinkologne");
    public static final RegistryValue<Species> OKIDOGI = RegistryValue.of(Species.class, "okidogi");
    public static final RegistryValue<Species> OMANYTE = RegistryValue.of(Species.class, "omanyte");
    public static final RegistryValue<Species> ONIX = RegistryValue.of(Species.class, "onix");
    public static final RegistryValue<Species> ORANGURU = RegistryValue.of(Species.class, "oranguru");
    public static final RegistryValue<Species> ORICORIO = RegistryValue.of(Species.class, "oricorio");
    public static final RegistryValue<Species> ORTHWORM = RegistryValue.of(Species.class, "orthworm");
    public static final RegistryValue<Species> OVERQWIL = RegistryValue.of(Species.class, "overqwil");
    public static final RegistryValue<Species> PACHIRISU = RegistryValue.of(Species.class, "pachirisu");
    public static final RegistryValue<Species> PALKIA = RegistryValue.of(Species.class, "palkia");
    public static final RegistryValue<Species> PALPITOAD = RegistryValue.of(Species.class, "palpitoad");
    public static final RegistryValue<Species> PANCHAM = RegistryValue.of(Species.class, "pancham");
    public static final RegistryValue<Species> PARASECT = RegistryValue.of(Species.class, "parasect");
    public static final RegistryValue<Species> PATRAT = RegistryValue.of(Species.class, "patrat");
    public static final RegistryValue<Species> PAWMI = RegistryValue.of(Species.class, "pawmi");
    public static final RegistryValue<Species> PAWMOT = RegistryValue.of(Species.class, "pawmot");
    public static final RegistryValue<Species> PAWNIARD = RegistryValue.of(Species.class, "pawniard");
    public static final RegistryValue<Species> PELIPPER = RegistryValue.of(Species.class, "pelipper");
    public static final RegistryValue<Species> PERRSERKER = RegistryValue.of(Species.class, "perrserker");
    public static final RegistryValue<Species> PHANPY = RegistryValue.of(Species.class, "phanpy");
    public static final RegistryValue<Species> PHEROMOSA = RegistryValue.of(Species.class, "pheromosa");
    public static final RegistryValue<Species> PHIONE = RegistryValue.of(Species.class, "phione");
    public static final RegistryValue<Species> PICHU = RegistryValue.of(Species.class, "pichu");
    public static final RegistryValue<Species> PIDGEOT = RegistryValue.of(Species.class, "pidgeot");
    public static final RegistryValue<Species> PIDGEOTTO = RegistryValue.of(Species.class, "pidgeotto");
    public static final RegistryValue<Species> PIDGEY = RegistryValue.of(Species.class, "pidgey");
    public static final RegistryValue<Species> PIGNITE = RegistryValue.of(Species.class, "pignite");
    public static final RegistryValue<Species> PIKACHU = RegistryValue.of(Species.class, "pikachu");
    public static final RegistryValue<Species> PINCURCHIN = RegistryValue.of(Species.class, "pincurchin");
    public static final RegistryValue<Species> PINSIR = RegistryValue.of(Species.class, "pinsir");
    public static final RegistryValue<Species> PLUSLE = RegistryValue.of(Species.class, "plusle");
    public static final RegistryValue<Species> POLIWAG = RegistryValue.of(Species.class, "poliwag");
    public static final RegistryValue<Species> POLTEAGEIST = RegistryValue.of(Species.class, "polteageist");
    public static final RegistryValue<Species> POOCHYENA = RegistryValue.of(Species.class, "poochyena");
    public static final RegistryValue<Species> POPPLIO = RegistryValue.of(Species.class, "popplio");
    /**
     * Digits survive normalize, so "Porygon2" and "Porygon 2" both give "porygon2"; for PORYGONZ
     * the "z" is a letter, so "Porygon-Z" gives "porygonz".
     */
    public static final RegistryValue<Species> PORYGON2 = RegistryValue.of(Species.class, "porygon2");
    public static final RegistryValue<Species> PORYGONZ = RegistryValue.of(Species.class, "porygonz");
    public static final RegistryValue<Species> PRIMARINA = RegistryValue.of(Species.class, "primarina");
    public static final RegistryValue<Species> PRIMEAPE = RegistryValue.of(Species.class, "primeape");
    public static final RegistryValue<Species> PRINPLUP = RegistryValue.of(Species.class, "prinplup");
    public static final RegistryValue<Species> PUMPKABOO = RegistryValue.of(Species.class, "pumpkaboo");
    public static final RegistryValue<Species> PUPITAR = RegistryValue.of(Species.class, "pupitar");
    public static final RegistryValue<Species> PURRLOIN = RegistryValue.of(Species.class, "purrloin");
    public static final RegistryValue<Species> PURUGLY = RegistryValue.of(Species.class, "purugly");
    public static final RegistryValue<Species> QUAGSIRE = RegistryValue.of(Species.class, "quagsire");
    public static final RegistryValue<Species> QUILAVA = RegistryValue.of(Species.class, "quilava");
    public static final RegistryValue<Species> RAICHU = RegistryValue.of(Species.class, "raichu");
    public static final RegistryValue<Species> RATTATA = RegistryValue.of(Species.class, "rattata");
    public static final RegistryValue<Species> RAYQUAZA = RegistryValue.of(Species.class, "rayquaza");
    public static final RegistryValue<Species> REGICE = RegistryValue.of(Species.class, "regice");
    public static final RegistryValue<Species> REGIDRAGO = RegistryValue.of(Species.class, "regidrago");
    public static final RegistryValue<Species> REGIELEKI = RegistryValue.of(Species.class, "regieleki");
    public static final RegistryValue<Species> REGIGIGAS = RegistryValue.of(Species.class, "regigigas");
    public static final RegistryValue<Species> REGIROCK = RegistryValue.of(Species.class, "regirock");
    public static final RegistryValue<Species> REGISTEEL = RegistryValue.of(Species.class, "registeel");
    public static final RegistryValue<Species> REUNICLUS = RegistryValue.of(Species.class, "reuniclus");
    public static final RegistryValue<Species> REVAVROOM = RegistryValue.of(Species.class, "revavroom");
    public static final RegistryValue<Species> RHYHORN = RegistryValue.of(Species.class, "rhyhorn");
    public static final RegistryValue<Species> RHYPERIOR = RegistryValue.of(Species.class, "rhyperior");
    public static final RegistryValue<Species> RIOLU = RegistryValue.of(Species.class, "riolu");
    public static final RegistryValue<Species> ROCKRUFF = RegistryValue.of(Species.class, "rockruff");
    public static final RegistryValue<Species> ROLYCOLY = RegistryValue.of(Species.class, "rolycoly");
    public static final RegistryValue<Species> ROOKIDEE = RegistryValue.of(Species.class, "rookidee");
    public static final RegistryValue<Species> ROSELIA = RegistryValue.of(Species.class, "roselia");
    public static final RegistryValue<Species> ROTOM = RegistryValue.of(Species.class, "rotom");
    public static final RegistryValue<Species> RUFFLET = RegistryValue.of(Species.class, "rufflet");
    public static final RegistryValue<Species> RUNERIGUS = RegistryValue.of(Species.class, "runerigus");
    public static final RegistryValue<Species> SABLEYE = RegistryValue.of(Species.class, "sableye");
    public static final RegistryValue<Species> SALAMENCE = RegistryValue.of(Species.class, "salamence");
    public static final RegistryValue<Species> SALANDIT = RegistryValue.of(Species.class, "salandit");
    public static final RegistryValue<Species> SANDACONDA = RegistryValue.of(Species.class, "sandaconda");
    public static final RegistryValue<Species> SANDSHREW = RegistryValue.of(Species.class, "sandshrew");
    public static final RegistryValue<Species> SANDSLASH = RegistryValue.of(Species.class, "sandslash");
    public static final RegistryValue<Species> SANDYSHOCKS = RegistryValue.of(Species.class, "sandyshocks");
    public static final RegistryValue<Species> SAWSBUCK = RegistryValue.of(Species.class, "sawsbuck");
    public static final RegistryValue<Species> SCATTERBUG = RegistryValue.of(Species.class, "scatterbug");
    public static final RegistryValue<Species> SCOLIPEDE = RegistryValue.of(Species.class, "scolipede");
    public static final RegistryValue<Species> SCRAFTY = RegistryValue.of(Species.class, "scrafty");
    public static final RegistryValue<Species> SCRAGGY = RegistryValue.of(Species.class, "scraggy");
    public static final RegistryValue<Species> SEADRA = RegistryValue.of(Species.class, "seadra");
    public static final RegistryValue<Species> SEALEO = RegistryValue.of(Species.class, "sealeo");
    public static final RegistryValue<Species> SEEL = RegistryValue.of(Species.class, "seel");
    public static final RegistryValue<Species> SEISMITOAD = RegistryValue.of(Species.class, "seismitoad");
    public static final RegistryValue<Species> SERVINE = RegistryValue.of(Species.class, "servine");
    public static final RegistryValue<Species> SHARPEDO = RegistryValue.of(Species.class, "sharpedo");
    public static final RegistryValue<Species> SHAYMIN = RegistryValue.of(Species.class, "shaymin");
    public static final RegistryValue<Species> SHEDINJA = RegistryValue.of(Species.class, "shedinja");
    public static final RegistryValue<Species> SHELLOS = RegistryValue.of(Species.class, "shellos");
    public static final RegistryValue<Species> SHROODLE = RegistryValue.of(Species.class, "shroodle");
    public static final RegistryValue<Species> SHUCKLE = RegistryValue.of(Species.class, "shuckle");
    public static final RegistryValue<Species> SIGILYPH = RegistryValue.of(Species.class, "sigilyph");
    public static final RegistryValue<Species> SILVALLY = RegistryValue.of(Species.class, "silvally");
    public static final RegistryValue<Species> SINISTCHA = RegistryValue.of(Species.class, "sinistcha");
    public static final RegistryValue<Species> SIRFETCHD = RegistryValue.of(Species.class, "sirfetchd");
    public static final RegistryValue<Species> SKITTY = RegistryValue.of(Species.class, "skitty");
    public static final RegistryValue<Species> SKORUPI = RegistryValue.of(Species.class, "skorupi");
    public static final RegistryValue<Species> SKRELP = RegistryValue.of(Species.class, "skrelp");
    public static final RegistryValue<Species> SLIGGOO = RegistryValue.of(Species.class, "sliggoo");
    public static final RegistryValue<Species> SLITHERWING = RegistryValue.of(Species.class, "slitherwing");
    public static final RegistryValue<Species> SLOWBRO = RegistryValue.of(Species.class, "slowbro");
    public static final RegistryValue<Species> SLOWKING = RegistryValue.of(Species.class, "slowking");
    public static final RegistryValue<Species> SLOWPOKE = RegistryValue.of(Species.class, "slowpoke");
    public static final RegistryValue<Species> SLUGMA = RegistryValue.of(Species.class, "slugma");
    public static final RegistryValue<Species> SMEARGLE = RegistryValue.of(Species.class, "smeargle");
    public static final RegistryValue<Species> SMOOCHUM = RegistryValue.of(Species.class, "smoochum");
    public static final RegistryValue<Species> SNEASEL = RegistryValue.of(Species.class, "sneasel");
    public static final RegistryValue<Species> SNOM = RegistryValue.of(Species.class, "snom");
    public static final RegistryValue<Species> SNORLAX = RegistryValue.of(Species.class, "snorlax");
    public static final RegistryValue<Species> SNOVER = RegistryValue.of(Species.class, "snover");
    public static final RegistryValue<Species> SNUBBULL = RegistryValue.of(Species.class, "snubbull");
    public static final RegistryValue<Species> SOBBLE = RegistryValue.of(Species.class, "sobble");
    public static final RegistryValue<Species> SOLGALEO = RegistryValue.of(Species.class, "solgaleo");
    public static final RegistryValue<Species> SOLOSIS = RegistryValue.of(Species.class, "solosis");
    public static final RegistryValue<Species> SPEAROW = RegistryValue.of(Species.class, "spearow");
    public static final RegistryValue<Species> SPECTRIER = RegistryValue.of(Species.class, "spectrier");
    public static final RegistryValue<Species> SPEWPA = RegistryValue.of(Species.class, "spewpa");
    public static final RegistryValue<Species> SPHEAL = RegistryValue.of(Species.class, "spheal");
    public static final RegistryValue<Species> SPINDA = RegistryValue.of(Species.class, "spinda");
    public static final RegistryValue<Species> SPIRITOMB = RegistryValue.of(Species.class, "spiritomb");
    public static final RegistryValue<Species> SPOINK = RegistryValue.of(Species.class, "spoink");
    public static final RegistryValue<Species> SPRIGATITO = RegistryValue.of(Species.class, "sprigatito");
    public static final RegistryValue<Species> SPRITZEE = RegistryValue.of(Species.class, "spritzee");
    public static final RegistryValue<Species> STAKATAKA = RegistryValue.of(Species.class, "stakataka");
    public static final RegistryValue<Species> STARAPTOR = RegistryValue.of(Species.class, "staraptor");
    public static final RegistryValue<Species> STARAVIA = RegistryValue.of(Species.class, "staravia");
    public static final RegistryValue<Species> STARLY = RegistryValue.of(Species.class, "starly");
    public static final RegistryValue<Species> STARYU = RegistryValue.of(Species.class, "staryu");
    public static final RegistryValue<Species> STEELIX = RegistryValue.of(Species.class, "steelix");
    public static final RegistryValue<Species> STEENEE = RegistryValue.of(Species.class, "steenee");
    public static final RegistryValue<Species> STONJOURNER = RegistryValue.of(Species.class, "stonjourner");
    public static final RegistryValue<Species> STOUTLAND = RegistryValue.of(Species.class, "stoutland");
    public static final RegistryValue<Species> STUFFUL = RegistryValue.of(Species.class, "stufful");
    public static final RegistryValue<Species> STUNFISK = RegistryValue.of(Species.class, "stunfisk");
    public static final RegistryValue<Species> SUDOWOODO = RegistryValue.of(Species.class, "sudowoodo");
    public static final RegistryValue<Species> SUNKERN = RegistryValue.of(Species.class, "sunkern");
    public static final RegistryValue<Species> SWABLU = RegistryValue.of(Species.class, "swablu");
    public static final RegistryValue<Species> SWALOT = RegistryValue.of(Species.class, "swalot");
    public static final RegistryValue<Species> SWANNA = RegistryValue.of(Species.class, "swanna");
    public static final RegistryValue<Species> SWELLOW = RegistryValue.of(Species.class, "swellow");
    public static final RegistryValue<Species> SWOOBAT = RegistryValue.of(Species.class, "swoobat");
    public static final RegistryValue<Species> SYLVEON = RegistryValue.of(Species.class, "sylveon");
    public static final RegistryValue<Species> TADBULB = RegistryValue.of(Species.class, "tadbulb");
    public static final RegistryValue<Species> TALONFLAME = RegistryValue.of(Species.class, "talonflame");
    public static final RegistryValue<Species> TANDEMAUS = RegistryValue.of(Species.class, "tandemaus");
    public static final RegistryValue<Species> TANGELA = RegistryValue.of(Species.class, "tangela");
    public static final RegistryValue<Species> TAPU_BULU = RegistryValue.of(Species.class, "tapubulu");
    public static final RegistryValue<Species> TAPU_FINI = RegistryValue.of(Species.class, "tapufini");
    public static final RegistryValue<Species> TAPU_KOKO = RegistryValue.of(Species.class, "tapukoko");
    public static final RegistryValue<Species> TAPU_LELE = RegistryValue.of(Species.class, "tapulele");
    public static final RegistryValue<Species> TATSUGIRI = RegistryValue.of(Species.class, "tatsugiri");
    public static final RegistryValue<Species> TAUROS = RegistryValue.of(Species.class, "tauros");
    public static final RegistryValue<Species> TENTACOOL = RegistryValue.of(Species.class, "tentacool");
    public static final RegistryValue<Species> TEPIG = RegistryValue.of(Species.class, "tepig");
    public static final RegistryValue<Species> TERAPAGOS = RegistryValue.of(Species.class, "terapagos");
    public static final RegistryValue<Species> TERRAKION = RegistryValue.of(Species.class, "terrakion");
    public static final RegistryValue<Species> THIEVUL = RegistryValue.of(Species.class, "thievul");
    public static final RegistryValue<Species> THROH = RegistryValue.of(Species.class, "throh");
    public static final RegistryValue<Species> THUNDURUS = RegistryValue.of(Species.class, "thundurus");
    public static final RegistryValue<Species> TIMBURR = RegistryValue.of(Species.class, "timburr");
    public static final RegistryValue<Species> TING_LU = RegistryValue.of(Species.class, "tinglu");
    public static final RegistryValue<Species> TINKATINK = RegistryValue.of(Species.class, "tinkatink");
    public static final RegistryValue<Species> TINKATON = RegistryValue.of(Species.class, "tinkaton");
    public static final RegistryValue<Species> TINKATUFF = RegistryValue.of(Species.class, "tinkatuff");
    public static final RegistryValue<Species> TIRTOUGA = RegistryValue.of(Species.class, "tirtouga");
    public static final RegistryValue<Species> TOEDSCOOL = RegistryValue.of(Species.class, "toedscool");
    public static final RegistryValue<Species> TOEDSCRUEL = RegistryValue.of(Species.class, "toedscruel");
    public static final RegistryValue<Species> TOGEPI = RegistryValue.of(Species.class, "togepi");
    public static final RegistryValue<Species> TORCHIC = RegistryValue.of(Species.class, "torchic");
    public static final RegistryValue<Species> TORKOAL = RegistryValue.of(Species.class, "torkoal");
    public static final RegistryValue<Species> TORNADUS = RegistryValue.of(Species.class, "tornadus");
    public static final RegistryValue<Species> TORRACAT = RegistryValue.of(Species.class, "torracat");
    public static final RegistryValue<Species> TORTERRA = RegistryValue.of(Species.class, "torterra");
    public static final RegistryValue<Species> TOUCANNON = RegistryValue.of(Species.class, "toucannon");
    public static final RegistryValue<Species> TOXAPEX = RegistryValue.of(Species.class, "toxapex");
    public static final RegistryValue<Species> TOXICROAK = RegistryValue.of(Species.class, "toxicroak");
    public static final RegistryValue<Species> TRANQUILL = RegistryValue.of(Species.class, "tranquill");
    public static final RegistryValue<Species> TREECKO = RegistryValue.of(Species.class, "treecko");
    public static final RegistryValue<Species> TREVENANT = RegistryValue.of(Species.class, "trevenant");
    public static final RegistryValue<Species> TROPIUS = RegistryValue.of(Species.class, "tropius");
    public static final RegistryValue<Species> TSAREENA = RegistryValue.of(Species.class, "tsareena");
    public static final RegistryValue<Species> TURTONATOR = RegistryValue.of(Species.class, "turtonator");
    /**
     * "Type: Null" gives "typenull", since the colon and the space are dropped.
     */
    public static final RegistryValue<Species> TYPENULL = RegistryValue.of(Species.class, "typenull");
    public static final RegistryValue<Species> TYRANITAR = RegistryValue.of(Species.class, "tyranitar");
    public static final RegistryValue<Species> TYRANTRUM = RegistryValue.of(Species.class, "tyrantrum");
    public static final RegistryValue<Species> TYRUNT = RegistryValue.of(Species.class, "tyrunt");
    public static final RegistryValue<Species> UNFEZANT = RegistryValue.of(Species.class, "unfezant");
    public static final RegistryValue<Species> UXIE = RegistryValue.of(Species.class, "uxie");
    public static final RegistryValue<Species> VANILLISH = RegistryValue.of(Species.class, "vanillish");
    public static final RegistryValue<Species> VANILLITE = RegistryValue.of(Species.class, "vanillite");
    public static final RegistryValue<Species> VANILLUXE = RegistryValue.of(Species.class, "vanilluxe");
    public static final RegistryValue<Species> VAPOREON = RegistryValue.of(Species.class, "vaporeon");
    public static final RegistryValue<Species> VAROOM = RegistryValue.of(Species.class, "varoom");
    public static final RegistryValue<Species> VELUZA = RegistryValue.of(Species.class, "veluza");
    public static final RegistryValue<Species> VENUSAUR = RegistryValue.of(Species.class, "venusaur");
    public static final RegistryValue<Species> COMBEE = RegistryValue.of(Species.class, "combee");
    public static final RegistryValue<Species> VESPIQUEN = RegistryValue.of(Species.class, "vespiquen");
    public static final RegistryValue<Species> VIKAVOLT = RegistryValue.of(Species.class, "vikavolt");
    public static final RegistryValue<Species> VIRIZION = RegistryValue.of(Species.class, "virizion");
    public static final RegistryValue<Species> VIVILLON = RegistryValue.of(Species.class, "vivillon");
    public static final RegistryValue<Species> VOLCANION = RegistryValue.of(Species.class, "volcanion");
    public static final RegistryValue<Species> VOLCARONA = RegistryValue.of(Species.class, "volcarona");
    public static final RegistryValue<Species> WAILMER = RegistryValue.of(Species.class, "wailmer");
    public static final RegistryValue<Species> WAILORD = RegistryValue.of(Species.class, "wailord");
    public static final RegistryValue<Species> WATCHOG = RegistryValue.of(Species.class, "watchog");
    public static final RegistryValue<Species> WEEZING = RegistryValue.of(Species.class, "weezing");
    public static final RegistryValue<Species> WHIMSICOTT = RegistryValue.of(Species.class, "whimsicott");
    public static final RegistryValue<Species> WHIRLIPEDE = RegistryValue.of(Species.class, "whirlipede");
    public static final RegistryValue<Species> WHISCASH = RegistryValue.of(Species.class, "whiscash");
    public static final RegistryValue<Species> WHISMUR = RegistryValue.of(Species.class, "whismur");
    public static final RegistryValue<Species> WIGGLYTUFF = RegistryValue.of(Species.class, "wigglytuff");
    public static final RegistryValue<Species> WIGLETT = RegistryValue.of(Species.class, "wiglett");
    public static final RegistryValue<Species> WOOBAT = RegistryValue.of(Species.class, "woobat");
    public static final RegistryValue<Species> WOOLOO = RegistryValue.of(Species.class, "wooloo");
    public static final RegistryValue<Species> WUGTRIO = RegistryValue.of(Species.class, "wugtrio");
    public static final RegistryValue<Species> WYNAUT = RegistryValue.of(Species.class, "wynaut");
    public static final RegistryValue<Species> XATU = RegistryValue.of(Species.class, "xatu");
    public static final RegistryValue<Species> XERNEAS = RegistryValue.of(Species.class, "xerneas");
    public static final RegistryValue<Species> XURKITREE = RegistryValue.of(Species.class, "xurkitree");
    public static final RegistryValue<Species> YAMASK = RegistryValue.of(Species.class, "yamask");
    public static final RegistryValue<Species> YAMPER = RegistryValue.of(Species.class, "yamper");
    public static final RegistryValue<Species> YANMEGA = RegistryValue.of(Species.class, "yanmega");
    public static final RegistryValue<Species> YVELTAL = RegistryValue.of(Species.class, "yveltal");
    public static final RegistryValue<Species> ZACIAN = RegistryValue.of(Species.class, "zacian");
    public static final RegistryValue<Species> ZAMAZENTA = RegistryValue.of(Species.class, "zamazenta");
    public static final RegistryValue<Species> ZANGOOSE = RegistryValue.of(Species.class, "zangoose");
    public static final RegistryValue<Species> ZARUDE = RegistryValue.of(Species.class, "zarude");
    public static final RegistryValue<Species> ZAPDOS = RegistryValue.of(Species.class, "zapdos");
    public static final RegistryValue<Species> ZEBSTRIKA = RegistryValue.of(Species.class, "zebstrika");
    public static final RegistryValue<Species> ZIGZAGOON = RegistryValue.of(Species.class, "zigzagoon");
    public static final RegistryValue<Species> ZOROARK = RegistryValue.of(Species.class, "zoroark");
    public static final RegistryValue<Species> ZUBAT = RegistryValue.of(Species.class, "zubat");
    public static final RegistryValue<Species> ZWEILOUS = RegistryValue.of(Species.class, "zweilous");
    /**
     * A species needs no constant to be usable: fromName, get and fromNameOrDex reach any loaded
     * species by name, and the constants only give fixed handles to some of them.
     */
    public static final RegistryValue<Species> ZYGARDE = RegistryValue.of(Species.class, "zygarde");

    /**
     * Lower case letters and digits only, accents dropped: "Ho-Oh" and "HOOH" both give "hooh".
     */
    public static String normalize(String name) {
        // Decomposing first splits accented letters into a base letter plus combining marks, which
        // fall outside the kept ranges and vanish. Letters with no decomposition into ASCII, such
        // as "ß" or "ø", are removed whole rather than replaced.
        String plain = Normalizer.normalize(name, Normalizer.Form.NFD);
        StringBuilder builder = new StringBuilder();
        // Walks UTF-16 chars, not code points. Any char outside the three ASCII ranges is skipped,
        // surrogate halves included, so characters beyond the basic plane vanish too.
        for (char c : plain.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')) {
                builder.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                // Only A-Z are folded, one char at a time with Character.toLowerCase, so the
                // result does not depend on the default locale: "PIKACHU" becomes "pikachu" on
                // every system.
                builder.append(Character.toLowerCase(c));
            }
        }
        // A name with no kept characters, such as one written only in another script, yields an
        // empty key, and every such name shares that key in BY_NAME.
        return builder.toString();
    }

    /**
     * Calls species.initialize() before either put, so a species whose initialize throws is
     * registered in neither map. A species with a dex already present replaces the old one in
     * BY_DEX, and one with a taken name replaces it in BY_NAME. When only one of the two collides,
     * the maps point at different species for that slot. init is not run here, so a species added
     * this way has no level range worked out until init runs again.
     */
    public static synchronized void addSpecies(Species species) {
        species.initialize();
        // BY_DEX is a plain TreeMap, and every write to it happens inside these synchronized
        // methods; readers such as getAll and fromDex take no lock.
        BY_DEX.put(species.getDex(), species);
        // The name key is taken from getName at add time; a species whose name changes later stays
        // filed under its old key.
        BY_NAME.put(normalize(species.getName()), species);
    }

    /**
     * Forgets every species, before a reload.
     */
    public static synchronized void clear() {
        // Both maps are emptied before invalidate runs, so any value that looks its species up
        // again finds nothing until species are added back. VALUES keeps its entries, now
        // unresolved.
        BY_DEX.clear();
        BY_NAME.clear();
        invalidate();
    }

    /**
     * Makes every looked-up species value look its species up again.
     */
    public static synchronized void invalidate() {
        // First come the values handed out by fromName; they live only in VALUES, so this loop is
        // their only way to be told to look up again after a reload.
        for (RegistryValue<Species> value : VALUES.values()) {
            value.invalidate();
        }
        // Then come the constants, found by reflection. getDeclaredFields sees only this class's
        // own fields. The static check is needed because field.get(null) works only on static
        // fields. The exact type test skips VALUES, BY_NAME and the other maps. Values made by
        // get(Species) are in neither place and are not reset.
        for (Field field : PixelmonSpecies.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == RegistryValue.class) {
                try {
                    ((RegistryValue<?>) field.get(null)).invalidate();
                } catch (IllegalAccessException e) {
                    // The method declares no checked exceptions, so an access failure is rethrown
                    // unchecked and stops the remaining values from being invalidated.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Reads every species file found on the class path under data/pixelmon/species; returns how many were read.
     * Files whose name holds no dex number are skipped.
     */
    public static synchronized int loadFromClasspath() {
        // Sums the file counts of every root. A species file present in two roots is read and
        // counted twice, but the second read replaces the first in the maps, so the count can
        // exceed the number of species registered. Nothing is cleared first: without clear
        // beforehand, species from an earlier load stay registered next to or under the new ones.
        int count = 0;
        // One try covers all roots, so a failure in one root stops the remaining roots from being
        // read.
        try {
            // getResources returns one URL for each class path entry containing the folder, such
            // as a mod jar and an unpacked output folder, in the order the class loader gives; on
            // a dex or name clash the later root wins. Collections.list drains the enumeration
            // into a list before the loop.
            for (URL root : Collections.list(PixelmonSpecies.class.getClassLoader().getResources(SPECIES_DATA))) {
                count += loadFrom(root);
            }
        } catch (IOException | URISyntaxException e) {
            // Checked errors from listing or opening files abort the whole load; species already
            // added from earlier files stay registered and init is skipped. Gson's parse errors
            // are unchecked, so they leave the method unwrapped, with the same partial state.
            throw new IllegalStateException("Could not read the species data", e);
        }
        // Runs once after every root has been read, so one pass covers every species from every
        // root.
        init();
        return count;
    }

    private static int loadFrom(URL root) throws IOException, URISyntaxException {
        // Two kinds of URL are handled: a "jar:" URL, for a folder inside a jar, and anything
        // else, which goes to Path.of and so needs a scheme with an installed file system
        // provider, such as "file".
        URI uri = root.toURI();
        // The constant is compared first, so a URI without a scheme does not throw here; it goes
        // to Path.of, which rejects it.
        if ("jar".equals(uri.getScheme())) {
            FileSystem fileSystem;
            try {
                // Reuses the jar's file system when it is already open, and mounts it when
                // getFileSystem reports none. The mounted file system is not closed here, so the
                // next call for the same jar takes this first branch.
                fileSystem = FileSystems.getFileSystem(uri);
            } catch (FileSystemNotFoundException e) {
                // An empty environment map mounts the existing jar without asking the provider to
                // create anything.
                fileSystem = FileSystems.newFileSystem(uri, Collections.emptyMap());
            }
            // The folder path is rebuilt from SPECIES_DATA inside the mounted jar instead of being
            // taken from the part of the URL after "!/".
            return loadFrom(fileSystem.getPath(SPECIES_DATA));
        }
        // A plain folder, as when running from unpacked class output, is listed directly through
        // its own file system provider.
        return loadFrom(Path.of(uri));
    }

    private static int loadFrom(Path directory) throws IOException {
        // Names are gathered into this list first and read only after the listing is closed.
        List<Path> files = new ArrayList<>();
        // Files.list gives only the folder's direct entries, not its subfolders, and holds the
        // directory open until closed; the try block closes it before any file is parsed.
        try (Stream<Path> stream = Files.list(directory)) {
            // A file must end in ".json", matched case-sensitively so ".JSON" is skipped, and must
            // hold a run of three or more digits anywhere in its name, because the pattern uses
            // find rather than a full match. "025_pikachu.json" and "pikachu_100.json" pass;
            // "25_pikachu.json" and "pikachu.json" do not. The digits only filter; the dex a
            // species is stored under comes from its parsed data.
            stream.filter(path -> path.getFileName().toString().endsWith(".json"))
                    .filter(path -> SPECIES_PATTERN.matcher(path.getFileName().toString()).find())
                    .sorted()
                    .forEach(files::add);
        }
        // Files are read in sorted path order, which compares names as strings: "025_pikachu.json"
        // comes before "100_x.json", but "1000_x.json" comes before "101_x.json". When two files
        // in one folder share a dex or name, the one read later wins, so this order decides which.
        for (Path file : files) {
            // Each file is decoded as UTF-8 whatever the platform charset, and its reader is
            // closed even when parsing throws.
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                // Parsed, converted and registered at once, so a failure part-way leaves the
                // earlier files registered and the rest unread.
                addSpecies(read(JsonParser.parseReader(reader)));
            }
        }
        // Since any failure throws first, every counted file was parsed and added.
        return files.size();
    }

    /**
     * Turns one species JSON tree into a Species without registering it; the loaders hand the
     * result to addSpecies, and any other caller must do the same for the species to be found by
     * name or dex.
     */
    public static Species read(JsonElement json) {
        DataCopier.clear();
        // Converted with Species.GSON, so its registered adapters shape the result.
        Species species = Species.GSON.fromJson(json, Species.class);
        // Keeps the JSON as text produced again from the parsed tree by Gson's toString, so it is
        // compact and not byte for byte the file: the file's whitespace and layout are gone.
        species.setJson(json.toString());
        return species;
    }

    /**
     * A shortcut for a stream holding one species' JSON; it decodes the stream and delegates to
     * the tree form, so the same no-registration rule applies.
     */
    public static Species read(InputStream stream) throws IOException {
        // Decodes as UTF-8 whatever the platform default. Closing the reader closes the caller's
        // stream too, so the stream is unusable after this call.
        try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return read(JsonParser.parseReader(reader));
        }
    }

    /**
     * Runs after loading: works out each form's level range from the evolutions.
     */
    public static void init() {
        // Goes over BY_DEX.values() rather than tailMap(1), so the dex-0 species is included.
        // Species added with addSpecies after the last load are covered only when init runs again.
        for (Species species : BY_DEX.values()) {
            // Every form of each species gets its range worked out, not only the default form.
            for (Stats form : species.getForms()) {
                form.calculateMinMaxLevels();
            }
        }
    }

    public static List<Species> getAll() {
        // tailMap(1) drops dex 0 and below. The values come in ascending dex order and are copied
        // into a new list, so the result is a read-only snapshot that later loads or clear do not
        // change.
        return Collections.unmodifiableList(new ArrayList<>(BY_DEX.tailMap(1).values()));
    }

    public static Optional<Species> fromDex(int dex) {
        // No dex filter, so fromDex(0) returns the placeholder when it is loaded, unlike
        // fromNameOrDex("0").
        return Optional.ofNullable(BY_DEX.get(dex));
    }

    /**
     * The loaded species of that name or national Pokédex number, or empty; never the missingno placeholder.
     */
    public static Optional<Species> fromNameOrDex(String nameOrDex) {
        // The pattern must match the whole string and, with default flags, accepts only ASCII
        // digits, so "025" takes this branch while "-5", " 25" or "#25" go to the name branch and
        // are normalized there.
        if (nameOrDex.matches("\\d+")) {
            try {
                // Leading zeros are fine: "025" parses to 25. A number below the tail map's bound,
                // such as "0", gives null and so empty, because a tail map's get returns null for
                // keys outside its range.
                return Optional.ofNullable(BY_DEX.tailMap(1).get(Integer.parseInt(nameOrDex)));
            } catch (NumberFormatException e) {
                // The digit check leaves overflow as the only parse failure, as with
                // "99999999999"; it is treated as no match.
                return Optional.empty();
            }
        }
        // The name branch normalizes like the registry lookup but then drops any species with dex
        // 0 or below, so a name normalizing onto the placeholder gives empty here.
        return Optional.ofNullable(BY_NAME.get(normalize(nameOrDex))).filter(species -> species.getDex() > 0);
    }

    @Nullable
    public static Species fromNationalDex(int dex) {
        // The same lookup as fromDex, with null in place of empty, and likewise without the dex-0
        // filter.
        return BY_DEX.get(dex);
    }

    /**
     * The registry value for the name; present or not depending on whether such a species is loaded.
     */
    public static RegistryValue<Species> fromName(String name) {
        // Keyed by the normalized name and created on first request whether or not the species
        // exists, so "Pikachu" and "pikachu" get the same object. The value is built from the
        // normalized key; the lookup normalizes it again, which changes nothing. Entries are never
        // removed.
        return VALUES.computeIfAbsent(normalize(name), key -> RegistryValue.of(Species.class, key));
    }

    /**
     * The registry value of a loaded species of that name, or empty.
     */
    public static Optional<RegistryValue<Species>> get(String name) {
        // Checks BY_NAME at call time, so a name loaded later needs a fresh call; a null name
        // gives empty before reaching normalize. Unlike fromNameOrDex there is no dex filter.
        if (name == null || !BY_NAME.containsKey(normalize(name))) {
            return Optional.empty();
        }
        // Goes through fromName, so the returned object is the cached one that invalidate reaches.
        return Optional.of(fromName(name));
    }

    public static RegistryValue<Species> get(Species species) {
        // Uses the three-argument RegistryValue.of with the given species and stores the result
        // neither in VALUES nor in a field, so invalidate never reaches it. As everywhere else,
        // the key is the normalized name.
        return RegistryValue.of(Species.class, normalize(species.getName()), species);
    }

    /**
     * A random species whose default form has the type, or empty when none has.
     */
    public static Optional<Species> getRandomFromType(ResourceKey<Type> type) {
        // Built in dex order as a fresh list on each call, so the pick is made over the matches as
        // they are at that moment.
        List<Species> matching = new ArrayList<>();
        for (Species species : BY_DEX.tailMap(1).values()) {
            // Only the default form is tested, so a species whose other forms have the type but
            // whose default form lacks it is never picked.
            if (species.getDefaultForm().isType(type)) {
                matching.add(species);
            }
        }
        return Optional.ofNullable(RandomHelper.getRandomElementFromList(matching));
    }

    public static Species getRandomSpecies() {
        // Picks from dex 1 upward only; the live tail-map view is passed rather than a copy, so
        // the pick sees BY_DEX as it is at the moment of the call.
        return RandomHelper.getRandomElementFromCollection(BY_DEX.tailMap(1).values());
    }
}
