// Stand-in for Minecraft: the server side of a level; not the real code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** getServer */
    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getEntity by UUID: a loaded (not removed) entity, or null. */
    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities()) {
            if (!e.m_213877_() && uuid.equals(e.m_20148_())) return e;
        }
        return null;
    }

    /** players */
    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities()) {
            if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        }
        return out;
    }

    /** sendParticles: particles are not recorded; returns how many players they would reach. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // Counts every player, ignoring position, unlike Minecraft, which counts only players in
        // range.
        return m_6907_().size();
    }
}
