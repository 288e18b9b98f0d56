package unnamed;

import java.util.List;

/**
 * The link choice that also shows which entry (row) of a form each target is.
 */
public class ExtendedLinkDialog extends LinkDialog {
	private static final long serialVersionUID = 1L;

	public ExtendedLinkDialog(Navigator navigator, List<Link> links) {
		super(navigator, links);
	}

	/** Rows count from 1 for the user; a link without a row shows its name only. */
	@Override
	protected String describe(Link link) {
		String text = super.describe(link);
		return link.hasIndex() ? text + " (" + (link.getBaseIndex() + 1) + ")" : text;
	}
}
