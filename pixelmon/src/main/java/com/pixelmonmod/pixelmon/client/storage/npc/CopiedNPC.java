package com.pixelmonmod.pixelmon.client.storage.npc;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * An NPC put on the client's clipboard: which NPC, and its name when it was copied.
 */
public record CopiedNPC(UUID uuid, Component name) {
}
