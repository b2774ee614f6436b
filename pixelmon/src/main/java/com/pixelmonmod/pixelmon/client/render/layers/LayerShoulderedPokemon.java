/*
 * Renders the Pixelmon carried on a player's shoulders by rebuilding each shoulder entity from the
 * player's shoulder NBT and drawing it fixed to the body. render asks getLeftPokemon and
 * getRightPokemon for an entity. Both go through createShoulderPokemon, which keeps one cached
 * entity per side and reuses it while the tag's UUID matches. A client tick handler, registered in
 * the constructor, advances the animation and tick of the cached entities and parks them at the
 * local player. It unregisters itself once the player renderer is no longer in the skin map.
 */
package com.pixelmonmod.pixelmon.client.render.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LayerShoulderedPokemon extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerRenderer renderer;
    /**
     * Per-side caches: render fills them and the tick handler animates them; null means no
     * shoulder entity on that side.
     */
    private PixelmonEntity leftPokemon;
    private PixelmonEntity rightPokemon;

    public LayerShoulderedPokemon(PlayerRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Pre event) {
        // Clearing both caches before unregistering drops the entities of a renderer that is no
        // longer in use, and this layer then stops receiving ticks.
        if (!Minecraft.getInstance().getEntityRenderDispatcher().getSkinMap().containsValue(this.renderer)) {
            this.leftPokemon = null;
            this.rightPokemon = null;
            NeoForge.EVENT_BUS.unregister(this);
            return;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        if (this.leftPokemon != null) {
            this.leftPokemon.tickAnimation();
            this.leftPokemon.tick();
            // Keeps the entity 1.25 above the local player with an empty bounding box, so that its
            // tick has a position to work from.
            this.leftPokemon.setPos(player.getX(), player.getY() + 1.25d, player.getZ());
            this.leftPokemon.setBoundingBox(new AABB(0, 0, 0, 0, 0, 0));
        }

        if (this.rightPokemon != null) {
            this.rightPokemon.tickAnimation();
            this.rightPokemon.tick();
            this.rightPokemon.setPos(player.getX(), player.getY() + 1.25d, player.getZ());
            this.rightPokemon.setBoundingBox(new AABB(0, 0, 0, 0, 0, 0));
        }
    }

    @Override
    public void render(PoseStack matrix, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        PixelmonEntity leftShoulder = getLeftPokemon(player.getShoulderEntityLeft());
        if (leftShoulder != null) {
            renderPokemonOnShoulder(matrix, buffer, packedLight, leftShoulder, HumanoidArm.LEFT, partialTicks);
        }

        PixelmonEntity rightShoulder = getRightPokemon(player.getShoulderEntityRight());
        if (rightShoulder != null) {
            renderPokemonOnShoulder(matrix, buffer, packedLight, rightShoulder, HumanoidArm.RIGHT, partialTicks);
        }
    }

    /**
     * Starts from the body part's transform so the entity follows body movement, then shifts 0.4
     * toward its side (positive for left) and flips 180 degrees about X.
     */
    private void renderPokemonOnShoulder(PoseStack matrix, MultiBufferSource buffer, int packedLight, PixelmonEntity pixelmonEntity, HumanoidArm arm, float partialTicks) {
        ModelPart body = this.renderer.getModel().body;

        matrix.pushPose();

        body.translateAndRotate(matrix);

        matrix.translate(arm == HumanoidArm.LEFT ? 0.4f : -0.4f, 0, 0);

        matrix.mulPose(QuaternionHelper.fromEuler(180f, 1f, 0f, 0f));

        PixelmonRendering.renderEntity(buffer, matrix, pixelmonEntity, packedLight, partialTicks);

        matrix.popPose();
    }

    private PixelmonEntity getLeftPokemon(CompoundTag tag) {
        return createShoulderPokemon(tag, () -> this.leftPokemon, leftPokemon -> this.leftPokemon = leftPokemon);
    }

    private PixelmonEntity getRightPokemon(CompoundTag tag) {
        return createShoulderPokemon(tag, () -> this.rightPokemon, rightPokemon -> this.rightPokemon = rightPokemon);
    }

    /**
     * Every path that finds no usable entity writes null to the cache, so an entity that has left
     * the shoulder stops being ticked; this covers an empty tag, a missing UUID, or an entity type
     * that does not build a PixelmonEntity.
     */
    private PixelmonEntity createShoulderPokemon(CompoundTag tag, Supplier<PixelmonEntity> currentCache, Consumer<PixelmonEntity> setCache) {
        if (tag == null || tag.isEmpty()) {
            setCache.accept(null);
            return null;
        }

        if (!tag.contains("UUID")) {
            setCache.accept(null);
            return null;
        }

        UUID uuid = tag.getUUID("UUID");
        PixelmonEntity cached = currentCache.get();
        // A matching UUID reuses the cached entity, so its animation state carries over between
        // frames instead of being rebuilt.
        if (cached != null && Objects.equals(cached.getUUID(), uuid)) {
            return cached;
        }

        Optional<Entity> entity = EntityType.create(tag, Minecraft.getInstance().level);
        if (entity.isEmpty() || !(entity.get() instanceof PixelmonEntity shoulder)) {
            setCache.accept(null);
            return null;
        }

        shoulder.setDisableNametag(true);
        shoulder.setAnimated(true);
        shoulder.setAnimation(AnimationType.IDLE);

        // The scale fits the wider horizontal hitbox side to 0.25 units and caps at 0.5: a
        // 1.0-wide hitbox gives 0.25, a 0.25-wide one gives 1.0, which is capped to 0.5, and a
        // zero width gives infinity, also capped to 0.5.
        double hitboxSize = Math.max(shoulder.getHitbox().getXsize(), shoulder.getHitbox().getZsize());
        shoulder.setPixelmonScale(Math.min((float) (0.25 / hitboxSize), 0.5f));

        setCache.accept(shoulder);
        return shoulder;
    }
}
