// Stand-in for Minecraft: way-finding for flyers, straight through the air; not the real code.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    /**
     * Door flags are only stored; Minecraft's pathfinder uses them.
     */
    private boolean canOpenDoors;
    private boolean canPassDoors = true;

    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** setCanOpenDoors */
    public void m_26440_(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    /** Stand-in: canOpenDoors */
    public boolean canOpenDoors() {
        return canOpenDoors;
    }

    /** setCanPassDoors */
    public void m_26443_(boolean canPassDoors) {
        this.canPassDoors = canPassDoors;
    }

    /** Stand-in: canPassDoors */
    public boolean canPassDoors() {
        return canPassDoors;
    }

    @Override
    protected boolean movesVertically() {
        return true;
    }
}
