// Stand-in for Minecraft: VertexConsumer, where vertices of one render type are written; not the real code.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;

public interface VertexConsumer {
    /** vertex at a position carried through the matrix */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color */
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    /** endVertex */
    void m_5752_();

    /** Stand-in: what this consumer draws with (its render type), for the render log. */
    default String describe() {
        return "buffer";
    }
}
