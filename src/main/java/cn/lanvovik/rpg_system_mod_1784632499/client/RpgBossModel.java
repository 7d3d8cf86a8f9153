/*
 * Poses and draws a segmented, dragon-like boss from one baked part tree, rewriting the angles and
 * offsets of shared parts on every call. prepare stores the entity and partial tick that render
 * reads, and render draws nothing until prepare has supplied an entity. The single neck part is
 * drawn five times as neck and twelve times as tail, each copy placed at the end of the one before
 * and angled from the entity's getLatencyPos samples. The head follows the last neck copy, left
 * wing angles are mirrored to the right, and renderSide draws each side's wing and legs.
 */
package cn.lanvovik.rpg_system_mod_1784632499.client;

import cn.lanvovik.rpg_system_mod_1784632499.entity.RpgBossEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

public class RpgBossModel {
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart neck;
    private final ModelPart body;
    private final ModelPart leftWing;
    private final ModelPart leftWingTip;
    private final ModelPart leftFrontLeg;
    private final ModelPart leftFrontLegTip;
    private final ModelPart leftFrontFoot;
    private final ModelPart leftRearLeg;
    private final ModelPart leftRearLegTip;
    private final ModelPart leftRearFoot;
    private final ModelPart rightWing;
    private final ModelPart rightWingTip;
    private final ModelPart rightFrontLeg;
    private final ModelPart rightFrontLegTip;
    private final ModelPart rightFrontFoot;
    private final ModelPart rightRearLeg;
    private final ModelPart rightRearLegTip;
    private final ModelPart rightRearFoot;
    private RpgBossEntity entity;
    private float partialTick;

    public RpgBossModel(final ModelPart modelPart) {
        // Each part is fetched by name from the part the call is made on, so jaw sits under head,
        // each tip under its wing or leg, and each foot under its leg tip.
        this.head = modelPart.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.neck = modelPart.m_171324_("neck");
        this.body = modelPart.m_171324_("body");
        this.leftWing = modelPart.m_171324_("left_wing");
        this.leftWingTip = this.leftWing.m_171324_("left_wing_tip");
        this.leftFrontLeg = modelPart.m_171324_("left_front_leg");
        this.leftFrontLegTip = this.leftFrontLeg.m_171324_("left_front_leg_tip");
        this.leftFrontFoot = this.leftFrontLegTip.m_171324_("left_front_foot");
        this.leftRearLeg = modelPart.m_171324_("left_hind_leg");
        this.leftRearLegTip = this.leftRearLeg.m_171324_("left_hind_leg_tip");
        this.leftRearFoot = this.leftRearLegTip.m_171324_("left_hind_foot");
        this.rightWing = modelPart.m_171324_("right_wing");
        this.rightWingTip = this.rightWing.m_171324_("right_wing_tip");
        this.rightFrontLeg = modelPart.m_171324_("right_front_leg");
        this.rightFrontLegTip = this.rightFrontLeg.m_171324_("right_front_leg_tip");
        this.rightFrontFoot = this.rightFrontLegTip.m_171324_("right_front_foot");
        this.rightRearLeg = modelPart.m_171324_("right_hind_leg");
        this.rightRearLegTip = this.rightRearLeg.m_171324_("right_hind_leg_tip");
        this.rightRearFoot = this.rightRearLegTip.m_171324_("right_hind_foot");
    }

    public void prepare(final RpgBossEntity entity, final float partialTick) {
        this.entity = entity;
        this.partialTick = partialTick;
    }

    public void render(final PoseStack poseStack, final VertexConsumer vertexConsumer, final int packedLight, final int packedOverlay,
                       final float red, final float green, final float blue, final float alpha) {
        if (this.entity == null) {
            return;
        }
        poseStack.m_85836_();
        final float flap = Mth.m_14179_(this.partialTick, this.entity.oFlapTime, this.entity.flapTime);
        // The sine lies in [-1, 1], so the jaw angle runs from 0 to 0.4 over one flap cycle, and
        // is 0.2 where the sine is zero.
        this.jaw.f_104203_ = (float)(Math.sin(flap * Math.PI * 2.0) + 1.0) * 0.2F;
        float base = (float)(Math.sin(flap * Math.PI * 2.0 - 1.0) + 1.0);
        // base lies in [0, 2], so base squared plus twice base lies in [0, 8] and sway in [0,
        // 0.4]; at base 1, sway is (1 + 2) * 0.05 = 0.15.
        final float sway = (base * base + base * 2.0F) * 0.05F;
        poseStack.m_252880_(0.0F, sway - 2.0F, -3.0F);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(sway * 2.0F));
        final double[] spine = this.entity.getLatencyPos(6, this.partialTick);
        // wingTrim is element 0 at index 5 minus element 0 at index 10, passed through m_14177_;
        // it rolls the body at 108, and wingBend, index 5 plus half of wingTrim, is the reference
        // for neck, head and tail roll.
        final float wingTrim = Mth.m_14177_((float)(this.entity.getLatencyPos(5, this.partialTick)[0] - this.entity.getLatencyPos(10, this.partialTick)[0]));
        final float wingBend = Mth.m_14177_((float)(this.entity.getLatencyPos(5, this.partialTick)[0] + wingTrim / 2.0F));
        // The neck starts at x 0, y 20, z -12 and each segment steps 10 units along its own
        // direction, so with all angles zero five segments end at z -62, where the head is placed.
        float neckX = 0.0F;
        float neckY = 20.0F;
        float neckZ = -12.0F;
        base = flap * 6.2831855F;
        // Part 0 reads index 5 and part 4 reads index 1, leaving index 0 for the head. The offset
        // is set before the step is taken, so each segment begins where the last one ended.
        for (int part = 0; part < 5; part++) {
            final double[] pos = this.entity.getLatencyPos(5 - part, this.partialTick);
            final float dip = (float)Math.cos(part * 0.45F + base) * 0.15F;
            // Angles are built in degrees and turned to radians with 0.017453292 (pi / 180); yaw
            // and roll are scaled by 1.5, pitch by 7.5, and pitch also gets a travelling dip of at
            // most 0.15.
            this.neck.f_104204_ = Mth.m_14177_((float)(pos[0] - spine[0])) * 0.017453292F * 1.5F;
            this.neck.f_104203_ = dip + this.entity.getHeadPartYOffset(part, spine, pos) * 0.017453292F * 1.5F * 5.0F;
            this.neck.f_104205_ = -Mth.m_14177_((float)(pos[0] - wingBend)) * 0.017453292F * 1.5F;
            this.neck.f_104201_ = neckY;
            this.neck.f_104202_ = neckZ;
            this.neck.f_104200_ = neckX;
            // The step uses the sine of pitch for y and subtracts cosine of pitch times the cosine
            // of yaw from z and times the sine of yaw from x.
            neckY += Mth.m_14031_(this.neck.f_104203_) * 10.0F;
            neckZ -= Mth.m_14089_(this.neck.f_104204_) * Mth.m_14089_(this.neck.f_104203_) * 10.0F;
            neckX -= Mth.m_14031_(this.neck.f_104204_) * Mth.m_14089_(this.neck.f_104203_) * 10.0F;
            this.neck.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        this.head.f_104201_ = neckY;
        this.head.f_104202_ = neckZ;
        this.head.f_104200_ = neckX;
        final double[] headPos = this.entity.getLatencyPos(0, this.partialTick);
        this.head.f_104204_ = Mth.m_14177_((float)(headPos[0] - spine[0])) * 0.017453292F;
        this.head.f_104203_ = Mth.m_14177_(this.entity.getHeadPartYOffset(6, spine, headPos)) * 0.017453292F * 1.5F * 5.0F;
        this.head.f_104205_ = -Mth.m_14177_((float)(headPos[0] - wingBend)) * 0.017453292F;
        this.head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        // The second m_85836_, matched by the m_85849_ at 125, scopes the body roll to body, wings
        // and legs, so the tail drawn afterwards does not get it; the translate, rotate,
        // translate-back sequence puts the roll's pivot one unit above the origin.
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 1.0F, 0.0F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-wingTrim * 1.5F));
        poseStack.m_252880_(0.0F, -1.0F, 0.0F);
        this.body.f_104205_ = 0.0F;
        this.body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        base = flap * 6.2831855F;
        // Wing x swings within 0.125 ± 0.2 over a flap; at flap 0 the wing z angle is -(0 + 0.125)
        // * 0.8 = -0.1 and the tip z angle is (sin 2 + 0.5) * 0.75, about 1.06.
        this.leftWing.f_104203_ = 0.125F - (float)Math.cos(base) * 0.2F;
        this.leftWing.f_104204_ = -0.25F;
        this.leftWing.f_104205_ = -((float)(Math.sin(base) + 0.125)) * 0.8F;
        this.leftWingTip.f_104205_ = (float)(Math.sin(base + 2.0F) + 0.5) * 0.75F;
        // The right wing mirrors the left: x is copied while y, z and the tip's z are negated.
        this.rightWing.f_104203_ = this.leftWing.f_104203_;
        this.rightWing.f_104204_ = -this.leftWing.f_104204_;
        this.rightWing.f_104205_ = -this.leftWing.f_104205_;
        this.rightWingTip.f_104205_ = -this.leftWingTip.f_104205_;
        this.renderSide(poseStack, vertexConsumer, packedLight, packedOverlay, sway, this.leftWing, this.leftFrontLeg, this.leftFrontLegTip,
                this.leftFrontFoot, this.leftRearLeg, this.leftRearLegTip, this.leftRearFoot, alpha);
        this.renderSide(poseStack, vertexConsumer, packedLight, packedOverlay, sway, this.rightWing, this.rightFrontLeg, this.rightFrontLegTip,
                this.rightFrontFoot, this.rightRearLeg, this.rightRearLegTip, this.rightRearFoot, alpha);
        poseStack.m_85849_();
        // localWave starts at zero and is a running sum, each tail segment adding 0.05 times the
        // sine of its phase, so the pitch offset accumulates toward the tail's end.
        float localWave = -Mth.m_14031_(flap * 6.2831855F) * 0.0F;
        base = flap * 6.2831855F;
        neckY = 10.0F;
        neckZ = 60.0F;
        neckX = 0.0F;
        final double[] tailBase = this.entity.getLatencyPos(11, this.partialTick);
        for (int part = 0; part < 12; part++) {
            final double[] pos = this.entity.getLatencyPos(12 + part, this.partialTick);
            localWave += Mth.m_14031_(part * 0.45F + base) * 0.05F;
            // Tail segments read indices 12 to 23 against index 11. The added 180 degrees flips
            // the yaw, so with zero angles the z step adds 10 instead of subtracting it and twelve
            // segments run from z 60 to 180.
            this.neck.f_104204_ = (Mth.m_14177_((float)(pos[0] - tailBase[0])) * 1.5F + 180.0F) * 0.017453292F;
            this.neck.f_104203_ = localWave + (float)(pos[1] - tailBase[1]) * 0.017453292F * 1.5F * 5.0F;
            this.neck.f_104205_ = Mth.m_14177_((float)(pos[0] - wingBend)) * 0.017453292F * 1.5F;
            this.neck.f_104201_ = neckY;
            this.neck.f_104202_ = neckZ;
            this.neck.f_104200_ = neckX;
            neckY += Mth.m_14031_(this.neck.f_104203_) * 10.0F;
            neckZ -= Mth.m_14089_(this.neck.f_104204_) * Mth.m_14089_(this.neck.f_104203_) * 10.0F;
            neckX -= Mth.m_14031_(this.neck.f_104204_) * Mth.m_14089_(this.neck.f_104203_) * 10.0F;
            this.neck.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /**
     * Only alpha is forwarded here: wings and legs are drawn with colour 1, 1, 1 whatever red,
     * green and blue render received.
     */
    private void renderSide(final PoseStack poseStack, final VertexConsumer vertexConsumer, final int packedLight, final int packedOverlay,
                            final float sway, final ModelPart wing, final ModelPart frontLeg, final ModelPart frontLegTip,
                            final ModelPart frontFoot, final ModelPart rearLeg, final ModelPart rearLegTip, final ModelPart rearFoot,
                            final float alpha) {
        // Each leg, tip and foot keeps a fixed x angle shifted by a tenth of sway, at most 0.04,
        // the front tip the other way; tips and feet are children of the legs drawn below.
        rearLeg.f_104203_ = 1.0F + sway * 0.1F;
        rearLegTip.f_104203_ = 0.5F + sway * 0.1F;
        rearFoot.f_104203_ = 0.75F + sway * 0.1F;
        frontLeg.f_104203_ = 1.3F + sway * 0.1F;
        frontLegTip.f_104203_ = -0.5F - sway * 0.1F;
        frontFoot.f_104203_ = 0.75F + sway * 0.1F;
        wing.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        frontLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        rearLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }
}
