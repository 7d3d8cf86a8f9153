// Stand-in for Minecraft: EntityRenderers, the entity renderers by entity type; not the real code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in keeper of the providers registered through EntityRenderersEvent.RegisterRenderers, and
 * a way to render one entity into the {@link RenderLog}.
 */
public final class EntityRenderers {
    /** Full-bright packed light used for stand-in renders. */
    public static final int FULL_BRIGHT = 15728880;

    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();

    private EntityRenderers() {
    }

    /** register(type, provider); a later provider for the same type replaces the earlier one */
    public static synchronized <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    /** Stand-in: the renderer for a type (made once from its provider with a fresh context), or null. */
    public static synchronized EntityRenderer<?> renderer(EntityType<?> type) {
        EntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) return null;
        return RENDERERS.computeIfAbsent(type, t -> provider.m_174009_(new EntityRendererProvider.Context()));
    }

    /** Stand-in: renders an entity once at partial tick 0. */
    public static void render(Entity entity, PoseStack poseStack, MultiBufferSource buffers) {
        render(entity, 0.0F, poseStack, buffers);
    }

    /**
     * Stand-in: renders an entity once, logging what was drawn. A player fires
     * RenderPlayerEvent.Post after its (not logged in detail) vanilla model; another entity uses
     * its registered renderer, or is noted as drawn by a vanilla renderer. A renderer that leaves
     * pushes unpopped is noted, and the pose stack is brought back to where it was.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void render(Entity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
        int depth = poseStack.depth();
        String id = typeId(entity);
        if (entity instanceof Player player) {
            RenderLog.record("player " + player.m_7755_().getString());
            // Only Post is fired here; Forge also fires RenderPlayerEvent.Pre before the player
            // model and skips the model when Pre is cancelled.
            MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, partialTick, poseStack, buffers, FULL_BRIGHT));
        } else {
            EntityRenderer renderer = renderer(entity.m_6095_());
            if (renderer == null) {
                RenderLog.record("entity " + id + " (vanilla renderer)");
            } else {
                RenderLog.record(String.format(Locale.ROOT, "entity %s with %s (shadow %.1f)", id,
                        renderer.getClass().getSimpleName(), renderer.shadowRadius()));
                renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, FULL_BRIGHT);
            }
        }
        if (poseStack.depth() > depth) {
            RenderLog.record("pose stack left " + (poseStack.depth() - depth) + " push(es) unpopped after " + id);
            while (poseStack.depth() > depth) poseStack.m_85849_();
        } else if (poseStack.depth() < depth) {
            RenderLog.record("pose stack popped " + (depth - poseStack.depth()) + " more than pushed by " + id);
        }
    }

    private static String typeId(Entity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id == null ? entity.getClass().getSimpleName() : id.toString();
    }
}
