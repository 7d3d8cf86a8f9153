// Stand-in for Iron's Spells: ClientConfigs, its client settings (plain values); not the real code.
package io.redspace.ironsspellbooks.config;

import io.redspace.ironsspellbooks.gui.overlays.ManaBarOverlay;
import java.util.LinkedHashMap;
import java.util.Map;

public class ClientConfigs {
    public static final Spec SPEC = new Spec();
    public static final Value<ManaBarOverlay.Display> MANA_BAR_DISPLAY =
            SPEC.define("ui.manaBarDisplay", ManaBarOverlay.Display.Contextual);

    /** A setting: its current value, changed by set. */
    public static final class Value<T> {
        private final String path;
        private T value;

        private Value(String path, T value) {
            this.path = path;
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public String path() {
            return path;
        }
    }

    /** The settings; save() keeps a copy of their current values as the saved file. */
    public static final class Spec {
        private final Map<String, Value<?>> values = new LinkedHashMap<>();
        private final Map<String, Object> saved = new LinkedHashMap<>();

        private <T> Value<T> define(String path, T defaultValue) {
            Value<T> v = new Value<>(path, defaultValue);
            values.put(path, v);
            return v;
        }

        /**
         * Writes no file in this stub; it only copies the current values into the saved map.
         */
        public synchronized void save() {
            for (Value<?> v : values.values()) saved.put(v.path(), v.get());
        }

        /** Stand-in: the values as last saved (empty before the first save). */
        public synchronized Map<String, Object> saved() {
            return Map.copyOf(saved);
        }
    }
}
