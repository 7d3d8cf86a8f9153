// Stand-in for Forge: listener order on a bus, first to last; not the real code.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
