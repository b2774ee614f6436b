// Stand-in for Blaze3D's AbstractUniform: a shader uniform the code sets; the stand-in keeps the
// last value set (nothing is uploaded).
package com.mojang.blaze3d.shaders;

public class AbstractUniform {
    private Object value;

    public void set(int value) { this.value = value; }

    public void set(float value) { this.value = value; }

    public void set(float[] values) { this.value = values.clone(); }

    public Object value() { return value; }
}
