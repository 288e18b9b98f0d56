package unnamed;

/**
 * A model element that can take over the definition of an element with the same merge id from
 * another (imported or extending) model.
 */
public interface Mergeable {

	void mergeIn(MergeContext context, Object other);

	String getMergeId();
}
