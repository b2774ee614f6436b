/*
 * Keeps one player's research: active entries keyed by their own UUID in start order, plus the set
 * of completed research IDs. startResearch applies the uniqueness and repeatability rules, posts
 * cancellable start events, then stores the new entry and calls update on it. discardResearch and
 * removeResearch drop an entry and call update(true) on it, while markComplete moves an entry's
 * type ID into the completed set. Interaction events go to every active entry, and a toast is sent
 * when at least one reports progress. serialize and deserialize round-trip both collections
 * through NBT lists under the two tag keys.
 */
package com.pixelmonmod.pixelmon.api.storage.research.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.research.event.ResearchDiscardEvent;
import com.pixelmonmod.pixelmon.api.research.event.ResearchStartEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.toast.ToastData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.research.ClearClientResearchPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.toast.SendToastPacket;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class PixelmonResearchStorage implements ResearchStorage {

    /**
     * Keys under which serialize writes and deserialize reads the two lists; saved data only loads
     * back if these match.
     */
    public static final String ACTIVE_RESEARCH_TAG = "active_research";
    public static final String COMPLETE_RESEARCH_TAG = "complete_research";

    private final UUID uuid;

    /**
     * Keyed by each PlayerResearch's own uuid(), not by its type, so one non-unique type can
     * appear several times; LinkedHashMap keeps start order for iteration, saving and updateAll.
     */
    private final Map<UUID, PlayerResearch> activeResearch;
    /**
     * Completed research is kept by type ID only, so completing the same type twice leaves a
     * single entry.
     */
    private final Set<ResourceLocation> completeResearch;

    public PixelmonResearchStorage(UUID uuid){
        this.uuid = uuid;
        this.activeResearch = new LinkedHashMap<>();
        this.completeResearch = new HashSet<>();
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    @Nullable
    public ServerPlayer getOwner() {
        // Looks the player up on the running server on every call; the result is null when the
        // player with this uuid is not online.
        return ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(this.uuid);
    }

    @Override
    public void handleInteractionEvent(Holder<InteractionEvent> interactionEvent, StoredContext storedContext) {
        // Loops over a snapshot, so handlers that call markComplete or removeResearch on this
        // storage do not disturb the iteration.
        Collection<PlayerResearch> collection = activeResearch();

        int progressedCount = 0;
        PlayerResearch progressedResearch = null;

        // Every active entry receives the event, even after another one has already progressed.
        for (PlayerResearch research : collection) {
            if(research.handleInteractionEvent(interactionEvent, storedContext)) {
                progressedCount++;
                progressedResearch = research;
            }
        }
        // Two or more progressing entries give the plural toast, exactly one gives the singular,
        // and zero sends nothing; for example, entries returning true, false, true give a count of
        // 2 and the "multiple" message.
        if (progressedCount > 1) {
            NetworkHelper.sendPacket(this.getOwner(), new SendToastPacket(new ToastData(
                    Component.translatableWithFallback("research.toast.progress.multiple","You have made progress on research tasks!"),
                    Color.WHITE,
                    new ItemStack(ItemRegistration.QUEST_EDITOR.value(), 1))));
        } else if (progressedCount == 1){
            NetworkHelper.sendPacket(this.getOwner(), new SendToastPacket(new ToastData(
                    Component.translatableWithFallback("research.toast.progress","You have made progress on a Research!"),
                    Color.WHITE,
                    new ItemStack(ItemRegistration.QUEST_EDITOR.value(), 1))));
        }
    }

    @Override
    public Collection<PlayerResearch> activeResearch() {
        // Immutable snapshot in start order; later changes to the storage do not show in it.
        return List.copyOf(this.activeResearch.values());
    }

    @Override
    public Collection<ResourceLocation> completedResearch() {
        // Copy of the HashSet, so its order is not stable between calls.
        return List.copyOf(this.completeResearch);
    }

    /**
     * Returns a list of the active research for this player of the given type.
     *
     * @param research The researched to find for
     * @return The list of research
     */
    @Override
    public List<PlayerResearch> findResearch(Research research) {
        // Scans every active entry and matches its type with equals; an empty list means none of
        // that type is active.
        List<PlayerResearch> foundResearch = new ArrayList<>();
        //Look through the list of active researches for matching research
        for (PlayerResearch playerResearch : activeResearch.values()){
            if (playerResearch.type().equals(research)){
                foundResearch.add(playerResearch);
            }
        }

        return foundResearch;
    }

    @Override
    public PlayerResearch findResearch(UUID uuid) {
        // Lookup by the entry's own UUID; returns null when no active entry has it, including
        // entries already completed or discarded.
        return activeResearch.get(uuid);
    }

    @Override
    public boolean startResearch(Research research) {
        // Only active entries count here; completed ones are checked separately below.
        boolean hasResearch = !findResearch(research).isEmpty();
        // A unique research can have at most one active instance, but it may start again after
        // completion if it is also repeatable.
        if (research.unique() && hasResearch) {
            return false;
        }
        // Non-repeatable research is refused if it is active or its ID is already completed; for
        // example, repeatable=false with the ID in completeResearch returns false even when
        // nothing is active.
        if (!research.repeatable() && (completeResearch.contains(research.id()) || hasResearch)) {
            return false;
        }

        // The entry is built before the Pre event so listeners can inspect it; if the event is
        // cancelled, the entry is never stored.
        var result = new PixelmonPlayerResearch(this.getOwner(), research);
        ResearchStartEvent.Pre pre = new ResearchStartEvent.Pre(this.getOwner(), result);
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
            return false;
        }
        // Stored before Post fires, so Post listeners can find it through findResearch; update()
        // is then called on the new entry.
        activeResearch.put(result.uuid(), result);
        Pixelmon.EVENT_BUS.post(new ResearchStartEvent.Post(this.getOwner(), result));
        result.update();
        return true;
    }

    @Override
    public void markComplete(PlayerResearch research) {
        // The ID is recorded and the entry dropped; unlike removeResearch, update(true) is not
        // called and no event is posted.
        completeResearch.add(research.type().id());
        activeResearch.remove(research.uuid());
    }

    @Override
    public boolean discardResearch(PlayerResearch research) {
        // Cancelling Pre leaves the entry active and returns false; otherwise the entry is
        // removed, and Post fires after the removal.
        ResearchDiscardEvent.Pre pre = new ResearchDiscardEvent.Pre(this.getOwner(), research);
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
            return false;
        }
        removeResearch(research);
        Pixelmon.EVENT_BUS.post(new ResearchDiscardEvent.Post(this.getOwner(), research));
        return true;
    }

    @Override
    public void removeResearch(PlayerResearch research) {
        // update(true) is called even if the entry was not in the map; the completed set is left
        // untouched.
        activeResearch.remove(research.uuid());
        research.update(true);
    }

    @Override
    public void clear() {
        // Wipes both the active and the completed research, then tells the owner's client to clear
        // its own copy.
        activeResearch.clear();
        completeResearch.clear();
        NetworkHelper.sendPacket(this.getOwner(), new ClearClientResearchPacket());
    }

    @Override
    public void updateAll() {
        // Calls update on every active entry; the manager uses this on login right after clearing
        // the client's research.
        activeResearch.values().forEach(PlayerResearch::update);
    }

    @Override
    public CompoundTag serialize() {
        CompoundTag data = new CompoundTag();
        // Each active entry writes its own compound; completed IDs are stored as
        // ResourceLocation.toString strings, which deserialize reads back with parse.
        ListTag active = new ListTag();
        for (var research : this.activeResearch.values()){
            active.add(research.serialize());
        }
        data.put(ACTIVE_RESEARCH_TAG, active);
        ListTag complete = new ListTag();
        for (var research : this.completeResearch){
            complete.add(StringTag.valueOf(research.toString()));
        }
        data.put(COMPLETE_RESEARCH_TAG, complete);
        return data;
    }

    @Override
    public void deserialize(CompoundTag data) {
        // Adds to the existing contents without clearing them first, so an entry whose uuid is
        // already present replaces the old one.
        var activeResearchList = data.getList(ACTIVE_RESEARCH_TAG, Tag.TAG_COMPOUND);
        for (int i = 0; i < activeResearchList.size(); i++) {
            var researchTag = activeResearchList.getCompound(i);

            // Built from this storage's uuid rather than from the online player that startResearch
            // uses.
            var research = new PixelmonPlayerResearch(this.uuid);
            research.deserialize(researchTag);
            activeResearch.put(research.uuid(), research);

            //Synchronize the research
            research.update();
        }
        var completeResearchList = data.getList(COMPLETE_RESEARCH_TAG, Tag.TAG_STRING);
        for (int i = 0; i < completeResearchList.size(); i++) {
            // ResourceLocation.parse throws on a malformed string, which stops the rest of the
            // completed list from loading.
            var research = ResourceLocation.parse(completeResearchList.getString(i));
            completeResearch.add(research);
        }
    }
}
