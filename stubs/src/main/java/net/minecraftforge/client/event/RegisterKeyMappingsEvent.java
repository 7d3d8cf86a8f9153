// Stand-in for Forge: RegisterKeyMappingsEvent, where mods add their key mappings; not the real code.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> registered = new ArrayList<>();

    public RegisterKeyMappingsEvent() {
    }

    public void register(KeyMapping key) {
        registered.add(key);
    }

    /** Stand-in: the mappings registered through this event (all are also in KeyMapping.all()). */
    public List<KeyMapping> registered() {
        return List.copyOf(registered);
    }
}
