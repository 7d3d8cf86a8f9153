/*
 * Sets up the mod's single Forge network channel and sends packets through it. register() builds
 * the channel under protocol "1", so each side accepts the other only if it reports exactly that
 * string. It then binds the three packet classes to ids 0, 1 and 2 in the order they are added,
 * and only afterwards stores the channel in INSTANCE. sendToServer and sendToPlayer both read
 * INSTANCE, so register() must run before any send. Client and server must register in the same
 * order so that the ids match.
 */
package cn.lanvovik.rpg_system_mod_1784632499.network;

import cn.lanvovik.rpg_system_mod_1784632499.RpgSystemMod;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.DomainTriggerPacket;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.SyncRpgDataPacket;
import cn.lanvovik.rpg_system_mod_1784632499.network.packet.UpdateRpgDataPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 网络消息协议注册
 */
public final class ModMessages {
    /**
     * Stays null until register() finishes, so a send made earlier throws NullPointerException.
     */
    private static SimpleChannel INSTANCE;

    /**
     * Running message id, bumped once per registration: sync gets 0, update gets 1, domain trigger
     * gets 2.
     */
    private static int id = 0;

    private static final String PROTOCOL_VERSION = "1";

    public static void register() {
        SimpleChannel channel = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(RpgSystemMod.MOD_ID, "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // 服务端 -> 客户端：同步数据
        channel.messageBuilder(SyncRpgDataPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncRpgDataPacket::encode)
                .decoder(SyncRpgDataPacket::new)
                .consumerMainThread(SyncRpgDataPacket::handle)
                .add();

        // 客户端 -> 服务端：更新数据
        channel.messageBuilder(UpdateRpgDataPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(UpdateRpgDataPacket::encode)
                .decoder(UpdateRpgDataPacket::new)
                .consumerMainThread(UpdateRpgDataPacket::handle)
                .add();

        // Client to server: a request with no payload to open the sender's domain.
        channel.messageBuilder(DomainTriggerPacket.class, nextId(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(DomainTriggerPacket::encode)
                .decoder(DomainTriggerPacket::new)
                .consumerMainThread(DomainTriggerPacket::handle)
                .add();

        // Published only after every message type has been added, so no send can use a half-built
        // channel.
        INSTANCE = channel;
    }

    private static int nextId() {
        // Post-increment hands out the current value and then advances it, so the first id is 0.
        return id++;
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The PLAYER target delivers the message only to this one player's connection.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    private ModMessages() {
    }
}
