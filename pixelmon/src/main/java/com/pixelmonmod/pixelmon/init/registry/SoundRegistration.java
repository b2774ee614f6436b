/*
 * Declares every sound event the mod registers, each through one helper that builds the event
 * once, records it in a map keyed by path and hands that same object to a NeoForge deferred
 * register. All the work happens during the class's static initialization, in textual order. The
 * register and the map are created first, then each field initializer calls the helper, and last a
 * static block adds one battle-music entry per BattleMusicType constant. Other code reaches a
 * sound either through its public holder field, which resolves only after the registry event, or
 * by path string through get, which works as soon as the class has loaded.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.sounds.BattleMusicType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds no instance state, since every member is static. The first touch of any field or method
 * therefore runs the whole static initializer, which creates every event and fills both the map
 * and the deferred register before anything returns. If any registration throws during that run,
 * for example from an invalid path, the JVM wraps it in ExceptionInInitializerError and every
 * later use of the class fails with NoClassDefFoundError. A bad entry anywhere in the list
 * therefore disables every sound declared here, not just its own.
 */
public class SoundRegistration {
    /**
     * Collects the suppliers added by register under the "pixelmon" namespace and passes them to
     * the sound event registry once it is attached to a mod event bus and the registry event
     * fires. Reading this field triggers class initialization, so by the time a caller can attach
     * it, every entry below has already been added, including the battle-music loop at the end.
     * NeoForge does not accept new entries after the registry event has run, so every register
     * call here runs in a static initializer rather than in a method called later.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "pixelmon");

    /**
     * Must stay declared above the first field that calls register. Static initializers run top to
     * bottom, and a register call made while this field is still null would throw
     * NullPointerException inside class initialization. Keys are the bare path strings passed to
     * register, without the namespace, and values are the same SoundEvent objects the registry
     * holders later return. Entries are written only inside register, which runs only during class
     * initialization; the JVM runs that once under its own lock, and afterwards the map is only
     * read through get.
     */
    private static final Map<String, SoundEvent> LOCATION_TO_SOUND = new HashMap<>();

    /**
     * Builds the event at once, records it for path lookup, and queues a supplier with the
     * deferred register; the returned holder is what each public field keeps. The map entry is
     * made before the deferred registration, so get can find the event as soon as the field
     * initializer has run, while the holder stays unresolved until the registry event. If the same
     * path were passed twice, the second map put would replace the first event, and the map would
     * then point at a different object from the one queued first.
     */
    private static DeferredHolder<SoundEvent, SoundEvent> register(String location) {
        // The identifier is made from the namespace "pixelmon" and the full path. For AEGISLASH
        // the path is "pixelmon.mob.aegislash", so the namespace text appears both as the
        // namespace and as the first path segment. The variable-range factory gives the event no
        // fixed hearing distance; the distance follows the volume it is played at. The same path
        // must appear as a key in the namespace's sounds.json for the client to find audio for the
        // event.
        SoundEvent event = SoundEvent.createVariableRangeEvent(ResourceLocationHelper.of("pixelmon", location));
        // Storing the event object itself, rather than the holder, lets get return a usable
        // SoundEvent before the registry event has bound the holders. The key is the path argument
        // unchanged, so lookups must use the same lowercase dotted string with no namespace
        // prefix.
        LOCATION_TO_SOUND.put(location, event);
        // The supplier returns the captured event rather than building a new one, so the object
        // the registry stores is the map value itself. After registration, comparing
        // get("pixelmon.mob.pikachu") with PIKACHU.get() by reference gives the same instance. The
        // deferred register pairs this name with its own namespace, which is also "pixelmon". Only
        // because both namespaces match does the registry key equal the identifier stored inside
        // the event; changing one of the two literals alone would make them differ.
        return SOUNDS.register(location, () -> event);
    }

    /**
     * Looks up by the exact path given to register and returns null when nothing matches. So
     * "pixelmon.mob.pikachu" finds the event, while "pikachu" and "pixelmon:pixelmon.mob.pikachu"
     * both return null. Unlike the holder fields, it works as soon as the class is initialized,
     * even before the registry event. Callers must handle the null result; a null argument simply
     * yields null, because HashMap accepts a null key and none is ever stored.
     */
    public static SoundEvent get(String location) { return LOCATION_TO_SOUND.get(location); }
    /**
     * The first register call in textual order. When it runs, SOUNDS and LOCATION_TO_SOUND are
     * already set, but every holder field below is still null. Any static code placed above this
     * point that read one of the later fields would see null rather than a holder.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> AEGISLASH = register("pixelmon.mob.aegislash");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARIADOS = register("pixelmon.mob.ariados");
    public static final DeferredHolder<SoundEvent, SoundEvent> BELLIBOLT = register("pixelmon.mob.bellibolt");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRAMBLEGHAST = register("pixelmon.mob.brambleghast");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRAMBLIN = register("pixelmon.mob.bramblin");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRUTE_BONNET = register("pixelmon.mob.brute_bonnet");
    public static final DeferredHolder<SoundEvent, SoundEvent> COSMOG = register("pixelmon.mob.cosmog");
    public static final DeferredHolder<SoundEvent, SoundEvent> DOUBLADE = register("pixelmon.mob.doublade");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRILBUR = register("pixelmon.mob.drilbur");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXCADRILL = register("pixelmon.mob.excadrill");
    public static final DeferredHolder<SoundEvent, SoundEvent> FRILLISH = register("pixelmon.mob.frillish");
    public static final DeferredHolder<SoundEvent, SoundEvent> FROSLASS = register("pixelmon.mob.froslass");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRAFAIAI = register("pixelmon.mob.grafaiai");
    public static final DeferredHolder<SoundEvent, SoundEvent> HONEDGE = register("pixelmon.mob.honedge");
    public static final DeferredHolder<SoundEvent, SoundEvent> MARSHTOMP = register("pixelmon.mob.marshtomp");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIDOVE = register("pixelmon.mob.pidove");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIGNITE = register("pixelmon.mob.pignite");
    public static final DeferredHolder<SoundEvent, SoundEvent> PONYTA = register("pixelmon.mob.ponyta");
    public static final DeferredHolder<SoundEvent, SoundEvent> PURUGLY = register("pixelmon.mob.purugly");
    public static final DeferredHolder<SoundEvent, SoundEvent> RESHIRAM = register("pixelmon.mob.reshiram");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHROODLE = register("pixelmon.mob.shroodle");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPOINK = register("pixelmon.mob.spoink");
    public static final DeferredHolder<SoundEvent, SoundEvent> TADBULB = register("pixelmon.mob.tadbulb");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOEDSCOOL = register("pixelmon.mob.toedscool");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOEDSCRUEL = register("pixelmon.mob.toedscruel");
    public static final DeferredHolder<SoundEvent, SoundEvent> TYRUNT = register("pixelmon.mob.tyrunt");
    public static final DeferredHolder<SoundEvent, SoundEvent> VAROOM = register("pixelmon.mob.varoom");
    public static final DeferredHolder<SoundEvent, SoundEvent> FRIGIBAX = register("pixelmon.mob.frigibax");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARCTIBAX = register("pixelmon.mob.arctibax");
    public static final DeferredHolder<SoundEvent, SoundEvent> BAXCALIBUR = register("pixelmon.mob.baxcalibur");
    public static final DeferredHolder<SoundEvent, SoundEvent> ORTHWORM = register("pixelmon.mob.orthworm");
    public static final DeferredHolder<SoundEvent, SoundEvent> BELDUM = register("pixelmon.mob.beldum");
    public static final DeferredHolder<SoundEvent, SoundEvent> CORVIKNIGHT = register("pixelmon.mob.corviknight");
    public static final DeferredHolder<SoundEvent, SoundEvent> DELIBIRD = register("pixelmon.mob.delibird");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOLETT = register("pixelmon.mob.golett");
    public static final DeferredHolder<SoundEvent, SoundEvent> LARVESTA = register("pixelmon.mob.larvesta");
    public static final DeferredHolder<SoundEvent, SoundEvent> METANG = register("pixelmon.mob.metang");
    public static final DeferredHolder<SoundEvent, SoundEvent> ORBEETLE = register("pixelmon.mob.orbeetle");
    public static final DeferredHolder<SoundEvent, SoundEvent> VOLCARONA = register("pixelmon.mob.volcarona");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZEKROM = register("pixelmon.mob.zekrom");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARBOLIVA = register("pixelmon.mob.arboliva");
    public static final DeferredHolder<SoundEvent, SoundEvent> CERULEDGE = register("pixelmon.mob.ceruledge");
    public static final DeferredHolder<SoundEvent, SoundEvent> CETODDLE = register("pixelmon.mob.cetoddle");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLODSIRE = register("pixelmon.mob.clodsire");
    public static final DeferredHolder<SoundEvent, SoundEvent> CROCALOR = register("pixelmon.mob.crocalor");
    public static final DeferredHolder<SoundEvent, SoundEvent> DOLLIV = register("pixelmon.mob.dolliv");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLITTLE = register("pixelmon.mob.flittle");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLORAGATO = register("pixelmon.mob.floragato");
    public static final DeferredHolder<SoundEvent, SoundEvent> FUECOCO = register("pixelmon.mob.fuecoco");
    public static final DeferredHolder<SoundEvent, SoundEvent> GARGANACL = register("pixelmon.mob.garganacl");
    public static final DeferredHolder<SoundEvent, SoundEvent> KINGAMBIT = register("pixelmon.mob.kingambit");
    public static final DeferredHolder<SoundEvent, SoundEvent> LECHONK = register("pixelmon.mob.lechonk");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEOWSCARADA = register("pixelmon.mob.meowscarada");
    public static final DeferredHolder<SoundEvent, SoundEvent> NACLI = register("pixelmon.mob.nacli");
    public static final DeferredHolder<SoundEvent, SoundEvent> NACLSTACK = register("pixelmon.mob.naclstack");
    public static final DeferredHolder<SoundEvent, SoundEvent> PAWMI = register("pixelmon.mob.pawmi");
    public static final DeferredHolder<SoundEvent, SoundEvent> PAWMO = register("pixelmon.mob.pawmo");
    public static final DeferredHolder<SoundEvent, SoundEvent> PAWMOT = register("pixelmon.mob.pawmot");
    public static final DeferredHolder<SoundEvent, SoundEvent> QUAQUAVAL = register("pixelmon.mob.quaquaval");
    public static final DeferredHolder<SoundEvent, SoundEvent> QUAXLY = register("pixelmon.mob.quaxly");
    public static final DeferredHolder<SoundEvent, SoundEvent> QUAXWELL = register("pixelmon.mob.quaxwell");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKELEDIRGE = register("pixelmon.mob.skeledirge");
    public static final DeferredHolder<SoundEvent, SoundEvent> SMOLIV = register("pixelmon.mob.smoliv");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPRIGATITO = register("pixelmon.mob.sprigatito");
    /**
     * Each register call adds exactly one map key and one deferred entry, so the declaration order
     * in this list only decides the order in which suppliers reach the deferred register. Lookups
     * go through a HashMap keyed by path and the public fields are reached by name, so neither
     * depends on position. A new entry must use a path distinct from every other entry, since the
     * map keeps only the last event stored under a path.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ARCEUS = register("pixelmon.mob.arceus");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRIONNE = register("pixelmon.mob.brionne");
    public static final DeferredHolder<SoundEvent, SoundEvent> CELESTEELA = register("pixelmon.mob.celesteela");
    public static final DeferredHolder<SoundEvent, SoundEvent> COBALION = register("pixelmon.mob.cobalion");
    public static final DeferredHolder<SoundEvent, SoundEvent> FRAXURE = register("pixelmon.mob.fraxure");
    public static final DeferredHolder<SoundEvent, SoundEvent> GASTRODON = register("pixelmon.mob.gastrodon");
    public static final DeferredHolder<SoundEvent, SoundEvent> GLAMEOW = register("pixelmon.mob.glameow");
    public static final DeferredHolder<SoundEvent, SoundEvent> KARTANA = register("pixelmon.mob.kartana");
    public static final DeferredHolder<SoundEvent, SoundEvent> KELDEO = register("pixelmon.mob.keldeo");
    public static final DeferredHolder<SoundEvent, SoundEvent> LITTEN = register("pixelmon.mob.litten");
    public static final DeferredHolder<SoundEvent, SoundEvent> NAGANADEL = register("pixelmon.mob.naganadel");
    public static final DeferredHolder<SoundEvent, SoundEvent> PANPOUR = register("pixelmon.mob.panpour");
    public static final DeferredHolder<SoundEvent, SoundEvent> PATRAT = register("pixelmon.mob.patrat");
    public static final DeferredHolder<SoundEvent, SoundEvent> PHEROMOSA = register("pixelmon.mob.pheromosa");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIKIPEK = register("pixelmon.mob.pikipek");
    public static final DeferredHolder<SoundEvent, SoundEvent> POIPOLE = register("pixelmon.mob.poipole");
    public static final DeferredHolder<SoundEvent, SoundEvent> POPPLIO = register("pixelmon.mob.popplio");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROWLET = register("pixelmon.mob.rowlet");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCOLIPEDE = register("pixelmon.mob.scolipede");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCREAMTAIL = register("pixelmon.mob.screamtail");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHELLOS = register("pixelmon.mob.shellos");
    public static final DeferredHolder<SoundEvent, SoundEvent> SIMIPOUR = register("pixelmon.mob.simipour");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPINDA = register("pixelmon.mob.spinda");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPIRITOMB = register("pixelmon.mob.spiritomb");
    public static final DeferredHolder<SoundEvent, SoundEvent> TERRAKION = register("pixelmon.mob.terrakion");
    /**
     * Hyphens are legal in registry paths, so the path keeps its hyphen while this field name
     * drops it. String lookups through get need "pixelmon.mob.ting-lu"; "pixelmon.mob.tinglu"
     * returns null. The path, not the field name, is the only reliable guide to the key: some
     * hyphenated entries below join the parts in the field name with an underscore, and others
     * drop the separator entirely.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> TINGLU = register("pixelmon.mob.ting-lu");
    public static final DeferredHolder<SoundEvent, SoundEvent> TINKATINK = register("pixelmon.mob.tinkatink");
    public static final DeferredHolder<SoundEvent, SoundEvent> TINKATON = register("pixelmon.mob.tinkaton");
    public static final DeferredHolder<SoundEvent, SoundEvent> TINKATUFF = register("pixelmon.mob.tinkatuff");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOUCANNON = register("pixelmon.mob.toucannon");
    public static final DeferredHolder<SoundEvent, SoundEvent> TRUMBEAK = register("pixelmon.mob.trumbeak");
    public static final DeferredHolder<SoundEvent, SoundEvent> UNOWN = register("pixelmon.mob.unown");
    public static final DeferredHolder<SoundEvent, SoundEvent> VENIPEDE = register("pixelmon.mob.venipede");
    public static final DeferredHolder<SoundEvent, SoundEvent> WATCHOG = register("pixelmon.mob.watchog");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHIRLIPEDE = register("pixelmon.mob.whirlipede");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZERAORA = register("pixelmon.mob.zeraora");
    /**
     * Sits outside the alphabetical run that starts just below, which has no effect on lookup.
     * ESPEON and the other entries that share a naming family with it are separate keys, not
     * derived from this one, and each needs its own sounds.json definition.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> EEVEE = register("pixelmon.mob.eevee");
    public static final DeferredHolder<SoundEvent, SoundEvent> FROAKIE = register("pixelmon.mob.froakie");
    public static final DeferredHolder<SoundEvent, SoundEvent> ABOMASNOW = register("pixelmon.mob.abomasnow");
    public static final DeferredHolder<SoundEvent, SoundEvent> ABRA = register("pixelmon.mob.abra");
    public static final DeferredHolder<SoundEvent, SoundEvent> AERODACTYL = register("pixelmon.mob.aerodactyl");
    public static final DeferredHolder<SoundEvent, SoundEvent> AGGRON = register("pixelmon.mob.aggron");
    public static final DeferredHolder<SoundEvent, SoundEvent> AIPOM = register("pixelmon.mob.aipom");
    public static final DeferredHolder<SoundEvent, SoundEvent> ALAKAZAM = register("pixelmon.mob.alakazam");
    public static final DeferredHolder<SoundEvent, SoundEvent> ALCREMIE = register("pixelmon.mob.alcremie");
    public static final DeferredHolder<SoundEvent, SoundEvent> ALTARIA = register("pixelmon.mob.altaria");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMAURA = register("pixelmon.mob.amaura");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIPOM = register("pixelmon.mob.ambipom");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMOONGUSS = register("pixelmon.mob.amoonguss");
    public static final DeferredHolder<SoundEvent, SoundEvent> AMPHAROS = register("pixelmon.mob.ampharos");
    public static final DeferredHolder<SoundEvent, SoundEvent> ANORITH = register("pixelmon.mob.anorith");
    public static final DeferredHolder<SoundEvent, SoundEvent> APPLETUN = register("pixelmon.mob.appletun");
    public static final DeferredHolder<SoundEvent, SoundEvent> APPLIN = register("pixelmon.mob.applin");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARBOK = register("pixelmon.mob.arbok");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARCANINE = register("pixelmon.mob.arcanine");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARCHEN = register("pixelmon.mob.archen");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARCHEOPS = register("pixelmon.mob.archeops");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARCTOVISH = register("pixelmon.mob.arctovish");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARCTOZOLT = register("pixelmon.mob.arctozolt");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARMALDO = register("pixelmon.mob.armaldo");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARON = register("pixelmon.mob.aron");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARROKUDA = register("pixelmon.mob.arrokuda");
    public static final DeferredHolder<SoundEvent, SoundEvent> ARTICUNO = register("pixelmon.mob.articuno");
    /**
     * A dot inside a path is an ordinary character, not a level in a hierarchy. This is a separate
     * event with its own sounds.json key, and get("pixelmon.mob.articuno.galar") never falls back
     * to ARTICUNO's event, nor does the base path find this one. Code that builds a form key by
     * appending "." and a suffix to the base path gets a hit only where such an entry exists, as
     * here.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ARTICUNO_GALAR = register("pixelmon.mob.articuno.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> AUDINO = register("pixelmon.mob.audino");
    public static final DeferredHolder<SoundEvent, SoundEvent> AVALUGG = register("pixelmon.mob.avalugg");
    /**
     * Form suffixes are not uniform. This path ends in ".hisui", while BRAVIARY_HISUIAN and
     * GROWLITHE_HISUIAN end in ".hisuian". A caller composing keys from a single suffix rule finds
     * only some of them. For example, "pixelmon.mob.growlithe" plus ".hisui" returns null from
     * get, while the same suffix on avalugg succeeds. A base "pixelmon.mob.avalugg" entry also
     * exists, so a fallback from form to base works for this species.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> AVALUGG_HISUI = register("pixelmon.mob.avalugg.hisui");
    public static final DeferredHolder<SoundEvent, SoundEvent> AXEW = register("pixelmon.mob.axew");
    public static final DeferredHolder<SoundEvent, SoundEvent> AZUMARILL = register("pixelmon.mob.azumarill");
    public static final DeferredHolder<SoundEvent, SoundEvent> AZURILL = register("pixelmon.mob.azurill");
    public static final DeferredHolder<SoundEvent, SoundEvent> BAGON = register("pixelmon.mob.bagon");
    public static final DeferredHolder<SoundEvent, SoundEvent> BALTOY = register("pixelmon.mob.baltoy");
    public static final DeferredHolder<SoundEvent, SoundEvent> BANETTE = register("pixelmon.mob.banette");
    public static final DeferredHolder<SoundEvent, SoundEvent> BARBARACLE = register("pixelmon.mob.barbaracle");
    /**
     * This is the only basculegion path in the list, and there is no plain
     * "pixelmon.mob.basculegion". get therefore returns null both for the base path and for any
     * other suffix on it. Callers deriving the key from the species need their own fallback.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BASCULEGION_MALE = register("pixelmon.mob.basculegion.male");
    public static final DeferredHolder<SoundEvent, SoundEvent> BASTIODON = register("pixelmon.mob.bastiodon");
    public static final DeferredHolder<SoundEvent, SoundEvent> BAYLEEF = register("pixelmon.mob.bayleef");
    public static final DeferredHolder<SoundEvent, SoundEvent> BEARTIC = register("pixelmon.mob.beartic");
    public static final DeferredHolder<SoundEvent, SoundEvent> BEAUTIFLY = register("pixelmon.mob.beautifly");
    public static final DeferredHolder<SoundEvent, SoundEvent> BEEDRILL = register("pixelmon.mob.beedrill");
    public static final DeferredHolder<SoundEvent, SoundEvent> BELLOSSOM = register("pixelmon.mob.bellossom");
    public static final DeferredHolder<SoundEvent, SoundEvent> BELLSPROUT = register("pixelmon.mob.bellsprout");
    public static final DeferredHolder<SoundEvent, SoundEvent> BERGMITE = register("pixelmon.mob.bergmite");
    public static final DeferredHolder<SoundEvent, SoundEvent> BIBAREL = register("pixelmon.mob.bibarel");
    public static final DeferredHolder<SoundEvent, SoundEvent> BIDOOF = register("pixelmon.mob.bidoof");
    public static final DeferredHolder<SoundEvent, SoundEvent> BINACLE = register("pixelmon.mob.binacle");
    public static final DeferredHolder<SoundEvent, SoundEvent> BISHARP = register("pixelmon.mob.bisharp");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLACEPHALON = register("pixelmon.mob.blacephalon");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLASTOISE = register("pixelmon.mob.blastoise");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLISSEY = register("pixelmon.mob.blissey");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLAZIKEN = register("pixelmon.mob.blaziken");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLIPBUG = register("pixelmon.mob.blipbug");
    public static final DeferredHolder<SoundEvent, SoundEvent> BOLDORE = register("pixelmon.mob.boldore");
    public static final DeferredHolder<SoundEvent, SoundEvent> BONSLY = register("pixelmon.mob.bonsly");
    public static final DeferredHolder<SoundEvent, SoundEvent> BOUFFALANT = register("pixelmon.mob.bouffalant");
    public static final DeferredHolder<SoundEvent, SoundEvent> BOUNSWEET = register("pixelmon.mob.bounsweet");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRAIXEN = register("pixelmon.mob.braixen");
    /**
     * No plain "pixelmon.mob.braviary" is registered, so for this species only the full path with
     * the ".hisuian" suffix resolves. A form-then-base fallback ends in null here rather than in a
     * base cry.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BRAVIARY_HISUIAN = register("pixelmon.mob.braviary.hisuian");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRELOOM = register("pixelmon.mob.breloom");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRONZONG = register("pixelmon.mob.bronzong");
    public static final DeferredHolder<SoundEvent, SoundEvent> BRUXISH = register("pixelmon.mob.bruxish");
    public static final DeferredHolder<SoundEvent, SoundEvent> BUIZEL = register("pixelmon.mob.buizel");
    /**
     * Two separate events whose paths differ only in the last letter, with no unsuffixed
     * "pixelmon.mob.bulbasaur" registered, so get with the bare species path returns null. The
     * same split without a base entry appears for chikorita, flygon, scyther, servine, snivy,
     * trapinch and umbreon. Code that picks one of such a pair must append the letter itself, and
     * each of the two paths needs its own sounds.json key.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BULBASAURF = register("pixelmon.mob.bulbasaurf");
    public static final DeferredHolder<SoundEvent, SoundEvent> BULBASAURM = register("pixelmon.mob.bulbasaurm");
    public static final DeferredHolder<SoundEvent, SoundEvent> BUNEARY = register("pixelmon.mob.buneary");
    public static final DeferredHolder<SoundEvent, SoundEvent> BURMY = register("pixelmon.mob.burmy");
    public static final DeferredHolder<SoundEvent, SoundEvent> BUTTERFREE = register("pixelmon.mob.butterfree");
    public static final DeferredHolder<SoundEvent, SoundEvent> BUZZWOLE = register("pixelmon.mob.buzzwole");
    public static final DeferredHolder<SoundEvent, SoundEvent> CALYREX = register("pixelmon.mob.calyrex");
    /**
     * Underscores are also legal path characters, so ".ice_rider" keeps its underscore. Only the
     * dot separates the form from "pixelmon.mob.calyrex", which is registered independently, and
     * the shadow_rider path beside it follows the same pattern. Removing either form entry would
     * not affect the base event, because no entry refers to another.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CALYREX_ICE_RIDER = register("pixelmon.mob.calyrex.ice_rider");
    public static final DeferredHolder<SoundEvent, SoundEvent> CALYREX_SHADOW_RIDER = register("pixelmon.mob.calyrex.shadow_rider");
    public static final DeferredHolder<SoundEvent, SoundEvent> CARRACOSTA = register("pixelmon.mob.carracosta");
    public static final DeferredHolder<SoundEvent, SoundEvent> CARVANHA = register("pixelmon.mob.carvanha");
    public static final DeferredHolder<SoundEvent, SoundEvent> CASCOON = register("pixelmon.mob.cascoon");
    public static final DeferredHolder<SoundEvent, SoundEvent> CATERPIE = register("pixelmon.mob.caterpie");
    public static final DeferredHolder<SoundEvent, SoundEvent> CELEBI = register("pixelmon.mob.celebi");
    public static final DeferredHolder<SoundEvent, SoundEvent> CENTISKORCH = register("pixelmon.mob.centiskorch");
    public static final DeferredHolder<SoundEvent, SoundEvent> CETITAN = register("pixelmon.mob.cetitan");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHANDELURE = register("pixelmon.mob.chandelure");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHANSEY = register("pixelmon.mob.chansey");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHARCADET = register("pixelmon.mob.charcadet");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHARIZARD = register("pixelmon.mob.charizard");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHARMANDER = register("pixelmon.mob.charmander");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHARMELEON = register("pixelmon.mob.charmeleon");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHATOT = register("pixelmon.mob.chatot");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHESPIN = register("pixelmon.mob.chespin");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHEWTLE = register("pixelmon.mob.chewtle");
    /**
     * The path keeps its hyphen, while this field name has no separator and CHI_YU below uses an
     * underscore for the same kind of path. Renaming either field leaves its registry key
     * unchanged. Editing the string changes the key, and it would then need a matching sounds.json
     * key and updated get calls.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIENPAO = register("pixelmon.mob.chien-pao");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIKORITAM = register("pixelmon.mob.chikoritam");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIKORITAF = register("pixelmon.mob.chikoritaf");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIMCHAR = register("pixelmon.mob.chimchar");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHIMECHO = register("pixelmon.mob.chimecho");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHINCHOU = register("pixelmon.mob.chinchou");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHINGLING = register("pixelmon.mob.chingling");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHI_YU = register("pixelmon.mob.chi-yu");
    public static final DeferredHolder<SoundEvent, SoundEvent> CINDERACE = register("pixelmon.mob.cinderace");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLAMPERL = register("pixelmon.mob.clamperl");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLAYDOL = register("pixelmon.mob.claydol");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLEFABLE = register("pixelmon.mob.clefable");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLEFAIRY = register("pixelmon.mob.clefairy");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLEFFA = register("pixelmon.mob.cleffa");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLOBBOPUS = register("pixelmon.mob.clobbopus");
    public static final DeferredHolder<SoundEvent, SoundEvent> CLOYSTER = register("pixelmon.mob.cloyster");
    public static final DeferredHolder<SoundEvent, SoundEvent> COALOSSAL = register("pixelmon.mob.coalossal");
    public static final DeferredHolder<SoundEvent, SoundEvent> COFAGRIGUS = register("pixelmon.mob.cofagrigus");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMBEE = register("pixelmon.mob.combee");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMBUSKEN = register("pixelmon.mob.combusken");
    public static final DeferredHolder<SoundEvent, SoundEvent> COPPERAJAH = register("pixelmon.mob.copperajah");
    public static final DeferredHolder<SoundEvent, SoundEvent> CORPHISH = register("pixelmon.mob.corphish");
    public static final DeferredHolder<SoundEvent, SoundEvent> CORSOLA = register("pixelmon.mob.corsola");
    public static final DeferredHolder<SoundEvent, SoundEvent> CORSOLA_GALAR = register("pixelmon.mob.corsola.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> CORVISQUIRE = register("pixelmon.mob.corvisquire");
    public static final DeferredHolder<SoundEvent, SoundEvent> COTTONEE = register("pixelmon.mob.cottonee");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRABOMINABLE = register("pixelmon.mob.crabominable");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRABRAWLER = register("pixelmon.mob.crabrawler");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRAMORANT = register("pixelmon.mob.cramorant");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRANIDOS = register("pixelmon.mob.cranidos");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRAWDAUNT = register("pixelmon.mob.crawdaunt");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRESSELIA = register("pixelmon.mob.cresselia");
    public static final DeferredHolder<SoundEvent, SoundEvent> CROAGUNK = register("pixelmon.mob.croagunk");
    public static final DeferredHolder<SoundEvent, SoundEvent> CROBAT = register("pixelmon.mob.crobat");
    public static final DeferredHolder<SoundEvent, SoundEvent> CROCONAW = register("pixelmon.mob.croconaw");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRUSTLE = register("pixelmon.mob.crustle");
    public static final DeferredHolder<SoundEvent, SoundEvent> CRYOGONAL = register("pixelmon.mob.cryogonal");
    public static final DeferredHolder<SoundEvent, SoundEvent> CUBCHOO = register("pixelmon.mob.cubchoo");
    public static final DeferredHolder<SoundEvent, SoundEvent> CUBONE = register("pixelmon.mob.cubone");
    public static final DeferredHolder<SoundEvent, SoundEvent> CURSOLA = register("pixelmon.mob.cursola");
    public static final DeferredHolder<SoundEvent, SoundEvent> CUTIEFLY = register("pixelmon.mob.cutiefly");
    public static final DeferredHolder<SoundEvent, SoundEvent> CYNDAQUIL = register("pixelmon.mob.cyndaquil");
    public static final DeferredHolder<SoundEvent, SoundEvent> DACHSBUN = register("pixelmon.mob.dachsbun");
    public static final DeferredHolder<SoundEvent, SoundEvent> DARKRAI = register("pixelmon.mob.darkrai");
    public static final DeferredHolder<SoundEvent, SoundEvent> DARMANITAN = register("pixelmon.mob.darmanitan");
    public static final DeferredHolder<SoundEvent, SoundEvent> DARTRIX = register("pixelmon.mob.dartrix");
    public static final DeferredHolder<SoundEvent, SoundEvent> DARUMAKA = register("pixelmon.mob.darumaka");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEERLING = register("pixelmon.mob.deerling");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEINO = register("pixelmon.mob.deino");
    public static final DeferredHolder<SoundEvent, SoundEvent> DELPHOX = register("pixelmon.mob.delphox");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEOXYS = register("pixelmon.mob.deoxys");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEWGONG = register("pixelmon.mob.dewgong");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEWOTT = register("pixelmon.mob.dewott");
    public static final DeferredHolder<SoundEvent, SoundEvent> DIALGA = register("pixelmon.mob.dialga");
    public static final DeferredHolder<SoundEvent, SoundEvent> DIGLETT = register("pixelmon.mob.diglett");
    public static final DeferredHolder<SoundEvent, SoundEvent> DIGGERSBY = register("pixelmon.mob.diggersby");
    public static final DeferredHolder<SoundEvent, SoundEvent> DITTO = register("pixelmon.mob.ditto");
    public static final DeferredHolder<SoundEvent, SoundEvent> DODRIO = register("pixelmon.mob.dodrio");
    public static final DeferredHolder<SoundEvent, SoundEvent> DODUO = register("pixelmon.mob.doduo");
    public static final DeferredHolder<SoundEvent, SoundEvent> DONPHAN = register("pixelmon.mob.donphan");
    public static final DeferredHolder<SoundEvent, SoundEvent> DOTTLER = register("pixelmon.mob.dottler");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRACOVISH = register("pixelmon.mob.dracovish");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRACOZOLT = register("pixelmon.mob.dracozolt");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRAGAPULT = register("pixelmon.mob.dragapult");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRAGONAIR = register("pixelmon.mob.dragonair");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRAGONITE = register("pixelmon.mob.dragonite");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRAKLOAK = register("pixelmon.mob.drakloak");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRAPION = register("pixelmon.mob.drapion");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRATINI = register("pixelmon.mob.dratini");
    public static final DeferredHolder<SoundEvent, SoundEvent> DREDNAW = register("pixelmon.mob.drednaw");
    public static final DeferredHolder<SoundEvent, SoundEvent> DREEPY = register("pixelmon.mob.dreepy");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRIFBLIM = register("pixelmon.mob.drifblim");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRIFLOON = register("pixelmon.mob.drifloon");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRIZZILE = register("pixelmon.mob.drizzile");
    public static final DeferredHolder<SoundEvent, SoundEvent> DROWZEE = register("pixelmon.mob.drowzee");
    public static final DeferredHolder<SoundEvent, SoundEvent> DRUDDIGON = register("pixelmon.mob.druddigon");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUBWOOL = register("pixelmon.mob.dubwool");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUGTRIO = register("pixelmon.mob.dugtrio");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUNSPARCE = register("pixelmon.mob.dunsparce");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUOSION = register("pixelmon.mob.duosion");
    public static final DeferredHolder<SoundEvent, SoundEvent> DURALUDON = register("pixelmon.mob.duraludon");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUSCLOPS = register("pixelmon.mob.dusclops");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUSKNOIR = register("pixelmon.mob.dusknoir");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUSKULL = register("pixelmon.mob.duskull");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUSTOX = register("pixelmon.mob.dustox");
    public static final DeferredHolder<SoundEvent, SoundEvent> DWEBBLE = register("pixelmon.mob.dwebble");
    public static final DeferredHolder<SoundEvent, SoundEvent> EELEKTRIK = register("pixelmon.mob.eelektrik");
    public static final DeferredHolder<SoundEvent, SoundEvent> EELEKTROSS = register("pixelmon.mob.eelektross");
    public static final DeferredHolder<SoundEvent, SoundEvent> EISCUE = register("pixelmon.mob.eiscue");
    public static final DeferredHolder<SoundEvent, SoundEvent> EKANS = register("pixelmon.mob.ekans");
    public static final DeferredHolder<SoundEvent, SoundEvent> ELECTABUZZ = register("pixelmon.mob.electabuzz");
    public static final DeferredHolder<SoundEvent, SoundEvent> ELECTIVIRE = register("pixelmon.mob.electivire");
    public static final DeferredHolder<SoundEvent, SoundEvent> ELECTRODE = register("pixelmon.mob.electrode");
    public static final DeferredHolder<SoundEvent, SoundEvent> ELEKID = register("pixelmon.mob.elekid");
    public static final DeferredHolder<SoundEvent, SoundEvent> EMBOAR = register("pixelmon.mob.emboar");
    public static final DeferredHolder<SoundEvent, SoundEvent> EMOLGA = register("pixelmon.mob.emolga");
    public static final DeferredHolder<SoundEvent, SoundEvent> EMPOLEON = register("pixelmon.mob.empoleon");
    public static final DeferredHolder<SoundEvent, SoundEvent> ENTEI = register("pixelmon.mob.entei");
    public static final DeferredHolder<SoundEvent, SoundEvent> ESPEON = register("pixelmon.mob.espeon");
    public static final DeferredHolder<SoundEvent, SoundEvent> ESPURR = register("pixelmon.mob.espurr");
    public static final DeferredHolder<SoundEvent, SoundEvent> ETERNATUS = register("pixelmon.mob.eternatus");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXEGGCUTE = register("pixelmon.mob.exeggcute");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXEGGUTOR = register("pixelmon.mob.exeggutor");
    /**
     * Every ".alola" and ".galar" path in the list has a matching base path registered as well:
     * exeggutor, marowak, ninetales, raichu, vulpix, articuno, corsola, farfetchd, linoone,
     * meowth, mrmime, weezing, zapdos and zigzagoon. A lookup that tries the form key first and
     * then the base key therefore always ends in an event for these suffixes.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> EXEGGUTOR_ALOLA = register("pixelmon.mob.exeggutor.alola");
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOUD = register("pixelmon.mob.exploud");
    public static final DeferredHolder<SoundEvent, SoundEvent> FALINKS = register("pixelmon.mob.falinks");
    /**
     * Registry paths accept only lowercase a to z, digits, '.', '_', '-' and '/'. Any other
     * character in a path passed to register, such as an uppercase letter, a space or an
     * apostrophe, makes identifier creation throw during class initialization and takes every
     * sound in the class down with it. Every path in the list keeps to that character set, and new
     * entries must do the same.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> FARFETCHD = register("pixelmon.mob.farfetchd");
    public static final DeferredHolder<SoundEvent, SoundEvent> FARFETCHD_GALAR = register("pixelmon.mob.farfetchd.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> FEAROW = register("pixelmon.mob.fearow");
    public static final DeferredHolder<SoundEvent, SoundEvent> FENNEKIN = register("pixelmon.mob.fennekin");
    public static final DeferredHolder<SoundEvent, SoundEvent> FERALIGATR = register("pixelmon.mob.feraligatr");
    public static final DeferredHolder<SoundEvent, SoundEvent> FIDOUGH = register("pixelmon.mob.fidough");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLAAFFY = register("pixelmon.mob.flaaffy");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLAMIGO = register("pixelmon.mob.flamigo");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLAPPLE = register("pixelmon.mob.flapple");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLAREON = register("pixelmon.mob.flareon");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLOATZEL = register("pixelmon.mob.floatzel");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLUTTERMANE = register("pixelmon.mob.fluttermane");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLYGONF = register("pixelmon.mob.flygonf");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLYGONM = register("pixelmon.mob.flygonm");
    public static final DeferredHolder<SoundEvent, SoundEvent> FOONGUS = register("pixelmon.mob.foongus");
    public static final DeferredHolder<SoundEvent, SoundEvent> FORRETRESS = register("pixelmon.mob.forretress");
    public static final DeferredHolder<SoundEvent, SoundEvent> FROGADIER = register("pixelmon.mob.frogadier");
    public static final DeferredHolder<SoundEvent, SoundEvent> FURRET = register("pixelmon.mob.furret");
    public static final DeferredHolder<SoundEvent, SoundEvent> GABITE = register("pixelmon.mob.gabite");
    public static final DeferredHolder<SoundEvent, SoundEvent> GALLADE = register("pixelmon.mob.gallade");
    public static final DeferredHolder<SoundEvent, SoundEvent> GALVANTULA = register("pixelmon.mob.galvantula");
    public static final DeferredHolder<SoundEvent, SoundEvent> GARCHOMP = register("pixelmon.mob.garchomp");
    public static final DeferredHolder<SoundEvent, SoundEvent> GARDEVOIR = register("pixelmon.mob.gardevoir");
    public static final DeferredHolder<SoundEvent, SoundEvent> GASTLY = register("pixelmon.mob.gastly");
    public static final DeferredHolder<SoundEvent, SoundEvent> GENESECT = register("pixelmon.mob.genesect");
    public static final DeferredHolder<SoundEvent, SoundEvent> GENGAR = register("pixelmon.mob.gengar");
    public static final DeferredHolder<SoundEvent, SoundEvent> GEODUDE = register("pixelmon.mob.geodude");
    public static final DeferredHolder<SoundEvent, SoundEvent> GIBLE = register("pixelmon.mob.gible");
    public static final DeferredHolder<SoundEvent, SoundEvent> GIRAFARIG = register("pixelmon.mob.girafarig");
    public static final DeferredHolder<SoundEvent, SoundEvent> GIRATINA = register("pixelmon.mob.giratina");
    public static final DeferredHolder<SoundEvent, SoundEvent> GLACEON = register("pixelmon.mob.glaceon");
    public static final DeferredHolder<SoundEvent, SoundEvent> GLASTRIER = register("pixelmon.mob.glastrier");
    public static final DeferredHolder<SoundEvent, SoundEvent> GLIGAR = register("pixelmon.mob.gligar");
    public static final DeferredHolder<SoundEvent, SoundEvent> GLISCOR = register("pixelmon.mob.gliscor");
    public static final DeferredHolder<SoundEvent, SoundEvent> GLOOM = register("pixelmon.mob.gloom");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOGOAT = register("pixelmon.mob.gogoat");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOLBAT = register("pixelmon.mob.golbat");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOLDEEN = register("pixelmon.mob.goldeen");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOLDUCK = register("pixelmon.mob.golduck");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOLEM = register("pixelmon.mob.golem");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOLISOPOD = register("pixelmon.mob.golisopod");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOLURK = register("pixelmon.mob.golurk");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOODRA = register("pixelmon.mob.goodra");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOOMY = register("pixelmon.mob.goomy");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOREBYSS = register("pixelmon.mob.gorebyss");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOSSIFLEUR = register("pixelmon.mob.gossifleur");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRAPPLOCT = register("pixelmon.mob.grapploct");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRAVELER = register("pixelmon.mob.graveler");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRENINJA = register("pixelmon.mob.greninja");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRIMER = register("pixelmon.mob.grimer");
    public static final DeferredHolder<SoundEvent, SoundEvent> GROTLE = register("pixelmon.mob.grotle");
    public static final DeferredHolder<SoundEvent, SoundEvent> GROUDON = register("pixelmon.mob.groudon");
    /**
     * The base path and the ".primal" path are independent entries, and nothing here links one to
     * the other. Switching a creature between the two sounds means choosing a different holder or
     * key. KYOGRE and KYOGRE_PRIMAL, KYUREM with its two forms, and NECROZMA with its two forms
     * follow the same pattern, and each base entry exists alongside its forms.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> GROUDON_PRIMAL = register("pixelmon.mob.groudon.primal");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRIMMSNARL = register("pixelmon.mob.grimmsnarl");
    public static final DeferredHolder<SoundEvent, SoundEvent> GROOKEY = register("pixelmon.mob.grookey");
    public static final DeferredHolder<SoundEvent, SoundEvent> GROVYLE = register("pixelmon.mob.grovyle");
    public static final DeferredHolder<SoundEvent, SoundEvent> GROWLITHE = register("pixelmon.mob.growlithe");
    public static final DeferredHolder<SoundEvent, SoundEvent> GROWLITHE_HISUIAN = register("pixelmon.mob.growlithe.hisuian");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRUMPIG = register("pixelmon.mob.grumpig");
    public static final DeferredHolder<SoundEvent, SoundEvent> GULPIN = register("pixelmon.mob.gulpin");
    public static final DeferredHolder<SoundEvent, SoundEvent> GUZZLORD = register("pixelmon.mob.guzzlord");
    public static final DeferredHolder<SoundEvent, SoundEvent> GYARADOS = register("pixelmon.mob.gyarados");
    /**
     * The field replaces the path's hyphen with an underscore, as do HO_OH, JANGMO_O, KOMMO_O,
     * PORYGON_Z, CHI_YU and WO_CHIEN. The key used by get still contains the hyphen, for example
     * "pixelmon.mob.hakamo-o"; "pixelmon.mob.hakamo_o" returns null.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> HAKAMO_O = register("pixelmon.mob.hakamo-o");
    public static final DeferredHolder<SoundEvent, SoundEvent> HAPPINY = register("pixelmon.mob.happiny");
    public static final DeferredHolder<SoundEvent, SoundEvent> HARIYAMA = register("pixelmon.mob.hariyama");
    public static final DeferredHolder<SoundEvent, SoundEvent> HATENNA = register("pixelmon.mob.hatenna");
    public static final DeferredHolder<SoundEvent, SoundEvent> HAUNTER = register("pixelmon.mob.haunter");
    public static final DeferredHolder<SoundEvent, SoundEvent> HAXORUS = register("pixelmon.mob.haxorus");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEATMOR = register("pixelmon.mob.heatmor");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEATRAN = register("pixelmon.mob.heatran");
    public static final DeferredHolder<SoundEvent, SoundEvent> HERACROSS = register("pixelmon.mob.heracross");
    public static final DeferredHolder<SoundEvent, SoundEvent> HIPPOWDON = register("pixelmon.mob.hippowdon");
    public static final DeferredHolder<SoundEvent, SoundEvent> HITMONCHAN = register("pixelmon.mob.hitmonchan");
    public static final DeferredHolder<SoundEvent, SoundEvent> HITMONLEE = register("pixelmon.mob.hitmonlee");
    public static final DeferredHolder<SoundEvent, SoundEvent> HO_OH = register("pixelmon.mob.ho-oh");
    public static final DeferredHolder<SoundEvent, SoundEvent> HOOPA = register("pixelmon.mob.hoopa");
    public static final DeferredHolder<SoundEvent, SoundEvent> HOOTHOOT = register("pixelmon.mob.hoothoot");
    public static final DeferredHolder<SoundEvent, SoundEvent> HOPPIP = register("pixelmon.mob.hoppip");
    public static final DeferredHolder<SoundEvent, SoundEvent> HORSEA = register("pixelmon.mob.horsea");
    public static final DeferredHolder<SoundEvent, SoundEvent> HOUNDOOM = register("pixelmon.mob.houndoom");
    public static final DeferredHolder<SoundEvent, SoundEvent> HOUNDSTONE = register("pixelmon.mob.houndstone");
    public static final DeferredHolder<SoundEvent, SoundEvent> HUNTAIL = register("pixelmon.mob.huntail");
    public static final DeferredHolder<SoundEvent, SoundEvent> HYDREIGON = register("pixelmon.mob.hydreigon");
    public static final DeferredHolder<SoundEvent, SoundEvent> HYPNO = register("pixelmon.mob.hypno");
    public static final DeferredHolder<SoundEvent, SoundEvent> IGGLYBUFF = register("pixelmon.mob.igglybuff");
    public static final DeferredHolder<SoundEvent, SoundEvent> IMPIDIMP = register("pixelmon.mob.impidimp");
    public static final DeferredHolder<SoundEvent, SoundEvent> INCINEROAR = register("pixelmon.mob.incineroar");
    public static final DeferredHolder<SoundEvent, SoundEvent> INDEEDEE = register("pixelmon.mob.indeedee");
    public static final DeferredHolder<SoundEvent, SoundEvent> INFERNAPE = register("pixelmon.mob.infernape");
    public static final DeferredHolder<SoundEvent, SoundEvent> INTELEON = register("pixelmon.mob.inteleon");
    public static final DeferredHolder<SoundEvent, SoundEvent> IVYSAUR = register("pixelmon.mob.ivysaur");
    public static final DeferredHolder<SoundEvent, SoundEvent> JANGMO_O = register("pixelmon.mob.jangmo-o");
    public static final DeferredHolder<SoundEvent, SoundEvent> JIGGLYPUFF = register("pixelmon.mob.jigglypuff");
    public static final DeferredHolder<SoundEvent, SoundEvent> JIRACHI = register("pixelmon.mob.jirachi");
    public static final DeferredHolder<SoundEvent, SoundEvent> JOLTEON = register("pixelmon.mob.jolteon");
    public static final DeferredHolder<SoundEvent, SoundEvent> JOLTIK = register("pixelmon.mob.joltik");
    public static final DeferredHolder<SoundEvent, SoundEvent> JUMPLUFF = register("pixelmon.mob.jumpluff");
    public static final DeferredHolder<SoundEvent, SoundEvent> JYNX = register("pixelmon.mob.jynx");
    public static final DeferredHolder<SoundEvent, SoundEvent> KABUTO = register("pixelmon.mob.kabuto");
    public static final DeferredHolder<SoundEvent, SoundEvent> KABUTOPS = register("pixelmon.mob.kabutops");
    public static final DeferredHolder<SoundEvent, SoundEvent> KADABRA = register("pixelmon.mob.kadabra");
    public static final DeferredHolder<SoundEvent, SoundEvent> KAKUNA = register("pixelmon.mob.kakuna");
    public static final DeferredHolder<SoundEvent, SoundEvent> KANGASKHAN = register("pixelmon.mob.kangaskhan");
    public static final DeferredHolder<SoundEvent, SoundEvent> KINGDRA = register("pixelmon.mob.kingdra");
    public static final DeferredHolder<SoundEvent, SoundEvent> KINGLER = register("pixelmon.mob.kingler");
    public static final DeferredHolder<SoundEvent, SoundEvent> KIRLIA = register("pixelmon.mob.kirlia");
    public static final DeferredHolder<SoundEvent, SoundEvent> KLEFKI = register("pixelmon.mob.klefki");
    public static final DeferredHolder<SoundEvent, SoundEvent> KOFFING = register("pixelmon.mob.koffing");
    public static final DeferredHolder<SoundEvent, SoundEvent> KOMMO_O = register("pixelmon.mob.kommo-o");
    public static final DeferredHolder<SoundEvent, SoundEvent> KRABBY = register("pixelmon.mob.krabby");
    public static final DeferredHolder<SoundEvent, SoundEvent> KRICKETOT = register("pixelmon.mob.kricketot");
    public static final DeferredHolder<SoundEvent, SoundEvent> KRICKETUNE = register("pixelmon.mob.kricketune");
    public static final DeferredHolder<SoundEvent, SoundEvent> KROKOROK = register("pixelmon.mob.krokorok");
    public static final DeferredHolder<SoundEvent, SoundEvent> KROOKODILE = register("pixelmon.mob.krookodile");
    public static final DeferredHolder<SoundEvent, SoundEvent> KUBFU = register("pixelmon.mob.kubfu");
    public static final DeferredHolder<SoundEvent, SoundEvent> KYOGRE = register("pixelmon.mob.kyogre");
    public static final DeferredHolder<SoundEvent, SoundEvent> KYOGRE_PRIMAL = register("pixelmon.mob.kyogre.primal");
    public static final DeferredHolder<SoundEvent, SoundEvent> KYUREM = register("pixelmon.mob.kyurem");
    /**
     * The field name carries only the form part of its path, so searching the code for "KYUREM"
     * does not find this holder or WHITE. The registry key still begins with
     * "pixelmon.mob.kyurem.", which is what get and sounds.json use. DAWN and DUSK below are named
     * the same way under necrozma.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BLACK = register("pixelmon.mob.kyurem.black");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHITE = register("pixelmon.mob.kyurem.white");
    public static final DeferredHolder<SoundEvent, SoundEvent> LAMPENT = register("pixelmon.mob.lampent");
    public static final DeferredHolder<SoundEvent, SoundEvent> LANDORUS = register("pixelmon.mob.landorus");
    public static final DeferredHolder<SoundEvent, SoundEvent> LAPRAS = register("pixelmon.mob.lapras");
    public static final DeferredHolder<SoundEvent, SoundEvent> LATIAS = register("pixelmon.mob.latias");
    public static final DeferredHolder<SoundEvent, SoundEvent> LATIOS = register("pixelmon.mob.latios");
    public static final DeferredHolder<SoundEvent, SoundEvent> LEAFEON = register("pixelmon.mob.leafeon");
    public static final DeferredHolder<SoundEvent, SoundEvent> LEAVANNY = register("pixelmon.mob.leavanny");
    public static final DeferredHolder<SoundEvent, SoundEvent> LEDYBA = register("pixelmon.mob.ledyba");
    public static final DeferredHolder<SoundEvent, SoundEvent> LICKITUNG = register("pixelmon.mob.lickitung");
    /**
     * Unlike the ".alola" and ".galar" forms, this ".hisui" path has no base
     * "pixelmon.mob.lilligant" entry, and the same holds for QWILFISH_HISUI and BRAVIARY_HISUIAN.
     * A form-then-base fallback for any of these ends in null, so a caller relying on such a
     * fallback needs a further default.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LILLIGANT_HISUI = register("pixelmon.mob.lilligant.hisui");
    public static final DeferredHolder<SoundEvent, SoundEvent> LILLIPUP = register("pixelmon.mob.lillipup");
    public static final DeferredHolder<SoundEvent, SoundEvent> LINOONE = register("pixelmon.mob.linoone");
    public static final DeferredHolder<SoundEvent, SoundEvent> LINOONE_GALAR = register("pixelmon.mob.linoone.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> LITLEO = register("pixelmon.mob.litleo");
    public static final DeferredHolder<SoundEvent, SoundEvent> LITWICK = register("pixelmon.mob.litwick");
    public static final DeferredHolder<SoundEvent, SoundEvent> LOKIX = register("pixelmon.mob.lokix");
    public static final DeferredHolder<SoundEvent, SoundEvent> LOMBRE = register("pixelmon.mob.lombre");
    public static final DeferredHolder<SoundEvent, SoundEvent> LOPUNNY = register("pixelmon.mob.lopunny");
    public static final DeferredHolder<SoundEvent, SoundEvent> LOTAD = register("pixelmon.mob.lotad");
    public static final DeferredHolder<SoundEvent, SoundEvent> LOUDRED = register("pixelmon.mob.loudred");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUCARIO = register("pixelmon.mob.lucario");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUDICOLO = register("pixelmon.mob.ludicolo");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUGIA = register("pixelmon.mob.lugia");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUNALA = register("pixelmon.mob.lunala");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUNATONE = register("pixelmon.mob.lunatone");
    public static final DeferredHolder<SoundEvent, SoundEvent> LURANTIS = register("pixelmon.mob.lurantis");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUXIO = register("pixelmon.mob.luxio");
    /**
     * No plain "pixelmon.mob.lycanroc" is registered, so among this species' paths only the
     * ".midnight" form resolves. get for the base path or for any other suffix returns null.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LYCANROC_MIDNIGHT = register("pixelmon.mob.lycanroc.midnight");
    public static final DeferredHolder<SoundEvent, SoundEvent> MACHAMP = register("pixelmon.mob.machamp");
    public static final DeferredHolder<SoundEvent, SoundEvent> MACHOKE = register("pixelmon.mob.machoke");
    public static final DeferredHolder<SoundEvent, SoundEvent> MACHOP = register("pixelmon.mob.machop");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGEARNA = register("pixelmon.mob.magearna");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGIKARP = register("pixelmon.mob.magikarp");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGMAR = register("pixelmon.mob.magmar");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGMORTAR = register("pixelmon.mob.magmortar");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGNEMITE = register("pixelmon.mob.magnemite");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGNETON = register("pixelmon.mob.magneton");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAGNEZONE = register("pixelmon.mob.magnezone");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAMOSWINE = register("pixelmon.mob.mamoswine");
    public static final DeferredHolder<SoundEvent, SoundEvent> MANAPHY = register("pixelmon.mob.manaphy");
    public static final DeferredHolder<SoundEvent, SoundEvent> MANKEY = register("pixelmon.mob.mankey");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAREANIE = register("pixelmon.mob.mareanie");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAREEP = register("pixelmon.mob.mareep");
    public static final DeferredHolder<SoundEvent, SoundEvent> MARILL = register("pixelmon.mob.marill");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAROWAK = register("pixelmon.mob.marowak");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAROWAK_ALOLA = register("pixelmon.mob.marowak.alola");
    public static final DeferredHolder<SoundEvent, SoundEvent> MARSHADOW = register("pixelmon.mob.marshadow");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEGANIUM = register("pixelmon.mob.meganium");
    public static final DeferredHolder<SoundEvent, SoundEvent> MELMETAL = register("pixelmon.mob.melmetal");
    public static final DeferredHolder<SoundEvent, SoundEvent> MELOETTA = register("pixelmon.mob.meloetta");
    public static final DeferredHolder<SoundEvent, SoundEvent> MELTAN = register("pixelmon.mob.meltan");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEOWSTIC = register("pixelmon.mob.meowstic");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEOWTH = register("pixelmon.mob.meowth");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEOWTH_GALAR = register("pixelmon.mob.meowth.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> METAGROSS = register("pixelmon.mob.metagross");
    public static final DeferredHolder<SoundEvent, SoundEvent> METAPOD = register("pixelmon.mob.metapod");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEW = register("pixelmon.mob.mew");
    public static final DeferredHolder<SoundEvent, SoundEvent> MEWTWO = register("pixelmon.mob.mewtwo");
    public static final DeferredHolder<SoundEvent, SoundEvent> MILCERY = register("pixelmon.mob.milcery");
    public static final DeferredHolder<SoundEvent, SoundEvent> MILTANK = register("pixelmon.mob.miltank");
    public static final DeferredHolder<SoundEvent, SoundEvent> MIMEJR = register("pixelmon.mob.mimejr");
    public static final DeferredHolder<SoundEvent, SoundEvent> MIMIKYU = register("pixelmon.mob.mimikyu");
    public static final DeferredHolder<SoundEvent, SoundEvent> MINCCINO = register("pixelmon.mob.minccino");
    public static final DeferredHolder<SoundEvent, SoundEvent> MINIOR = register("pixelmon.mob.minior");
    public static final DeferredHolder<SoundEvent, SoundEvent> MINUN = register("pixelmon.mob.minun");
    public static final DeferredHolder<SoundEvent, SoundEvent> MISDREAVUS = register("pixelmon.mob.misdreavus");
    public static final DeferredHolder<SoundEvent, SoundEvent> MILOTIC = register("pixelmon.mob.milotic");
    public static final DeferredHolder<SoundEvent, SoundEvent> MOLTRES = register("pixelmon.mob.moltres");
    public static final DeferredHolder<SoundEvent, SoundEvent> MONFERNO = register("pixelmon.mob.monferno");
    public static final DeferredHolder<SoundEvent, SoundEvent> MORELULL = register("pixelmon.mob.morelull");
    public static final DeferredHolder<SoundEvent, SoundEvent> MORGREM = register("pixelmon.mob.morgrem");
    public static final DeferredHolder<SoundEvent, SoundEvent> MRMIME = register("pixelmon.mob.mrmime");
    public static final DeferredHolder<SoundEvent, SoundEvent> MRMIME_GALAR = register("pixelmon.mob.mrmime.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUDKIP = register("pixelmon.mob.mudkip");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUK = register("pixelmon.mob.muk");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUNCHLAX = register("pixelmon.mob.munchlax");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUNNA = register("pixelmon.mob.munna");
    public static final DeferredHolder<SoundEvent, SoundEvent> MURKROW = register("pixelmon.mob.murkrow");
    public static final DeferredHolder<SoundEvent, SoundEvent> MUSHARNA = register("pixelmon.mob.musharna");
    public static final DeferredHolder<SoundEvent, SoundEvent> NECROZMA = register("pixelmon.mob.necrozma");
    public static final DeferredHolder<SoundEvent, SoundEvent> DAWN = register("pixelmon.mob.necrozma.dawn");
    public static final DeferredHolder<SoundEvent, SoundEvent> DUSK = register("pixelmon.mob.necrozma.dusk");
    public static final DeferredHolder<SoundEvent, SoundEvent> NICKIT = register("pixelmon.mob.nickit");
    public static final DeferredHolder<SoundEvent, SoundEvent> NIDOKING = register("pixelmon.mob.nidoking");
    public static final DeferredHolder<SoundEvent, SoundEvent> NIDOQUEEN = register("pixelmon.mob.nidoqueen");
    /**
     * The pair is told apart by full words rather than a dotted suffix, and no base
     * "pixelmon.mob.nidoran" entry exists. Keys must match "pixelmon.mob.nidoranfemale" and
     * "pixelmon.mob.nidoranmale" exactly; "pixelmon.mob.nidoran.female" returns null.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> NIDORANFEMALE = register("pixelmon.mob.nidoranfemale");
    public static final DeferredHolder<SoundEvent, SoundEvent> NIDORANMALE = register("pixelmon.mob.nidoranmale");
    public static final DeferredHolder<SoundEvent, SoundEvent> NIDORINA = register("pixelmon.mob.nidorina");
    public static final DeferredHolder<SoundEvent, SoundEvent> NIDORINO = register("pixelmon.mob.nidorino");
    public static final DeferredHolder<SoundEvent, SoundEvent> NINCADA = register("pixelmon.mob.nincada");
    public static final DeferredHolder<SoundEvent, SoundEvent> NINETALES = register("pixelmon.mob.ninetales");
    public static final DeferredHolder<SoundEvent, SoundEvent> NINETALES_ALOLA = register("pixelmon.mob.ninetales.alola");
    public static final DeferredHolder<SoundEvent, SoundEvent> NINJASK = register("pixelmon.mob.ninjask");
    public static final DeferredHolder<SoundEvent, SoundEvent> NOCTOWL = register("pixelmon.mob.noctowl");
    public static final DeferredHolder<SoundEvent, SoundEvent> NOIBAT = register("pixelmon.mob.noibat");
    public static final DeferredHolder<SoundEvent, SoundEvent> NOIVERN = register("pixelmon.mob.noivern");
    public static final DeferredHolder<SoundEvent, SoundEvent> NOSEPASS = register("pixelmon.mob.nosepass");
    public static final DeferredHolder<SoundEvent, SoundEvent> NUMEL = register("pixelmon.mob.numel");
    public static final DeferredHolder<SoundEvent, SoundEvent> ODDISH = register("pixelmon.mob.oddish");
    public static final DeferredHolder<SoundEvent, SoundEvent> OINKOLOGNE = register("pixelmon.mob.oinkologne");
    public static final DeferredHolder<SoundEvent, SoundEvent> OMANYTE = register("pixelmon.mob.omanyte");
    public static final DeferredHolder<SoundEvent, SoundEvent> OMASTAR = register("pixelmon.mob.omastar");
    public static final DeferredHolder<SoundEvent, SoundEvent> ONIX = register("pixelmon.mob.onix");
    public static final DeferredHolder<SoundEvent, SoundEvent> ORANGURU = register("pixelmon.mob.oranguru");
    public static final DeferredHolder<SoundEvent, SoundEvent> OSHAWOTT = register("pixelmon.mob.oshawott");
    public static final DeferredHolder<SoundEvent, SoundEvent> OVERQWIL = register("pixelmon.mob.overqwil");
    public static final DeferredHolder<SoundEvent, SoundEvent> PACHIRISU = register("pixelmon.mob.pachirisu");
    public static final DeferredHolder<SoundEvent, SoundEvent> PALKIA = register("pixelmon.mob.palkia");
    public static final DeferredHolder<SoundEvent, SoundEvent> PALOSSAND = register("pixelmon.mob.palossand");
    public static final DeferredHolder<SoundEvent, SoundEvent> PARAS = register("pixelmon.mob.paras");
    public static final DeferredHolder<SoundEvent, SoundEvent> PARASECT = register("pixelmon.mob.parasect");
    public static final DeferredHolder<SoundEvent, SoundEvent> PASSIMIAN = register("pixelmon.mob.passimian");
    public static final DeferredHolder<SoundEvent, SoundEvent> PAWNIARD = register("pixelmon.mob.pawniard");
    public static final DeferredHolder<SoundEvent, SoundEvent> PELIPPER = register("pixelmon.mob.pelipper");
    public static final DeferredHolder<SoundEvent, SoundEvent> PERRSERKER = register("pixelmon.mob.perrserker");
    public static final DeferredHolder<SoundEvent, SoundEvent> PERSIAN = register("pixelmon.mob.persian");
    public static final DeferredHolder<SoundEvent, SoundEvent> PHANPY = register("pixelmon.mob.phanpy");
    public static final DeferredHolder<SoundEvent, SoundEvent> PHANTUMP = register("pixelmon.mob.phantump");
    public static final DeferredHolder<SoundEvent, SoundEvent> PHIONE = register("pixelmon.mob.phione");
    public static final DeferredHolder<SoundEvent, SoundEvent> PICHU = register("pixelmon.mob.pichu");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIDGEOT = register("pixelmon.mob.pidgeot");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIDGEOTTO = register("pixelmon.mob.pidgeotto");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIDGEY = register("pixelmon.mob.pidgey");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIKACHU = register("pixelmon.mob.pikachu");
    public static final DeferredHolder<SoundEvent, SoundEvent> PILOSWINE = register("pixelmon.mob.piloswine");
    public static final DeferredHolder<SoundEvent, SoundEvent> PINECO = register("pixelmon.mob.pineco");
    public static final DeferredHolder<SoundEvent, SoundEvent> PINSIR = register("pixelmon.mob.pinsir");
    public static final DeferredHolder<SoundEvent, SoundEvent> PIPLUP = register("pixelmon.mob.piplup");
    public static final DeferredHolder<SoundEvent, SoundEvent> PLUSLE = register("pixelmon.mob.plusle");
    public static final DeferredHolder<SoundEvent, SoundEvent> POLIWAG = register("pixelmon.mob.poliwag");
    public static final DeferredHolder<SoundEvent, SoundEvent> POLIWHIRL = register("pixelmon.mob.poliwhirl");
    public static final DeferredHolder<SoundEvent, SoundEvent> POLIWRATH = register("pixelmon.mob.poliwrath");
    public static final DeferredHolder<SoundEvent, SoundEvent> POLTEAGEIST = register("pixelmon.mob.polteageist");
    public static final DeferredHolder<SoundEvent, SoundEvent> PORYGON = register("pixelmon.mob.porygon");
    /**
     * The hyphenated path is a key of its own, unrelated to PORYGON's. "pixelmon.mob.porygon" and
     * "pixelmon.mob.porygon-z" resolve to two separate events, and neither lookup ever returns the
     * other.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PORYGON_Z = register("pixelmon.mob.porygon-z");
    public static final DeferredHolder<SoundEvent, SoundEvent> PRIMEAPE = register("pixelmon.mob.primeape");
    public static final DeferredHolder<SoundEvent, SoundEvent> PRIMARINA = register("pixelmon.mob.primarina");
    public static final DeferredHolder<SoundEvent, SoundEvent> PRINPLUP = register("pixelmon.mob.prinplup");
    public static final DeferredHolder<SoundEvent, SoundEvent> PROBOPASS = register("pixelmon.mob.probopass");
    public static final DeferredHolder<SoundEvent, SoundEvent> PSYDUCK = register("pixelmon.mob.psyduck");
    public static final DeferredHolder<SoundEvent, SoundEvent> PUMPKABOO = register("pixelmon.mob.pumpkaboo");
    public static final DeferredHolder<SoundEvent, SoundEvent> QUAGSIRE = register("pixelmon.mob.quagsire");
    public static final DeferredHolder<SoundEvent, SoundEvent> QUILAVA = register("pixelmon.mob.quilava");
    public static final DeferredHolder<SoundEvent, SoundEvent> QWILFISH_HISUI = register("pixelmon.mob.qwilfish.hisui");
    public static final DeferredHolder<SoundEvent, SoundEvent> RABOOT = register("pixelmon.mob.raboot");
    public static final DeferredHolder<SoundEvent, SoundEvent> RAICHU = register("pixelmon.mob.raichu");
    public static final DeferredHolder<SoundEvent, SoundEvent> RAICHU_ALOLA = register("pixelmon.mob.raichu.alola");
    public static final DeferredHolder<SoundEvent, SoundEvent> RAIKOU = register("pixelmon.mob.raikou");
    public static final DeferredHolder<SoundEvent, SoundEvent> RALTS = register("pixelmon.mob.ralts");
    public static final DeferredHolder<SoundEvent, SoundEvent> RAMPARDOS = register("pixelmon.mob.rampardos");
    public static final DeferredHolder<SoundEvent, SoundEvent> RATICATE = register("pixelmon.mob.raticate");
    public static final DeferredHolder<SoundEvent, SoundEvent> RATTATA = register("pixelmon.mob.rattata");
    public static final DeferredHolder<SoundEvent, SoundEvent> RAYQUAZA = register("pixelmon.mob.rayquaza");
    public static final DeferredHolder<SoundEvent, SoundEvent> REGICE = register("pixelmon.mob.regice");
    public static final DeferredHolder<SoundEvent, SoundEvent> REGIDRAGO = register("pixelmon.mob.regidrago");
    public static final DeferredHolder<SoundEvent, SoundEvent> REGIELEKI = register("pixelmon.mob.regieleki");
    public static final DeferredHolder<SoundEvent, SoundEvent> REGIGIGAS = register("pixelmon.mob.regigigas");
    public static final DeferredHolder<SoundEvent, SoundEvent> REGIROCK = register("pixelmon.mob.regirock");
    public static final DeferredHolder<SoundEvent, SoundEvent> REGISTEEL = register("pixelmon.mob.registeel");
    public static final DeferredHolder<SoundEvent, SoundEvent> RELICANTH = register("pixelmon.mob.relicanth");
    public static final DeferredHolder<SoundEvent, SoundEvent> REVAVROOM = register("pixelmon.mob.revavroom");
    public static final DeferredHolder<SoundEvent, SoundEvent> RHYDON = register("pixelmon.mob.rhydon");
    public static final DeferredHolder<SoundEvent, SoundEvent> RHYHORN = register("pixelmon.mob.rhyhorn");
    public static final DeferredHolder<SoundEvent, SoundEvent> RHYPERIOR = register("pixelmon.mob.rhyperior");
    public static final DeferredHolder<SoundEvent, SoundEvent> RILLABOOM = register("pixelmon.mob.rillaboom");
    public static final DeferredHolder<SoundEvent, SoundEvent> RIOLU = register("pixelmon.mob.riolu");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROARINGMOON = register("pixelmon.mob.roaringmoon");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROCKRUFF = register("pixelmon.mob.rockruff");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROGGENROLA = register("pixelmon.mob.roggenrola");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROLYCOLY = register("pixelmon.mob.rolycoly");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROOKIDEE = register("pixelmon.mob.rookidee");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROTOM = register("pixelmon.mob.rotom");
    public static final DeferredHolder<SoundEvent, SoundEvent> RUNERIGUS = register("pixelmon.mob.runerigus");
    public static final DeferredHolder<SoundEvent, SoundEvent> SABLEYE = register("pixelmon.mob.sableye");
    public static final DeferredHolder<SoundEvent, SoundEvent> SALAMENCE = register("pixelmon.mob.salamence");
    public static final DeferredHolder<SoundEvent, SoundEvent> SAMUROTT = register("pixelmon.mob.samurott");
    public static final DeferredHolder<SoundEvent, SoundEvent> SANDACONDA = register("pixelmon.mob.sandaconda");
    public static final DeferredHolder<SoundEvent, SoundEvent> SANDILE = register("pixelmon.mob.sandile");
    public static final DeferredHolder<SoundEvent, SoundEvent> SANDSHREW = register("pixelmon.mob.sandshrew");
    public static final DeferredHolder<SoundEvent, SoundEvent> SANDSLASH = register("pixelmon.mob.sandslash");
    public static final DeferredHolder<SoundEvent, SoundEvent> SANDYGAST = register("pixelmon.mob.sandygast");
    public static final DeferredHolder<SoundEvent, SoundEvent> SAWK = register("pixelmon.mob.sawk");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCEPTILE = register("pixelmon.mob.sceptile");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCIZOR = register("pixelmon.mob.scizor");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCORBUNNY = register("pixelmon.mob.scorbunny");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCYTHERF = register("pixelmon.mob.scytherf");
    public static final DeferredHolder<SoundEvent, SoundEvent> SCYTHERM = register("pixelmon.mob.scytherm");
    public static final DeferredHolder<SoundEvent, SoundEvent> SEADRA = register("pixelmon.mob.seadra");
    public static final DeferredHolder<SoundEvent, SoundEvent> SEAKING = register("pixelmon.mob.seaking");
    public static final DeferredHolder<SoundEvent, SoundEvent> SEEDOT = register("pixelmon.mob.seedot");
    public static final DeferredHolder<SoundEvent, SoundEvent> SEEL = register("pixelmon.mob.seel");
    public static final DeferredHolder<SoundEvent, SoundEvent> SENTRET = register("pixelmon.mob.sentret");
    public static final DeferredHolder<SoundEvent, SoundEvent> SERVINEF = register("pixelmon.mob.servinef");
    public static final DeferredHolder<SoundEvent, SoundEvent> SERVINEM = register("pixelmon.mob.servinem");
    public static final DeferredHolder<SoundEvent, SoundEvent> SEVIPER = register("pixelmon.mob.seviper");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHARPEDO = register("pixelmon.mob.sharpedo");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHAYMIN = register("pixelmon.mob.shaymin");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHEDINJA = register("pixelmon.mob.shedinja");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHELGON = register("pixelmon.mob.shelgon");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHELLDER = register("pixelmon.mob.shellder");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHIFTRY = register("pixelmon.mob.shiftry");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHIINOTIC = register("pixelmon.mob.shiinotic");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHINX = register("pixelmon.mob.shinx");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHROOMISH = register("pixelmon.mob.shroomish");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHUPPET = register("pixelmon.mob.shuppet");
    public static final DeferredHolder<SoundEvent, SoundEvent> SILCOON = register("pixelmon.mob.silcoon");
    public static final DeferredHolder<SoundEvent, SoundEvent> SILICOBRA = register("pixelmon.mob.silicobra");
    public static final DeferredHolder<SoundEvent, SoundEvent> SIRFETCHD = register("pixelmon.mob.sirfetchd");
    public static final DeferredHolder<SoundEvent, SoundEvent> SIZZLIPEDE = register("pixelmon.mob.sizzlipede");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKARMORY = register("pixelmon.mob.skarmory");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKITTY = register("pixelmon.mob.skitty");
    public static final DeferredHolder<SoundEvent, SoundEvent> SKUNTANK = register("pixelmon.mob.skuntank");
    public static final DeferredHolder<SoundEvent, SoundEvent> SLAKING = register("pixelmon.mob.slaking");
    public static final DeferredHolder<SoundEvent, SoundEvent> SLIGGOO = register("pixelmon.mob.sliggoo");
    public static final DeferredHolder<SoundEvent, SoundEvent> SLIGGOO_HISUI = register("pixelmon.mob.sliggoo.hishui");
    public static final DeferredHolder<SoundEvent, SoundEvent> SLOWBRO = register("pixelmon.mob.slowbro");
    public static final DeferredHolder<SoundEvent, SoundEvent> SLOWKING = register("pixelmon.mob.slowking");
    public static final DeferredHolder<SoundEvent, SoundEvent> SLOWPOKE = register("pixelmon.mob.slowpoke");
    public static final DeferredHolder<SoundEvent, SoundEvent> SMOOCHUM = register("pixelmon.mob.smoochum");
    public static final DeferredHolder<SoundEvent, SoundEvent> SNEASLER = register("pixelmon.mob.sneasler");
    public static final DeferredHolder<SoundEvent, SoundEvent> SNIVYF = register("pixelmon.mob.snivyf");
    public static final DeferredHolder<SoundEvent, SoundEvent> SNIVYM = register("pixelmon.mob.snivym");
    public static final DeferredHolder<SoundEvent, SoundEvent> SNOM = register("pixelmon.mob.snom");
    public static final DeferredHolder<SoundEvent, SoundEvent> SNORLAX = register("pixelmon.mob.snorlax");
    public static final DeferredHolder<SoundEvent, SoundEvent> SNUBBULL = register("pixelmon.mob.snubbull");
    public static final DeferredHolder<SoundEvent, SoundEvent> SOBBLE = register("pixelmon.mob.sobble");
    public static final DeferredHolder<SoundEvent, SoundEvent> SOLGALEO = register("pixelmon.mob.solgaleo");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPEAROW = register("pixelmon.mob.spearow");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPINARAK = register("pixelmon.mob.spinarak");
    public static final DeferredHolder<SoundEvent, SoundEvent> SQUIRTLE = register("pixelmon.mob.squirtle");
    public static final DeferredHolder<SoundEvent, SoundEvent> STAKATAKA = register("pixelmon.mob.stakataka");
    public static final DeferredHolder<SoundEvent, SoundEvent> STARAPTOR = register("pixelmon.mob.staraptor");
    public static final DeferredHolder<SoundEvent, SoundEvent> STARAVIA = register("pixelmon.mob.staravia");
    public static final DeferredHolder<SoundEvent, SoundEvent> STARLY = register("pixelmon.mob.starly");
    public static final DeferredHolder<SoundEvent, SoundEvent> STARMIE = register("pixelmon.mob.starmie");
    public static final DeferredHolder<SoundEvent, SoundEvent> STARYU = register("pixelmon.mob.staryu");
    public static final DeferredHolder<SoundEvent, SoundEvent> STEENEE = register("pixelmon.mob.steenee");
    public static final DeferredHolder<SoundEvent, SoundEvent> STONJOURNER = register("pixelmon.mob.stonjourner");
    public static final DeferredHolder<SoundEvent, SoundEvent> STUNKY = register("pixelmon.mob.stunky");
    public static final DeferredHolder<SoundEvent, SoundEvent> SUDOWOODO = register("pixelmon.mob.sudowoodo");
    public static final DeferredHolder<SoundEvent, SoundEvent> SUICUNE = register("pixelmon.mob.suicune");
    public static final DeferredHolder<SoundEvent, SoundEvent> SUNFLORA = register("pixelmon.mob.sunflora");
    public static final DeferredHolder<SoundEvent, SoundEvent> SUNKERN = register("pixelmon.mob.sunkern");
    public static final DeferredHolder<SoundEvent, SoundEvent> SURSKIT = register("pixelmon.mob.surskit");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWABLU = register("pixelmon.mob.swablu");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWALOT = register("pixelmon.mob.swalot");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWAMPERT = register("pixelmon.mob.swampert");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWELLOW = register("pixelmon.mob.swellow");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWINUB = register("pixelmon.mob.swinub");
    public static final DeferredHolder<SoundEvent, SoundEvent> SYLVEON = register("pixelmon.mob.sylveon");
    public static final DeferredHolder<SoundEvent, SoundEvent> TANGELA = register("pixelmon.mob.tangela");
    public static final DeferredHolder<SoundEvent, SoundEvent> TANGROWTH = register("pixelmon.mob.tangrowth");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAPUBULU = register("pixelmon.mob.tapubulu");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAPUFINI = register("pixelmon.mob.tapufini");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAPUKOKO = register("pixelmon.mob.tapukoko");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAPULELE = register("pixelmon.mob.tapulele");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAUROS = register("pixelmon.mob.tauros");
    public static final DeferredHolder<SoundEvent, SoundEvent> TEDDIURSA = register("pixelmon.mob.teddiursa");
    public static final DeferredHolder<SoundEvent, SoundEvent> TENTACOOL = register("pixelmon.mob.tentacool");
    public static final DeferredHolder<SoundEvent, SoundEvent> TENTACRUEL = register("pixelmon.mob.tentacruel");
    public static final DeferredHolder<SoundEvent, SoundEvent> TEPIG = register("pixelmon.mob.tepig");
    public static final DeferredHolder<SoundEvent, SoundEvent> THROH = register("pixelmon.mob.throh");
    public static final DeferredHolder<SoundEvent, SoundEvent> THUNDURUS = register("pixelmon.mob.thundurus");
    public static final DeferredHolder<SoundEvent, SoundEvent> THWACKEY = register("pixelmon.mob.thwackey");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOGEPI = register("pixelmon.mob.togepi");
    public static final DeferredHolder<SoundEvent, SoundEvent> TORCHIC = register("pixelmon.mob.torchic");
    public static final DeferredHolder<SoundEvent, SoundEvent> TORKOAL = register("pixelmon.mob.torkoal");
    public static final DeferredHolder<SoundEvent, SoundEvent> TORNADUS = register("pixelmon.mob.tornadus");
    public static final DeferredHolder<SoundEvent, SoundEvent> TORTERRA = register("pixelmon.mob.torterra");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOTODILE = register("pixelmon.mob.totodile");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOXAPEX = register("pixelmon.mob.toxapex");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOXEL = register("pixelmon.mob.toxel");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOXICROAK = register("pixelmon.mob.toxicroak");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOXTRICITY = register("pixelmon.mob.toxtricity");
    public static final DeferredHolder<SoundEvent, SoundEvent> TRAPINCHF = register("pixelmon.mob.trapinchf");
    public static final DeferredHolder<SoundEvent, SoundEvent> TRAPINCHM = register("pixelmon.mob.trapinchm");
    public static final DeferredHolder<SoundEvent, SoundEvent> TREECKO = register("pixelmon.mob.treecko");
    public static final DeferredHolder<SoundEvent, SoundEvent> TREVENANT = register("pixelmon.mob.trevenant");
    public static final DeferredHolder<SoundEvent, SoundEvent> TURTONATOR = register("pixelmon.mob.turtonator");
    public static final DeferredHolder<SoundEvent, SoundEvent> TURTWIG = register("pixelmon.mob.turtwig");
    public static final DeferredHolder<SoundEvent, SoundEvent> TYNAMO = register("pixelmon.mob.tynamo");
    public static final DeferredHolder<SoundEvent, SoundEvent> TYPHLOSION = register("pixelmon.mob.typhlosion");
    public static final DeferredHolder<SoundEvent, SoundEvent> TYRANITAR = register("pixelmon.mob.tyranitar");
    public static final DeferredHolder<SoundEvent, SoundEvent> TYRANTRUM = register("pixelmon.mob.tyrantrum");
    public static final DeferredHolder<SoundEvent, SoundEvent> TYROGUE = register("pixelmon.mob.tyrogue");
    public static final DeferredHolder<SoundEvent, SoundEvent> UMBREONF = register("pixelmon.mob.umbreonf");
    public static final DeferredHolder<SoundEvent, SoundEvent> UMBREONM = register("pixelmon.mob.umbreonm");
    public static final DeferredHolder<SoundEvent, SoundEvent> URSALUNA = register("pixelmon.mob.ursaluna");
    public static final DeferredHolder<SoundEvent, SoundEvent> URSARING = register("pixelmon.mob.ursaring");
    public static final DeferredHolder<SoundEvent, SoundEvent> VAPOREON = register("pixelmon.mob.vaporeon");
    public static final DeferredHolder<SoundEvent, SoundEvent> VELUZA = register("pixelmon.mob.veluza");
    public static final DeferredHolder<SoundEvent, SoundEvent> VENOMOTH = register("pixelmon.mob.venomoth");
    public static final DeferredHolder<SoundEvent, SoundEvent> VENONAT = register("pixelmon.mob.venonat");
    public static final DeferredHolder<SoundEvent, SoundEvent> VENUSAUR = register("pixelmon.mob.venusaur");
    public static final DeferredHolder<SoundEvent, SoundEvent> VIBRAVA = register("pixelmon.mob.vibrava");
    public static final DeferredHolder<SoundEvent, SoundEvent> VICTINI = register("pixelmon.mob.victini");
    public static final DeferredHolder<SoundEvent, SoundEvent> VICTREEBEL = register("pixelmon.mob.victreebel");
    public static final DeferredHolder<SoundEvent, SoundEvent> VILEPLUME = register("pixelmon.mob.vileplume");
    public static final DeferredHolder<SoundEvent, SoundEvent> VIVILLON = register("pixelmon.mob.vivillon");
    public static final DeferredHolder<SoundEvent, SoundEvent> VOLCANION = register("pixelmon.mob.volcanion");
    public static final DeferredHolder<SoundEvent, SoundEvent> VOLTORB = register("pixelmon.mob.voltorb");
    public static final DeferredHolder<SoundEvent, SoundEvent> VULPIX = register("pixelmon.mob.vulpix");
    public static final DeferredHolder<SoundEvent, SoundEvent> VULPIX_ALOLA = register("pixelmon.mob.vulpix.alola");
    public static final DeferredHolder<SoundEvent, SoundEvent> WAILORD = register("pixelmon.mob.wailord");
    public static final DeferredHolder<SoundEvent, SoundEvent> WALKINGWAKE = register("pixelmon.mob.walkingwake");
    public static final DeferredHolder<SoundEvent, SoundEvent> WALREIN = register("pixelmon.mob.walrein");
    public static final DeferredHolder<SoundEvent, SoundEvent> WARTORTLE = register("pixelmon.mob.wartortle");
    public static final DeferredHolder<SoundEvent, SoundEvent> WEAVILE = register("pixelmon.mob.weavile");
    public static final DeferredHolder<SoundEvent, SoundEvent> WEEDLE = register("pixelmon.mob.weedle");
    public static final DeferredHolder<SoundEvent, SoundEvent> WEEPINBELL = register("pixelmon.mob.weepinbell");
    public static final DeferredHolder<SoundEvent, SoundEvent> WEEZING = register("pixelmon.mob.weezing");
    public static final DeferredHolder<SoundEvent, SoundEvent> WEEZING_GALAR = register("pixelmon.mob.weezing.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> WIGGLYTUFF = register("pixelmon.mob.wigglytuff");
    public static final DeferredHolder<SoundEvent, SoundEvent> WINGULL = register("pixelmon.mob.wingull");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHIMSICOTT = register("pixelmon.mob.whimsicott");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHISCASH = register("pixelmon.mob.whiscash");
    public static final DeferredHolder<SoundEvent, SoundEvent> WHISMUR = register("pixelmon.mob.whismur");
    public static final DeferredHolder<SoundEvent, SoundEvent> WO_CHIEN = register("pixelmon.mob.wo-chien");
    public static final DeferredHolder<SoundEvent, SoundEvent> WOBBUFFET = register("pixelmon.mob.wobbuffet");
    public static final DeferredHolder<SoundEvent, SoundEvent> WOOLOO = register("pixelmon.mob.wooloo");
    public static final DeferredHolder<SoundEvent, SoundEvent> WOOPER = register("pixelmon.mob.wooper");
    public static final DeferredHolder<SoundEvent, SoundEvent> WYNAUT = register("pixelmon.mob.wynaut");
    public static final DeferredHolder<SoundEvent, SoundEvent> XURKITREE = register("pixelmon.mob.xurkitree");
    public static final DeferredHolder<SoundEvent, SoundEvent> YAMPER = register("pixelmon.mob.yamper");
    public static final DeferredHolder<SoundEvent, SoundEvent> YANMA = register("pixelmon.mob.yanma");
    public static final DeferredHolder<SoundEvent, SoundEvent> YANMEGA = register("pixelmon.mob.yanmega");
    public static final DeferredHolder<SoundEvent, SoundEvent> YVELTAL = register("pixelmon.mob.yveltal");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZACIAN = register("pixelmon.mob.zacian");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZANGOOSE = register("pixelmon.mob.zangoose");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZAPDOS = register("pixelmon.mob.zapdos");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZAPDOS_GALAR = register("pixelmon.mob.zapdos.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZARUDE = register("pixelmon.mob.zarude");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZIGZAGOON_GALAR = register("pixelmon.mob.zigzagoon.galar");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZORUA = register("pixelmon.mob.zorua");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZOROARK = register("pixelmon.mob.zoroark");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZUBAT = register("pixelmon.mob.zubat");
    /**
     * Digits are valid path characters, so ".50" and ".100" are ordinary form suffixes. There is
     * no unsuffixed zygarde entry, so get("pixelmon.mob.zygarde") returns null, and a caller must
     * pass one of the two numeric suffixes as text.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ZYGARDE_50 = register("pixelmon.mob.zygarde.50");
    public static final DeferredHolder<SoundEvent, SoundEvent> ZYGARDE_100 = register("pixelmon.mob.zygarde.100");

    /**
     * Begins a block of entries kept apart from the alphabetical run above. Like every other
     * entry, its position only decides when its supplier is queued.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ALOMOMOLA = register("pixelmon.mob.alomomola");
    public static final DeferredHolder<SoundEvent, SoundEvent> BUNNELBY = register("pixelmon.mob.bunnelby");
    public static final DeferredHolder<SoundEvent, SoundEvent> CACNEA = register("pixelmon.mob.cacnea");
    public static final DeferredHolder<SoundEvent, SoundEvent> CACTURNE = register("pixelmon.mob.cacturne");
    public static final DeferredHolder<SoundEvent, SoundEvent> CASTFORM = register("pixelmon.mob.castform");
    public static final DeferredHolder<SoundEvent, SoundEvent> CHERUBI = register("pixelmon.mob.cherubi");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMFEY = register("pixelmon.mob.comfey");
    public static final DeferredHolder<SoundEvent, SoundEvent> DEDENNE = register("pixelmon.mob.dedenne");
    public static final DeferredHolder<SoundEvent, SoundEvent> DIANCIE = register("pixelmon.mob.diancie");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLABEBE = register("pixelmon.mob.flabebe");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLOETTE = register("pixelmon.mob.floette");
    public static final DeferredHolder<SoundEvent, SoundEvent> FLORGES = register("pixelmon.mob.florges");
    public static final DeferredHolder<SoundEvent, SoundEvent> FURFROU = register("pixelmon.mob.furfrou");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOTHITA = register("pixelmon.mob.gothita");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOTHORITA = register("pixelmon.mob.gothorita");
    public static final DeferredHolder<SoundEvent, SoundEvent> GOTHITELLE = register("pixelmon.mob.gothitelle");
    public static final DeferredHolder<SoundEvent, SoundEvent> INKAY = register("pixelmon.mob.inkay");
    public static final DeferredHolder<SoundEvent, SoundEvent> LUVDISC = register("pixelmon.mob.luvdisc");
    public static final DeferredHolder<SoundEvent, SoundEvent> MANDIBUZZ = register("pixelmon.mob.mandibuzz");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAUSHOLD = register("pixelmon.mob.maushold");
    public static final DeferredHolder<SoundEvent, SoundEvent> MAWILE = register("pixelmon.mob.mawile");
    public static final DeferredHolder<SoundEvent, SoundEvent> MORPEKO = register("pixelmon.mob.morpeko");
    public static final DeferredHolder<SoundEvent, SoundEvent> OGERPON = register("pixelmon.mob.ogerpon");
    public static final DeferredHolder<SoundEvent, SoundEvent> PYUKUMUKU = register("pixelmon.mob.pyukumuku");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROSELIA = register("pixelmon.mob.roselia");
    public static final DeferredHolder<SoundEvent, SoundEvent> SALANDIT = register("pixelmon.mob.salandit");
    public static final DeferredHolder<SoundEvent, SoundEvent> SALAZZLE = register("pixelmon.mob.salazzle");
    public static final DeferredHolder<SoundEvent, SoundEvent> SANDYSHOCKS = register("pixelmon.mob.sandyshocks");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHIELDON = register("pixelmon.mob.shieldon");
    public static final DeferredHolder<SoundEvent, SoundEvent> SHUCKLE = register("pixelmon.mob.shuckle");
    public static final DeferredHolder<SoundEvent, SoundEvent> SINISTCHA = register("pixelmon.mob.sinistcha");
    public static final DeferredHolder<SoundEvent, SoundEvent> SINISTEA = register("pixelmon.mob.sinistea");
    public static final DeferredHolder<SoundEvent, SoundEvent> SLURPUFF = register("pixelmon.mob.slurpuff");
    public static final DeferredHolder<SoundEvent, SoundEvent> SMEARGLE = register("pixelmon.mob.smeargle");
    public static final DeferredHolder<SoundEvent, SoundEvent> SNORUNT = register("pixelmon.mob.snorunt");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWIRLIX = register("pixelmon.mob.swirlix");
    public static final DeferredHolder<SoundEvent, SoundEvent> SWOOBAT = register("pixelmon.mob.swoobat");
    public static final DeferredHolder<SoundEvent, SoundEvent> TANDEMAUS = register("pixelmon.mob.tandemaus");
    public static final DeferredHolder<SoundEvent, SoundEvent> TOGEDEMARU = register("pixelmon.mob.togedemaru");
    public static final DeferredHolder<SoundEvent, SoundEvent> VANILLISH = register("pixelmon.mob.vanillish");
    public static final DeferredHolder<SoundEvent, SoundEvent> VANILLITE = register("pixelmon.mob.vanillite");
    public static final DeferredHolder<SoundEvent, SoundEvent> VANILLUXE = register("pixelmon.mob.vanilluxe");
    public static final DeferredHolder<SoundEvent, SoundEvent> VULLABY = register("pixelmon.mob.vullaby");
    public static final DeferredHolder<SoundEvent, SoundEvent> WISHIWASHI = register("pixelmon.mob.wishiwashi");
    public static final DeferredHolder<SoundEvent, SoundEvent> WOOBAT = register("pixelmon.mob.woobat");
    /**
     * The base zigzagoon path is registered here, well after its ".galar" form. Both keys exist
     * once class initialization has finished, and get can only be reached after that, so the split
     * position does not change any lookup result.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ZIGZAGOON = register("pixelmon.mob.zigzagoon");

    /**
     * A third block in the same form as the two above. Each entry added here needs a matching key
     * in the namespace's sounds.json, or the event registers but the client finds no audio to play
     * for it.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> FEZANDIPITI = register("pixelmon.mob.fezandipiti");
    public static final DeferredHolder<SoundEvent, SoundEvent> BOLTUND = register("pixelmon.mob.boltund");
    public static final DeferredHolder<SoundEvent, SoundEvent> ELDEGOSS = register("pixelmon.mob.eldegoss");
    public static final DeferredHolder<SoundEvent, SoundEvent> ENAMORUS = register("pixelmon.mob.enamorus");
    public static final DeferredHolder<SoundEvent, SoundEvent> GREAVARD = register("pixelmon.mob.greavard");
    public static final DeferredHolder<SoundEvent, SoundEvent> MRRIME = register("pixelmon.mob.mrrime");
    public static final DeferredHolder<SoundEvent, SoundEvent> NATU = register("pixelmon.mob.natu");
    public static final DeferredHolder<SoundEvent, SoundEvent> OKIDOGI = register("pixelmon.mob.okidogi");
    public static final DeferredHolder<SoundEvent, SoundEvent> PINCURCHIN = register("pixelmon.mob.pincurchin");
    public static final DeferredHolder<SoundEvent, SoundEvent> RABSCA = register("pixelmon.mob.rabsca");
    public static final DeferredHolder<SoundEvent, SoundEvent> RELLOR = register("pixelmon.mob.rellor");
    public static final DeferredHolder<SoundEvent, SoundEvent> SPIDOPS = register("pixelmon.mob.spidops");
    public static final DeferredHolder<SoundEvent, SoundEvent> TAROUNTULA = register("pixelmon.mob.tarountula");
    public static final DeferredHolder<SoundEvent, SoundEvent> XATU = register("pixelmon.mob.xatu");

    // Blocks, music and GUI
    public static final DeferredHolder<SoundEvent, SoundEvent> HEALERIDLE = register("pixelmon.block.healeridle");
    /**
     * Music, block and GUI sounds go into the same registry and the same map as the creature
     * entries. A SoundEvent carries no category, so whether this plays as music or as a block
     * sound is decided by the SoundSource chosen where it is played. The ".music." segment is only
     * part of the path string, and nothing in this class checks or uses it.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> POKECENTER = register("pixelmon.music.pokecenter");
    /**
     * GUI sounds use the same variable-range factory as world sounds. The range only matters when
     * a sound is played at a position in the world, so one factory serves both kinds of use.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> EGG_REVEAL = register("pixelmon.gui.egg_reveal");
    public static final DeferredHolder<SoundEvent, SoundEvent> EGG_HYPE = register("pixelmon.gui.egg_hype");
    /**
     * Short paths follow the same exact-match rule as the rest. get("pixelmon.block.pc") finds
     * this event, while "pixelmon.block.PC" or "pc" return null, because HashMap string lookups
     * are case-sensitive and need the whole key.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PC = register("pixelmon.block.pc");
    /**
     * The path joins its words with no separator, while MYSTERY_BOX_ADD_DONE below uses an
     * underscore and the mystery box entries use dots. Underscores in field names never map onto
     * the key, so each key has to be copied from its string rather than derived from the field
     * name.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> POKELOOT_OBTAINED = register("pixelmon.block.pokelootobtained");

    // Items
    public static final DeferredHolder<SoundEvent, SoundEvent> CAMERA_SHUTTER = register("pixelmon.item.camerashutter");

    /**
     * Shares the "pixelmon.block." prefix with HEALERIDLE but is declared apart from it. Placement
     * among the declarations only decides when the entry is queued, and nothing groups related
     * sounds, so each healer sound is fetched through its own holder or full path.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> HEALER_ACTIVATE = register("pixelmon.block.healeractivate");

    // Generic sounds
    public static final DeferredHolder<SoundEvent, SoundEvent> POKEBALL_CLOSE = register("pixelmon.block.pokeballclose");
    public static final DeferredHolder<SoundEvent, SoundEvent> POKEBALL_RELEASE = register("pixelmon.block.pokeballrelease");
    public static final DeferredHolder<SoundEvent, SoundEvent> POKEBALL_CAPTURE = register("pixelmon.block.pokeballcapture");
    /**
     * Its path begins with the whole of POKEBALL_CAPTURE's path. get matches only whole keys, so
     * the shorter string finds only POKEBALL_CAPTURE, and this event needs its full text. Neither
     * lookup ever returns the other.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> POKEBALL_CAPTURE_SUCCESS = register("pixelmon.block.pokeballcapturesuccess");
    public static final DeferredHolder<SoundEvent, SoundEvent> BELL_RING = register("pixelmon.block.bellring");


    //Ultra Wormhole open fly through sound effect
    public static final DeferredHolder<SoundEvent, SoundEvent> ULTRA_WORMHOLE = register("pixelmon.item.ultrawormhole");

    // Ultra Space Ambient
    public static final DeferredHolder<SoundEvent, SoundEvent> ULTRA_SPACE_AMBIENT = register("pixelmon.music.ultraspace");

    //Take off Sound Effect for Flying Pokemon
    public static final DeferredHolder<SoundEvent, SoundEvent> TAKE_OFF = register("pixelmon.mob.takeoff");

    // Pokeball Throw

    public static final DeferredHolder<SoundEvent, SoundEvent> POKEBALL_THROW = register("pixelmon.item.pokeball.throw");

    // Mystery box

    public static final DeferredHolder<SoundEvent, SoundEvent> MYSTERY_BOX_OPEN = register("pixelmon.block.mysterybox.open");
    /**
     * The mystery box paths add a further dotted segment after "mysterybox", but that segment is
     * still part of one flat key. get cannot fetch all five entries by their shared prefix; each
     * must be named in full.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MYSTERY_BOX_CLOSE = register("pixelmon.block.mysterybox.close");
    public static final DeferredHolder<SoundEvent, SoundEvent> MYSTERY_BOX_SPAWN = register("pixelmon.block.mysterybox.spawn");
    public static final DeferredHolder<SoundEvent, SoundEvent> MYSTERY_BOX_ADD = register("pixelmon.block.mysterybox.add");
    /**
     * "add_done" is a single segment containing an underscore, so
     * "pixelmon.block.mysterybox.add.done" would not match this entry, and get would return null
     * for it.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> MYSTERY_BOX_ADD_DONE = register("pixelmon.block.mysterybox.add_done");

    // Melmetal line sound effects
    public static final DeferredHolder<SoundEvent, SoundEvent> MELTAN_EAT = register("pixelmon.mob.meltan.eat");

    /**
     * Declared after every single-sound field, so the static block that follows fills it once all
     * those fields exist. The EnumMap keeps its keys in the enum's declaration order and throws on
     * a null key passed to put. The field is public, static and not final, so code elsewhere can
     * replace or change the map, and a later reader sees whatever it holds at that moment.
     */
    public static Map<BattleMusicType, DeferredHolder<SoundEvent, SoundEvent>> BATTLE_MUSIC = new EnumMap<>(BattleMusicType.class);
    static {
        // Runs last in class initialization, after every field above, so the battle entries are
        // the final suppliers queued. values() returns the constants in declaration order, one
        // entry per constant. With an enum of three constants, three paths are registered and the
        // map holds three holders. No constant is skipped, so when initialization ends the map has
        // a holder for every type.
        for (BattleMusicType type : BattleMusicType.values()) {
            BATTLE_MUSIC.put(type, register("pixelmon.music.battle." + type.name().toLowerCase(Locale.ROOT)));
        }
    }
}
