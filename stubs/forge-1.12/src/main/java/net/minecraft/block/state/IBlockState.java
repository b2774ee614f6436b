// Stand-in for Minecraft 1.12.2's IBlockState: one state of a block (the block plus its property values).
package net.minecraft.block.state;

import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
    /** getBlock */
    Block func_177230_c();

    /** getValue */
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    /** withProperty */
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    /** getProperties */
    Map<IProperty<?>, Comparable<?>> func_177228_b();

    /** getMaterial */
    Material func_185904_a();
}
