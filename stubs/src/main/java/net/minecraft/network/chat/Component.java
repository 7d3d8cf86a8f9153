// Stand-in for Minecraft: Component, chat text (literal or translatable with arguments); not the real code.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Objects;
import net.minecraft.locale.Language;

/**
 * A piece of text: either literal, or a translation key with arguments rendered through
 * {@link Language} when {@link #getString()} is called. A key with no entry renders as the key.
 */
public final class Component {
    private final String literal;      // non-null for literal text
    private final String key;          // non-null for translatable text
    private final Object[] args;

    private Component(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** translatable */
    public static Component m_237115_(String key) {
        return new Component(null, Objects.requireNonNull(key, "key"), new Object[0]);
    }

    /** translatable with arguments */
    public static Component m_237110_(String key, Object... args) {
        return new Component(null, Objects.requireNonNull(key, "key"), args == null ? new Object[0] : args.clone());
    }

    /** literal */
    public static Component m_237113_(String text) {
        return new Component(Objects.requireNonNull(text, "text"), null, new Object[0]);
    }

    /** The rendered text. */
    public String getString() {
        if (literal != null) return literal;
        String pattern = Language.getInstance().get(key);
        if (pattern == null) return key;
        return format(pattern, args);
    }

    private static String format(String pattern, Object[] args) {
        if (args.length == 0) return pattern;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        try {
            // This stub formats with String.format, so %d and similar work; the game's
            // translatable text accepts only %s, %n$s and %%.
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException e) {
            return substitute(pattern, shown);
        }
    }

    /** Fallback: replaces %s, %d, %n$s, %n$d by the arguments' text and %% by %; anything else is kept. */
    private static String substitute(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's' || d == 'd') {
                out.append(next < args.length ? String.valueOf(args[next]) : "%" + d);
                next++;
                i++;
            } else if (Character.isDigit(d)) {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j + 1 < pattern.length() && pattern.charAt(j) == '$'
                        && (pattern.charAt(j + 1) == 's' || pattern.charAt(j + 1) == 'd')) {
                    int index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
                    out.append(index >= 0 && index < args.length ? String.valueOf(args[index])
                            : pattern.substring(i, j + 2));
                    i = j + 1;
                } else {
                    out.append(c);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Component other && Objects.equals(literal, other.literal)
                && Objects.equals(key, other.key) && Arrays.equals(args, other.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(literal, key, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return getString();
    }
}
