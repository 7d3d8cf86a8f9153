// Stand-in for Minecraft: the integrated server holding its player list; not the real code.
package net.minecraft.server;

import java.util.concurrent.Executor;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer implements Executor {
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer() {
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** Runs the task at once (the stand-in has a single thread). */
    @Override
    public void execute(Runnable task) {
        // Never queues, unlike Minecraft, which queues tasks sent from other threads.
        task.run();
    }
}
