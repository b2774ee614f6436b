/*
 * A fishing rod item of one rod type, stacking to one, whose use action does its work only on the
 * server. Using it first reels in every nearby hook this player owns; only when there are none
 * does it trace the player's gaze for water, post a cancellable cast event and spawn a new hook
 * carrying the rod type.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.FishingEvent;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumRodType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A fishing rod; better rods hook rarer Pokemon. Used, it casts its hook into the water the player
 * looks at, or reels in the hook it cast.
 */
public class FishingRodItem extends PixelmonItem {
    /** How far a cast reaches, in blocks. */
    private static final double CAST_RANGE = 16;

    public final EnumRodType rodType;

    public FishingRodItem(EnumRodType rodType, Rarity rarity) {
        super(new Item.Properties().stacksTo(1).durability(64).rarity(rarity));
        this.rodType = rodType;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack rod = player.getItemInHand(hand);
        // The client just reports success, since hook search and spawning happen server side; this
        // is also why the cast to ServerPlayer below holds.
        if (level.isClientSide) {
            return InteractionResultHolder.success(rod);
        }
        ServerPlayer fisher = (ServerPlayer) player;
        // Hooks are matched by owner within 64 blocks of the player, so a hook farther away is
        // missed and a fresh cast follows instead.
        List<HookEntity> hooks = level.getEntitiesOfClass(HookEntity.class, player.getBoundingBox().inflate(64)).stream()
                .filter(hook -> hook.getOwner() == fisher).toList();
        if (!hooks.isEmpty()) {
            hooks.forEach(HookEntity::retrieve);
            return InteractionResultHolder.success(rod);
        }
        Vec3 eyes = player.getEyePosition();
        // Fluid.ANY lets the ray stop at a water surface rather than pass through it.
        BlockHitResult hit = level.clip(new ClipContext(eyes, eyes.add(player.getLookAngle().scale(CAST_RANGE)), ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player));
        // Short-circuiting means the cast event is posted only once the ray has hit water.
        if (hit.getType() != HitResult.Type.BLOCK || !level.getBlockState(hit.getBlockPos()).is(Blocks.WATER)
                || Pixelmon.EVENT_BUS.post(new FishingEvent.Cast(fisher)).isCanceled()) {
            return InteractionResultHolder.pass(rod);
        }
        BlockPos water = hit.getBlockPos();
        // The hook starts centred on the water block's top face, e.g. water at (10, 62, -4) gives
        // (10.5, 63, -4.5).
        level.addFreshEntity(new HookEntity(fisher, this.rodType, new Vec3(water.getX() + 0.5, water.getY() + 1, water.getZ() + 0.5)));
        return InteractionResultHolder.success(rod);
    }
}
