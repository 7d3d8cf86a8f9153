// Stand-in for Minecraft: ResourceLocation, a namespace:path id; not the real code.
package net.minecraft.resources;

import java.util.Objects;

/** An id made of a namespace and a path; {@code "a:b"} parses to a/b, a bare path gets "minecraft". */
public class ResourceLocation {
    private static final String DEFAULT_NAMESPACE = "minecraft";
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace == null || namespace.isEmpty() ? DEFAULT_NAMESPACE : namespace;
        this.path = Objects.requireNonNull(path, "path");
        check(this.namespace, false);
        check(this.path, true);
    }

    /** Parses "namespace:path" (or "path", namespace minecraft). */
    public ResourceLocation(String id) {
        this(namespaceOf(id), pathOf(id));
    }

    private static String namespaceOf(String id) {
        int i = id.indexOf(':');
        return i >= 0 ? id.substring(0, i) : DEFAULT_NAMESPACE;
    }

    private static String pathOf(String id) {
        int i = id.indexOf(':');
        return i >= 0 ? id.substring(i + 1) : id;
    }

    private void check(String part, boolean isPath) {
        for (int i = 0; i < part.length(); i++) {
            char c = part.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.'
                    || (isPath && c == '/');
            if (!ok) {
                // The allowed characters match the game, but this stub throws
                // IllegalArgumentException where the game throws its own
                // ResourceLocationException.
                throw new IllegalArgumentException("Non [a-z0-9_.-" + (isPath ? "/" : "") + "] character in "
                        + (isPath ? "path" : "namespace") + " of location: " + namespace + ":" + path);
            }
        }
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

}
