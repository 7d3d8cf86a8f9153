// Stand-in for Minecraft: CommandSourceStack, who runs a command and with what permission; not the real code.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** The source of a command: the entity running it (may be null), the server and a permission level. */
public class CommandSourceStack {
    @Nullable private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;

    /** Stand-in constructor. */
    public CommandSourceStack(@Nullable Entity entity, MinecraftServer server, int permissionLevel) {
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    /** sendSuccess: prints the text (whether it would also go to other operators does not matter here). */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println(message.get().getString());
    }

    /** sendFailure: prints the text. */
    public void m_81352_(Component message) {
        System.out.println(message.getString());
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }
}
