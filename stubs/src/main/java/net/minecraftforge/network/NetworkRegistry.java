// Stand-in for Forge: makes network channels by name; not the real code.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class NetworkRegistry {
    private static final Map<String, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    /** Both sides run this same stand-in, so the version is checked against itself. */
    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                              Predicate<String> clientAcceptedVersions,
                                                              Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " does not accept its own protocol version " + version);
        }
        SimpleChannel channel = new SimpleChannel(name, version);
        // A second channel under the same name replaces the first here; Forge throws on a
        // duplicate name.
        CHANNELS.put(name.toString(), channel);
        return channel;
    }

    /** Stand-in: the channel last made under that name, or null. */
    public static synchronized SimpleChannel channel(ResourceLocation name) {
        return CHANNELS.get(name.toString());
    }
}
