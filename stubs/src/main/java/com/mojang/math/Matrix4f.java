// Stand-in for Minecraft: a 4x4 transform matrix (the game uses JOML's); not the real code.
package com.mojang.math;

/** A mutable 4x4 matrix, row-major; transforms are multiplied on the right, as a pose stack does. */
public final class Matrix4f {
    private final float[] m = new float[16];

    public Matrix4f() {
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /**
     * JOML's get takes the column first; this one takes the row first.
     */
    public float get(int row, int col) {
        return m[row * 4 + col];
    }

    /** this = this * other */
    public Matrix4f mul(float[] o) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                float s = 0;
                for (int k = 0; k < 4; k++) s += m[i * 4 + k] * o[k * 4 + j];
                r[i * 4 + j] = s;
            }
        }
        System.arraycopy(r, 0, m, 0, 16);
        return this;
    }

    public Matrix4f translate(float x, float y, float z) {
        return mul(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
    }

    public Matrix4f scale(float x, float y, float z) {
        return mul(new float[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    public Matrix4f rotate(Quaternionf q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        return mul(new float[] {
                1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w), 0,
                2 * (x * y + z * w), 1 - 2 * (x * x + z * z), 2 * (y * z - x * w), 0,
                2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y), 0,
                0, 0, 0, 1});
    }

    /** The point (x, y, z) carried through this transform. */
    public float[] transformPosition(float x, float y, float z) {
        float[] out = new float[3];
        for (int i = 0; i < 3; i++) out[i] = m[i * 4] * x + m[i * 4 + 1] * y + m[i * 4 + 2] * z + m[i * 4 + 3];
        return out;
    }

    /** How much a unit length along x grows under this transform. */
    public float scaleX() {
        return (float) Math.sqrt(m[0] * m[0] + m[4] * m[4] + m[8] * m[8]);
    }
}
