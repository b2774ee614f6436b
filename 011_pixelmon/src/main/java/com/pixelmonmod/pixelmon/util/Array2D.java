/*
 * Stores a width-by-length grid in one flat, reflectively created array of valuesClass, laid out
 * row by row (index = z * width + x). The grid has a movable origin (zeroX, zeroZ), so callers
 * pass shifted coordinates and get/set subtract the origin before indexing. Null marks an empty
 * cell, and contains, remove, expand, intersect and the firstNonEmpty searches all rely on that.
 * The smallest and largest numeric values are cached in minVal/maxVal and kept current by
 * zet/alterMinMax or rebuilt by recalcMinMax. Bulk operations write each cell with recalcMinMax
 * false and rescan once at the end.
 */
package com.pixelmonmod.pixelmon.util;

import com.pixelmonmod.pixelmon.WorldHelper;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Array;
import java.util.HashSet;
import java.util.Iterator;

import net.minecraft.util.EnumFacing;

/**
 * <p>A simple 2D matrix of values with some helper methods for processing.<p>
 */
public class Array2D<T> implements IList2D<T>
{
    protected int width;
    protected int length;
    protected int size;
    /**
     * Origin offsets: the cell at local index (0, 0) is addressed as (zeroX, zeroZ) by every
     * coordinate-taking method.
     */
    protected int zeroX = 0;
    protected int zeroZ = 0;
    /**
     * Both stay null while the grid holds no Number values; alterMinMax compares them as doubles.
     */
    protected Double minVal = null;
    protected Double maxVal = null;
    /**
     * Held as Object because the array is built with Array.newInstance, so its component type is
     * arrayClass and every access goes through java.lang.reflect.Array.
     */
    protected Object values;

    /**
     * Kept so createNew, columnAt, rowAt and expand can build new arrays with the same component
     * type.
     */
    private final Class<T> arrayClass;

    /**
     *
     * @param valuesClass The class type of the values stored in the array
     * @param width The x-axis length
     * @param length The z-axis length
     */
    public Array2D(Class<T> valuesClass, int width, int length)
    {
        this.width = width;
        this.length = length;
        this.size = width * length;
        this.arrayClass = valuesClass;
        // A new reference-typed array starts all null, so the grid begins empty and minVal/maxVal
        // stay null.
        this.values = Array.newInstance(valuesClass, width * length);
    }

    /**
     *
     * @param valuesClass The class type of the values stored in the array
     * @param width The x-axis length
     * @param length The z-axis length
     * @param fill The value with which to fill each space
     */
    public Array2D(Class<T> valuesClass, int width, int length, T fill)
    {
        this(valuesClass, width, length);

        // Each zet here passes false, so only the incremental alterMinMax runs per cell. The
        // rescan after the loop then sets the final extremes.
        for (int i = 0; i < Array.getLength(values); i++)
        {
            zet(values, i, fill, false);
        }

        recalcMinMax();
    }

    /**
     * The backing array is cloned, so writes to either grid stay separate, but the element objects
     * themselves are shared. The Object[] cast needs a reference component type.
     */
    private Array2D(Array2D<T> src)
    {
        this.width = src.width;
        this.length = src.length;
        this.size = src.size;
        setZero(src.zeroX, src.zeroZ);
        this.arrayClass = src.arrayClass;
        this.minVal = src.minVal;
        this.maxVal = src.maxVal;
        this.values = ((Object[]) src.values).clone();
    }

    @Override
    public Object clone()
    {
        return new Array2D<>(this);
    }

    /**
     * Replaces this grid's size, origin, extremes and array with src's, but keeps this grid's
     * arrayClass. With cloneArray false both grids share one backing array, so a write through
     * either shows in the other.
     */
    @SuppressWarnings("unchecked")
    public Array2D<T> copyAll(Array2D<T> src, boolean cloneArray)
    {
        this.width = src.width;
        this.length = src.length;
        this.size = src.size;
        setZero(src.zeroX, src.zeroZ);
        this.minVal = src.minVal;
        this.maxVal = src.maxVal;
        this.values = cloneArray ? ((Object[]) src.values).clone() : src.values;
        return this;
    }

    public Array2D<T> setZero(int x, int z)
    {
        this.zeroX = x;
        this.zeroZ = z;

        return this;
    }

    public boolean isInBounds(int x, int z)
    {
        // Takes local coordinates, meaning the origin has already been subtracted.
        return !(x < 0 || x >= width || z < 0 || z >= length);
    }

    public int minX()
    {
        return zeroX;
    }

    public int minZ()
    {
        return zeroZ;
    }

    /**
     * The max bounds are exclusive: width 4 with zeroX 10 gives valid x 10..13 and maxX 14.
     */
    public int maxX()
    {
        return width + zeroX;
    }

    public int maxZ()
    {
        return length + zeroZ;
    }

    public int width()
    {
        return width;
    }

    public int length()
    {
        return length;
    }

    public int size()
    {
        return size;
    }

    public Double minValue()
    {
        return this.minVal;
    }

    public Double maxValue()
    {
        return this.maxVal;
    }

    public Object values()
    {
        return values;
    }

    /**
     * Row-major layout: x=2, z=1, width=4 gives 1*4+2 = 6.
     */
    public static int index(int x, int z, int width)
    {
        return z * width + x;
    }

    /**
     * Inverse of index, with the origin added back: i=6, width=4 gives local (2, 1), so zero (10,
     * 20) yields (12, 21).
     */
    public static int[] reverseIndex(int i, int width, int zeroX, int zeroZ)
    {
        int z = i / width;
        int x = i % width;

        return new int[] { x + zeroX, z + zeroZ };
    }

    @Override
    public T get(int x, int z)
    {
        // Out-of-range coordinates read as null, exactly like an empty cell.
        return isInBounds(x - zeroX, z - zeroZ) ? uncheckedGet(x, z) : null;
    }

    /**
     * No bounds check is made. A local x past the row width but still inside the array reads a
     * cell in another row: with width 4, local (5, 0) maps to index 5, which is (1, 1).
     */
    public T uncheckedGet(int x, int z)
    {
        @SuppressWarnings("unchecked")
        T result = (T) Array.get(values, index(x - zeroX, z - zeroZ, width));
        return result;
    }

    public void set(int x, int z, T value)
    {
        set(x, z, value, true);
    }

    public void set(int x, int z, T value, boolean recalcMinMax)
    {
        try
        {
            // Only the flat index is range-checked, by Array.set itself, so an x that spills into
            // the next row is written there rather than rejected.
            zet(values, index(x - zeroX, z - zeroZ, width), value, recalcMinMax);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            String message = String.format("Attempted to set a value at (x=%s, z=%s) in Array2D[minX=%s, minZ=%s, maxX=%s, maxZ=%s]",
                x, z, minX(), minZ(), maxX(), maxZ());

            // Rethrown with the coordinate and the grid's bounds in place of the bare flat index.
            throw new ArrayIndexOutOfBoundsException(message);
        }
    }

    public void set(int i, T value)
    {
        set(i, value, true);
    }

    /**
     * i is the flat, local index, so no origin shift is applied.
     */
    public void set(int i, T value, boolean recalcMinMax)
    {
        zet(values, i, value, recalcMinMax);
    }

    @SuppressWarnings("unchecked")
    protected void zet(Object array, int i, T value, boolean recalcMinMax)
    {
        T prev = (T) Array.get(array, i);

        // The old value is read before it is overwritten. If it equals the current min or max,
        // removing it may shrink the range, so a full rescan is needed. Otherwise the new value
        // can only widen the range. Example: min 1, max 5, and the 5 is overwritten by 3; prev is
        // extreme, so the rescan sets max to 3. With recalcMinMax false only widening happens, and
        // the caller must rescan later.
        boolean mayHaveAlteredMinMax = recalcMinMax && isExtreme(prev);

        Array.set(array, i, value);

        if (mayHaveAlteredMinMax)
        {
            recalcMinMax();
        }
        else
        {
            alterMinMax(value);
        }
    }

    /**
     * Nulls and non-Number values are ignored. Each Number is compared through doubleValue.
     */
    protected void alterMinMax(Object n)
    {
        if (n instanceof Number)
        {
            Number num = (Number) n;

            if (minVal == null || num.doubleValue() < minVal)
            {
                minVal = num.doubleValue();
            }

            if (maxVal == null || num.doubleValue() > maxVal)
            {
                maxVal = num.doubleValue();
            }
        }
    }

    /**
     * Uses Double.equals, which compares exact bit patterns, so 0.0 and -0.0 differ and NaN equals
     * NaN.
     */
    private boolean isExtreme(Object o)
    {
        if (!(o instanceof Number)) return false;
        Double d = ((Number) o).doubleValue();
        return d.equals(minVal) || d.equals(maxVal);
    }

    /**
     * Rebuilds both extremes from scratch by scanning every cell once.
     */
    public void recalcMinMax()
    {
        minVal = null;
        maxVal = null;

        for (int i = 0; i < Array.getLength(values); i++)
        {
            alterMinMax(Array.get(values, i));
        }
    }

    public void setRect(int x, int z, int width, int length, T value, boolean overwrite)
    {
        // signum lets width and length be negative to fill toward smaller coordinates. For x=5,
        // width=-3 the offsets are 0, -1, -2, covering x 5, 4, 3. A zero width or length fills
        // nothing.
        int dx = Integer.signum(width);
        int dz = Integer.signum(length);

        int i, j;
        for (i = 0; i != width; i += dx)
        {
            for (j = 0; j != length; j += dz)
            {
                // Cells outside the grid read as null, so set is attempted there and throws.
                if (overwrite || get(x + i, z + j) == null)
                {
                    set(x + i, z + j, value, false);
                }
            }
        }

        recalcMinMax();
    }

    public void removeAll(T value)
    {
        // A null value returns at once.
        if (value == null) return;

        // Checked once up front. If the removed value was an extreme, a single rescan at the end
        // replaces per-cell updates.
        boolean flag = isExtreme(value);

        for (int i = 0; i < Array.getLength(values); i++)
        {
            // Matching uses value.equals, so every equal cell is cleared, not just the same
            // instance.
            boolean yeah = value.equals(Array.get(values, i));
            if (yeah)
            {
                zet(values, i, null, false);
            }
        }

        if (flag)
        {
            recalcMinMax();
        }
    }

    public Array2D<T> combine(EntryList2D<T> l2d, boolean overwrite, T... keepThese)
    {
        // The whole list must fit inside the grid's global bounds before any cell is written.
        if (l2d.minX < zeroX || l2d.minZ < zeroZ || l2d.maxX > width + zeroX || l2d.maxZ > length + zeroZ)
        {
            String details = "(l2d.maxX = " + l2d.maxX + ", width+zeroX = " + width + "+" + zeroX + ")";
            throw new IllegalArgumentException("The parameter 'l2d' must fit within this Array2D : " + details);
        }

        for (Link2D<T> link : l2d)
        {
            try
            {
                T val = get(link.x, link.z);
                // A link is copied when overwriting is allowed or the cell is empty, and never
                // when CommonHelper.contains finds the cell's current value among keepThese.
                if ((overwrite || val == null) && !CommonHelper.contains(keepThese, val))
                {
                    set(link.x, link.z, link.value, false);
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                // An index error stops only the current link: it is reported on stderr and the
                // loop moves on.
                System.err.println("L2D row length = " + l2d.xList().size());
                System.err.println("L2D column length = " + l2d.zList().size());
            }
        }

        recalcMinMax();
        return this;
    }

    /**
     * Clears every cell whose coordinate is empty in other, working in shared global coordinates.
     * The loops also reach maxX/maxZ, where get returns null, so those passes change nothing.
     */
    public Array2D<T> intersect(Array2D<T> other)
    {
        for (int i = minX(); i <= maxX(); i++)
        {
            for (int j = minZ(); j <= maxZ(); j++)
            {
                if (!other.contains(i, j))
                {
                    remove(i, j);
                }
            }
        }

        recalcMinMax();
        return this;
    }

    /**
     * Grows the filled region by radius in a square neighbourhood, writing value into empty cells
     * near any non-empty cell. The new box is the occupied box widened by radius, plus 1 on the
     * max side because max bounds are exclusive. Example: occupied x 3..5 with radius 2 gives minX
     * 1, maxX 8, a width of 7.
     */
    public Array2D<T> expand(int radius, T value)
    {
        int x, z, i, j;
        T srcVal;

        int minX = firstNonEmptyCoord(EnumFacing.WEST) - radius;
        int maxX = firstNonEmptyCoord(EnumFacing.EAST) + radius + 1;
        int minZ = firstNonEmptyCoord(EnumFacing.NORTH) - radius;
        int maxZ = firstNonEmptyCoord(EnumFacing.SOUTH) + radius + 1;

        if (minX < this.minX() || maxX > this.maxX() || minZ < this.minZ() || maxZ > this.maxZ())
        {
            // Only when the widened box leaves the current bounds is a new grid built, sized to
            // that box with its origin at the box's min corner.
            Array2D<T> newSet = new Array2D<>(arrayClass, maxX - minX, maxZ - minZ).setZero(minX, minZ);

            for (x = minX(); x <= maxX(); x++)
            {
                for (z = minZ(); z <= maxZ(); z++)
                {
                    srcVal = get(x, z);
                    if (srcVal != null)
                    {
                        for (i = -radius; i <= radius; i++)
                        {
                            for (j = -radius; j <= radius; j++)
                            {
                                srcVal = get(x + i, z + j);
                                // Existing values are carried over and empty neighbours get value.
                                // This grid is only read here, so cells filled in this pass never
                                // seed more growth.
                                newSet.set(x + i, z + j, srcVal == null ? value : srcVal, false);
                            }
                        }
                    }
                }
            }

            newSet.recalcMinMax();

            // Adopts the new grid's array and bounds without cloning; newSet is discarded
            // afterwards.
            this.copyAll(newSet, false);
        }
        else // Expansion fits...
        {
            // A snapshot is needed here because cells are filled in place. Seeds are read from
            // original, so cells written in this pass do not spread further.
            Array2D<T> original = new Array2D<>(this);
            for (x = minX(); x <= maxX(); x++)
            {
                for (z = minZ(); z <= maxZ(); z++)
                {
                    srcVal = original.get(x,z);
                    if (srcVal != null)
                    {
                        for (i = -radius; i <= radius; i++)
                        {
                            for (j = -radius; j <= radius; j++)
                            {
                                srcVal = get(x + i, z + j);
                                if (srcVal == null)
                                {
                                    set(x + i, z + j, value, false);
                                }
                            }
                        }
                    }
                }

            }

            recalcMinMax();
        }

        return this;
    }

    public Array2D<T> modifyWithShape(Shape shape, T fill)
    {
        try
        {
            // The max bounds are exclusive, so only real cells are tested. The shape's y axis
            // stands for z.
            for (int i = minX(); i < maxX(); i++)
            {
                for (int j = minZ(); j < maxZ(); j++)
                {
                    // Shape.contains tests the integer point (i, j) against the shape's interior.
                    if (shape.contains(i, j))
                    {
                        this.set(i, j, fill, false);
                    }
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // Rethrown with both the grid's bounds and the shape's bounding box, truncated to int.
            Rectangle2D bounds = shape.getBounds2D();

            String message = String.format("The shape does not fit.\nArray2D:[minX=%s, minZ=%s, maxX=%s, maxZ=%s]\nShape:[minX=%s, minZ=%s, maxX=%s, maxZ=%s]\nDetails: " + e.getMessage(),
                                           minX(), minZ(), maxX(), maxZ(),
                                           (int) bounds.getMinX(), (int) bounds.getMinY(), (int) bounds.getMaxX(), (int) bounds.getMaxY());

            throw new ArrayIndexOutOfBoundsException(message);
        }

        recalcMinMax();
        return this;
    }

    /**
     * Maps each non-null v to 1 - v in place and returns the same instance. The inclusive loop
     * bounds reach past the grid, where get returns null and nothing happens.
     */
    public static Array2D<Float> invert(Array2D<Float> src)
    {
        Float value;

        for (int i = src.minX(); i <= src.maxX(); i++)
        {
            for (int j = src.minZ(); j <= src.maxZ(); j++)
            {
                value = src.get(i,j);
                if (value != null)
                {
                    src.set(i,j, 1.0F - value, false);
                }
            }
        }

        src.recalcMinMax();

        return src;
    }

    /**
     * Works in place. Each set passes recalcMinMax true, so any cell holding an extreme triggers a
     * full rescan. Integer addition wraps on overflow.
     */
    public static Array2D<Integer> add(Array2D<Integer> src, int addend)
    {
        Integer value;

        for (int i = src.minX(); i <= src.maxX(); i++)
        {
            for (int j = src.minZ(); j <= src.maxZ(); j++)
            {
                value = src.get(i,j);
                if (value != null)
                {
                    src.set(i, j, value + addend);
                }
            }
        }

        return src;
    }

    public static Array2D<Float> add(Array2D<Float> src, float addend)
    {
        Float value;

        for (int i = src.minX(); i <= src.maxX(); i++)
        {
            for (int j = src.minZ(); j <= src.maxZ(); j++)
            {
                value = src.get(i,j);
                if (value != null)
                {
                    src.set(i, j, value + addend);
                }
            }
        }

        return src;
    }

    /**
     * Works in place and scales each non-null cell. As in add, each write keeps min and max
     * current on its own.
     */
    public static Array2D<Float> mul(Array2D<Float> src, float factor)
    {
        Float value;

        for (int i = src.minX(); i <= src.maxX(); i++)
        {
            for (int j = src.minZ(); j <= src.maxZ(); j++)
            {
                value = src.get(i,j);
                if (value != null)
                {
                    src.set(i, j, value * factor);
                }
            }
        }

        return src;
    }

    /**
     * Uses only l2d's positions and writes fill at each accepted one, ignoring the list's own
     * values. Each set updates min and max as it goes, so no final rescan is made.
     */
    public <I, E extends AbstractList2D<I>> Array2D<T> combine(E l2d, T fill, boolean overwrite, T... keepThese)
    {
        if (l2d.minX < zeroX || l2d.minZ < zeroZ || l2d.maxX > width + zeroX || l2d.maxZ > length + zeroZ)
        {
            String details = "(l2d.maxX = " + l2d.maxX + ", width+zeroX = " + width + "+" + zeroX + ")";
            throw new IllegalArgumentException("The parameter 'l2d' must fit within this Array2D : " + details);
        }

        for (Link2D<I> link : l2d)
        {
            try
            {
                T val = get(link.x, link.z);
                if ((overwrite || val == null) && !CommonHelper.contains(keepThese, val))
                {
                    set(link.x, link.z, fill);
                }
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                System.err.println("L2D row length = " + l2d.xList().size());
                System.err.println("L2D column length = " + l2d.zList().size());
            }
        }

        return this;
    }

    /**
     * Collects the distinct non-null values, using their equals and hashCode.
     */
    public HashSet<T> valueSet()
    {
        T val;
        HashSet<T> result = new HashSet<T>();

        for (int i = 0; i < Array.getLength(values); i++)
        {
            val = (T) Array.get(values, i);
            if (val != null)
            {
                result.add(val);
            }
        }

        return result;
    }

    public T[] columnAt(int x)
    {
        // x is a global coordinate. The shift here and the shift back in the get call cancel out,
        // so get sees the caller's x. An x outside the grid yields an all-null array.
        x -= zeroX;

        // Built with arrayClass as the component type, so the cast to T[] below matches the
        // array's real type.
        Object result = Array.newInstance(arrayClass, length);

        for (int i = 0; i < length; i++)
        {
            zet(result, i, get(x + zeroX, i + zeroZ), false);
        }

        return (T[]) result;
    }

    public T[] rowAt(int z)
    {
        // Same scheme as columnAt, but across x for one global z.
        z -= zeroZ;

        Object result = Array.newInstance(arrayClass, width);

        for (int i = 0; i < width; i++)
        {
            zet(result, i, get(i + zeroX, z + zeroZ), false);
        }

        return (T[]) result;
    }

    public HashSet<T> valuesInRow(int z)
    {
        T[] row = rowAt(z);
        HashSet<T> result = new HashSet<>();

        // Empty cells are skipped, so an empty row gives an empty set.
        for (T aRow : row) {
            if (aRow != null) {
                result.add(aRow);
            }
        }

        return result;
    }

    public HashSet<T> valuesInColumn(int x)
    {
        T[] column = columnAt(x);
        HashSet<T> result = new HashSet<>();

        for (T aColumn : column) {
            if (aColumn != null) {
                result.add(aColumn);
            }
        }

        return result;
    }

    /**
     * Will return all elements of the first non-empty row or column.
     * @param dir The direction to search, where {@link EnumFacing#NORTH} and {@link EnumFacing#WEST} search in ascending
     *            order and {@link EnumFacing#SOUTH} and {@link EnumFacing#EAST} search in descending order
     * @return The values of the first non-empty strip, or null for any other direction
     */
    public HashSet<T> firstNonEmptyStrip(EnumFacing dir)
    {
        HashSet<T> result = null;
        // Whether WorldHelper.isHorizontal counts dir as horizontal decides if columns or rows are
        // scanned.
        final boolean hortz = WorldHelper.isHorizontal(dir);

        int i;
        switch (dir)
        {
            case NORTH:
            case WEST:
                // The scan index starts at 0 and is passed as-is to valuesInColumn/valuesInRow,
                // which take global coordinates.
                i = 0;
                while (result == null || result.isEmpty())
                {
                    result = hortz ? valuesInColumn(i) : valuesInRow(i);
                    i++;
                }
                break;
            case SOUTH:
            case EAST:
                // Starts from the last local index, width - 1 or length - 1, and steps down until
                // a strip holds a value.
                i = -1 + (hortz ? width : length);
                while (result == null || result.isEmpty())
                {
                    result = hortz ? valuesInColumn(i) : valuesInRow(i);
                    i--;
                }
        }

        return result;
    }

    /**
     * Returns the coordinate of the first row or column with a non-empty cell, seen from the given
     * side: NORTH gives the smallest z, SOUTH the largest z, WEST the smallest x, EAST the largest
     * x. It returns null if no cell is filled or for any other direction. The inclusive max start
     * reads null out of range, which is harmless.
     */
    public Integer firstNonEmptyCoord(EnumFacing side)
    {
        int i, j;

        switch (side)
        {
            case NORTH:
                for (i = minZ(); i <= maxZ(); i++)
                {
                    for (j = minX(); j <= maxX(); j++)
                    {
                        if (get(j, i) != null)
                        {
                            return i;
                        }

                    }
                }

                break;
            case WEST:
                for (i = minX(); i <= maxX(); i++)
                {
                    for (j = minZ(); j <= maxZ(); j++)
                    {
                        if (get(i, j) != null)
                        {
                            return i;
                        }
                    }
                }
                break;
            case SOUTH:
                for (i = maxZ(); i >= minZ(); i--)
                {
                    for (j = minX(); j <= maxX(); j++)
                    {
                        if (get(j, i) != null)
                        {
                            return i;
                        }
                    }
                }
                break;
            case EAST:
                for (i = maxX(); i >= minX(); i--)
                {
                    for (j = minZ(); j <= maxZ(); j++)
                    {
                        if (get(i, j) != null)
                        {
                            return i;
                        }
                    }
                }
                break;
        }

        return null;
    }

    @Override
    public Iterator2D<T> iterator()
    {
        return new ArrayIterator2D();
    }

    @Override
    public String toString()
    {
        // Prints rows in order of z and each cell through get, so empty cells appear as "null".
        // Each row keeps a trailing ", " before ']'.
        String result = super.toString() + String.format("(Width:%s, Length:%s, zero[%s, %s])", width, length, zeroX, zeroZ);

        for (int i = 0; i < length; i++)
        {
            String row = "[";

            for (int j = 0; j < width; j++)
            {
                row += get(j + zeroX, i + zeroZ);
                row += ", ";
            }

            row += ']';
            result += System.lineSeparator() + row;
        }

        return result;
    }

    // *********** IList2D Stuff ***********

    @Override
    public boolean contains(int x, int z)
    {
        // Empty and out-of-range cells both count as absent.
        return get(x, z) != null;
    }

    @Override
    public void addValue(int x, int z, T value)
    {
        set(x, z, value, true);
    }

    @Override
    public T remove(int x, int z)
    {
        return remove(x, z, true);
    }

    /**
     * Returns the previous value, or null. A null is written only if a value was present, and a
     * rescan runs only when that value was an extreme and recalcMinMax is true. Otherwise the
     * caller must rescan later.
     */
    public T remove(int x, int z, boolean recalcMinMax)
    {
        T result = get(x, z);
        boolean flag = isExtreme(result);

        if (result != null) set(x, z, null, false);

        if (recalcMinMax && flag)
        {
            recalcMinMax();
        }

        return result;
    }

    @Override
    public Array2D<T> createNew()
    {
        // Same size and type, but all cells are empty and the origin is reset to (0, 0).
        return new Array2D<>(arrayClass, width, length);
    }

    /**
     * @return A new Array2D with the same zeroX and zeroZ values
     */
    public Array2D<T> createNewWithSameZeros()
    {
        return createNew().setZero(zeroX, zeroZ);
    }

    /**
     * Walks every flat index in order, empty cells included, yielding each as a Link2D at its
     * global coordinate.
     */
    public class ArrayIterator2D extends Iterator2D<T>
    {
        /**
         * Index of the next cell to return; it moves in step with the flat array.
         */
        private int i = 0;

        @Override
        public boolean hasNext()
        {
            return i < Array.getLength(values);
        }

        @Override
        public Link2D<T> next()
        {
            int[] xz = reverseIndex();
            Link2D<T> result = new Link2D<>(xz[0], xz[1], Array2D.this.get(xz[0], xz[1]));
            i++;

            return result;
        }

        @Override
        public void remove()
        {
            // After next, i already points past the returned cell, so it steps back one to remove
            // that cell, then restores i.
            i--;
            int[] xz = reverseIndex();
            Array2D.this.remove(xz[0], xz[1]);
            i++;
        }

        private int[] reverseIndex()
        {
            return Array2D.reverseIndex(i, width, zeroX, zeroZ);
        }
    }
}
