// Stand-in for Minecraft 1.12.2's World: a flat world (dirt from y=0 to 2, grass at y=3, air above) that
// stores every changed block, runs random block ticks and updates its entities each tick.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;

public class World implements IBlockAccess {
    /** rand */
    public final Random field_73012_v = new Random();
    /** isRemote */
    public final boolean field_72995_K;
    /** loadedEntityList */
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final Map<BlockPos, IBlockState> changed = new HashMap<>();
    private long totalTime;

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = changed.get(pos);
        if (state != null)
            return state;
        int y = pos.func_177956_o();
        if (y >= 0 && y <= 2)
            return Blocks.field_150346_d.func_176223_P();
        if (y == 3)
            return Blocks.field_150349_c.func_176223_P();
        return Blocks.field_150350_a.func_176223_P();
    }

    /** setBlockState: false when the state there is already that. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (func_180495_p(pos) == state)
            return false;
        changed.put(pos, state);
        return true;
    }

    /** setBlockState */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** setBlockToAir */
    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    /** isAirBlock */
    public boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }

    /** spawnEntity */
    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        return true;
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return totalTime;
    }

    /** The blocks that differ from the flat terrain, by position. */
    public Map<BlockPos, IBlockState> changedBlocks() {
        return Collections.unmodifiableMap(changed);
    }

    /** tick: each block that ticks randomly gets a random tick with the host's odds (3 picks in a 4096-block section), then every entity updates. */
    public void func_72835_b() {
        totalTime++;
        for (Map.Entry<BlockPos, IBlockState> e : new ArrayList<>(changed.entrySet())) {
            IBlockState state = e.getValue();
            if (state.func_177230_c().func_149653_t() && field_73012_v.nextInt(4096) < 3 && func_180495_p(e.getKey()) == state)
                state.func_177230_c().func_180650_b(this, e.getKey(), state, field_73012_v);
        }
        for (Entity entity : new ArrayList<>(field_72996_f))
            if (!entity.field_70128_L)
                entity.func_70071_h_();
        field_72996_f.removeIf(entity -> entity.field_70128_L);
    }
}
