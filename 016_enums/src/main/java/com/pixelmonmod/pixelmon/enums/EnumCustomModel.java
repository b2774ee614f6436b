/*
 * Each constant ties a named model to a file path under the pixelmon:models/ resource domain, for
 * creatures, blocks, balls and player items. getModel loads that file the first time it is asked
 * for, choosing between the Valve Studio loader and ObjLoader by which one accepts the location.
 * It caches the result in the constant itself, so the loaded model is shared by every caller in
 * the process. hasCustomModel lets callers check by name whether a constant exists before they use
 * one. Since constants are singletons, the cached model and the initialised flag live for the
 * whole run.
 */
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;

import java.util.EnumMap;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;

/**
 * Used for tracking all Custom Models we make.
 *
 */
public enum EnumCustomModel {
    /**
     * Each path is relative to pixelmon:models/ and usually follows species/species.pqc.
     * Declaration order fixes ordinal() and the order of values(). Inserting a constant in the
     * middle shifts the ordinal of every constant after it.
     */
    Abomasnow("abomasnow/abomasnow.pqc"),
    Abra("abra/abra.pqc"),
    Absol("absol/absol.pqc"),
    Aipom("aipom/aipom.pqc"),
    Alakazam("alakazam/alakazam.pqc"),
    Altaria("altaria/altaria.pqc"),
    Anorith("anorith/anorith.pqc"),
    Arbok("arbok/arbok.pqc"),
    Arcanine("arcanine/arcanine.pqc"),
    Arceus("arceus/arceus.pqc"),
    Ariados("ariados/ariados.pqc"),
    Armaldo("armaldo/armaldo.pqc"),
    Articuno("articuno/articuno.pqc"),
    /**
     * Alternate poses of a species sit in a subfolder of the same species folder and reuse the
     * species file name, so only the folder tells them apart.
     */
    ArticunoFlying("articuno/flying/articuno.pqc"),
    Azelf("azelf/azelf.pqc"),
    Azumarill("azumarill/azumarill.pqc"),
    Azurill("azurill/azurill.pqc"),
    Baltoy("baltoy/baltoy.pqc"),
    Banette("banette/banette.pqc"),
    Barboach("barboach/barboach.pqc"),
    Bayleef("bayleef/bayleef.pqc"),
    Beautifly("beautifly/beautifly.pqc"),
    Beedrill("beedrill/beedrill.pqc"),
    Beldum("beldum/beldum.pqc"),
    Bibarel("bibarel/bibarel.pqc"),
    Bidoof("bidoof/bidoof.pqc"),
    Blastoise("blastoise/blastoise.pqc"),
    Blaziken("blaziken/blaziken.pqc"),
    Blissey("blissey/blissey.pqc"),
    Bonsly("bonsly/bonsly.pqc"),
    Braixen("braixen/braixen.pqc"),
    Braviary("braviary/braviary.pqc"),
    BraviaryFlying("braviary/flying/braviary.pqc"),
    Breloom("breloom/breloom.pqc"),
    Bronzong("bronzong/bronzong.pqc"),
    Bronzor("bronzor/bronzor.pqc"),
    Budew("budew/budew.pqc"),
    Buizel("buizel/buizel.pqc"),
    Bulbasaur("bulbasaur/bulbasaur.pqc"),
    /**
     * Burmy forms share one folder and differ only by file name, unlike Deoxys or Castform, which
     * use a subfolder per form.
     */
    BurmyNone("burmy/burmyNone.pqc"),
    BurmyPlant("burmy/burmyPlant.pqc"),
    BurmyTrash("burmy/burmyTrash.pqc"),
    BurmySandy("burmy/burmySandy.pqc"),
    Butterfree("butterfree/butterfree.pqc"),
    Cacnea("cacnea/cacnea.pqc"),
    Cacturne("cacturne/cacturne.pqc"),
    Cascoon("cascoon/cascoon.pqc"),
    /**
     * The base Castform lives in a "normal" subfolder rather than directly in the species folder.
     * Each weather form has a body file and a separate castformOrb file, and each of those is its
     * own constant.
     */
    CastForm("castform/normal/castform.pqc"),
    CastFormIce("castform/ice/castform.pqc"),
    CastFormIceOrb("castform/ice/castformOrb.pqc"),
    CastFormRain("castform/rain/castform.pqc"),
    CastFormRainOrb("castform/rain/castformOrb.pqc"),
    CastFormSun("castform/sun/castform.pqc"),
    CastFormSunOrb("castform/sun/castformOrb.pqc"),
    Caterpie("caterpie/caterpie.pqc"),
    Celebi("celebi/celebi.pqc"),
    Chansey("chansey/chansey.pqc"),
    Charizard("charizard/charizard.pqc"),
    CharizardFlying("charizard/flying/charizard.pqc"),
    Charmander("charmander/charmander.pqc"),
    Charmeleon("charmeleon/charmeleon.pqc"),
    Chatot("chatot/chatot.pqc"),
    ChatotFlying("chatot/flying/chatot.pqc"),
    Chespin("chespin/chespin.pqc"),
    Chesnaught("chesnaught/chesnaught.pqc"),
    Chikorita("chikorita/chikorita.pqc"),
    Chimecho("chimecho/chimecho.pqc"),
    Chinchou("chinchou/chinchou.pqc"),
    Chingling("chingling/chingling.pqc"),
    Clamperl("clamperl/clamperl.pqc"),
    Claydol("claydol/claydol.pqc"),
    Cleffa("cleffa/cleffa.pqc"),
    Combee("combee/combee.pqc"),
    Combusken("combusken/combusken.pqc"),
    Corphish("corphish/corphish.pqc"),
    Corsola("corsola/corsola.pqc"),
    Cradily("cradily/cradily.pqc"),
    Crawdaunt("crawdaunt/crawdaunt.pqc"),
    Crobat("crobat/crobat.pqc"),
    Croconaw("croconaw/croconaw.pqc"),
    Cubone("cubone/cubone.pqc"),
    Cyndaquil("cyndaquil/cyndaquil.pqc"),
    Delcatty("delcatty/delcatty.pqc"),
    Delibird("delibird/delibird.pqc"),
    Delphox("delphox/delphox.pqc"),
    /**
     * Each Deoxys form has its own subfolder with an identically named file. The form is chosen by
     * picking the constant, not by any parameter here.
     */
    DeoxysNormal("deoxys/normal/deoxys.pqc"),
    DeoxysAttack("deoxys/attack/deoxys.pqc"),
    DeoxysDefense("deoxys/defense/deoxys.pqc"),
    DeoxysSpeed("deoxys/speed/deoxys.pqc"),
    Ditto("ditto/ditto.pqc"),
    Donphan("donphan/donphan.pqc"),
    Dragonair("dragonair/dragonair.pqc"),
    Dragonite("dragonite/dragonite.pqc"),
    Dratini("dratini/dratini.pqc"),
    Drifblim("drifblim/drifblim.pqc"),
    Drifloon("drifloon/drifloon.pqc"),
    Dunsparce("dunsparce/dunsparce.pqc"),
    Dusclops("dusclops/dusclops.pqc"),
    Dusknoir("dusknoir/dusknoir.pqc"),
    Duskull("duskull/duskull.pqc"),
    Dustox("dustox/dustox.pqc"),
    Electabuzz("electabuzz/electabuzz.pqc"),
    Electrike("electrike/electrike.pqc"),
    Electrode("electrode/electrode.pqc"),
    Ekans("ekans/ekans.pqc"),
    Entei("entei/entei.pqc"),
    Exploud("exploud/exploud.pqc"),
    Fearow("fearow/fearow.pqc"),
    Feebas("feebas/feebas.pqc"),
    Fennekin("fennekin/fennekin.pqc"),
    Feraligatr("feraligatr/feraligatr.pqc"),
    Floatzel("floatzel/floatzel.pqc"),
    Flygon("flygon/flygon.pqc"),
    FlygonFlying("flygon/flying/flygon.pqc"),
    Forretress("forretress/forretress.pqc"),
    Froakie("froakie/froakie.pqc"),
    Frogadier("frogadier/frogadier.pqc"),
    Froslass("froslass/froslass.pqc"),
    Furret("furret/furret.pqc"),
    Gallade("gallade/gallade.pqc"),
    Gardevoir("gardevoir/gardevoir.pqc"),
    /**
     * East and West variants are separate folders under gastrodon; Shellos below uses the same
     * layout.
     */
    GastrodonEast("gastrodon/east/gastrodon.pqc"),
    GastrodonWest("gastrodon/west/gastrodon.pqc"),
    Gengar("gengar/gengar.pqc"),
    Glalie("glalie/glalie.pqc"),
    Gorebyss("gorebyss/gorebyss.pqc"),
    Granbull("granbull/granbull.pqc"),
    Greninja("greninja/greninja.pqc"),
    Groudon("groudon/groudon.pqc"),
    Grovyle("grovyle/grovyle.pqc"),
    Growlithe("growlithe/growlithe.pqc"),
    Grumpig("grumpig/grumpig.pqc"),
    Gulpin("gulpin/gulpin.pqc"),
    Gyarados("gyarados/gyarados.pqc"),
    Happiny("happiny/happiny.pqc"),
    Hariyama("hariyama/hariyama.pqc"),
    Heatran("heatran/heatran.pqc"),
    Heracross("heracross/heracross.pqc"),
    HeracrossFlying("heracross/flying/heracross.pqc"),
    Hitmonchan("hitmonchan/hitmonchan.pqc"),
    Hitmonlee("hitmonlee/hitmonlee.pqc"),
    Hitmontop("hitmontop/hitmontop.pqc"),
    Honchkrow("honchkrow/honchkrow.pqc"),
    HonchkrowFlying("honchkrow/flying/honchkrow.pqc"),
    /**
     * The folder and file name contain a hyphen that the constant name drops, so the path cannot
     * be derived from the constant name.
     */
    Hooh("ho-oh/ho-oh.pqc"),
    HoohFlying("ho-oh/flying/ho-oh.pqc"),
    Hoothoot("hoothoot/hoothoot.pqc"),
    Hoppip("hoppip/hoppip.pqc"),
    Houndoom("houndoom/houndoom.pqc"),
    Houndour("houndour/houndour.pqc"),
    Huntail("huntail/huntail.pqc"),
    Illumise("illumise/illumise.pqc"),
    Ivysaur("ivysaur/ivysaur.pqc"),
    Jirachi("jirachi/jirachi.pqc"),
    Jumpluff("jumpluff/jumpluff.pqc"),
    Kadabra("kadabra/kadabra.pqc"),
    Kakuna("kakuna/kakuna.pqc"),
    Kangaskhan("kangaskhan/kangaskhan.pqc"),
    Kecleon("kecleon/kecleon.pqc"),
    Kingdra("kingdra/kingdra.pqc"),
    Kirlia("kirlia/kirlia.pqc"),
    Kricketot("kricketot/kricketot.pqc"),
    Kricketune("kricketune/kricketune.pqc"),
    Kyogre("kyogre/kyogre.pqc"),
    Lanturn("lanturn/lanturn.pqc"),
    Larvitar("larvitar/larvitar.pqc"),
    Latias("latias/latias.pqc"),
    Latios("latios/latios.pqc"),
    Ledian("ledian/ledian.pqc"),
    LedianFlying("ledian/flying/ledian.pqc"),
    Ledyba("ledyba/ledyba.pqc"),
    LedybaFlying("ledyba/flying/ledyba.pqc"),
    Lileep("lileep/lileep.pqc"),
    Linoone("linoone/linoone.pqc"),
    Lombre("lombre/lombre.pqc"),
    Lotad("lotad/lotad.pqc"),
    Loudred("loudred/loudred.pqc"),
    Lucario("lucario/lucario.pqc"),
    Ludicolo("ludicolo/ludicolo.pqc"),
    Lugia("lugia/lugia.pqc"),
    LugiaFlying("lugia/flying/lugia.pqc"),
    Luvdisc("luvdisc/luvdisc.pqc"),
    Machamp("machamp/machamp.pqc"),
    Machoke("machoke/machoke.pqc"),
    Machop("machop/machop.pqc"),
    Magcargo("magcargo/magcargo.pqc"),
    Magikarp("magikarp/magikarp.pqc"),
    Makuhita("makuhita/makuhita.pqc"),
    Manectric("manectric/manectric.pqc"),
    Mantine("mantine/mantine.pqc"),
    Mantyke("mantyke/mantyke.pqc"),
    Marill("marill/marill.pqc"),
    Marowak("marowak/marowak.pqc"),
    Marshtomp("marshtomp/marshtomp.pqc"),
    Masquerain("masquerain/masquerain.pqc"),
    Mawile("mawile/mawile.pqc"),
    Medicham("medicham/medicham.pqc"),
    Meditite("meditite/meditite.pqc"),
    Meganium("meganium/meganium.pqc"),
    Mesprit("mesprit/mesprit.pqc"),
    Metagross("metagross/metagross.pqc"),
    MetagrossFlying("metagross/flying/metagross.pqc"),
    Metang("metang/metang.pqc"),
    Metapod("metapod/metapod.pqc"),
    Mew("mew/mew.pqc"),
    Mewtwo("mewtwo/mewtwo.pqc"),
    Mightyena("mightyena/mightyena.pqc"),
    Milotic("milotic/milotic.pqc"),
    /**
     * Constant names are matched case-sensitively by hasCustomModel, so a caller must pass
     * "MimeJr" exactly, not "mimejr".
     */
    MimeJr("mimejr/mimejr.pqc"),
    Misdreavus("misdreavus/misdreavus.pqc"),
    Mismagius("mismagius/mismagius.pqc"),
    Moltres("moltres/moltres.pqc"),
    MoltresFlying("moltres/flying/moltres.pqc"),
    Mothim("mothim/mothim.pqc"),
    MrMime("mrmime/mrmime.pqc"),
    Mudkip("mudkip/mudkip.pqc"),
    Murkrow("murkrow/murkrow.pqc"),
    MurkrowFlying("murkrow/flying/murkrow.pqc"),
    Natu("natu/natu.pqc"),
    Nincada("nincada/nincada.pqc"),
    Ninetales("ninetales/ninetales.pqc"),
    Ninjask("ninjask/ninjask.pqc"),
    Noctowl("noctowl/noctowl.pqc"),
    NoctowlFlying("noctowl/flying/noctowl.pqc"),
    Nosepass("nosepass/nosepass.pqc"),
    Nuzleaf("nuzleaf/nuzleaf.pqc"),
    Octillery("octillery/octillery.pqc"),
    Onix("onix/onix.pqc"),
    Pelipper("pelipper/pelipper.pqc"),
    Pichu("pichu/pichu.pqc"),
    Pidgeot("pidgeot/pidgeot.pqc"),
    PidgeotFlying("pidgeot/flying/pidgeot.pqc"),
    Pidgeotto("pidgeotto/pidgeotto.pqc"),
    PidgeottoFlying("pidgeotto/flying/pidgeotto.pqc"),
    Pidgey("pidgey/pidgey.pqc"),
    PidgeyFlying("pidgey/flying/pidgey.pqc"),
    Pineco("pineco/pineco.pqc"),
    Pinsir("pinsir/pinsir.pqc"),
    Phanpy("phanpy/phanpy.pqc"),
    Poochyena("poochyena/poochyena.pqc"),
    Porygon("porygon/porygon.pqc"),
    Porygon2("porygon2/porygon2.pqc"),
    PorygonZ("porygonz/porygonz.pqc"),
    Probopass("probopass/probopass.pqc"),
    Pupitar("pupitar/pupitar.pqc"),
    Quagsire("quagsire/quagsire.pqc"),
    Quilava("quilava/quilava.pqc"),
    Quilladin("quilladin/quilladin.pqc"),
    Qwilfish("qwilfish/qwilfish.pqc"),
    Ralts("ralts/ralts.pqc"),
    Raikou("raikou/raikou.pqc"),
    Rayquaza("rayquaza/rayquaza.pqc"),
    Riolu("riolu/riolu.pqc"),
    Regice("regice/regice.pqc"),
    Regigigas("regigigas/regigigas.pqc"),
    Regirock("regirock/regirock.pqc"),
    Registeel("registeel/registeel.pqc"),
    Relicanth("relicanth/relicanth.pqc"),
    Remoraid("remoraid/remoraid.pqc"),
    Roselia("roselia/roselia.pqc"),
    Roserade("roserade/roserade.pqc"),

    Rufflet("rufflet/rufflet.pqc"),
    RuffletFlying("rufflet/flying/rufflet.pqc"),


    Sandshrew("sandshrew/sandshrew.pqc"),
    Sandslash("sandslash/sandslash.pqc"),
    Sceptile("sceptile/sceptile.pqc"),
    Scyther("scyther/scyther.pqc"),
    Seedot("seedot/seedot.pqc"),
    Sentret("sentret/sentret.pqc"),
    Seviper("seviper/seviper.pqc"),
    Shedinja("shedinja/shedinja.pqc"),
    ShellosEast("shellos/east/shellos.pqc"),
    ShellosWest("shellos/west/shellos.pqc"),
    Shiftry("shiftry/shiftry.pqc"),
    Shroomish("shroomish/shroomish.pqc"),
    Shuckle("shuckle/shuckle.pqc"),
    Shuppet("shuppet/shuppet.pqc"),
    Silcoon("silcoon/silcoon.pqc"),
    Skarmory("skarmory/skarmory.pqc"),
    Skitty("skitty/skitty.pqc"),
    Skiploom("skiploom/skiploom.pqc"),
    Slaking("slaking/slaking.pqc"),
    Slakoth("slakoth/slakoth.pqc"),
    Slugma("slugma/slugma.pqc"),
    Slowbro("slowbro/slowbro.pqc"),
    Slowking("slowking/slowking.pqc"),
    Slowpoke("slowpoke/slowpoke.pqc"),
    Smeargle("smeargle/smeargle.pqc"),
    Smoochum("smoochum/smoochum.pqc"),
    Sneasel("sneasel/sneasel.pqc"),
    Snorunt("snorunt/snorunt.pqc"),
    Snover("snover/snover.pqc"),
    Snubbull("snubbull/snubbull.pqc"),
    Spearow("spearow/spearow.pqc"),
    SpearowFlying("spearow/flying/spearow.pqc"),
    Spinarak("spinarak/spinarak.pqc"),
    Spinda("spinda/spinda.pqc"),
    Spoink("spoink/spoink.pqc"),
    Squirtle("squirtle/squirtle.pqc"),
    Staraptor("staraptor/staraptor.pqc"),
    StaraptorFlying("staraptor/flying/staraptor.pqc"),
    Staravia("staravia/staravia.pqc"),
    StaraviaFlying("staravia/flying/staravia.pqc"),
    Starly("starly/starly.pqc"),
    StarlyFlying("starly/flying/starly.pqc"),
    Sudowoodo("sudowoodo/sudowoodo.pqc"),
    Suicune("suicune/suicune.pqc"),
    Sunflora("sunflora/sunflora.pqc"),
    Sunkern("sunkern/sunkern.pqc"),
    Surskit("surskit/surskit.pqc"),
    Steelix("steelix/steelix.pqc"),
    Swablu("swablu/swablu.pqc"),
    Swalot("swalot/swalot.pqc"),
    Swampert("swampert/swampert.pqc"),
    Swellow("swellow/swellow.pqc"),
    SwellowFlying("swellow/flying/swellow.pqc"),
    Taillow("taillow/taillow.pqc"),
    TaillowFlying("taillow/flying/taillow.pqc"),
    Teddiursa("teddiursa/teddiursa.pqc"),
    Togekiss("togekiss/togekiss.pqc"),
    Togepi("togepi/togepi.pqc"),
    Togetic("togetic/togetic.pqc"),
    Torchic("torchic/torchic.pqc"),
    Torkoal("torkoal/torkoal.pqc"),
    Totodile("totodile/totodile.pqc"),
    Trapinch("trapinch/trapinch.pqc"),
    Treecko("treecko/treecko.pqc"),
    Typhlosion("typhlosion/typhlosion.pqc"),
    Tyranitar("tyranitar/tyranitar.pqc"),
    Tyrogue("tyrogue/tyrogue.pqc"),
    /**
     * Unown uses one file per glyph directly in the unown folder, named by a single uppercase
     * letter rather than by species name.
     */
    UnownA("unown/A.pqc"),
    UnownB("unown/B.pqc"),
    UnownC("unown/C.pqc"),
    UnownD("unown/D.pqc"),
    UnownE("unown/E.pqc"),
    UnownF("unown/F.pqc"),
    UnownG("unown/G.pqc"),
    UnownH("unown/H.pqc"),
    UnownI("unown/I.pqc"),
    UnownJ("unown/J.pqc"),
    UnownK("unown/K.pqc"),
    UnownL("unown/L.pqc"),
    UnownM("unown/M.pqc"),
    UnownN("unown/N.pqc"),
    UnownO("unown/O.pqc"),
    UnownP("unown/P.pqc"),
    UnownQ("unown/Q.pqc"),
    UnownR("unown/R.pqc"),
    UnownS("unown/S.pqc"),
    UnownT("unown/T.pqc"),
    UnownU("unown/U.pqc"),
    UnownV("unown/V.pqc"),
    UnownW("unown/W.pqc"),
    UnownX("unown/X.pqc"),
    UnownY("unown/Y.pqc"),
    UnownZ("unown/Z.pqc"),
    /**
     * The two punctuation glyphs are spelled out as words in both the constant name and the file
     * name.
     */
    UnownExclamation("unown/exclamation.pqc"),
    /**
     * Several constants are declared on this one line. Their ordinals still run in the order
     * written, left to right, continuing from the line above.
     */
    UnownQuestion("unown/question.pqc"), Ursaring("ursaring/ursaring.pqc"), Uxie("uxie/uxie.pqc"), Venusaur("venusaur/venusaur.pqc"), Vespiquen("vespiquen/vespiquen.pqc"), Vibrava("vibrava/vibrava.pqc"), Vigoroth("vigoroth/vigoroth.pqc"), Volbeat("volbeat/volbeat.pqc"), Voltorb("voltorb/voltorb.pqc"), Vulpix("vulpix/vulpix.pqc"), Wailord("wailord/wailord.pqc"), Wailmer("wailmer/wailmer.pqc"), Wartortle("wartortle/wartortle.pqc"), Weavile("weavile/weavile.pqc"), Weedle("weedle/weedle.pqc"), Whiscash("whiscash/whiscash.pqc"), Whismur("whismur/whismur.pqc"), Wingull("wingull/wingull.pqc"), Wooper("wooper/wooper.pqc"), WormadamPlant("wormadam/wormadamPlant.pqc"),
    WormadamTrash("wormadam/wormadamTrash.pqc"),
    WormadamSandy("wormadam/wormadamSandy.pqc"),
    Wurmple("wurmple/wurmple.pqc"),
    Xatu("xatu/xatu.pqc"),
    XatuFlying("xatu/flying/xatu.pqc"),
    Xerneas("xerneas/xerneas.pqc"),
    Darkrai("darkrai/darkrai.pqc"),
    Dialga("dialga/dialga.pqc"),
    Palkia("palkia/palkia.pqc"),
    Yveltal("yveltal/yveltal.pqc"),
    Zangoose("zangoose/zangoose.pqc"),
    Zapdos("zapdos/zapdos.pqc"),
    ZapdosFlying("zapdos/flying/zapdos.pqc"),
    Zigzagoon("zigzagoon/zigzagoon.pqc"),
    /**
     * Mega forms are kept in subfolders of the base species folder. Charizard has two mega
     * subfolders, and the Y folder holds a separate flying file.
     */
    MegaBlastoise("blastoise/mega/megablastoise.pqc"),
    MegaCharizardX("charizard/megax/megacharizardx.pqc"),
    MegaCharizardY("charizard/megay/megacharizardy.pqc"),
    MegaCharizardYFly("charizard/megay/megacharizardfly.pqc"),
    MegaVenusaur("venusaur/mega/megavenusaur.pqc"),
    /**
     * Unlike the other megas, this file keeps the plain species name inside its mega subfolder.
     */
    MegaRayquaza("rayquaza/mega/rayquaza.pqc"),
    /**
     * These entries point at .obj files instead of .pqc. getModel still tries the Valve Studio
     * loader first and falls back to ObjLoader only if the first loader does not accept the
     * location.
     */
    GlalieMatte("glalie/glalie_matte.obj"), GlalieReflective("glalie/glalie_reflective.obj"), PillarPlatform("blocks/pillar/pillar_platform.obj"), PillarColumn("blocks/pillar/pillar_column.obj"),
    PillarColumnFracturedBottom("blocks/pillar/pillar_column_fractured_bottom.obj"), PillarColumnFracturedTop("blocks/pillar/pillar_column_fractured_top.obj"),
    /**
     * Ball models share the pokeballs folder, and their file names are mixed case, unlike the
     * lowercase creature paths.
     */
    Pokeball("pokeballs/Base.pqc"),Cherishball("pokeballs/CherishBall.pqc"),Greatball("pokeballs/GreatBall.pqc"),Heavyball("pokeballs/HeavyBall.pqc"),
    Masterball("pokeballs/MasterBall.pqc"),Netball("pokeballs/NetBall.pqc"),Timerball("pokeballs/TimerBall.pqc"),
    /**
     * Wearable item models are grouped under playeritems, with hats in their own subfolder.
     */
    Sash("playeritems/sash/sash.pqc"),Fez("playeritems/hats/fez.pqc"),Fedora("playeritems/hats/fedora.pqc"),TopHat("playeritems/hats/tophat.pqc"),Monocle("playeritems/hats/monocle.pqc"),TrainerHat("playeritems/hats/trainerhat.pqc"),
    PikaHood("playeritems/hats/pikahood.pqc"),
    /**
     * This is the last constant and it ends with the semicolon, so a new constant is added before
     * it with a comma.
     */
    MegaBraceletORAS("playeritems/megaitems/megabraceletoras.pqc"), MegaBraceletORASStone("playeritems/megaitems/megabraceletorasstone.pqc");

    /**
     * This is the path relative to pixelmon:models/. It is set once by the constructor and read by
     * getModel to build the resource location.
     */
    String fileName;
    /**
     * This holds the cached model, shared by all callers of this constant. It is null before the
     * first getModel call, and it stays null if loading failed or no loader accepted the path.
     */
    public IModel theModel;
    /**
     * Per-constant flag that records whether loading has already been attempted, whether or not
     * the attempt succeeded.
     */
    private boolean initialised = false;
    public static EnumMap<EnumCustomModel, IModel> modelMap = new EnumMap<EnumCustomModel, IModel>(EnumCustomModel.class);
    /**
     * One loader instance is shared by every constant. It is created on the first getModel call of
     * any constant, not when the class is initialised.
     */
    static ValveStudioModelLoader smdLoader;

    /**
     * Returns this constant's model, loading it on the first call only. Later calls reuse the
     * cached theModel. The result is null when loading failed or when neither loader accepts the
     * path.
     */
    public IModel getModel() {
        // The shared loader is built lazily here, so every constant that reaches the load step
        // below finds it ready.
        if (smdLoader == null) smdLoader = new ValveStudioModelLoader();

        // Both the load and the flag update below run only once per constant. After that, only the
        // return logic at the end of the method executes.
        if (!initialised) {
            try {
                // Example: Abra builds pixelmon:models/abra/abra.pqc, and MegaRayquaza builds
                // pixelmon:models/rayquaza/mega/rayquaza.pqc.
                ResourceLocation rl = new ResourceLocation("pixelmon:models/" + fileName);
                // The Valve Studio loader is asked first. ObjLoader is consulted only when it
                // declines, so a path both loaders accept is always loaded as a Valve Studio
                // model. If neither accepts, nothing is assigned and theModel keeps its previous
                // value.
                if (smdLoader.accepts(rl)) {
                    theModel = smdLoader.loadModel(rl);
                } else if (ObjLoader.accepts(rl)) {
                    theModel = ObjLoader.loadModel(rl);
                }
            } catch (Exception e) {
                // Any exception during loading is caught here, printed and stack-traced, so
                // getModel never throws from the load step; the caller simply receives null.
                System.out.println("Could not load the model: " + fileName);
                e.printStackTrace();
            }
            // The flag is set after the try block, so it is also set when loading threw. A failed
            // model is therefore not retried on later calls.
            initialised = true;
        }

        // SMD models are handed out as copies so each caller gets its own instance
        if (theModel instanceof ValveStudioModel) {
            // A new ValveStudioModel is constructed from the cached one on every call, so two
            // calls never return the same object for this kind of model.
            IModel newModel = new ValveStudioModel((ValveStudioModel) theModel);
            return newModel;
        }

        // Models that are not ValveStudioModel, such as those from ObjLoader, are returned as the
        // cached instance itself, shared by all callers. This also returns null when nothing was
        // loaded.
        return theModel;
    }

    /**
     * @param fileName Will load pixelmon:models/...
     */
    private EnumCustomModel(String fileName) {
        // Only the relative path is stored. Nothing is read from disk until getModel is first
        // called.
        this.fileName = fileName;
    }

    public static void preloadModels() {
    }

    /**
     * Returns true exactly when name matches a constant's declared name, case-sensitively. For
     * example, "Abra" gives true, while "abra" or "Pikachu" give false.
     */
    public static boolean hasCustomModel(String name) {
        try {
            // For an unknown name valueOf throws IllegalArgumentException, and for a null name it
            // throws NullPointerException. The catch below turns both into false, so the method
            // never throws.
            if (EnumCustomModel.valueOf(name) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
