// Stand-in for Minecraft: MultiBufferSource, which hands out a vertex consumer per render type; not the real code.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Stand-in: a buffer source whose consumers log each finished vertex to {@link RenderLog}. */
    static MultiBufferSource recording() {
        return Recording::new;
    }

    /** Stand-in: a consumer that draws nothing and records "vertex [render type]" per vertex. */
    final class Recording implements VertexConsumer {
        private final RenderType type;

        public Recording(RenderType type) {
            this.type = type;
        }

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            return this;
        }

        @Override
        public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
            return this;
        }

        @Override
        public void m_5752_() {
            RenderLog.record("vertex [" + type + "]");
        }

        @Override
        public String describe() {
            return type.toString();
        }
    }
}
