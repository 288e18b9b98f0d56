package unnamed;

/**
 * The part of an amount that another amount does not cover: the first less the second (an empty
 * field counts 0).
 */
public final class ValueCombiner {

	private ValueCombiner() {
	}

	public static double combine(FormClearer amount, FormClearer covered) {
		return amount.getDoubleValue() - covered.getDoubleValue();
	}
}
