/*
 * Server-to-client carrier of the player's whole RPG data as one NBT tag. On the client main
 * thread, the handler loads the tag into the local player's capability, replacing its state. It
 * then opens a selection screen if a choice is pending. An advancement choice wins over a passive
 * choice. DistExecutor keeps the client-only code from running on a dedicated server.
 */
package cn.lanvovik.rpg_system_mod_1784632499.network.packet;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.gui.RpgScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 -> 客户端：同步 RPG 数据。
 * <p>
 * - 同步后若有待选项，打开进阶职业选择或被动选择界面。
 */
public class SyncRpgDataPacket {
    /**
     * The full serialized state. It is written with m_130079_ and read back with m_130260_, so
     * those two calls must stay paired.
     */
    private final CompoundTag data;

    public SyncRpgDataPacket(CompoundTag data) {
        this.data = data;
    }

    public SyncRpgDataPacket(FriendlyByteBuf buf) {
        this.data = buf.m_130260_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130079_(data);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // Runs the body only on the client side; on any other side the queued work does
            // nothing.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // The local player may be absent, for example before joining a world; the data is
                // then dropped.
                if (player != null) {
                    player.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(rpgData -> {
                        rpgData.deserializeNBT(data);
                        int pendingAdv = rpgData.getPendingAdvancementSelection();
                        if (pendingAdv > 0) {
                            Minecraft mc = Minecraft.m_91087_();
                            mc.m_91152_(new RpgScreen.AdvancementSelectScreen(rpgData));
                            // Returning here means a pending passive choice waits: with pendingAdv
                            // 1 and pending 2, only the advancement screen opens.
                            return;
                        }
                        int pending = rpgData.getPendingPassiveSelection();
                        if (pending > 0) {
                            // Pending value 2 opens the advanced passive screen; any other
                            // positive value opens the basic one.
                            boolean isAdvanced = (pending == 2);
                            Minecraft mc = Minecraft.m_91087_();
                            mc.m_91152_(new RpgScreen.PassiveSelectScreen(rpgData, isAdvanced));
                        }
                    });
                }
            });
        });
        ctx.setPacketHandled(true);
        return true;
    }
}
