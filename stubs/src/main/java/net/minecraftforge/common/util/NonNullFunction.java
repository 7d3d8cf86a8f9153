// Stand-in for Forge: a function over a non-null value; not the real code.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
