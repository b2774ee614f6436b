// Stand-in for Minecraft 1.7.10's NBTTagList: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tagList = new ArrayList<NBTBase>();
    private byte tagType = 0;

    public byte func_74732_a() {
        return 9;
    }

    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            // A tag of another type is dropped silently here, while the game's list prints a
            // warning to standard error before dropping it.
            return;
        }
        tagList.add(tag);
    }

    public int func_74745_c() {
        return tagList.size();
    }

    public int func_150303_d() {
        return tagType;
    }

    public NBTTagCompound func_150305_b(int index) {
        if (index >= 0 && index < tagList.size()) {
            NBTBase tag = tagList.get(index);
            if (tag.func_74732_a() == 10) {
                return (NBTTagCompound) tag;
            }
        }
        return new NBTTagCompound();
    }

    public double func_150309_d(int index) {
        if (index >= 0 && index < tagList.size() && tagList.get(index).func_74732_a() == 6) {
            return ((NBTTagDouble) tagList.get(index)).func_150286_g();
        }
        return 0.0D;
    }

    public float func_150308_e(int index) {
        if (index >= 0 && index < tagList.size() && tagList.get(index).func_74732_a() == 5) {
            return ((NBTTagFloat) tagList.get(index)).func_150288_h();
        }
        return 0.0F;
    }

    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) {
            copy.tagList.add(tag.func_74737_b());
        }
        return copy;
    }

    public String toString() {
        return tagList.toString();
    }
}
