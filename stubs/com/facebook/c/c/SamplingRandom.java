// Stand-in for the maker's analytics client: the random source used for sampling.
package com.facebook.c.c;

import java.util.Random;

public final class SamplingRandom {
    private static final Random RANDOM = new Random();

    private SamplingRandom() {}

    public static int nextInt(int bound) {
        return RANDOM.nextInt(bound);
    }
}
