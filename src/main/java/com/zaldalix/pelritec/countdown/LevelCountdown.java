package com.zaldalix.pelritec.countdown;

public final class LevelCountdown extends CountdownSprite {

	private int level;

	public LevelCountdown(int level) {
		this.level = level;
		// The base constructor read the time while level was still 0; the level's time starts now.
		addTime(getInitialValue() - getRemainingTime());
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	@Override
	public final int getInitialValue() {
		// Integer division drops the last digit of level, for example 37 gives 180 - 30 = 150.
		return 180 - level / 10 * 10;
	}

	@Override
	public final int getTotalValue() {
		return 180 - (level) / 10 * 10;
	}

}
