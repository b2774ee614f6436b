// Stand-in for NeoForge's interface injection into Minecraft's Player (the interfaces a mod's
// interfaces.json adds to the class in the development jar). Empty here; a mod module that injects
// interfaces holds its own copy of this type extending them, which shadows this one on its classpath.
package net.minecraft.world.entity.player;

public interface PlayerInjectedInterfaces {
}
