package com.zaldalix.pelritec.countdown;

public final class LevelCountdown extends CountdownSprite {

	private int value;

	public LevelCountdown(int pValue) {
		value = pValue;
		// The base constructor read the time while value was still 0; the level's time starts now.
		addTime(getInitialValue() - getRemainingTime());
	}

	public final void setLevel(int level) {
		value = level;
	}

	@Override
	public final int getInitialValue() {
		// Integer division drops the last digit of value, for example 37 gives 180 - 30 = 150.
		int time = (180 - (value) / 10 * 10);
		return time;
	}

	@Override
	public final int getTotalValue() {
		return 180 - (value) / 10 * 10;
	}

}
