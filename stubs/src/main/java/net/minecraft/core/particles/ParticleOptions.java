// Stand-in for Minecraft: what a particle is made of; not the real code.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
