// Stand-in for FML 1.12's FMLPreInitializationEvent: the first lifecycle call, with the scanned annotation data.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent {
    private final ASMDataTable asmData;
    private final Side side;

    public FMLPreInitializationEvent(ASMDataTable asmData, Side side) {
        this.asmData = asmData;
        this.side = side;
    }

    public ASMDataTable getAsmData() {
        return asmData;
    }

    /** The mod's own file in the configuration directory: config/<modid>.cfg. */
    public File getSuggestedConfigurationFile() {
        return new File(Loader.instance().getConfigDir(), Loader.instance().activeModContainer().getModId() + ".cfg");
    }

    public Side getSide() {
        return side;
    }
}
