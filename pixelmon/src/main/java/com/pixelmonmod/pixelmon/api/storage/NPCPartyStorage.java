package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

/**
 * The team of an NPC, kept under the NPC's UUID.
 */
public class NPCPartyStorage extends PartyStorage {

    protected transient NPC npc;

    public NPCPartyStorage(UUID uuid) {
        super(uuid);
    }

    public NPCPartyStorage(NPC npc) {
        this(npc.getUUID());
        this.npc = npc;
        this.entity = npc;
    }

    public NPC getNPC() {
        return this.npc;
    }
}
