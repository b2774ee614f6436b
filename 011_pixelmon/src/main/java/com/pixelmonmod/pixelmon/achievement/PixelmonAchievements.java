/*
 * Defines the mod's achievements, builds them into one page, and awards them when a Pokémon is
 * caught, a battle is won or Pokédex progress grows. Each achievement's icon, grid column and row,
 * and parent are fixed at class initialisation: the final fields come first, then the static block
 * builds the team and gift achievements and the page that lists every one of them.
 * SetupAchievements registers that page once. Each award method posts a PixelmonAchievementEvent
 * on Pixelmon.EVENT_BUS and then passes the same achievement to the player with an amount of 1.
 * captureChieves ends by calling pokedexChieves.
 */
package com.pixelmonmod.pixelmon.achievement;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonAchievementEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TrainerParticipant;
import com.pixelmonmod.pixelmon.config.PixelmonBlocks;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.config.PixelmonItemsApricorns;
import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.config.PixelmonItemsTools;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PokeballManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.stats.Achievement;
import net.minecraftforge.common.AchievementPage;

public class PixelmonAchievements {
   /**
    * Guard read and set only by SetupAchievements, so that the page is registered at most once per
    * class load; it is not synchronised.
    */
   private static boolean called = false;
   /**
    * Each achievement takes a key string, an id string, a column and a row on the page grid, an
    * icon, and the parent it hangs from (null for a root). Every entry is passed through
    * func_75971_g, and some also through func_75987_b.
    */
   public static final Achievement itemFinderChieve = (new Achievement("achievement.itemFinder", "ItemFinderChieve", 0, -2, PixelmonItems.itemFinder, null)).func_75971_g();
   /**
    * A parent must be initialised before its child, because static initialisers run in textual
    * order. Here itemFinderChieve is declared above, so the parent is non-null.
    */
   public static final Achievement hiddenLootChieve = (new Achievement("achievement.itemhiddenloot", "HiddenPokeLootChieve", 2, -2, Blocks.field_150410_aZ, itemFinderChieve)).func_75971_g();
   public static final Achievement normalLootChieve = (new Achievement("achievement.normalloot", "NormalPokeLootChieve", -2, -2, PixelmonBlocks.pokeChest, null)).func_75971_g();
   public static final Achievement masterBallChieve = (new Achievement("achievement.lootmasterball", "LootMasterBallChieve", 4, -2, PixelmonItemsPokeballs.masterBall, null)).func_75971_g().func_75987_b();
   public static final Achievement grottoChieve = (new Achievement("achievement.grotto", "GrottoChieve", 1, -1, Blocks.field_150345_g, null)).func_75971_g();
   public static final Achievement apricornChieve = (new Achievement("achievement.apricorn", "ApricornChieve", 0, 0, PixelmonItemsApricorns.apricornRedCooked, null)).func_75971_g();
   /**
    * Child of apricornChieve, which is declared on the line above. legendaryChieve, shinyChieve
    * and firstcatchChieve in turn use this one as their parent.
    */
   public static final Achievement pokeballChieve = (new Achievement("achievement.pokeball", "PokeballChieve", 2, 0, PixelmonItemsPokeballs.pokeBall, apricornChieve)).func_75971_g();
   public static final Achievement legendaryChieve = (new Achievement("achievement.catchlegendary", "LegendaryChieve", 2, 2, PixelmonItemsPokeballs.masterBall, pokeballChieve)).func_75971_g().func_75987_b();
   public static final Achievement shinyChieve = (new Achievement("achievement.catchshiny", "ShinyChieve", 4, 2, PixelmonItemsPokeballs.masterBall, pokeballChieve)).func_75971_g().func_75987_b();
   public static final Achievement firstcatchChieve = (new Achievement("achievement.firstcatch", "FirstCatchChieve", 4, 0, PixelmonItemsPokeballs.pokeBall, pokeballChieve)).func_75971_g();
   public static final Achievement trainerChieve = (new Achievement("achievement.beattrainer", "TrainerChieve", -2, 2, PixelmonItemsPokeballs.greatBall, null)).func_75971_g();
   public static final Achievement pvpChieve = (new Achievement("achievement.winpvp", "PvPChieve", 0, 2, PixelmonItemsPokeballs.ultraBall, null)).func_75971_g();
   /**
    * Root of the Pokédex chain. Each later dexNChieve sits one row lower in column -4 (rows -2
    * through 8) and names the previous one as its parent.
    */
   public static final Achievement dex1Chieve = (new Achievement("achievement.completedex1", "dex1Chieve", -4, -2, PixelmonItemsPokeballs.pokeBall, null)).func_75971_g();
   public static final Achievement dex10Chieve = (new Achievement("achievement.completedex10", "dex10Chieve", -4, -1, PixelmonItemsPokeballs.pokeBall, dex1Chieve)).func_75971_g();
   public static final Achievement dex20Chieve = (new Achievement("achievement.completedex20", "dex20Chieve", -4, 0, PixelmonItemsPokeballs.pokeBall, dex10Chieve)).func_75971_g();
   public static final Achievement dex30Chieve = (new Achievement("achievement.completedex30", "dex30Chieve", -4, 1, PixelmonItemsPokeballs.pokeBall, dex20Chieve)).func_75971_g();
   public static final Achievement dex40Chieve = (new Achievement("achievement.completedex40", "dex40Chieve", -4, 2, PixelmonItemsPokeballs.greatBall, dex30Chieve)).func_75971_g();
   public static final Achievement dex50Chieve = (new Achievement("achievement.completedex50", "dex50Chieve", -4, 3, PixelmonItemsPokeballs.greatBall, dex40Chieve)).func_75971_g().func_75987_b();
   public static final Achievement dex60Chieve = (new Achievement("achievement.completedex60", "dex60Chieve", -4, 4, PixelmonItemsPokeballs.greatBall, dex50Chieve)).func_75971_g();
   public static final Achievement dex70Chieve = (new Achievement("achievement.completedex70", "dex70Chieve", -4, 5, PixelmonItemsPokeballs.ultraBall, dex60Chieve)).func_75971_g();
   public static final Achievement dex80Chieve = (new Achievement("achievement.completedex80", "dex80Chieve", -4, 6, PixelmonItemsPokeballs.ultraBall, dex70Chieve)).func_75971_g();
   public static final Achievement dex90Chieve = (new Achievement("achievement.completedex90", "dex90Chieve", -4, 7, PixelmonItemsPokeballs.ultraBall, dex80Chieve)).func_75971_g();
   public static final Achievement dex100Chieve = (new Achievement("achievement.completedex100", "dex100Chieve", -4, 8, PixelmonItemsPokeballs.masterBall, dex90Chieve)).func_75971_g().func_75987_b();
   /**
    * The fields from here to the page are not final and stay null until the static block at the
    * end of the class assigns them.
    */
   public static Achievement teammagma;
   public static Achievement teamaqua;
   public static Achievement teammagma1;
   public static Achievement teamaqua1;
   public static Achievement getSilicon;
   public static Achievement pokeGift;
   public static Achievement givenPokeGift;
   public static Achievement teammagma2;
   public static Achievement teammagma3;
   public static Achievement teamaqua2;
   public static Achievement teamaqua3;
   public static Achievement teamrocket;
   public static Achievement teamrocket1;
   public static Achievement teamrocket2;
   public static Achievement teamrocket3;
   public static Achievement teamgalactic;
   public static Achievement teamgalactic1;
   public static Achievement teamgalactic2;
   public static Achievement teamgalactic3;
   public static Achievement teamplasma;
   public static Achievement teamplasma1;
   public static Achievement teamplasma2;
   public static Achievement teamplasma3;
   /**
    * Assigned last in the static block, after every achievement exists. It is only read by
    * SetupAchievements.
    */
   public static AchievementPage pixelmonPage;

   /**
    * Runs the page registration once. Any later call does nothing because of the called flag.
    */
   public static void SetupAchievements() {
      if (!called) {
         AchievementPage.registerAchievementPage(pixelmonPage);
         called = true;
      }
   }

   /**
    * Awards capture-related achievements for the given player and the Pokémon just caught. Every
    * call awards firstcatchChieve, whatever Pokémon was caught.
    */
   public static void captureChieves(EntityPlayerMP player, EntityPixelmon pokemon) {
      String name = pokemon.getPokemonName();
      Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, firstcatchChieve));
      player.func_71064_a(firstcatchChieve, 1);
      // The name is compared against each entry of EnumPokemon.legendaries, ignoring case. For
      // every entry that matches, legendaryChieve is posted and awarded, so an unmatched name
      // awards nothing here.
      EnumPokemon.legendaries.stream().filter(name::equalsIgnoreCase).forEach((legendaryName) -> {
         Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, legendaryChieve));
         player.func_71064_a(legendaryChieve, 1);
      });
      // Awarded only when the caught entity reports itself shiny. This check is independent of the
      // legendary check above, so a shiny legendary gets both.
      if (pokemon.getIsShiny()) {
         Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, shinyChieve));
         player.func_71064_a(shinyChieve, 1);
      }

      // Re-evaluates the Pokédex thresholds, since this catch may have raised the caught count.
      pokedexChieves(player);
   }

   /**
    * Awards a battle achievement only when win is true; a loss awards nothing. A PlayerParticipant
    * opponent gives pvpChieve and a TrainerParticipant gives trainerChieve. Any other participant
    * type falls through both checks and awards nothing.
    */
   public static void battleChieves(EntityPlayerMP player, BattleParticipant opponent, boolean win) {
      if (win) {
         if (opponent instanceof PlayerParticipant) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, pvpChieve));
            player.func_71064_a(pvpChieve, 1);
         } else if (opponent instanceof TrainerParticipant) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, trainerChieve));
            player.func_71064_a(trainerChieve, 1);
         }
      }

   }

   /**
    * Computes how much of the Pokédex the player has caught and awards every decade threshold
    * reached. It reads the count from the player's storage in PixelmonStorage.pokeBallManager.
    */
   public static void pokedexChieves(EntityPlayerMP player) {
      try {
         PokeballManager pm = PixelmonStorage.pokeBallManager;
         // Can throw PlayerNotLoadedException if the player's storage is not loaded. The catch
         // below then prints the trace and no Pokédex achievement is awarded.
         int caught = pm.getPlayerStorage(player).pokedex.countCaught();
         // The cast to double avoids integer division, which would yield 0 for any partial count.
         // The product is then truncated toward zero. For example, if EnumPokemon had 500 values,
         // 52 caught gives 10.4, so percent is 10, and 4 caught gives 0.8, so percent is 0 and
         // nothing is awarded.
         int percent = (int)((double)caught / EnumPokemon.values().length * 100.0D);
         // The thresholds are independent ifs rather than else-ifs, so one call awards every level
         // at or below the current percent. A player at 35 percent gets dex1 through dex30 again
         // on each call.
         if (percent >= 1) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex1Chieve));
            player.func_71064_a(dex1Chieve, 1);
         }

         if (percent >= 10) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex10Chieve));
            player.func_71064_a(dex10Chieve, 1);
         }

         if (percent >= 20) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex20Chieve));
            player.func_71064_a(dex20Chieve, 1);
         }

         if (percent >= 30) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex30Chieve));
            player.func_71064_a(dex30Chieve, 1);
         }

         if (percent >= 40) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex40Chieve));
            player.func_71064_a(dex40Chieve, 1);
         }

         if (percent >= 50) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex50Chieve));
            player.func_71064_a(dex50Chieve, 1);
         }

         if (percent >= 60) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex60Chieve));
            player.func_71064_a(dex60Chieve, 1);
         }

         if (percent >= 70) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex70Chieve));
            player.func_71064_a(dex70Chieve, 1);
         }

         if (percent >= 80) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex80Chieve));
            player.func_71064_a(dex80Chieve, 1);
         }

         if (percent >= 90) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex90Chieve));
            player.func_71064_a(dex90Chieve, 1);
         }

         // Reached only when the caught count is at least the number of EnumPokemon values. When
         // caught equals that total, the computation gives exactly 100.0.
         if (percent >= 100) {
            Pixelmon.EVENT_BUS.post(new PixelmonAchievementEvent(player, dex100Chieve));
            player.func_71064_a(dex100Chieve, 1);
         }
      } catch (PlayerNotLoadedException e) {
         e.printStackTrace();
      }

   }

   static {
      // The Magma chain runs down column -1 from row -1 and the Aqua chain down column 3. Each
      // step names the previous one as its parent.
      teammagma = (new Achievement("achievement.teammagma", "teammagma", -1, -1, PixelmonItemsTools.rubyHelm, null)).func_75971_g();
      teamaqua = (new Achievement("achievement.teamaqua", "teamaqua", 3, -1, PixelmonItemsTools.sapphireHelm, null)).func_75971_g();
      teammagma1 = (new Achievement("achievement.teammagma1", "teammagma1", -1, 1, PixelmonItemsTools.rubyBoots, teammagma)).func_75971_g();
      teamaqua1 = (new Achievement("achievement.teamaqua1", "teamaqua1", 3, 1, PixelmonItemsTools.sapphireBoots, teamaqua)).func_75971_g();
      // getSilicon and pokeGift have no parent. givenPokeGift also has no parent, even though it
      // sits below pokeGift in column 1.
      getSilicon = (new Achievement("achievement.getsilicon", "getSilicon", 1, -1, PixelmonItems.siliconItem, null)).func_75971_g();
      pokeGift = (new Achievement("achievement.pokegift", "pokeGift", 1, 1, PixelmonBlocks.pokegiftBlock, null)).func_75971_g();
      givenPokeGift = (new Achievement("achievement.givenpokegift", "givenPokeGift", 1, 3, PixelmonBlocks.pokegiftBlock, null)).func_75971_g().func_75987_b();
      teammagma2 = (new Achievement("achievement.teammagma2", "teammagma2", -1, 3, PixelmonItemsTools.rubyLegs, teammagma1)).func_75971_g();
      teammagma3 = (new Achievement("achievement.teammagma3", "teammagma3", -1, 5, PixelmonItemsTools.rubyPlate, teammagma2)).func_75971_g();
      teamaqua2 = (new Achievement("achievement.teamaqua2", "teamaqua2", 3, 3, PixelmonItemsTools.sapphireLegs, teamaqua1)).func_75971_g();
      teamaqua3 = (new Achievement("achievement.teamaqua3", "teamaqua3", 3, 5, PixelmonItemsTools.sapphirePlate, teamaqua2)).func_75971_g();
      // The Rocket chain runs leftward along row -1, from column -3 to column -9, two columns per
      // step.
      teamrocket = (new Achievement("achievement.teamrocket", "teamrocket", -3, -1, PixelmonItemsTools.rocketHelm, null)).func_75971_g();
      teamrocket1 = (new Achievement("achievement.teamrocket1", "teamrocket1", -5, -1, PixelmonItemsTools.rocketBoots, teamrocket)).func_75971_g();
      teamrocket2 = (new Achievement("achievement.teamrocket2", "teamrocket2", -7, -1, PixelmonItemsTools.rocketLegs, teamrocket1)).func_75971_g();
      teamrocket3 = (new Achievement("achievement.teamrocket3", "teamrocket3", -9, -1, PixelmonItemsTools.rocketPlate, teamrocket2)).func_75971_g();
      // The Galactic chain runs upward in column 1, from row -1 toward row -9, two rows per step.
      teamgalactic = (new Achievement("achievement.teamgalactic", "teamgalactic", 1, -3, PixelmonItemsTools.galacticHelm, null)).func_75971_g();
      teamgalactic1 = (new Achievement("achievement.teamgalactic1", "teamgalactic1", 1, -5, PixelmonItemsTools.galacticBoots, teamgalactic)).func_75971_g();
      teamgalactic2 = (new Achievement("achievement.teamgalactic2", "teamgalactic2", 1, -7, PixelmonItemsTools.galacticLegs, teamgalactic1)).func_75971_g();
      teamgalactic3 = (new Achievement("achievement.teamgalactic3", "teamgalactic3", 1, -9, PixelmonItemsTools.galacticPlate, teamgalactic2)).func_75971_g();
      // The Plasma chain runs rightward along row -1, from column 5 to column 11, two columns per
      // step.
      teamplasma = (new Achievement("achievement.teamplasma", "teamplasma", 5, -1, PixelmonItemsTools.plasmaHelm, null)).func_75971_g();
      teamplasma1 = (new Achievement("achievement.teamplasma1", "teamplasma1", 7, -1, PixelmonItemsTools.plasmaBoots, teamplasma)).func_75971_g();
      teamplasma2 = (new Achievement("achievement.teamplasma2", "teamplasma2", 9, -1, PixelmonItemsTools.plasmaLegs, teamplasma1)).func_75971_g();
      teamplasma3 = (new Achievement("achievement.teamplasma3", "teamplasma3", 11, -1, PixelmonItemsTools.plasmaPlate, teamplasma2)).func_75971_g();
      // Built after every achievement above is assigned, so no array element is null. The array
      // holds all 46 achievement fields, though in a different order from their declarations.
      pixelmonPage = new AchievementPage("Pixelmon", new Achievement[]{itemFinderChieve, hiddenLootChieve, normalLootChieve, masterBallChieve, grottoChieve, pokeballChieve, legendaryChieve, shinyChieve, firstcatchChieve, trainerChieve, pvpChieve, apricornChieve, dex1Chieve, dex10Chieve, dex20Chieve, dex30Chieve, dex40Chieve, dex50Chieve, dex60Chieve, dex70Chieve, dex80Chieve, dex90Chieve, dex100Chieve, teammagma, teamaqua, teammagma1, teamaqua1, getSilicon, pokeGift, givenPokeGift, teammagma2, teammagma3, teamaqua2, teamaqua3, teamgalactic, teamgalactic1, teamgalactic2, teamgalactic3, teamplasma, teamplasma1, teamplasma2, teamplasma3, teamrocket, teamrocket1, teamrocket2, teamrocket3});
   }
}
