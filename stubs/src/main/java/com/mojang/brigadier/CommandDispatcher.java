// Stand-in for Brigadier: CommandDispatcher, registers command trees and runs command text; not the real code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the command tree. {@link #execute(String, Object)} walks the tree word by word (literals
 * tried before arguments, nodes whose requirement the source fails are skipped) and runs the
 * command of the node where the input ends. Input that matches nothing is an "Unknown command";
 * input that stops at a node without a command is an "Incomplete command"; a bad argument value
 * reports the argument's own error.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = CommandNode.root();

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        // Brigadier returns the node just built; this returns the tree's node, the older one after
        // a merge.
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Object result = walk(root, new StringReader(input), source, new LinkedHashMap<>());
        if (result instanceof CommandSyntaxException e) throw e;
        Found<S> found = cast(result);
        return found.command.run(new CommandContext<>(source, input, found.arguments));
    }

    @SuppressWarnings("unchecked")
    private static <S> Found<S> cast(Object o) {
        return (Found<S>) o;
    }

    private record Found<S>(Command<S> command, Map<String, Object> arguments) {
    }

    /** Returns a {@link Found} or the error that got furthest into the input. */
    private Object walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        String input = reader.getString();
        if (!reader.canRead()) {
            if (node != root && node.getCommand() != null) return new Found<>(node.getCommand(), arguments);
            // Brigadier reports input that ends without a command as "Unknown command" too.
            return new CommandSyntaxException(node == root ? "Unknown command" : "Incomplete command",
                    input, reader.getCursor());
        }
        if (node != root) {
            if (reader.peek() != ' ') {
                return new CommandSyntaxException("Expected whitespace to end one argument", input, reader.getCursor());
            }
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        for (CommandNode<S> child : node.orderedChildren()) {
            if (!child.canUse(source)) continue;
            reader.setCursor(start);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            Object result;
            try {
                if (!child.parse(reader, childArguments)) continue;
                result = walk(child, reader, source, childArguments);
            } catch (CommandSyntaxException e) {
                result = e;
            }
            if (result instanceof Found) return result;
            CommandSyntaxException e = (CommandSyntaxException) result;
            if (best == null || e.getCursor() > best.getCursor()) best = e;
        }
        reader.setCursor(start);
        return best != null ? best : new CommandSyntaxException("Unknown command", input, start);
    }
}
