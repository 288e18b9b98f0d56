package unnamed;

/**
 * What a text field lets the user type: words offered for completion, the characters taken and the
 * pattern the whole text must match (each null for none).
 */
public interface TextSpec {

	default String[] getDictionary() {
		return null;
	}

	default String getInputFilter() {
		return null;
	}

	default String getInputPattern() {
		return null;
	}
}
