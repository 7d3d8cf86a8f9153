// Stand-in for Minecraft: InputConstants, keyboard key ids; not the real code.
package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InputConstants {
    /** UNKNOWN: an unbound key */
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new ConcurrentHashMap<>();

        /** getOrCreate */
        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public String toString() {
            if (value < 0) return "key.keyboard.unknown";
            String kind = type == Type.MOUSE ? "key.mouse." : "key.keyboard.";
            if (type == Type.KEYSYM && (value >= 'A' && value <= 'Z' || value >= '0' && value <= '9')) {
                return kind + Character.toLowerCase((char) value);
            }
            // Other keys come out here as their number, whereas the game names them, for example
            // key.keyboard.space or key.mouse.left.
            return kind + value;
        }
    }
}
