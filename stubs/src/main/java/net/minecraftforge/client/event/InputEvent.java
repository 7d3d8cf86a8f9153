// Stand-in for Forge: InputEvent, fired on the client for keyboard input; not the real code.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
    protected InputEvent() {
    }

    /** A key was pressed, released or repeated. */
    public static class Key extends InputEvent {
    }
}
