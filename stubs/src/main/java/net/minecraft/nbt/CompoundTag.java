// Stand-in for Minecraft: CompoundTag, a typed string-keyed map of NBT values; not the real code.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * A real typed map. Values are kept as Byte (booleans), Integer, Long, Float, Double, String,
 * int[4] (UUIDs) or nested CompoundTags. Numeric reads convert between numeric types; a missing
 * key or a value of another kind reads as 0, false, "", a zero UUID or an empty (detached) tag.
 */
public class CompoundTag implements Tag {
    private static final byte T_BYTE = 1, T_INT = 3, T_LONG = 4, T_FLOAT = 5, T_DOUBLE = 6,
            T_STRING = 8, T_COMPOUND = 10, T_INT_ARRAY = 11, T_END = 0;
    private static final int MAX_DEPTH = 512;

    /**
     * Insertion order is kept here, whereas the game's compound tag stores its values in a
     * HashMap, so key order there is not kept.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public CompoundTag() {
    }

    // ---- writes ----
    /** put (a nested tag; stored as given, as in the game). */
    public Tag m_128365_(String key, Tag value) {
        Objects.requireNonNull(value, "value");
        // The game nests any Tag kind under a key; this stub throws for every kind but
        // CompoundTag.
        if (!(value instanceof CompoundTag)) {
            throw new IllegalArgumentException("stand-in CompoundTag only nests CompoundTags");
        }
        return asTag(values.put(key, value));
    }

    /** putInt */
    public void m_128405_(String key, int value) { values.put(key, value); }

    /** putLong */
    public void m_128356_(String key, long value) { values.put(key, value); }

    /** putFloat */
    public void m_128350_(String key, float value) { values.put(key, value); }

    /** putDouble */
    public void m_128347_(String key, double value) { values.put(key, value); }

    /** putBoolean (stored as a byte 0/1) */
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    /** putString */
    public void m_128359_(String key, String value) { values.put(key, Objects.requireNonNull(value, "value")); }

    /** putUUID (stored as four ints) */
    public void m_128362_(String key, UUID value) {
        long hi = value.getMostSignificantBits(), lo = value.getLeastSignificantBits();
        values.put(key, new int[] {(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }

    // ---- reads ----
    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number n ? n : 0;
    }

    /** getInt */
    public int m_128451_(String key) { return number(key).intValue(); }

    /** getLong */
    public long m_128454_(String key) { return number(key).longValue(); }

    /** getFloat */
    public float m_128457_(String key) { return number(key).floatValue(); }

    /** getDouble */
    public double m_128459_(String key) { return number(key).doubleValue(); }

    /** getBoolean: any non-zero number is true */
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }

    /** getString */
    public String m_128461_(String key) {
        Object v = values.get(key);
        return v instanceof String s ? s : "";
    }

    /** getUUID (a zero UUID when absent or not a UUID) */
    public UUID m_128342_(String key) {
        Object v = values.get(key);
        if (v instanceof int[] a && a.length == 4) {
            return new UUID(((long) a[0] << 32) | (a[1] & 0xFFFFFFFFL), ((long) a[2] << 32) | (a[3] & 0xFFFFFFFFL));
        }
        // This stub gives a zero UUID for a missing key or a value that is not four ints, where
        // the game throws instead.
        return new UUID(0L, 0L);
    }

    /** getCompound: the stored tag itself, or a new empty tag that is not put into this one. */
    public CompoundTag m_128469_(String key) {
        Object v = values.get(key);
        return v instanceof CompoundTag c ? c : new CompoundTag();
    }

    // ---- map operations ----
    /** contains */
    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** remove */
    public void m_128473_(String key) { values.remove(key); }

    /** getAllKeys: a live view of the keys, as in the game. */
    public Set<String> m_128431_() { return values.keySet(); }

    /** isEmpty */
    public boolean m_128456_() { return values.isEmpty(); }

    /** Deep copy. */
    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, copyValue(v)));
        return copy;
    }

    private static Object copyValue(Object v) {
        if (v instanceof CompoundTag c) return c.m_6426_();
        if (v instanceof int[] a) return a.clone();
        return v; // immutable boxes and strings
    }

    private static Tag asTag(Object v) {
        return v instanceof CompoundTag c ? c : null;
    }

    // ---- stand-in binary form (used by FriendlyByteBuf) ----
    /** Stand-in: writes this tag in the stand-in's own binary form. */
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            byte type = typeOf(v);
            out.writeByte(type);
            out.writeUTF(e.getKey());
            switch (type) {
                case T_BYTE -> out.writeByte((Byte) v);
                case T_INT -> out.writeInt((Integer) v);
                case T_LONG -> out.writeLong((Long) v);
                case T_FLOAT -> out.writeFloat((Float) v);
                case T_DOUBLE -> out.writeDouble((Double) v);
                case T_STRING -> out.writeUTF((String) v);
                case T_INT_ARRAY -> {
                    int[] a = (int[]) v;
                    out.writeInt(a.length);
                    for (int i : a) out.writeInt(i);
                }
                case T_COMPOUND -> ((CompoundTag) v).write(out);
                default -> throw new IOException("unwritable value for " + e.getKey());
            }
        }
        out.writeByte(T_END);
    }

    /** Stand-in: reads a tag written by {@link #write(DataOutput)}. */
    public static CompoundTag read(DataInput in) throws IOException {
        return read(in, 0);
    }

    /**
     * Depth is capped at 512 as in the game, but unlike the game's network reads, no total byte
     * quota is charged while reading here.
     */
    private static CompoundTag read(DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) throw new IOException("tag nested too deeply");
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != T_END; type = in.readByte()) {
            String key = in.readUTF();
            Object v = switch (type) {
                case T_BYTE -> in.readByte();
                case T_INT -> in.readInt();
                case T_LONG -> in.readLong();
                case T_FLOAT -> in.readFloat();
                case T_DOUBLE -> in.readDouble();
                case T_STRING -> in.readUTF();
                case T_INT_ARRAY -> {
                    int n = in.readInt();
                    if (n < 0 || n > 1 << 20) throw new IOException("bad int array length " + n);
                    int[] a = new int[n];
                    for (int i = 0; i < n; i++) a[i] = in.readInt();
                    yield a;
                }
                case T_COMPOUND -> read(in, depth + 1);
                default -> throw new IOException("unknown tag type " + type);
            };
            tag.values.put(key, v);
        }
        return tag;
    }

    private static byte typeOf(Object v) {
        if (v instanceof Byte) return T_BYTE;
        if (v instanceof Integer) return T_INT;
        if (v instanceof Long) return T_LONG;
        if (v instanceof Float) return T_FLOAT;
        if (v instanceof Double) return T_DOUBLE;
        if (v instanceof String) return T_STRING;
        if (v instanceof int[]) return T_INT_ARRAY;
        if (v instanceof CompoundTag) return T_COMPOUND;
        return -1;
    }

    // ---- object methods ----
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompoundTag other) || other.values.size() != values.size()) return false;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object w = other.values.get(e.getKey());
            Object v = e.getValue();
            if (v instanceof int[] a) {
                if (!(w instanceof int[] b) || !java.util.Arrays.equals(a, b)) return false;
            } else if (!Objects.equals(v, w)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            h += e.getKey().hashCode() ^ (v instanceof int[] a ? java.util.Arrays.hashCode(a) : v.hashCode());
        }
        return h;
    }

    /** A readable text form, e.g. {@code {level:5,name:"x",sub:{}}}. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : quote(k)).append(':');
            Object v = e.getValue();
            if (v instanceof Byte b) sb.append(b).append('b');
            else if (v instanceof Long l) sb.append(l).append('L');
            else if (v instanceof Float f) sb.append(f).append('f');
            else if (v instanceof Double d) sb.append(d).append('d');
            else if (v instanceof String s) sb.append(quote(s));
            else if (v instanceof int[] a) {
                sb.append("[I;");
                for (int i = 0; i < a.length; i++) sb.append(i == 0 ? "" : ",").append(a[i]);
                sb.append(']');
            } else sb.append(v);
        }
        return sb.append('}').toString();
    }

    private static String quote(String s) {
        // This stub always uses double quotes; the game switches to single quotes when the text
        // holds a double quote.
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
