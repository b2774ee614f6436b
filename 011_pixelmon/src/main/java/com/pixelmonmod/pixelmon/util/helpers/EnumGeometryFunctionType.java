package com.pixelmonmod.pixelmon.util.helpers;

public enum EnumGeometryFunctionType
{
    LOG, SIN, PERFECTSIN;
    
    public double function(double input, double...args) {
        switch(this) {
        case LOG:
            return GeometryHelper.logistic(input, args[0], args[1], args[2]);
        case SIN:
            return GeometryHelper.sin(input, args[0], args[1], args[2]);
        case PERFECTSIN:
            return GeometryHelper.perfectSin(input, args[0], args[1], args[2]);
        }
        return Double.NEGATIVE_INFINITY;
    }
}
