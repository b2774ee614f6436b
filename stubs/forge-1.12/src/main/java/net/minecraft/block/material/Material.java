// Stand-in for Minecraft 1.12.2's Material: the block materials the code uses, and whether breaking
// one needs the right tool for it to drop.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(true);  // AIR
    public static final Material field_151577_b = new Material(true);  // GRASS
    public static final Material field_151578_c = new Material(true);  // GROUND
    public static final Material field_151576_e = new Material(false); // ROCK
    public static final Material field_151573_f = new Material(false); // IRON
    public static final Material field_151574_g = new Material(false); // ANVIL
    public static final Material field_151585_k = new Material(true);  // PLANTS

    private final boolean requiresNoTool;

    protected Material(boolean requiresNoTool) {
        this.requiresNoTool = requiresNoTool;
    }

    /** isToolNotRequired */
    public boolean func_76229_l() {
        return requiresNoTool;
    }
}
