// Stand-in for FML 1.12's FMLPreInitializationEvent: the first lifecycle call, with the scanned annotation data.
package net.minecraftforge.fml.common.event;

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

    public Side getSide() {
        return side;
    }
}
