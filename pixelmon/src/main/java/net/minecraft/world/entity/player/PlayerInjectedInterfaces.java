// The main mod's interface injection into the host's Player: MixinPlayer implements
// PixelmonPlayerExtension on Player, and the mod's build injects that interface so that calls like
// player.getPartyNow() compile. This copy shadows the empty stand-in of stubs/neoforge; the mixins
// (MixinServerPlayer on a server player) answer the calls at run time.
package net.minecraft.world.entity.player;

import com.pixelmonmod.pixelmon.api.extensions.PixelmonPlayerExtension;

public interface PlayerInjectedInterfaces extends PixelmonPlayerExtension {
}
