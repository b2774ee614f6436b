// Stand-in for Minecraft 1.12.2's CreativeTabs: the creative-menu tabs the code names.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78030_b = new CreativeTabs("buildingBlocks"); // BUILDING_BLOCKS
    public static final CreativeTabs field_78026_f = new CreativeTabs("misc");           // MISC
    public static final CreativeTabs field_78040_i = new CreativeTabs("tools");          // TOOLS
    public static final CreativeTabs field_78035_l = new CreativeTabs("materials");      // MATERIALS

    private final String tabLabel;

    public CreativeTabs(String label) {
        this.tabLabel = label;
    }

    /** getTabLabel */
    public String func_78013_b() {
        return tabLabel;
    }
}
