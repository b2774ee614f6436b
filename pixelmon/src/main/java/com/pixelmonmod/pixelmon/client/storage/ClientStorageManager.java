/*
 * Holds the client's copy of Pixelmon data in static fields: the player's party and Pokédex, the
 * open PC with its texture and action history, other storages cached by UUID, NPC editor data,
 * per-species Pokédex entries and a cached check of whether the server has Pixelmon's network.
 * clear() empties most collections and then calls load(), which builds a new party, Pokédex and PC
 * history for the signed-in user's profile id. next() and previous() walk the slots of one box or
 * of the party to find the neighbouring occupied slot, and storage() picks the party or a cached
 * storage from a position.
 */
package com.pixelmonmod.pixelmon.client.storage;

import net.minecraft.resources.ResourceKey;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.api.pokedex.ClientStoredPokedex;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.pc.RecordedHistory;
import com.pixelmonmod.pixelmon.client.storage.npc.CopiedNPC;
import com.pixelmonmod.pixelmon.client.storage.pokemon.PokedexData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.DataProviderData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionConditionData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionResultData;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Tuple;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class ClientStorageManager {
   /**
    * Thread-safe map from storage UUID to storage, filled by cacheStorage and read by
    * cachedStorage and storage().
    */
   private static final Map<UUID, PokemonStorage> CACHED_STORAGE = new ConcurrentHashMap<>();
   private static final Map<ResourceLocation, InteractionResultData> INTERACTION_RESULT_DATA = Maps.newHashMap();
   private static final Map<ResourceLocation, InteractionConditionData> INTERACTION_CONDITION_DATA = Maps.newHashMap();
   private static final Map<ResourceLocation, DataProviderData> DATA_PROVIDER_DATA = Maps.newHashMap();
   private static final List<CopiedNPC> NPC_CLIPBOARD = Lists.newCopyOnWriteArrayList();
   private static final List<StoredEntity<NPC>> TRACKED_NPCS = Lists.newCopyOnWriteArrayList();
   /**
    * Keyed by species, so adding data for a species already present replaces the earlier entry.
    */
   private static final Map<PokemonBase, PokedexData> POKEDEX_DATA = new HashMap<>();
   private static List<ResourceLocation> NPC_PRESETS = new ArrayList<>();
   private static final ClientResearchManager RESEARCH = new ClientResearchManager();
   private static final List<Pokemon> TRAINER_POKEMON = Lists.newCopyOnWriteArrayList();
   private static ClientStoredPokedex pokedex;
   /**
    * load() replaces this with a party owned by the signed-in profile.
    */
   private static PlayerPartyStorage party = new PlayerPartyStorage(new UUID(0L, 0L), false);
   private static PCStorage openPC;
   private static ResourceLocation openPCTexture;
   private static RecordedHistory pcActionHistory;
   /**
    * Caches the isPixelmonServer result; both flags go back to false in resetPixelmonNetworkState.
    */
   private static AtomicBoolean CHECKED_PIXELMON_SERVER = new AtomicBoolean(false);
   private static AtomicBoolean PIXELMON_SERVER = new AtomicBoolean(false);

   private ClientStorageManager() {
   }

   /**
    * Leaves the tracked NPCs, the NPC presets, the open PC and its texture untouched.
    */
   public static void clear() {
      CACHED_STORAGE.clear();
      TRAINER_POKEMON.clear();
      NPC_CLIPBOARD.clear();
      INTERACTION_RESULT_DATA.clear();
      INTERACTION_CONDITION_DATA.clear();
      POKEDEX_DATA.clear();
      DATA_PROVIDER_DATA.clear();
      RESEARCH.clear();
      if (pokedex != null) {
         pokedex.clear();
      }

      // Must run after the clearing: it swaps in a new party, so charm states set on the old party
      // are no longer reachable through party() or charmStates().
      load();
   }

   public static PlayerPartyStorage party() {
      return party;
   }

   public static PCStorage openPC() {
      return openPC;
   }

   public static void setOpenPC(PCStorage pc) {
      openPC = pc;
   }

   public static ClientStoredPokedex pokedex() {
      return pokedex;
   }

   public static ResourceLocation openPCTexture() {
      return openPCTexture;
   }

   public static void setOpenPCTexture(ResourceLocation texture) {
      openPCTexture = texture;
   }

   public static RecordedHistory pcActionHistory() {
      return pcActionHistory;
   }

   public static void setPCActionHistory(RecordedHistory history) {
      pcActionHistory = history;
   }

   /**
    * Returns defaultStorage when no storage is cached under that UUID.
    */
   public static PokemonStorage cachedStorage(UUID storageUUID, PokemonStorage defaultStorage) {
      return CACHED_STORAGE.getOrDefault(storageUUID, defaultStorage);
   }

   public static void cacheStorage(UUID storageUUID, PokemonStorage storage) {
      CACHED_STORAGE.put(storageUUID, storage);
   }

   /**
    * The Pokémon of the trainer the server last sent (cleared before each send).
    */
   public static List<Pokemon> trainerPokemon() {
      return TRAINER_POKEMON;
   }

   /**
    * The server's states of the player's charms, kept on the client's copy of the party.
    */
   public static void setCharmStates(Map<ResourceKey<Charm>, CharmState> states) {
      // Only charms present in the given map are set; states for other charms on the party are
      // left as they were.
      states.forEach((charm, state) -> party.setCharmState(charm, state));
   }

   public static Map<ResourceKey<Charm>, CharmState> charmStates() {
      return party.getCharmStates();
   }

   public static ClientResearchManager research() {
      return RESEARCH;
   }

   public static void load() {
      // Needs the Minecraft user to be available, as both the party and the Pokédex take its
      // profile id.
      party = new PlayerPartyStorage(Minecraft.getInstance().getUser().getProfileId(), false);
      pokedex = new ClientStoredPokedex(Minecraft.getInstance().getUser().getProfileId());
      pcActionHistory = new RecordedHistory(new Stack(), new Stack());
   }

   public static Tuple<Pokemon, StoragePosition> next(PokemonStorage storage, StoragePosition position) {
      // The party is treated as 6 slots; any other storage as 30 slots in one box.
      int max = storage instanceof PartyStorage ? 6 : 30;
      StoragePosition pos = new StoragePosition(position.box, 0);

      // Walks forward with wrap-around, stopping before the start slot. Example: party, order 5,
      // max 6 gives i = 0, 1, 2, 3, 4, and the first occupied slot is returned.
      for(int i = (position.order + 1) % max; i != position.order; i = (i + 1) % max) {
         pos.order = i;
         Pokemon pokemon = storage.get(pos);
         if (pokemon != null) {
            return new Tuple(pokemon, pos);
         }
      }

      // No other slot is occupied, so the start position is returned with whatever it holds, which
      // may be null.
      return new Tuple(storage.get(position), position);
   }

   public static Tuple<Pokemon, StoragePosition> previous(PokemonStorage storage, StoragePosition position) {
      int max = storage instanceof PartyStorage ? 6 : 30;
      StoragePosition pos = new StoragePosition(position.box, 0);

      // Walks backward, jumping from -1 to max - 1. Example: box of 30, order 2 gives i = 1, 0,
      // then 29 down to 3, stopping when it reaches 2 again.
      for(int i = position.order - 1; i != position.order; --i) {
         if (i < 0) {
            i = max - 1;
         }

         pos.order = i;
         Pokemon pokemon = storage.get(pos);
         if (pokemon != null) {
            return new Tuple(pokemon, pos);
         }
      }

      return new Tuple(storage.get(position), position);
   }

   public static PokemonStorage storage(UUID storageUUID, StoragePosition position) {
      // A box of -1 selects the party; any other box looks up the cache, which returns null if
      // nothing is cached under that UUID.
      return position.box == -1 ? party : CACHED_STORAGE.get(storageUUID);
   }

   public static List<CopiedNPC> clipboard() {
      return NPC_CLIPBOARD;
   }

   public static void addToClipboard(NPC npc) {
      // The newest copy goes to index 0, pushing older ones toward the end.
      NPC_CLIPBOARD.add(0, new CopiedNPC(npc.getUUID(), npc.getName()));
      // Drops the oldest entry once the list reaches 5, so it holds at most 4: adding to a list of
      // 4 makes 5, then the last is removed.
      if (NPC_CLIPBOARD.size() >= 5) {
         NPC_CLIPBOARD.remove(NPC_CLIPBOARD.size() - 1);
      }

   }

   public static Map<ResourceLocation, InteractionResultData> interactionResultData() {
      return INTERACTION_RESULT_DATA;
   }

   public static Map<ResourceLocation, InteractionConditionData> interactionConditionData() {
      return INTERACTION_CONDITION_DATA;
   }

   public static Map<ResourceLocation, DataProviderData> dataProviderData() {
      return DATA_PROVIDER_DATA;
   }

   public static List<StoredEntity<NPC>> trackedNPCs() {
      return TRACKED_NPCS;
   }

   /**
    * Keeps the passed list itself rather than a copy.
    */
   public static void npcPresets(List<ResourceLocation> presets) {
      NPC_PRESETS = presets;
   }

   public static List<ResourceLocation> npcPresets() {
      return NPC_PRESETS;
   }

   public static boolean isPixelmonServer() {
      // The answer is cached only after a check against a live connection.
      if (CHECKED_PIXELMON_SERVER.get()) {
         return PIXELMON_SERVER.get();
      } else {
         // With no connection this returns false without caching, so a later call checks again.
         if (Minecraft.getInstance().getConnection() == null) {
            return false;
         } else {
            // The server counts as a Pixelmon server if it has one of Pixelmon's network channels registered
            ResourceLocation channel = ResourceLocationHelper.pixelmon("raidshieldstask");
            PIXELMON_SERVER.set(NetworkRegistry.hasChannel(Minecraft.getInstance().getConnection(), channel));
            CHECKED_PIXELMON_SERVER.set(true);
            return PIXELMON_SERVER.get();
         }
      }
   }

   /**
    * After this, the next isPixelmonServer call checks the connection again.
    */
   public static void resetPixelmonNetworkState() {
      PIXELMON_SERVER.set(false);
      CHECKED_PIXELMON_SERVER.set(false);
   }

   public static PokedexData getPokedexData(PokemonBase species) {
      // Returns null for a species with no stored data.
      return POKEDEX_DATA.get(species);
   }

   public static void addPokedexData(PokedexData data) {
      POKEDEX_DATA.put(data.pokemonBase(), data);
   }
}
