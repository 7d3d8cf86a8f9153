/*
 * Client-to-server request, with an empty body, to open the sending player's domain. The handler
 * queues its work on the server main thread. It checks, in order, that there is a sender, the RPG
 * capability, an advanced class, the configured level, and a domain type mapped from that class. A
 * player for whom DomainManager already reports a domain starts it again for free. Otherwise mana
 * is taken unless the player is deified, and the domain is started.
 */
package cn.lanvovik.rpg_system_mod_1784632499.network.packet;

import cn.lanvovik.rpg_system_mod_1784632499.capability.PlayerRpgDataProvider;
import cn.lanvovik.rpg_system_mod_1784632499.config.RpgConfig;
import cn.lanvovik.rpg_system_mod_1784632499.domain.DomainManager;
import cn.lanvovik.rpg_system_mod_1784632499.skill.ClassType;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class DomainTriggerPacket {
    public DomainTriggerPacket() {
    }

    /**
     * Reads nothing, which matches encode writing nothing, so the packet body is zero bytes.
     */
    public DomainTriggerPacket(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    /**
     * Marks the packet handled and returns true at once; the checks below run later, on the main
     * thread.
     */
    public boolean handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sp = ctx.getSender();
            // With no server player as sender there is no one to act for, so the request is
            // dropped.
            if (sp == null) return;

            sp.getCapability(PlayerRpgDataProvider.RPG_DATA).ifPresent(data -> {

                ClassType advClass = data.getAdvancedClassType();
                if (advClass == null) return;
                // A stored class that is not an advanced class is refused as well, not only a
                // missing one.
                if (!advClass.isAdvancedClass()) return;

                // 等级门槛以配置为准
                if (data.getLevel() < RpgConfig.DOMAIN_SKILL_LEVEL) {
                    // A player below the threshold is ignored silently; the client gets no reply.
                    return;
                }

                DomainManager.DomainType domainType = getDomainTypeForClass(advClass);
                // Advanced classes outside the mapping below get no domain.
                if (domainType == null) return;

                // 如果已有领域：直接开启（不扣魔力）
                if (DomainManager.hasDomain(sp.m_20148_())) {
                    // The return keeps the code from reaching the mana charge and starting the
                    // domain a second time.
                    DomainManager.startDomain(sp, domainType);
                    return;
                }

                // 没有领域：若非神化免扣，则扣魔力并开领域
                if (!data.isDeified()) {
                    // Example with a cost of 50: mana 80 leaves 30 and the domain opens; mana 40
                    // returns early and nothing opens.
                    double mana = data.getCurrentMana();
                    if (mana < RpgConfig.DOMAIN_MANA_COST) return;
                    data.setCurrentMana(Math.max(0, mana - RpgConfig.DOMAIN_MANA_COST));
                }

                // Reached by deified players without any charge, or by others after the mana was
                // taken.
                DomainManager.startDomain(sp, domainType);
            });
        });
        ctx.setPacketHandled(true);
        return true;
    }

    // 进阶职业对应的领域类型，无对应时返回 null
    private static DomainManager.DomainType getDomainTypeForClass(ClassType advClass) {
        // Maps the nine listed advanced classes one to one onto domain types; any other class
        // gives null.
        if (advClass == ClassType.BLOOD_SWORD) return DomainManager.DomainType.BLOOD;
        if (advClass == ClassType.PALADIN) return DomainManager.DomainType.PALADIN;
        if (advClass == ClassType.MAGIC_SWORDSMAN) return DomainManager.DomainType.MAGIC_SWORDSMAN;
        if (advClass == ClassType.ARCHMAGE) return DomainManager.DomainType.ARCHMAGE;
        if (advClass == ClassType.WARLOCK) return DomainManager.DomainType.WARLOCK;
        if (advClass == ClassType.SUMMONER) return DomainManager.DomainType.SUMMONER;
        if (advClass == ClassType.ASSASSIN) return DomainManager.DomainType.ASSASSIN;
        if (advClass == ClassType.SNIPER) return DomainManager.DomainType.SNIPER;
        if (advClass == ClassType.HUNTER) return DomainManager.DomainType.HUNTER;
        return null;
    }
}
