// Stand-in for Minecraft: plain math helpers; not the real code.
package net.minecraft.util;

public class Mth {
    public static final float f_13994_ = (float) Math.PI;

    /** sin */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    /** cos */
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    /** sqrt */
    public static float m_14116_(float a) { return (float) Math.sqrt(a); }
    /** floor(float) */
    public static int m_14143_(float a) { return (int) Math.floor(a); }
    /** floor(double) */
    public static int m_14107_(double a) { return (int) Math.floor(a); }
    /** lfloor */
    public static long m_14134_(double a) { return (long) Math.floor(a); }
    /** ceil(float) */
    public static int m_14167_(float a) { return (int) Math.ceil(a); }
    /** ceil(double) */
    public static int m_14165_(double a) { return (int) Math.ceil(a); }
    /** abs(float) */
    public static float m_14154_(float a) { return Math.abs(a); }
    /** abs(int) */
    public static int m_14040_(int a) { return Math.abs(a); }
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** atan2(y, x) */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    /** lerp(float) */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    /** lerp(double) */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }

    /** wrapDegrees(int): into [-180, 180). */
    public static int m_14098_(int deg) {
        int d = deg % 360;
        if (d >= 180) d -= 360;
        if (d < -180) d += 360;
        return d;
    }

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
