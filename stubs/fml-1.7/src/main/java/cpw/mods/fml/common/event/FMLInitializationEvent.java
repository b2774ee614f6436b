// Stand-in for FML 1.7.10's FMLInitializationEvent, posted after every mod's pre-initialisation.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
