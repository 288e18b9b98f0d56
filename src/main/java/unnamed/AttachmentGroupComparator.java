package unnamed;

import java.util.Comparator;

/**
 * Orders attachment groups by the line number of their category.
 */
public class AttachmentGroupComparator implements Comparator<AttachmentGroup> {

	@Override
	public int compare(AttachmentGroup a, AttachmentGroup b) {
		return Integer.compare(a.getSpec().getKind(), b.getSpec().getKind());
	}
}
