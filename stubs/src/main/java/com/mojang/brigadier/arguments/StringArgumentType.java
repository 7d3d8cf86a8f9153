// Stand-in for Brigadier: StringArgumentType, a word or (quoted) string argument; not the real code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean quotable;

    private StringArgumentType(boolean quotable) {
        this.quotable = quotable;
    }

    /** A single unquoted word. */
    public static StringArgumentType word() {
        return new StringArgumentType(false);
    }

    /** A word, or a quoted phrase. */
    public static StringArgumentType string() {
        return new StringArgumentType(true);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String value = quotable ? reader.readString() : reader.readUnquotedString();
        // Brigadier accepts an empty word; this stub rejects it unless quotes were read.
        if (value.isEmpty() && reader.getCursor() == start) {
            throw new CommandSyntaxException("Expected a string", reader.getString(), start);
        }
        return value;
    }
}
