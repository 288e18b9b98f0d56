package unnamed;

/**
 * Which forms belong to the lists of the print and tax-authority dialogs.
 */
public final class ItemFilter {

	private ItemFilter() {
	}

	/**
	 * A form is listed when it may be printed and is shown, or is hidden but printable.
	 */
	public static boolean accepts(Bookmark form) {
		return form != null && !form.isLocked() && (!form.isHidden() || form.isPrintable());
	}
}
