/*
 * Draws the boss at twice size, turned by a yaw and pitch taken from its getLatencyPos samples,
 * then draws a set of small blocks circling it. The model is prepared once per frame and rendered
 * in several passes into different buffers: an exploding fade plus a decal while f_20919_ is
 * positive, otherwise one solid pass, and an eyes pass in both cases. While f_20919_ is between 1
 * and 199, a burst of spark quads is added. The orbiting blocks are drawn after the boss transform
 * has been popped.
 */
package cn.lanvovik.rpg_system_mod_1784632499.client;

import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.entity.RpgBossEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;

public class RpgBossRenderer extends EntityRenderer<RpgBossEntity> {
    private static final ResourceLocation DRAGON_LOCATION = new ResourceLocation("minecraft", "textures/entity/enderdragon/dragon.png");
    private static final ResourceLocation DRAGON_EYES_LOCATION = new ResourceLocation("minecraft", "textures/entity/enderdragon/dragon_eyes.png");
    private static final ResourceLocation DRAGON_EXPLODING_LOCATION = new ResourceLocation("minecraft", "textures/entity/enderdragon/dragon_exploding.png");
    /**
     * The solid and decal types use the same texture that m_5478_ returns; the eyes type uses its
     * own texture.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_110458_(DRAGON_LOCATION);
    private static final RenderType DECAL = RenderType.m_110479_(DRAGON_LOCATION);
    private static final RenderType EYES = RenderType.m_110488_(DRAGON_EYES_LOCATION);
    private final RpgBossModel model;

    public RpgBossRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 24.0F;
        this.model = new RpgBossModel(context.m_174023_(ModelLayers.f_171144_));
    }

    @Override
    public void m_7392_(final RpgBossEntity entity, final float entityYaw, final float partialTicks, final PoseStack poseStack,
                        final MultiBufferSource buffer, final int packedLight) {
        poseStack.m_85836_();
        final float scale = 2.0F;
        poseStack.m_85841_(scale, scale, scale);
        // yaw is element 0 at index 7; pitch is the change in element 1 between indices 5 and 10,
        // multiplied by 10 into degrees at 209.
        final float yaw = (float)entity.getLatencyPos(7, partialTicks)[0];
        final float pitch = (float)(entity.getLatencyPos(5, partialTicks)[1] - entity.getLatencyPos(10, partialTicks)[1]);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch * 10.0F));
        poseStack.m_252880_(0.0F, 0.0F, 1.0F);
        // This scale negates x and y, so the -1.501 y shift that follows moves the model the
        // opposite way in the frame set up before it.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_252880_(0.0F, -1.501F, 0.0F);
        final boolean hurt = entity.f_20916_ > 0;
        this.model.prepare(entity, partialTicks);
        if (entity.f_20919_ > 0) {
            // The fade alpha rises with f_20919_, so 100 gives 0.5; the decal pass then redraws at
            // full alpha with the hurt overlay.
            final float alpha = entity.f_20919_ / 200.0F;
            final VertexConsumer dying = buffer.m_6299_(RenderType.m_173235_(DRAGON_EXPLODING_LOCATION));
            this.model.render(poseStack, dying, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, alpha);
            final VertexConsumer decalBuffer = buffer.m_6299_(DECAL);
            this.model.render(poseStack, decalBuffer, packedLight, OverlayTexture.m_118090_(0.0F, hurt), 1.0F, 1.0F, 1.0F, 1.0F);
        } else {
            final VertexConsumer solid = buffer.m_6299_(RENDER_TYPE);
            this.model.render(poseStack, solid, packedLight, OverlayTexture.m_118090_(0.0F, hurt), 1.0F, 1.0F, 1.0F, 1.0F);
        }
        final VertexConsumer eyes = buffer.m_6299_(EYES);
        this.model.render(poseStack, eyes, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        if (entity.f_20919_ > 0 && entity.f_20919_ < 200) {
            // deathProgress runs from 0 to 1 over 200 ticks; corePulse stays 0 up to 0.8 and then
            // ramps to 1, so 0.9 gives 0.5, lengthening and widening every spark.
            final float deathProgress = (entity.f_20919_ + partialTicks) / 200.0F;
            final float corePulse = Math.min(deathProgress > 0.8F ? (deathProgress - 0.8F) / 0.2F : 0.0F, 1.0F);
            // The fixed seed repeats the same random sequence each frame, so the spark directions
            // hold steady from frame to frame and only their number and size change.
            final RandomSource random = RandomSource.m_216335_(432L);
            final VertexConsumer sparks = buffer.m_6299_(RenderType.m_110502_());
            poseStack.m_85836_();
            poseStack.m_252880_(0.0F, -1.0F, -2.0F);
            // The bound is (p + p²) / 2 * 60: at p 0.5 it is 22.5, drawing 23 sparks, and at 0.9
            // it is 51.3, drawing 52. Rotations are not undone between sparks, so each spark's
            // direction compounds on all before it.
            for (int i = 0; i < (deathProgress + deathProgress * deathProgress) / 2.0F * 60.0F; i++) {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0F));
                poseStack.m_252781_(Axis.f_252529_.m_252977_(random.m_188501_() * 360.0F));
                poseStack.m_252781_(Axis.f_252436_.m_252977_(random.m_188501_() * 360.0F));
                poseStack.m_252781_(Axis.f_252403_.m_252977_(random.m_188501_() * 360.0F + deathProgress * 90.0F));
                // length spans 5 to 25 and lineWidth 1 to 3, and corePulse adds up to 10 and 2
                // more.
                final float length = random.m_188501_() * 20.0F + 5.0F + corePulse * 10.0F;
                final float lineWidth = random.m_188501_() * 2.0F + 1.0F + corePulse * 2.0F;
                // One quad per spark, as the buffer takes quads: it narrows to the core, where its
                // first and last vertices meet, and is lineWidth wide at its tip.
                sparks.m_252986_(poseStack.m_85850_().m_252922_(), 0.0F, 0.0F, 0.0F).m_85950_(0.9F, 0.9F, 1.0F, 0.5F).m_5752_();
                sparks.m_252986_(poseStack.m_85850_().m_252922_(), -lineWidth / 2.0F, length, 0.0F).m_85950_(0.9F, 0.9F, 1.0F, 1.0F).m_5752_();
                sparks.m_252986_(poseStack.m_85850_().m_252922_(), lineWidth / 2.0F, length, 0.0F).m_85950_(0.9F, 0.9F, 1.0F, 1.0F).m_5752_();
                sparks.m_252986_(poseStack.m_85850_().m_252922_(), 0.0F, 0.0F, 0.0F).m_85950_(0.9F, 0.9F, 1.0F, 0.5F).m_5752_();
            }
            poseStack.m_85849_();
        }
        poseStack.m_85849_();
        // Called after the final pop, so the orbiting blocks ignore the boss's scale, yaw and
        // pitch and are placed from the incoming pose.
        this.renderOrbitingObsidian(entity, partialTicks, poseStack, buffer);
    }

    /**
     * Each block's path depends only on its index and the time value, so no state is kept between
     * frames; a count of zero or less draws nothing.
     */
    private void renderOrbitingObsidian(final RpgBossEntity entity, final float partialTicks, final PoseStack poseStack,
                                        final MultiBufferSource buffer) {
        final int count = RpgConfig.BOSS_ORBIT_COUNT;
        final float time = (entity.m_9236_().m_46467_() + partialTicks) * 0.04F;
        final float radius = RpgConfig.BOSS_ORBIT_RADIUS;
        final float heightScale = 5.0F;
        final float smallScale = 0.25F;
        for (int i = 0; i < count; i++) {
            poseStack.m_85836_();
            // seed spreads the blocks apart by index, so index 2 gives 0.874 + 0.052 = 0.926.
            final float seed = i * 0.437F + i * i * 0.013F;
            // Horizontal offsets reach up to radius, scaled by a second wave to between half and
            // full; height stays at 2.5 ± 5, from -2.5 to 7.5.
            final double ox = Math.sin(time * 0.71 + seed * 3.1) * radius * (0.5 + 0.5 * Math.cos(time * 0.31 + i * 1.73));
            final double oy = Math.cos(time * 0.53 + seed * 2.3) * heightScale + 2.5;
            final double oz = Math.cos(time * 0.67 + seed * 2.9) * radius * (0.5 + 0.5 * Math.sin(time * 0.37 + i * 2.17));
            poseStack.m_85837_(ox, oy, oz);
            poseStack.m_85841_(smallScale, smallScale, smallScale);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(time * 40.0F + i * 20.0F));
            Minecraft.m_91087_().m_91289_().m_110912_(Blocks.f_50723_.m_49966_(), poseStack, buffer, 15728880, OverlayTexture.f_118083_);
            poseStack.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(final RpgBossEntity entity) {
        return DRAGON_LOCATION;
    }
}
