package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility methods for merging domain objects.
 */
public final class MergeUtil {

	/**
	 * Creates a merge identifier.
	 *
	 * <p>
	 * The basic key is returned unchanged.
	 *
	 * @param element
	 *            The element requesting a merge key.
	 * @param key
	 *            The basic key string.
	 * @return The final merge identifier.
	 */
	public static String mergeKey(Object element, String key) {
		// The element is ignored and the key is returned as is, including null.
		return key;
	}

	/**
	 * Merges the contents of {@code source} into {@code target}.
	 *
	 * <p>
	 * Both collections must contain {@link Mergeable} elements. Elements of
	 * {@code source} are merged into the elements of {@code target} that have
	 * the same {@linkplain Mergeable#getMergeId() merge identifier}. If no
	 * matching element exists, it is added to {@code target}.
	 *
	 * @param context
	 *            The merging context.
	 * @param target
	 *            The collection receiving the merged data.
	 * @param source
	 *            The collection providing additional data.
	 */
	public static <T> void mergeInto(MergeContext context, List<T> target, List<T> source) {
		// With an empty source, the target elements are still walked so that they receive
		// defaults.
		if (!source.isEmpty()) {
			ElementVisitor mergeCallback = createMergeCallback();
			Map<String, Mergeable> idMap = new HashMap<>();
			for (T element : target) {
				if (element instanceof Mergeable) {
					Mergeable item = (Mergeable) element;
					// If two target elements share a merge id, the later one is the merge target.
					idMap.put(item.getMergeId(), item);
				}
			}
			for (T element : source) {
				if (element instanceof Mergeable) {
					Mergeable currentMergeObject = (Mergeable) element;
					String mergeKey = currentMergeObject.getMergeId();
					Mergeable targetObject = idMap.get(mergeKey);
					if (null == targetObject) {
						// A new element is also registered in the map, so a later source element
						// with the same id merges into it instead of being added twice.
						target.add(element);
						idMap.put(mergeKey, currentMergeObject);
						// Only newly added elements get defaults directly; matched elements get
						// them through the walk below.
						context.getDefaults().mergeIn(context, currentMergeObject);
					} else {
						targetObject.mergeIn(context, currentMergeObject);
					}

					if (null != targetObject) {
						notifyMerged(context, targetObject, mergeCallback);
					}
					if (null != currentMergeObject) {
						notifyMerged(context, currentMergeObject, mergeCallback);
					}
				} else {
					// A null element is reported as "null is not mergeable."
					String elementName = (null == element ? null : element.getClass().getName());
					context.addError(null, ValidationMessage.create(" " + elementName + " is not mergeable."));
				}
			}
		} else if (!target.isEmpty()) {
			ElementVisitor mergeCallback = createMergeCallback();
			for (T element : target) {
				if (element instanceof Mergeable) {
					notifyMerged(context, (Mergeable) element, mergeCallback);
				}
			}
		}
	}

	/**
	 * Only AbstractChildType elements are walked; other Mergeables get no defaults from the
	 * callback.
	 */
	private static void notifyMerged(MergeContext context, Mergeable element, ElementVisitor visitor) {
		if (element instanceof AbstractChildType) {
			ElementTraverser.walk(context, element.getMergeId(), (AbstractChildType) element, visitor);
		}
	}

	/**
	 * The callback merges defaults into each visited element and does not descend further.
	 */
	private static ElementVisitor createMergeCallback() {
		return new ElementVisitor() {

			@Override
			public void visit(MergeContext context, String path, AbstractChildType element) {
				context.getDefaults().mergeIn(context, element);
			}

			@Override
			public boolean isRecursive() {
				return false;
			}
		};
	}

}
