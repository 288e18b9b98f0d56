package unnamed;

/**
 * The tree of a declaration's forms the user navigates in the new layout; its component is the
 * element the declaration's values hang from.
 */
public interface NavigationTree {

	Component2 getComponent();
}
