// Stand-in for Forge: names a capability type through an anonymous subclass's type argument; not the real code.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CapabilityToken<T> {
    protected CapabilityToken() {
    }

    /** The name of the type argument, e.g. "com.example.MyData". */
    final String getType() {
        Type sup = getClass().getGenericSuperclass();
        if (!(sup instanceof ParameterizedType pt)) {
            throw new IllegalStateException("CapabilityToken must be created as an anonymous subclass with a type argument");
        }
        Type arg = pt.getActualTypeArguments()[0];
        if (arg instanceof Class<?> c) return c.getName();
        if (arg instanceof ParameterizedType p && p.getRawType() instanceof Class<?> raw) return raw.getName();
        throw new IllegalStateException("CapabilityToken type argument is not a concrete type: " + arg);
    }

    @Override
    public String toString() {
        return "CapabilityToken[" + getType() + "]";
    }
}
