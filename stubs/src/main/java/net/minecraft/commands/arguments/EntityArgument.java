// Stand-in for Minecraft: EntityArgument, a player argument given by name (or @s / @p); not the real code.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/**
 * A single player: a player name, {@code @s} (the one running the command) or {@code @p} (the one
 * running it, else the first player online). The text is kept when parsed and resolved when the
 * command runs, through the server's player list.
 */
public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    /** player() */
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    /** getPlayer */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String text = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        if (text.equals("@s")) return source.m_81375_();
        if (text.equals("@p")) {
            try {
                return source.m_81375_();
            } catch (CommandSyntaxException notAPlayer) {
                // When the source is not a player, this stub returns the first listed player; the
                // game's @p picks the nearest player.
                List<ServerPlayer> players = source.m_81377_().m_6846_().m_11314_();
                if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
                return players.get(0);
            }
        }
        if (text.startsWith("@")) throw new CommandSyntaxException("Unsupported selector '" + text + "'");
        ServerPlayer player = source.m_81377_().m_6846_().m_11255_(text);
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.readUnquotedString();
            if (kind.isEmpty()) throw new CommandSyntaxException("Expected a selector after '@'", reader.getString(), start);
            return "@" + kind;
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("Expected a player name", reader.getString(), start);
        return name;
    }
}
