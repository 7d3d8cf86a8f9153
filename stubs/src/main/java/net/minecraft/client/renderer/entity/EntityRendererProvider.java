// Stand-in for Minecraft: EntityRendererProvider, which makes a renderer from a context; not the real code.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        /** Stand-in: a context with nothing but model baking. */
        public Context() {
        }

        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return ModelLayers.bake(layer);
        }
    }
}
