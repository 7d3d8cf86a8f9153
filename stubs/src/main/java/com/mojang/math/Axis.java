// Stand-in for Minecraft: Axis, rotations about the x, y and z axes; not the real code.
package com.mojang.math;

/** Makes a rotation about one fixed axis. */
@FunctionalInterface
public interface Axis {
    /** positive x */
    Axis f_252529_ = radians -> Quaternionf.aboutAxis(1, 0, 0, radians);
    /** positive y */
    Axis f_252436_ = radians -> Quaternionf.aboutAxis(0, 1, 0, radians);
    /** positive z */
    Axis f_252403_ = radians -> Quaternionf.aboutAxis(0, 0, 1, radians);

    /** rotation by radians */
    Quaternionf m_252961_(float radians);

    /** rotation by degrees */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}
