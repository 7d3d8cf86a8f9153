// Stand-in for Minecraft: Minecraft, the client holding the local player, level, font and open screen; not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayDeque;
import java.util.Queue;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    /** player */
    @Nullable
    public LocalPlayer f_91074_;
    /** level */
    @Nullable
    public ClientLevel f_91073_;
    /** font */
    public final Font f_91062_ = new Font();
    /** screen */
    @Nullable
    public Screen f_91080_;

    private final Window window = new Window();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    private Minecraft() {
    }

    /** getInstance */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /**
     * setScreen: the old screen is told it is removed; a new screen releases held keys and is
     * initialised with the scaled window size.
     */
    public void m_91152_(@Nullable Screen screen) {
        Screen old = this.f_91080_;
        if (old != null && old != screen) old.m_7861_();
        // A null screen just closes the current one here; Minecraft opens the title screen instead
        // when no level is loaded.
        this.f_91080_ = screen;
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    /** execute: work for the client's main thread, run by {@link #runAllTasks()} in the order it came. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Stand-in: the client's main thread runs the queued work, and the work that work queues. */
    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Stand-in: one client tick as the game runs it: queued work, start event, the open screen's tick, end event. */
    public void clientTick() {
        runAllTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
