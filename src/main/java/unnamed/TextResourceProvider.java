package unnamed;

/**
 * The program's texts in the language of the texts being shown.
 */
public final class TextResourceProvider {

	private TextResourceProvider() {
	}

	public static TextResources get() {
		return new TextResources(Messages2.getLocale(), "Framework", "Action", "Messages3", "ZuAbgang", "Flavor", "ComboBoxValues");
	}
}
