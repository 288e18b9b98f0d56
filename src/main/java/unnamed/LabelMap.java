package unnamed;

import java.util.LinkedHashMap;

/**
 * The text keys of the names of model items (for example "incomeRegular" to "SB.income.regular").
 */
public class LabelMap extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;
}
