package com.pixelmonmod.pixelmon.database;

/**
 * Three constants naming columns, values or both, with no behaviour attached.
 */
public enum EnumSqlMode
{
    columns,
    values,
    both;
}
