package com.zaldalix.pelritec.countdown;

public class CountdownFactory {

	private static CountdownFactory instance;

	private CountdownFactory() {

	}

	/**
	 * Static, so the singleton is not needed here. The level becomes LevelCountdown's value
	 * unchanged.
	 */
	public static CountdownSprite createCountdown(int level) {
		return new LevelCountdown(level);
	}

	public static CountdownFactory getInstance() {
		// The class lock makes lazy creation yield a single instance.
		synchronized (CountdownFactory.class) {
			if (instance == null) {
				instance = new CountdownFactory();
			}
			return instance;
		}

	}
}
