// Stand-in for Minecraft: PoseStack, the stack of transforms used while rendering; not the real code.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternionf;
import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of poses; push copies the top, pop removes it, transforms change the top. */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f()));
    }

    /** push */
    public void m_85836_() {
        poses.addLast(new Pose(new Matrix4f(poses.getLast().pose)));
    }

    /** pop; popping the base pose is an error, as unbalanced pops are in the game */
    public void m_85849_() {
        if (poses.size() <= 1) throw new IllegalStateException("PoseStack popped more often than pushed");
        poses.removeLast();
    }

    /** last */
    public Pose m_85850_() {
        return poses.getLast();
    }

    /** translate (float) */
    public void m_252880_(float x, float y, float z) {
        poses.getLast().pose.translate(x, y, z);
    }

    /** translate (double) */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        poses.getLast().pose.scale(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        // Only the position matrix turns; the game's pose also rotates its normal matrix.
        poses.getLast().pose.rotate(rotation);
    }

    /** Stand-in: pushes not yet popped (0 when balanced). */
    public int depth() {
        return poses.size() - 1;
    }

    public static final class Pose {
        final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose matrix */
        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
