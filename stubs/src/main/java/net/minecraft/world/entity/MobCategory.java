// Stand-in for Minecraft: the spawn category of an entity type; not the real code.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER("monster"),
    CREATURE("creature"),
    AMBIENT("ambient"),
    MISC("misc");

    private final String name;

    MobCategory(String name) {
        this.name = name;
    }
}
