/*
 * Breaks the block the move hits if its material matches and it is neither a MultiBlock nor a
 * BlockFossil, then runs the rock-smash battle-start check at that spot. When the owner's
 * func_82752_c flag is set, the block is only taken away and put back after seven seconds.
 * Otherwise the break goes through Forge's break event and the block drops.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.externalMoves;

import com.pixelmonmod.pixelmon.blocks.BlockFossil;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockSpawningHandler;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumBattleStartTypes;
import com.pixelmonmod.pixelmon.util.PixelBlockSnapshot;

import javax.swing.Timer;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class RockSmash extends ExternalMoveBase {

    public RockSmash() {
        super("rocksmash", "Rock Smash");
    }

    @Override
    public boolean execute(EntityPixelmon user, RayTraceResult target, int moveIndex) {
        super.execute(user, target, moveIndex);
        if (target.field_72313_a == RayTraceResult.Type.BLOCK) {
            BlockPos pos = target.func_178782_a();
            World worldObj = user.field_70170_p;
            IBlockState state = worldObj.func_180495_p(pos);
            // Any other material, or a hit that is not a block, returns false with no side
            // effects.
            if (state.func_185904_a() != Material.field_151576_e) {
                return false;
            }
            if (!(state.func_177230_c() instanceof MultiBlock) && !(state.func_177230_c() instanceof BlockFossil)) {
                if (((EntityPlayerMP) user.func_70902_q()).field_71134_c.func_73081_b().func_82752_c()) {
                    // Temporarily remove the block and restore it after 7 seconds
                    final PixelBlockSnapshot snapshot = new PixelBlockSnapshot(worldObj, pos, state);
                    worldObj.func_175698_g(pos);
                    // javax.swing.Timer fires on its own thread, so the callback hands the restore
                    // to the WorldServer through func_152344_a rather than running it there. The
                    // single-shot setting below keeps it from repeating every 7000 ms.
                    Timer timer = new Timer(7000, e -> ((WorldServer) worldObj).func_152344_a(() -> snapshot.restoreToLocation(worldObj, pos,true, true)));
                    timer.setRepeats(false);
                    timer.start();
                } else {
                    // A cancelled break event stops the move before anything is removed.
                    if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(worldObj, pos, state, (EntityPlayerMP) user.func_70902_q())))
                    {
                        return false;
                    }
                    if (state.func_177230_c().removedByPlayer(state, worldObj, pos, (EntityPlayerMP) user.func_70902_q(), false))
                    {
                        // The block is removed without harvesting, so this is its only drop,
                        // passing 3 as the last argument.
                        state.func_177230_c().func_176226_b(worldObj, pos, state, 3);
                    }
                }
                // Both branches reach this, so the battle check runs whether the block is restored
                // later or removed for good.
                BlockSpawningHandler.getInstance().performBattleStartCheck(worldObj, pos, user.func_70902_q(), user, "", EnumBattleStartTypes.ROCKSMASH);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCooldown(EntityPixelmon user) {
        // Speed 100 gives 700; there is no floor, so a Speed above 800 gives a negative cooldown.
        return 800-user.stats.Speed;
    }

    @Override
    public int getCooldown(PixelmonData user) {
        return 800-user.Speed;
    }
}
