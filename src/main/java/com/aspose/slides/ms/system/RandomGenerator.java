/*
 * Draws uniform doubles from a java.util.Random created with each instance.
 */
package com.aspose.slides.ms.system;

import java.util.Random;

public class RandomGenerator {

	private final Random random = new Random();

	public RandomGenerator() {
	}

	/**
	 * A number in [0, 1).
	 */
	public double nextDouble() {
		return random.nextDouble();
	}
}
