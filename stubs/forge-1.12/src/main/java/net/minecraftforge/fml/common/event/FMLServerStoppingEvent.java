// Stand-in for FML 1.12's FMLServerStoppingEvent: the lifecycle call as the server stops (mods save their data).
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent {
}
