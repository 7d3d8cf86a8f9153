// Stand-in for Minecraft: the server's online players; not the real code.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayers */
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    /** getPlayer by UUID */
    @Nullable
    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) {
            if (uuid.equals(p.m_20148_())) return p;
        }
        return null;
    }

    /** getPlayerByName (case ignored) */
    @Nullable
    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) {
            if (p.m_7755_().getString().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    /** Stand-in: a player logs in. */
    public void add(ServerPlayer player) {
        if (!players.contains(player)) players.add(player);
    }

    /** Stand-in: a player logs out. */
    public void remove(ServerPlayer player) {
        players.remove(player);
    }
}
