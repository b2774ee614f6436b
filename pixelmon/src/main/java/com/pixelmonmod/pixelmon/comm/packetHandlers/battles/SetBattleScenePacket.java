/*
 * Server-to-client message that sets the scene a client renders a battle in. Server code builds
 * the scene data either from a BattleScene or from a structure location, optionally with a
 * rotation and a marker yaw offset, all relative to a player anchor position. The data encodes and
 * decodes itself. On the client the handler installs the scene, then applies positioning from the
 * client battle manager, then applies the camera marker to the client camera.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.scene.BattleScene;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneData;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Rotation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetBattleScenePacket extends AbstractPixelmonPacket {
    private BattleSceneData sceneData;

    public SetBattleScenePacket() {
        super(true);
    }

    public SetBattleScenePacket(BattleSceneData sceneData) {
        this();
        this.sceneData = sceneData;
    }

    public SetBattleScenePacket(ServerLevel level, ResourceLocation sceneId, BattleScene scene, BlockPos playerAnchor) {
        // Each level-taking constructor converts its inputs to BattleSceneData on the server at
        // construction time, so only that data is sent.
        this(BattleSceneData.fromScene(level, sceneId, scene, playerAnchor));
    }

    public SetBattleScenePacket(ServerLevel level, ResourceLocation scene, BlockPos playerAnchor) {
        this(BattleSceneData.fromStructure(level, scene, playerAnchor));
    }

    public SetBattleScenePacket(ServerLevel level, ResourceLocation scene, BlockPos playerAnchor, Rotation structureRotation) {
        this(BattleSceneData.fromStructure(level, scene, playerAnchor, structureRotation));
    }

    public SetBattleScenePacket(ServerLevel level, ResourceLocation scene, BlockPos playerAnchor, Rotation structureRotation, float markerYawOffset) {
        this(BattleSceneData.fromStructure(level, scene, playerAnchor, structureRotation, markerYawOffset));
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        // sceneData must be set before encoding, since the no-argument constructor leaves it for
        // decode to fill.
        this.sceneData.encode(buffer);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.sceneData = BattleSceneData.decode(buffer);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(IPayloadContext context) {
        // The two apply calls take no scene argument, so setScene has to run first for them to
        // work from this packet's scene.
        BattleSceneManager.setScene(this.sceneData);
        BattleSceneManager.applyPositioning(ClientProxy.battleManager);
        BattleSceneManager.applyCameraMarker(ClientProxy.camera);
    }
}
