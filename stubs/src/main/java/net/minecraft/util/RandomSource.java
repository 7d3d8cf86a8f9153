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

    /** setSeed */
    void m_188584_(long seed);
    /** nextInt */
    int m_188502_();
    /** nextInt(bound) */
    int m_188503_(int bound);
    /** nextLong */
    long m_188505_();
    /** nextBoolean */
    boolean m_188499_();
    /** nextFloat */
    float m_188501_();
    /** nextDouble */
    double m_188500_();
    /** nextGaussian */
    double m_188583_();

    /** nextIntBetweenInclusive */
    default int m_216332_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }

    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) { return random.nextInt(bound); }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
