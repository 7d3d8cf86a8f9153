// Stand-in for Minecraft: ModelPart, a posed part of an entity model with child parts; not the real code.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Quaternionf;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.client.renderer.RenderLog;

public final class ModelPart {
    /** x */
    public float f_104200_;
    /** y */
    public float f_104201_;
    /** z */
    public float f_104202_;
    /** xRot */
    public float f_104203_;
    /** yRot */
    public float f_104204_;
    /** zRot */
    public float f_104205_;
    /** visible */
    public boolean f_104207_ = true;
    private final String name;
    private final Map<String, ModelPart> children;

    /** Stand-in: a named part (no cubes) with its children. */
    public ModelPart(String name, Map<String, ModelPart> children) {
        this.name = name;
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String childName) {
        ModelPart child = children.get(childName);
        if (child == null) throw new NoSuchElementException("Can't find part " + childName);
        return child;
    }

    /**
     * render: a visible part is placed (offset in sixteenths of a block, then z, y, x rotation)
     * with its children inside one push/pop, and logged once as "model part NAME [render type]".
     */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!f_104207_) return;
        // Light, overlay and colour are ignored here; Minecraft writes them into every cube
        // vertex.
        RenderLog.record("model part " + name + " [" + consumer.describe() + "]");
        draw(poseStack);
    }

    private void draw(PoseStack poseStack) {
        poseStack.m_85836_();
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104205_ != 0) poseStack.m_252781_(Quaternionf.aboutAxis(0, 0, 1, f_104205_));
        if (f_104204_ != 0) poseStack.m_252781_(Quaternionf.aboutAxis(0, 1, 0, f_104204_));
        if (f_104203_ != 0) poseStack.m_252781_(Quaternionf.aboutAxis(1, 0, 0, f_104203_));
        for (ModelPart child : children.values()) {
            if (child.f_104207_) child.draw(poseStack);
        }
        poseStack.m_85849_();
    }
}
