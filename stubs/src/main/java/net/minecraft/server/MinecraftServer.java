// Stand-in for Minecraft: the integrated server holding its levels and player list; not the real code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer implements Executor {
    private final PlayerList playerList = new PlayerList(this);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    public MinecraftServer() {
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** Runs the task at once (the stand-in has a single thread). */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** Stand-in: called by ServerLevel's constructor; the first level of each dimension is kept. */
    public void addLevel(ServerLevel level) {
        levels.putIfAbsent(level.m_46472_(), level);
    }

    /** overworld */
    @Nullable
    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** getLevel */
    @Nullable
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        return new ArrayList<>(levels.values());
    }

    /** Stand-in: the levels as a list. */
    public List<ServerLevel> levels() {
        return new ArrayList<>(levels.values());
    }
}
