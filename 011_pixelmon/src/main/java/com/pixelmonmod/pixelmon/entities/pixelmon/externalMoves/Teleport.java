/*
 * Sends the owning player to the position kept in the Pixelmon's storage, with no target needed;
 * faster Pixelmon recharge sooner.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.externalMoves;

import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.RayTraceResult;

public class Teleport extends ExternalMoveBase {
    public Teleport() {
        super("teleport", "Teleport");
    }

    /**
     * Lets subclasses reuse this behaviour under another icon and set of attacks.
     */
    public Teleport(String moveName, String... moves) {
        super(moveName, moves);
    }

    @Override
    public boolean isTargetted() { return false; }

    @Override
    public boolean execute(EntityPixelmon user, RayTraceResult target, int moveIndex) {
        super.execute(user, target, moveIndex);
        // Without an owner, or when a PlayerNotLoadedException is thrown, nothing moves and false
        // is returned.
        if (user.func_70902_q() != null) {
            try {
                user.getStorage().teleportPos.teleport((EntityPlayerMP) user.func_70902_q());
                return true;
            } catch (PlayerNotLoadedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public int getCooldown(EntityPixelmon user) {
        // Never below 20: Speed 120 gives 20 + 72 = 92, and any Speed of 300 or more gives 20.
        return 20 + (int) Math.max(0f, ((300f - (float)user.stats.Speed) / 50f) * 20f);
    }

    @Override
    public int getCooldown(PixelmonData user) {
        return 20 + (int) Math.max(0f, ((300f - (float)user.Speed) / 50f) * 20f);
    }
}
