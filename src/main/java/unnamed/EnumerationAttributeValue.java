package unnamed;

public class EnumerationAttributeValue implements EnumerationAttribute {

	private String[] labels = new String[0];
	private String[] values = new String[0];
	private boolean strict;

	/** The texts of the choices and their values, at the same index. */
	public void setValues(String[] labels, String[] values) {
		this.labels = labels;
		this.values = values;
	}

	public void setStrict(boolean strict) {
		this.strict = strict;
	}
}
