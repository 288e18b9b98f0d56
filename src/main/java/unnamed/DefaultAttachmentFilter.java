/*
 * Accepts an attachment only when StringUtils.isEmpty reports its comment non-empty; every other
 * attachment is rejected.
 */
package unnamed;

import java.util.logging.Logger;

public class DefaultAttachmentFilter
			implements
				AttachmentFilter {
	private static final Logger logger = Logger
			.getLogger(DefaultAttachmentFilter.class.getName());

	@Override
	public boolean accepts(Attachment a) {
		if (StringUtils.isEmpty(a.getComment())) {
			return false;
		}
		return true;
	}
}
