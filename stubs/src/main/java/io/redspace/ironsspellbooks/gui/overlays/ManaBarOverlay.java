// Stand-in for Iron's Spells: ManaBarOverlay, the mana bar HUD and when it shows; not the real code.
package io.redspace.ironsspellbooks.gui.overlays;

public class ManaBarOverlay {
    /** When the mana bar is shown. */
    public enum Display {
        Never, Always, Contextual
    }
}
