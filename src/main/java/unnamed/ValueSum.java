package unnamed;

/**
 * The total of amount fields; an empty field counts 0.
 */
public final class ValueSum {

	private ValueSum() {
	}

	public static double sum(FormClearer... fields) {
		double total = 0;
		for (FormClearer field : fields) {
			total += field.getDoubleValue();
		}
		return total;
	}
}
