package unnamed;

/**
 * Tints of a palette colour: PlusN mixes N% black into the base colour (darker), MinusN mixes N%
 * white into it (lighter).
 */
public enum ColorShade {
	Base(0), Plus10(10), Plus20(20), Plus80(80), Plus90(90), Minus20(-20), Minus40(-40), Minus50(-50),
	Minus60(-60), Minus80(-80), Minus90(-90);

	private final int percent;

	ColorShade(int percent) {
		this.percent = percent;
	}

	/** Positive: percent of black mixed in; negative: percent of white mixed in. */
	public int getPercent() {
		return percent;
	}
}
