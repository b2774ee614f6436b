/*
 * Kinds of NPC edit request; NPCServerPacket sends the ordinal, so constant order is part of the
 * wire format.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

public enum EnumNPCServerPacketType {
    AI,
    BattleAI,
    BossMode,
    ChooseNPC,
    CustomSteveTexture,
    EncounterMode,
    BattleType,
    Model,
    Name,
    Pokemon,
    TextureIndex,
    ChatPages,
    Trader,
    Relearner,
    Tutor,
    CycleTexture,
    CycleJson,
    CycleName,
    RefreshItems;

}
