// Stand-in for Brigadier: CommandNode, one literal or argument node of the command tree; not the real code.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;

/**
 * A node of the command tree: the root, a literal word, or a named argument of some
 * {@link ArgumentType}. It may have a command to run, a requirement on the source and children.
 */
public class CommandNode<S> {
    private final String name;
    @Nullable private final ArgumentType<?> type; // null for literals and the root
    private final boolean literal;
    private Command<S> command;
    private Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, @Nullable ArgumentType<?> type, boolean literal,
                       @Nullable Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.literal = literal;
        this.command = command;
        this.requirement = requirement;
    }

    public static <S> CommandNode<S> root() {
        return new CommandNode<>("", null, false, null, s -> true);
    }

    public String getName() { return name; }

    @Nullable
    public Command<S> getCommand() { return command; }

    public Predicate<S> getRequirement() { return requirement; }

    public boolean canUse(S source) { return requirement.test(source); }

    @Nullable
    public CommandNode<S> getChild(String childName) { return children.get(childName); }

    /** Adds a child; a child with the same name is merged (its command and children added). */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.name);
        if (existing == null) {
            children.put(node.name, node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        // Brigadier keeps the existing requirement on a merge; this stub takes the new one.
        existing.requirement = node.requirement;
        for (CommandNode<S> grandChild : node.children.values()) existing.addChild(grandChild);
    }

    /** Children in trial order: literals first, then arguments. */
    public List<CommandNode<S>> orderedChildren() {
        // Brigadier tries only a literal matching the word; this order lets arguments be tried
        // after it.
        List<CommandNode<S>> list = new ArrayList<>();
        for (CommandNode<S> c : children.values()) if (c.literal) list.add(c);
        for (CommandNode<S> c : children.values()) if (!c.literal) list.add(c);
        return list;
    }

    /**
     * Reads this node's part of the input at the reader's cursor. A literal answers false when the
     * word differs; an argument puts its parsed value into {@code arguments} or throws.
     */
    public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (literal) {
            int start = reader.getCursor();
            String word = reader.readWord();
            if (word.equals(name)) return true;
            reader.setCursor(start);
            return false;
        }
        if (type == null) return false;
        arguments.put(name, type.parse(reader));
        return true;
    }

    @Override
    public String toString() {
        return literal ? name : "<" + name + ">";
    }
}
