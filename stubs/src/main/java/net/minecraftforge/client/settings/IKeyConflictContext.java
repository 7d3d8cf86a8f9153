// Stand-in for Forge: IKeyConflictContext, when a key mapping is in effect; not the real code.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();

    boolean conflicts(IKeyConflictContext other);
}
