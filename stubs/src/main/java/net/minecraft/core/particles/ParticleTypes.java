// Stand-in for Minecraft: the particle kinds the mod names; not the real code.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("minecraft:angry_villager");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("minecraft:portal");
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("minecraft:explosion");
}
