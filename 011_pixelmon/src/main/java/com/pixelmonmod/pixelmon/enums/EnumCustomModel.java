/*
 * Maps each constant to a model file path under the pixelmon models folder and loads that model
 * lazily on the first getModel call. The SMD loader is tried first, then ObjLoader, and the result
 * is cached on the constant together with a flag that stops any further attempts, even after a
 * failure. Valve studio results come back as a new ValveStudioModel built from the cached one on
 * every call, while other results are returned as the single cached object. hasCustomModel checks
 * whether a string matches a constant name exactly, without loading anything.
 */
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.client.models.obj.ObjLoader;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModelLoader;

import java.util.EnumMap;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;

/**
 * Each constant's string is a path relative to "pixelmon:models/", and only getModel resolves it,
 * so a wrong path shows up at first use rather than at class load.
 */
public enum EnumCustomModel {
	/**
	 * Worked example: Absol resolves to the location "pixelmon:models/absol/absol.pqc" when
	 * getModel first runs.
	 */
	Absol("absol/absol.pqc"),
	Aipom("aipom/aipom.pqc"),
	Altaria("altaria/altaria.pqc"),
	Anorith("anorith/anorith.pqc"),
	Arbok("arbok/arbok.pqc"),
	Ariados("ariados/ariados.pqc"),
	Armaldo("armaldo/armaldo.pqc"),
	Azumarill("azumarill/azumarill.pqc"),
	Bayleef("bayleef/bayleef.pqc"),
	Beedrill("beedrill/beedrill.pqc"),
	Beldum("beldum/beldum.pqc"),
	Blastoise("blastoise/blastoise.pqc"),
	Blaziken("blaziken/blaziken.pqc"),
	Braviary("braviary/braviary.pqc"),
	/**
	 * Flying variants are separate constants pointing into a flying subfolder, so each one has its
	 * own cache and initialised flag, independent of the ground model.
	 */
	BraviaryFlying("braviary/flying/braviary.pqc"),
	Breloom("breloom/breloom.pqc"),
	Bulbasaur("bulbasaur/bulbasaur.pqc"),
	BurmyNone("burmy/burmyNone.pqc"),
	BurmyPlant("burmy/burmyPlant.pqc"),
	BurmyTrash("burmy/burmyTrash.pqc"),
	BurmySandy("burmy/burmySandy.pqc"),
	Butterfree("butterfree/butterfree.pqc"),
	Caterpie("caterpie/caterpie.pqc"),
	Celebi("celebi/celebi.pqc"),
	Charizard("charizard/charizard.pqc"),
	CharizardFlying("charizard/flying/charizard.pqc"),
	Charmander("charmander/charmander.pqc"),
	Charmeleon("charmeleon/charmeleon.pqc"),
	Chatot("chatot/chatot.pqc"),
	ChatotFlying("chatot/flying/chatot.pqc"),
	Chikorita("chikorita/chikorita.pqc"),
	Chinchou("chinchou/chinchou.pqc"),
	Cleffa("cleffa/cleffa.pqc"),
	Combusken("combusken/combusken.pqc"),
	Corphish("corphish/corphish.pqc"),
	Corsola("corsola/corsola.pqc"),
	Cradily("cradily/cradily.pqc"),
	Crawdaunt("crawdaunt/crawdaunt.pqc"),
	Crobat("crobat/crobat.pqc"),
	Cubone("cubone/cubone.pqc"),
	Cyndaquil("cyndaquil/cyndaquil.pqc"),
	Delcatty("delcatty/delcatty.pqc"),
	Delibird("delibird/delibird.pqc"),
	Donphan("donphan/donphan.pqc"),
	Drifblim("drifblim/drifblim.pqc"),
	Drifloon("drifloon/drifloon.pqc"),
	Dunsparce("dunsparce/dunsparce.pqc"),
	Electabuzz("electabuzz/electabuzz.pqc"),
	Electrode("electrode/electrode.pqc"),
	Ekans("ekans/ekans.pqc"),
	Entei("entei/entei.pqc"),
	Fearow("fearow/fearow.pqc"),
	Feebas("feebas/feebas.pqc"),
	Flygon("flygon/flygon.pqc"),
	FlygonFlying("flygon/flying/flygon.pqc"),
	Forretress("forretress/forretress.pqc"),
	Froslass("smdFiles/froslass/froslass.pqc"),
	Furret("furret/furret.pqc"),
	Gallade("gallade/gallade.pqc"),
	Gardevoir("gardevoir/gardevoir.pqc"),
	Gengar("gengar/gengar.pqc"),
	Granbull("granbull/granbull.pqc"),
	Groudon("groudon/groudon.pqc"),
	Grovyle("grovyle/grovyle.pqc"),
	Heracross("heracross/heracross.pqc"),
	HeracrossFlying("heracross/flying/heracross.pqc"),
	Hitmontop("hitmontop/hitmontop.pqc"),
	Honchkrow("honchkrow/honchkrow.pqc"),
	HonchkrowFlying("honchkrow/flying/honchkrow.pqc"),
	Hooh("ho-oh/ho-oh.pqc"),
	HoohFlying("ho-oh/flying/ho-oh.pqc"),
	Hoothoot("hoothoot/hoothoot.pqc"),
	Hoppip("hoppip/hoppip.pqc"),
	Houndoom("houndoom/houndoom.pqc"),
	Houndour("houndour/houndour.pqc"),
	Ivysaur("ivysaur/ivysaur.pqc"),
	Jumpluff("jumpluff/jumpluff.pqc"),
	Kakuna("kakuna/kakuna.pqc"),
	Kangaskhan("kangaskhan/kangaskhan.pqc"),
	Kingdra("kingdra/kingdra.pqc"),
	Kirlia("kirlia/kirlia.pqc"),
	Kyogre("kyogre/kyogre.pqc"),
	Lanturn("lanturn/lanturn.pqc"),
	Larvitar("larvitar/larvitar.pqc"),
	Ledian("ledian/ledian.pqc"),
	LedianFlying("ledian/flying/ledian.pqc"),
	Ledyba("ledyba/ledyba.pqc"),
	LedybaFlying("ledyba/flying/ledyba.pqc"),
	Lileep("lileep/lileep.pqc"),
	Lucario("lucario/lucario.pqc"),
	Lugia("lugia/lugia.pqc"),
	LugiaFlying("lugia/flying/lugia.pqc"),
	Magcargo("magcargo/magcargo.pqc"),
	Mantine("mantine/mantine.pqc"),
	Marill("marill/marill.pqc"),
	Marowak("marowak/marowak.pqc"),
	Marshtomp("marshtomp/marshtomp.pqc"),
	Mantyke("mantyke/mantyke.pqc"),
	Medicham("medicham/medicham.pqc"),
	Meditite("meditite/meditite.pqc"),
	Meganium("meganium/meganium.pqc"),
	Metagross("metagross/metagross.pqc"),
	MetagrossFlying("metagross/flying/metagross.pqc"),
	Metang("metang/metang.pqc"),
	Metapod("metapod/metapod.pqc"),
	Mew("mew/mew.pqc"),
	Mewtwo("mewtwo/mewtwo.pqc"),
	Mightyena("mightyena/mightyena.pqc"),
	Milotic("milotic/milotic.pqc"),
	Misdreavus("misdreavus/misdreavus.pqc"),
	Mismagius("mismagius/mismagius.pqc"),
	Mothim("mothim/mothim.pqc"),
	Mudkip("mudkip/mudkip.pqc"),
	Murkrow("murkrow/murkrow.pqc"),
	MurkrowFlying("murkrow/flying/murkrow.pqc"),
	Natu("natu/natu.pqc"),
	Nincada("nincada/nincada.pqc"),
	Ninetales("ninetales/ninetales.pqc"),
	Ninjask("ninjask/ninjask.pqc"),
	Noctowl("noctowl/noctowl.pqc"),
	NoctowlFlying("noctowl/flying/noctowl.pqc"),
	Nuzleaf("nuzleaf/nuzleaf.pqc"),
	Octillery("octillery/octillery.pqc"),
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
	Pupitar("pupitar/pupitar.pqc"),
	Quagsire("quagsire/quagsire.pqc"),
	Quilava("quilava/quilava.pqc"),
	Qwilfish("qwilfish/qwilfish.pqc"),
	Ralts("ralts/ralts.pqc"),
	Raikou("raikou/raikou.pqc"),
	Rayquaza("rayquaza/rayquaza.pqc"),
	Riolu("riolu/riolu.pqc"),
	Regice("regice/regice.pqc"),
	Regigigas("regigigas/regigigas.pqc"),
	Regirock("regirock/regirock.pqc"),
	Registeel("registeel/registeel.pqc"),
	Remoraid("remoraid/remoraid.pqc"),
	Rufflet("rufflet/rufflet.pqc"),
	RuffletFlying("rufflet/flying/rufflet.pqc"),
	Sceptile("sceptile/sceptile.pqc"),
	Scyther("scyther/scyther.pqc"),
	Seedot("seedot/seedot.pqc"),
	Sentret("sentret/sentret.pqc"),
	Seviper("seviper/seviper.pqc"),
	Shedinja("shedinja/shedinja.pqc"),
	Shiftry("shiftry/shiftry.pqc"),
	Shroomish("shroomish/shroomish.pqc"),
	Shuckle("shuckle/shuckle.pqc"),
	Skarmory("skarmory/skarmory.pqc"),
	Skitty("skitty/skitty.pqc"),
	Skiploom("skiploom/skiploom.pqc"),
	Slugma("slugma/slugma.pqc"),
	Slowking("slowking/slowking.pqc"),
	Smeargle("smeargle/smeargle.pqc"),
	Smoochum("smoochum/smoochum.pqc"),
	Sneasel("sneasel/sneasel.pqc"),
	Snubbull("snubbull/snubbull.pqc"),
	Spearow("spearow/spearow.pqc"),
	SpearowFlying("spearow/flying/spearow.pqc"),
	Spinarak("spinarak/spinarak.pqc"),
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
	Steelix("steelix/steelix.pqc"),
	Swablu("swablu/swablu.pqc"),
	Swampert("swampert/swampert.pqc"),
	Teddiursa("teddiursa/teddiursa.pqc"),
	Togekiss("togekiss/togekiss.pqc"),
	Togepi("togepi/togepi.pqc"),
	Togetic("togetic/togetic.pqc"),
	Torchic("torchic/torchic.pqc"),
	Trapinch("trapinch/trapinch.pqc"),
	Treecko("treecko/treecko.pqc"),
	Typhlosion("typhlosion/typhlosion.pqc"),
	Tyranitar("tyranitar/tyranitar.pqc"),
	Tyrogue("tyrogue/tyrogue.pqc"),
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
	UnownExclamation("unown/exclamation.pqc"),
	UnownQuestion("unown/question.pqc"),
	Ursaring("ursaring/ursaring.pqc"),
	Venusaur("venusaur/venusaur.pqc"),
	Vibrava("vibrava/vibrava.pqc"),
	Voltorb("voltorb/voltorb.pqc"),
	Vulpix("vulpix/vulpix.pqc"),
	Wailord("wailord/wailord.pqc"),
	Wailmer("wailmer/wailmer.pqc"),
	Wartortle("wartortle/wartortle.pqc"),
	Weavile("weavile/weavile.pqc"),
	Weedle("weedle/weedle.pqc"),
	Wingull("wingull/wingull.pqc"),
	Wooper("wooper/wooper.pqc"),
	WormadamPlant("wormadam/wormadamPlant.pqc"),
	WormadamTrash("wormadam/wormadamTrash.pqc"),
	WormadamSandy("wormadam/wormadamSandy.pqc"),
	Xatu("xatu/xatu.pqc"),
	XatuFlying("xatu/flying/xatu.pqc"),
	Zangoose("zangoose/zangoose.pqc"),
	
	/**
	 * These .obj paths reach ObjLoader only when smdLoader.accepts turns them down, because
	 * getModel asks the SMD loader first.
	 */
	GlalieMatte("glalie/glalie_matte.obj"),
	GlalieReflective("glalie/glalie_reflective.obj"),
	
	PillarPlatform("blocks/pillar/pillar_platform.obj"),
	PillarColumn("blocks/pillar/pillar_column.obj"),
	PillarColumnFracturedBottom("blocks/pillar/pillar_column_fractured_bottom.obj"),
	PillarColumnFracturedTop("blocks/pillar/pillar_column_fractured_top.obj"),
	
	Pokeball("pokeballs/Base.pqc"),
	Cherishball("pokeballs/CherishBall.pqc"),
	Greatball("pokeballs/GreatBall.pqc"),
	Heavyball("pokeballs/HeavyBall.pqc"),
	Masterball("pokeballs/MasterBall.pqc"),
	Netball("pokeballs/NetBall.pqc"),
	Timerball("pokeballs/TimerBall.pqc"),
	
	Sash("playeritems/sash/sash.pqc"),
	Fez("playeritems/hats/fez.pqc"),
	Fedora("playeritems/hats/fedora.pqc"),
	TopHat("playeritems/hats/tophat.pqc"),
	Monocle("playeritems/hats/monocle.pqc"),
	TrainerHat("playeritems/hats/trainerhat.pqc"),
	PikaHood("playeritems/hats/pikahood.pqc");
	;
	
	/**
	 * Set once by the constructor and read only in getModel to build the resource location.
	 */
	String fileName;
	/**
	 * Cached load result; it stays null if neither loader accepts the path or loading throws, and
	 * getModel then returns null.
	 */
	public IModel theModel;
	
	/**
	 * Becomes true after the first load attempt whatever its outcome, so getModel never repeats a
	 * load for the same constant.
	 */
	private boolean initialised = false;
	
	/**
	 * EnumMap keyed by these constants; its entries are separate from the theModel field each
	 * constant caches.
	 */
	public static EnumMap<EnumCustomModel, IModel> modelMap = new EnumMap<EnumCustomModel, IModel>(EnumCustomModel.class);
	/**
	 * Shared by every constant; static fields of an enum are initialised after all constants are
	 * built, which is fine here because the constructor never reads it.
	 */
	static ValveStudioModelLoader smdLoader = new ValveStudioModelLoader();
	
	/**
	 * Lazily loads on first call, then returns either a new ValveStudioModel derived from the
	 * cache or the cached object itself; the result may be null.
	 */
	public IModel getModel()
	{
		if(!this.initialised)
		{
			try 
			{
				// Prefixes the stored path with the pixelmon domain and models folder, e.g.
				// "unown/A.pqc" becomes "pixelmon:models/unown/A.pqc".
				ResourceLocation rl = new ResourceLocation("pixelmon:models/" + this.fileName);
			
				
				// The order decides ownership of a path: anything the SMD loader accepts never
				// reaches ObjLoader, and a path neither accepts leaves theModel null without any
				// message.
				if(smdLoader.accepts(rl))
					this.theModel = smdLoader.loadModel(rl);
				else if(ObjLoader.accepts(rl))
					this.theModel = ObjLoader.loadModel(rl);
				
			} 
			catch (Exception e) 
			{
				// Any exception from accepts or loadModel lands here, so theModel keeps its
				// previous value, which is null on the first attempt.
				System.out.println("Could not load the model: " + this.fileName);
				e.printStackTrace();
			}
			// Placed after the try/catch so both success and failure mark the constant as done; a
			// failed model keeps returning null until the process restarts.
			this.initialised = true;
		}
		// Valve studio models are passed to the ValveStudioModel constructor on every call, so
		// each caller gets a distinct object rather than the cached one.
		if(this.theModel instanceof ValveStudioModel)
		{
				IModel newModel = new ValveStudioModel((ValveStudioModel) this.theModel);
				return newModel;
		}
		// Reached for ObjLoader results and for null, so every caller shares the same instance in
		// these cases.
		return this.theModel;
	}
	
	/**
	 * Only records the path; no file access happens until getModel.
	 */
	private EnumCustomModel(String fileName) 
	{
		this.fileName = fileName;
	}
	
	/**
	 * The body is empty, so calling this loads nothing and every model still loads on its first
	 * getModel call.
	 */
	public static void preloadModels()
	{
	}
    
    /**
     * Uses the generated valueOf, which matches constant names exactly and by case: "Absol" gives
     * true, while "absol" throws IllegalArgumentException and a null name throws
     * NullPointerException, and both are caught to give false. valueOf never returns null, so the
     * null comparison is true whenever a constant is found.
     */
    public static boolean hasCustomModel(String name)
    {
		try
		{
			return valueOf(name) != null;
		}
		catch(Exception e)
		{
			return false;		
		}
    }
}
