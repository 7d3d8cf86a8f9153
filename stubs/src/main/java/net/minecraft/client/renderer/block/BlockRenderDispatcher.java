// Stand-in for Minecraft: BlockRenderDispatcher, which draws single blocks; here it logs them; not the real code.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import java.util.Locale;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockRenderDispatcher {
    /**
     * renderSingleBlock: air draws nothing; any other block is logged with its id, where the
     * pose puts the block's corner, and its size.
     */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        // Only air is skipped here; Minecraft skips every block whose render shape is invisible.
        if (state.m_60795_()) return;
        Matrix4f m = poseStack.m_85850_().m_252922_();
        float[] at = m.transformPosition(0, 0, 0);
        RenderLog.record(String.format(Locale.ROOT, "block %s at (%.2f, %.2f, %.2f) size %.3f",
                blockId(state), at[0], at[1], at[2], m.scaleX()));
    }

    private static String blockId(BlockState state) {
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            if (block.m_49966_().equals(state)) {
                ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
                if (id != null) return id.toString();
            }
        }
        return String.valueOf(state);
    }
}
