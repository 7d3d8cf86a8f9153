// Stand-in for Forge: a config spec built from typed values, loaded from and saved to a TOML file with night-config; not the real code.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private static final Logger LOGGER = LogManager.getLogger();

    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private Path file;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
        for (ConfigValue<?> v : values) v.spec = this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Stand-in: the values of this spec, in definition order. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /**
     * Stand-in: reads the file (creating it with the defaults when absent). A value missing, of the
     * wrong type or outside its range takes its default; when anything was corrected the file is
     * written back.
     */
    public synchronized void load(Path file) {
        this.file = file;
        CommentedConfig parsed = null;
        boolean rewrite = !Files.exists(file);
        if (!rewrite) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                parsed = TomlFormat.instance().createParser().parse(r);
            } catch (Exception e) {
                LOGGER.warn("Config file {} could not be read ({}); it is recreated with defaults", file, e.getMessage());
                try {
                    Files.copy(file, file.resolveSibling(file.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException ignored) {
                }
                rewrite = true;
            }
        }
        for (ConfigValue<?> v : values) {
            Object raw = parsed == null ? null : parsed.get(v.path);
            Object corrected = v.correct(raw);
            if (!Objects.equals(raw, corrected)) {
                if (parsed != null) {
                    LOGGER.warn("Config value {} in {} was {}; it is set to {}", String.join(".", v.path), file.getFileName(),
                            raw == null ? "missing" : raw, corrected);
                }
                rewrite = true;
            }
            v.value = corrected;
        }
        if (parsed != null && countLeaves(parsed) != values.size()) rewrite = true;
        loaded = true;
        if (rewrite) save();
    }

    private static int countLeaves(UnmodifiableConfig c) {
        int n = 0;
        for (UnmodifiableConfig.Entry e : c.entrySet()) {
            Object v = e.getValue();
            n += v instanceof UnmodifiableConfig sub ? countLeaves(sub) : 1;
        }
        return n;
    }

    /** Stand-in: writes the current values (with their comments) to the loaded file. */
    public synchronized void save() {
        if (file == null) throw new IllegalStateException("Config is not loaded from a file");
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> v : values) {
            out.set(v.path, v.value instanceof List<?> l ? new ArrayList<>(l) : v.value);
            String comment = v.fileComment();
            if (comment != null) out.setComment(v.path, comment);
        }
        for (Map.Entry<List<String>, String> e : sectionComments.entrySet()) {
            if (out.get(e.getKey()) instanceof Config) out.setComment(e.getKey(), e.getValue());
        }
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) Files.createDirectories(parent);
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                TomlFormat.instance().createWriter().write(out, w);
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not write config file " + file, e);
        }
    }

    private static String commentText(String[] lines) {
        if (lines == null || lines.length == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            for (String part : line.split("\n", -1)) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(' ').append(part);
            }
        }
        return sb.toString();
    }

    private enum Kind { INT, LONG, DOUBLE, BOOLEAN, LIST, OTHER }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String[] comment;

        public Builder() {
        }

        public Builder comment(String... lines) {
            this.comment = lines;
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            String c = commentText(comment);
            comment = null;
            if (c != null) sectionComments.put(List.copyOf(currentPath), c);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " levels, but only " + currentPath.size() + " are pushed");
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> fullPath(String key) {
            List<String> p = new ArrayList<>(currentPath);
            p.addAll(split(key));
            return Collections.unmodifiableList(p);
        }

        private <V extends ConfigValue<?>> V add(V v) {
            for (ConfigValue<?> other : values) {
                if (other.path.equals(v.path)) throw new IllegalArgumentException("Config value " + String.join(".", v.path) + " is defined twice");
            }
            v.comment = comment;
            comment = null;
            values.add(v);
            return v;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> cls = defaultValue.getClass();
            return add(new ConfigValue<>(fullPath(path), defaultValue, Kind.OTHER, null, null, cls::isInstance));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(fullPath(path), defaultValue, Kind.OTHER, null, null, validator));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return add(new LongValue(fullPath(path), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<List<? extends T>>(fullPath(path), defaultValue, Kind.LIST, null, null, elementValidator));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sectionComments);
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        final Kind kind;
        final Number min;
        final Number max;
        final Predicate<Object> validator;
        String[] comment;
        ForgeConfigSpec spec;
        Object value;

        ConfigValue(List<String> path, T defaultValue, Kind kind, Number min, Number max, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.kind = kind;
            this.min = min;
            this.max = max;
            this.validator = validator;
        }

        public List<String> getPath() {
            return path;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null) throw new IllegalStateException("Cannot get config value before its spec is built");
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded");
            return (T) value;
        }

        public void set(T newValue) {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot set config value before config is loaded");
            // set runs the new value through correct, so an invalid or out-of-range value becomes
            // the default here; Forge's set stores the value as given, without checking it.
            this.value = correct(newValue);
        }

        public void save() {
            if (spec == null) throw new IllegalStateException("Cannot save config value before its spec is built");
            spec.save();
        }

        /** The value to keep for a raw one read from the file: itself when valid, else the default. */
        Object correct(Object raw) {
            switch (kind) {
                case INT -> {
                    if (isIntegral(raw) && inRange(((Number) raw).longValue())) return ((Number) raw).intValue();
                    return defaultValue;
                }
                case LONG -> {
                    if (isIntegral(raw) && inRange(((Number) raw).longValue())) return ((Number) raw).longValue();
                    return defaultValue;
                }
                case DOUBLE -> {
                    if (raw instanceof Number n) {
                        double d = n.doubleValue();
                        if (d >= min.doubleValue() && d <= max.doubleValue()) return d;
                    }
                    return defaultValue;
                }
                case BOOLEAN -> {
                    return raw instanceof Boolean ? raw : defaultValue;
                }
                case LIST -> {
                    if (!(raw instanceof List<?> list)) return defaultValue;
                    List<Object> kept = new ArrayList<>();
                    for (Object o : list) if (validator.test(o)) kept.add(o);
                    // An empty list, or one whose elements all fail the validator, is kept as an
                    // empty list here; Forge's list correction falls back to the default in both
                    // cases.
                    return kept;
                }
                default -> {
                    return raw != null && validator.test(raw) ? raw : defaultValue;
                }
            }
        }

        private static boolean isIntegral(Object raw) {
            return raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte;
        }

        private boolean inRange(long v) {
            return v >= min.longValue() && v <= max.longValue();
        }

        String fileComment() {
            String c = commentText(comment);
            if (min != null) {
                // The range is always written as min ~ max here; Forge writes an int range ending
                // at Integer.MAX_VALUE as "> min" and one starting at Integer.MIN_VALUE as "<
                // max".
                String range = " Range: " + min + " ~ " + max;
                c = c == null ? range : c + "\n" + range;
            }
            return c;
        }

        @Override
        public String toString() {
            return String.join(".", path) + "=" + value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) {
            super(path, def, Kind.INT, min, max, null);
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, long def, long min, long max) {
            super(path, def, Kind.LONG, min, max, null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) {
            super(path, def, Kind.DOUBLE, min, max, null);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) {
            super(path, def, Kind.BOOLEAN, null, null, null);
        }
    }
}
