// Stand-in for Brigadier: CommandSyntaxException, a command that cannot be parsed or run; not the real code.
package com.mojang.brigadier.exceptions;

/** A command error; the message says what went wrong and, when known, where in the input. */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    @Override
    public String getMessage() {
        if (input == null || cursor < 0) return super.getMessage();
        int at = Math.min(cursor, input.length());
        String before = input.substring(Math.max(0, at - 10), at);
        return super.getMessage() + " at position " + at + ": " + (at > 10 ? "..." : "") + before + "<--[HERE]";
    }

    public String getInput() { return input; }

    public int getCursor() { return cursor; }
}
