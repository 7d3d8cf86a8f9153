// Stand-in for Minecraft: a rotation quaternion (the game uses JOML's); not the real code.
package com.mojang.math;

/** A unit quaternion x, y, z, w describing a rotation. */
public final class Quaternionf {
    public final float x, y, z, w;

    public Quaternionf(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** A rotation of {@code radians} about the unit axis (ax, ay, az). */
    public static Quaternionf aboutAxis(float ax, float ay, float az, float radians) {
        float s = (float) Math.sin(radians / 2.0);
        return new Quaternionf(ax * s, ay * s, az * s, (float) Math.cos(radians / 2.0));
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ", " + w + ")";
    }
}
