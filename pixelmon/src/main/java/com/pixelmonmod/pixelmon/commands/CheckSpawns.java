/*
 * Tells the player who runs it how likely each spawn option is around them, using that player's
 * own player-tracking spawner. execute turns the arguments into a mode and an optional species
 * filter. It then finds the spawner named after the player's profile and scans the spawnable
 * locations in a block collection sized by that spawner's radii, summing each suitable spawn's
 * adjusted rarity. Those sums become shares of the grand total, which are sorted rarest first,
 * coloured by band and sent as chat lines. The sendMessage overloads wrap translation keys in
 * styled components, and the tab-completion methods supply species or player names.
 */
package com.pixelmonmod.pixelmon.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.BlockCollection;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Command that the spawner survey is built on; the usage string shows an optional "specific"
 * keyword followed by species names.
 */
public class CheckSpawns extends PixelCommand {
   public CheckSpawns(CommandDispatcher<CommandSourceStack> dispatcher) {
      // The trailing 2 is passed unchanged to PixelCommand.
      super(dispatcher, "checkspawns", "/checkspawns [specific] [pokemon...]", 2);
   }

   @Override
   public void execute(CommandSourceStack sender, String[] args) {
      // Only a ServerPlayer has a position and a matching spawner, so any other source gets an
      // error and nothing else runs.
      if (!(sender.getEntity() instanceof ServerPlayer)) {
         this.sendMessage(sender, ChatFormatting.RED, "pixelmon.command.general.needtobeplayer");
      } else {
         if (PixelmonSpawning.coordinator != null && PixelmonSpawning.coordinator.getActive()) {
            // Any first argument other than "specific", such as a species name, keeps the
            // area-wide mode.
            boolean regional = args.length == 0 || !args[0].equals("specific");
            List<String> specificPokemon = new ArrayList();
            if (args.length > 0) {
               String[] pokemonArgs = args;
               int argCount = args.length;

               for(int index = 0; index < argCount; ++index) {
                  String arg = pokemonArgs[index];
                  // Every argument is tried, including "specific" itself, and those that do not
                  // resolve are dropped. If none resolve, the filter stays empty and every entry
                  // is shown; for example, "/checkspawns specific" lists all spawns at the exact
                  // position.
                  if (PixelmonSpecies.fromNameOrDex(arg).isPresent()) {
                     specificPokemon.add(PixelmonSpecies.fromNameOrDex(arg).get().getNameTranslation().getString());
                  }
               }
            }

            ServerPlayer player = (ServerPlayer)sender.getEntity();
            PlayerTrackingSpawner spawner = null;
            // The first spawner that is a PlayerTrackingSpawner and whose name equals the player's
            // profile name is used.
            Iterator spawnerIterator = PixelmonSpawning.coordinator.spawners.iterator();

            AbstractSpawner s;
            while(spawnerIterator.hasNext()) {
               s = (AbstractSpawner)spawnerIterator.next();
               if (s instanceof PlayerTrackingSpawner && s.name.equals(player.getGameProfile().getName())) {
                  spawner = (PlayerTrackingSpawner)s;
                  break;
               }
            }

            if (spawner == null) {
               this.sendMessage(sender, ChatFormatting.RED, "Error finding associated player tracking spawner.");
            } else {
               BlockPos pos = player.blockPosition();
               // The scan area is built from the spawner's own horizontal and vertical slice
               // radii, so it covers the region that spawner works with around the player's block.
               BlockCollection collection = new BlockCollection(player.level(), pos, spawner.horizontalSliceRadius, spawner.verticalSliceRadius, 0, spawner.horizontalSliceRadius);
               SpawnLocationCalculator calculator = spawner.spawnLocationCalculator;
               ArrayList<SpawnInfo> possibleSpawns = new ArrayList();
               float raritySum = 0.0F;
               HashMap<SpawnInfo, Float> adjustedRarities = new HashMap();
               List<SpawnLocation> spawnLocations = calculator.calculateSpawnableLocations(collection);
               Iterator locationIterator = spawnLocations.iterator();

               // This loop takes one location per pass. When the locations run out, the branch
               // below turns the totals into percentages, reports them and returns, so the method
               // ends from inside the loop.
               while(true) {
                  if (!locationIterator.hasNext()) {
                     DecimalFormat df = new DecimalFormat(".####", DecimalFormatSymbols.getInstance(Locale.US));
                     DecimalFormat df2 = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
                     HashMap<String, Double> percentages = new HashMap();
                     Iterator spawnInfoIterator = possibleSpawns.iterator();

                     while(spawnInfoIterator.hasNext()) {
                        SpawnInfo spawnInfo = (SpawnInfo)spawnInfoIterator.next();
                        float adjusted = adjustedRarities.get(spawnInfo) * 100.0F;
                        String label = spawnInfo.toString();
                        // Adjusted rarity times 100, divided by the sum over every location and
                        // spawn. Entries with the same toString label are added together. For
                        // example, totals of 30 and 10 give a sum of 40, so the entries show 75
                        // and 25.
                        double percentage = (double)adjusted / (double)raritySum + (percentages.containsKey(label) ? percentages.get(label) : 0.0D);
                        // Very small or very large values keep more decimal places
                        if (!(percentage >= 0.01D) || !(percentage <= 99.99D)) {
                           // ".####" keeps four places, so 0.004567 becomes ".0046" and then
                           // 0.0046. The two-place branch turns 33.3333 into 33.33. Parsing back
                           // to a double drops the formatting and keeps only the rounded number.
                           percentages.put(label, Double.parseDouble(df.format(percentage)));
                        } else {
                           percentages.put(label, Double.parseDouble(df2.format(percentage)));
                        }
                     }

                     double greenThreshold = 10.0D;
                     double yellowThreshold = 2.0D;
                     double redThreshold = 0.5D;
                     double lightPurpleThreshold = 0.001D;
                     ArrayList<Map.Entry<String, Double>> sortedEntries = new ArrayList(percentages.entrySet());
                     // Ascending order, so the rarest entries are listed first.
                     sortedEntries.sort(new Comparator<Map.Entry<String, Double>>() {
                        public int compare(Map.Entry<String, Double> o1, Map.Entry<String, Double> o2) {
                           return o1.getValue().compareTo(o2.getValue());
                        }
                     });
                     if (regional) {
                        // The red "0" depends on whether any spawns were found before the species
                        // filter is applied. If a filter matches nothing, no "0" is shown and no
                        // entry lines follow.
                        this.sendMessage(sender, ChatFormatting.AQUA, "pixelmon.command.checkspawns.spawns.inthisarea", sortedEntries.isEmpty() ? ChatFormatting.RED + "0" : "");
                     } else {
                        this.sendMessage(sender, ChatFormatting.AQUA, "pixelmon.command.checkspawns.spawns.atthisposition", sortedEntries.isEmpty() ? ChatFormatting.RED + "0" : "");
                     }

                     ArrayList<String> messages = new ArrayList();
                     Iterator entryIterator = sortedEntries.iterator();

                     while(true) {
                        if (!entryIterator.hasNext()) {
                           while(!messages.isEmpty()) {
                              // Each pass takes the oldest queued entry and appends up to two
                              // more, so five entries produce one line of three and one line of
                              // two.
                              String message = messages.remove(0);

                              // Join up to three entries per chat line
                              for(int i = 1; !messages.isEmpty() && i++ < 3; message = message + ChatFormatting.GOLD + ", " + messages.remove(0)) {
                                 ;
                              }

                              sender.sendSystemMessage(Component.literal(message));
                           }

                           return;
                        }

                        Map.Entry<String, Double> entry = (Map.Entry)entryIterator.next();
                        // The filter compares the entry label (SpawnInfo.toString()) with the
                        // species' translated name by exact string equality.
                        if (!specificPokemon.isEmpty() && !specificPokemon.contains(entry.getKey())) {
                           continue;
                        }

                        // Values at or below 0.001, including zero, keep dark purple. Higher
                        // values move to light purple, red, yellow and then green as they pass
                        // 0.001, 0.5, 2 and 10.
                        ChatFormatting colour = ChatFormatting.DARK_PURPLE;
                        if (entry.getValue() > 10.0D) {
                           colour = ChatFormatting.GREEN;
                        } else if (entry.getValue() > 2.0D) {
                           colour = ChatFormatting.YELLOW;
                        } else if (entry.getValue() > 0.5D) {
                           colour = ChatFormatting.RED;
                        } else if (entry.getValue() > 0.001D) {
                           colour = ChatFormatting.LIGHT_PURPLE;
                        }

                        // Produces entries such as "Name: 12.5%", with the name in gold, the
                        // separator in gray and the value in its band colour.
                        messages.add(ChatFormatting.GOLD + entry.getKey() + ChatFormatting.GRAY + ": " + colour + entry.getValue() + "%");
                     }
                  }

                  SpawnLocation spawnLocation = (SpawnLocation)locationIterator.next();
                  // In specific mode, only the location whose position equals the player's block
                  // position counts.
                  if (!spawnLocation.location.pos.equals(pos) && !regional) {
                     continue;
                  }

                  List<SpawnInfo> blockPossibleSpawns = spawner.getSuitableSpawns(spawnLocation);
                  Iterator suitableIterator = blockPossibleSpawns.iterator();

                  // Accumulate each spawn's rarity over all matching locations
                  while(suitableIterator.hasNext()) {
                     SpawnInfo spawnInfo = (SpawnInfo)suitableIterator.next();
                     float adjusted = spawnInfo.getAdjustedRarity(spawnLocation);
                     raritySum += adjusted;
                     // The totals are keyed by the SpawnInfo itself, so a spawn allowed at several
                     // locations adds up: 10 at each of two locations gives 20.
                     if (adjustedRarities.containsKey(spawnInfo)) {
                        adjusted += adjustedRarities.get(spawnInfo);
                     }

                     adjustedRarities.put(spawnInfo, adjusted);
                     // This list keeps each SpawnInfo once, in first-seen order, and the
                     // percentage pass walks it in that order.
                     if (!possibleSpawns.contains(spawnInfo)) {
                        possibleSpawns.add(spawnInfo);
                     }
                  }
               }
            }
         } else {
            this.sendMessage(sender, ChatFormatting.RED, "pixelmon.command.checkspawns.betterspawningisoff");
         }

      }
   }

   public void sendMessage(CommandSourceStack sender, ChatFormatting color, String string, Object... data) {
      // The string is used as a translation key, with data filling its placeholders, and the whole
      // component takes the given colour.
      MutableComponent text = Component.translatable(string, data);
      text.withStyle(color);
      sender.sendSystemMessage(text);
   }

   public void sendMessage(CommandSourceStack sender, String string, Object... data) {
      // The same as the coloured overload, with gray as the default colour.
      this.sendMessage(sender, ChatFormatting.GRAY, string, data);
   }

   @Override
   public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) {
      // Species names are offered only when exactly two arguments are present; in every other case
      // no suggestions are returned.
      return args.length == 2 ? this.tabCompletePokemon(args) : Collections.emptyList();
   }

   public List<String> tabCompleteUsernames(String[] params) {
      // Lists the names of the players currently online on the running server.
      return List.of(this.getServer().getPlayerList().getPlayerNamesArray());
   }

   public List<String> tabCompletePokemon(String[] params) {
      // Returns every registered species name, whatever the params hold.
      return PixelmonSpecies.getAll().stream().map(Species::getName).toList();
   }

   public MinecraftServer getServer() {
      // Gets the running server from NeoForge's lifecycle hooks instead of from the command
      // source.
      return net.neoforged.neoforge.server.ServerLifecycleHooks.getCurrentServer();
   }
}
