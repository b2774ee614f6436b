// Stand-in for Forge 1.12's IContextSetter: while such an event reaches a handler, the handler's mod is the
// active mod (so names registered there take its modid).
package net.minecraftforge.fml.common.eventhandler;

public interface IContextSetter {
}
