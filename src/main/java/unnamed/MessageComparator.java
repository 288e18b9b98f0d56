/*
 * Orders validation messages by identifier without regard to case, putting a null message before
 * any non-null one and, among non-null messages, a null identifier before any non-null one.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders {@link ValidationMessage} instances by their identifier, ignoring
 * case. {@code null} messages and identifiers sort first.
 */
final class MessageComparator implements Comparator {

	public int compareMessages(ValidationMessage expected, ValidationMessage current) {

		if (null == expected && null == current) {
			return 0;
		}
		if (null == current) {
			return 1;
		}
		if (null == expected) {
			return -1;
		}

		String currentPath = expected.getIdentifier();
		String existingPath = current.getIdentifier();

		if (null == currentPath && null == existingPath) {
			return 0;
		}
		if (null == existingPath) {
			return 1;
		}
		if (null == currentPath) {
			return -1;
		}

		// For example "abc" and "ABC" compare as 0, and "a" sorts before "B".
		return currentPath.compareToIgnoreCase(existingPath);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareMessages((ValidationMessage) o1, (ValidationMessage) o2);
	}
}
