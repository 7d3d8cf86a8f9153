// Stand-in for Minecraft: plain math helpers; not the real code.
package net.minecraft.util;

/**
 * Sine, cosine and atan2 call Math exactly here, unlike Minecraft's Mth, which approximates them,
 * so results can differ slightly.
 */
public class Mth {
    /** sin */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    /** cos */
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    /** floor(double) */
    public static int m_14107_(double a) { return (int) Math.floor(a); }
    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** atan2(y, x) */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** lerp(float) */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    /** lerp(double) */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }

    /** wrapDegrees(float): into [-180, 180). */
    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** wrapDegrees(double): into [-180, 180). */
    public static double m_14175_(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
}
