package com.pixelmonmod.pixelmon.util;

import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import java.util.ArrayList;

@Deprecated
public class ArrayList2D<T> implements IList2D<T> {

    protected ArrayList<ArrayList<T>> values = new ArrayList<>();

    public boolean contains(int x, int z) {
        if (!isValid(x, z))
            return false;
        ArrayList<T> column = null;
        if (x < values.size() && (column = values.get(x)) != null)
            if (z < column.size())
                return column.get(z) != null;
        return false;
    }

    public void addValue(int x, int z, T value) {
        if (!isValid(x, z))
            throw new IllegalArgumentException("ArrayList2D can only use positive indices");
        CommonHelper.ensureIndex(values, x);
        ArrayList<T> column;
        if ((column = values.get(x)) == null)
            values.set(x, column = new ArrayList<>());
        CommonHelper.set(column, value, z);
    }

    public T get(int x, int z) {
        if (!isValid(x, z))
            return null;
        if (values.size() <= x)
            return null;
        ArrayList<T> column = values.get(x);
        return column == null || z >= column.size() ? null : column.get(z);
    }

    public T remove(int x, int z) {
        if (!isValid(x, z))
            return null;
        if (values.size() <= x)
            return null;
        ArrayList<T> column = values.get(x);
        if (column != null) {
            T result = CommonHelper.set(column, null, z);
            if (column.isEmpty())
                values.set(x, null);
            return result;
        }
        return null;
    }

    @Override
    public Iterator2D<T> iterator() {
        return null;
    }

    @Override
    public IList2D<T> createNew() {
        return null;
    }

    public static boolean isValid(int x, int z) {
        return x >= 0 && z >= 0;
    }
}
