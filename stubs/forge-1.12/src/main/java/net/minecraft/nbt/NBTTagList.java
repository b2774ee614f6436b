// Stand-in for Minecraft 1.12.2's NBTTagList: an ordered list of tags of one type (here compounds).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    final List<NBTBase> tags = new ArrayList<>();

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /** appendTag */
    public void func_74742_a(NBTBase tag) {
        tags.add(tag);
    }

    /** getCompoundTagAt: an empty compound where the entry is no compound. */
    public NBTTagCompound func_150305_b(int i) {
        return i >= 0 && i < tags.size() && tags.get(i) instanceof NBTTagCompound ? (NBTTagCompound) tags.get(i) : new NBTTagCompound();
    }

    /** tagCount */
    public int func_74745_c() {
        return tags.size();
    }
}
