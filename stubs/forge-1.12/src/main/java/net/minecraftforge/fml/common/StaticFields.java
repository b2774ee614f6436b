// Part of the FML 1.12 stand-in: sets a static field, final ones included, as FML does for @ObjectHolder
// fields (through sun.misc.Unsafe, as reflection refuses static finals).
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

final class StaticFields {
    static void set(Field field, Object value) throws ReflectiveOperationException {
        if (!Modifier.isFinal(field.getModifiers())) {
            field.setAccessible(true);
            field.set(null, value);
            return;
        }
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Method base = unsafeClass.getMethod("staticFieldBase", Field.class);
        Method offset = unsafeClass.getMethod("staticFieldOffset", Field.class);
        Method put = unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class);
        put.invoke(unsafe, base.invoke(unsafe, field), offset.invoke(unsafe, field), value);
    }
}
