// Stand-in for the AndEngine engine (no GL, nothing drawn): written from the game's calls.
package org.andengine.util.math;

import java.util.Random;

/** Random numbers from one shared generator. */
public final class MathUtils {
	private static final Random RANDOM = new Random();

	private MathUtils() {
	}

	/** A whole number from min to max, both included. The bounds may come in either order. */
	public static int random(final int pMin, final int pMax) {
		// AndEngine hands max - min + 1 straight to nextInt, so reversed bounds throw there; here
		// they are swapped first.
		final int low = Math.min(pMin, pMax);
		final int high = Math.max(pMin, pMax);
		// long arithmetic so that a range as wide as the int type does not overflow.
		final long span = (long) high - (long) low + 1L;
		if (span > Integer.MAX_VALUE) {
			return (int) (low + (long) (RANDOM.nextDouble() * span));
		}
		return low + RANDOM.nextInt((int) span);
	}

	/**
	 * min + r * (max - min) with r in [0, 1): in [min, max) when min < max. When min > max the
	 * result lies in (max, min], which is what the game gets for calls like random(-6f, -8f).
	 */
	public static float random(final float pMin, final float pMax) {
		final float value = pMin + RANDOM.nextFloat() * (pMax - pMin);
		// Float rounding can land exactly on max; step back inside so max itself never comes out.
		if (value == pMax && pMin != pMax) {
			return Math.nextAfter(pMax, pMin);
		}
		return value;
	}
}
