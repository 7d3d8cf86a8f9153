// Stand-in for Minecraft: a server boss bar that keeps the players who see it; not the real code.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class ServerBossEvent extends BossEvent {
    /** Every boss bar made, weakly, so the host can find the ones a player sees. */
    private static final Map<ServerBossEvent, Boolean> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
        ALL.put(this, Boolean.TRUE);
    }

    /** setProgress: kept between 0 and 1. */
    @Override
    public void m_142711_(float progress) {
        super.m_142711_(Math.max(0.0F, Math.min(1.0F, progress)));
    }

    /** addPlayer */
    public void m_6543_(ServerPlayer player) {
        // Only records the player; Minecraft also sends the bar to a newly added player when the
        // bar is visible.
        players.add(player);
    }

    /** removePlayer */
    public void m_6539_(ServerPlayer player) {
        players.remove(player);
    }

    /** removeAllPlayers */
    public void m_7706_() {
        players.clear();
    }

    /** Stand-in: the visible boss bars the player currently sees. */
    public static List<ServerBossEvent> shownTo(ServerPlayer player) {
        List<ServerBossEvent> out = new ArrayList<>();
        synchronized (ALL) {
            for (ServerBossEvent e : ALL.keySet()) {
                if (e.visible && e.players.contains(player)) out.add(e);
            }
        }
        return out;
    }

    @Override
    public String toString() {
        return m_18861_().getString() + " " + Math.round(m_142717_() * 100) + "%";
    }
}
