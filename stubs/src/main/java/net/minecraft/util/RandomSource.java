// Stand-in for Minecraft: a source of random numbers backed by java.util.Random; not the real code.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create: a fresh unseeded source. */
    static RandomSource m_216327_() {
        return new JavaRandom(new Random());
    }

    /** create(seed): a seeded source, the same numbers for the same seed. */
    static RandomSource m_216335_(long seed) {
        return new JavaRandom(new Random(seed));
    }

    /** nextInt(bound) */
    int m_188503_(int bound);
    /** nextFloat */
    float m_188501_();
    /** nextDouble */
    double m_188500_();
    /** nextGaussian */
    double m_188583_();

    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
