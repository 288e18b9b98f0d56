package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Keeps track of named groups of units.
 */
public class UnitGroupRegistry {

    @SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(UnitGroupRegistry.class.getName());

    private List<UnitGroup> groups;
    private boolean modified = false;

    public UnitGroupRegistry() {
        groups = new ArrayList<UnitGroup>();
    }

    protected List<UnitGroup> getGroups() {
        return groups;
    }

    /**
     * Adds a group into the registry.
     *
     * @param groupName
     *        Group name.
     *
     * @return The new group that has been added.
     */
    protected final UnitGroup addGroup(final String groupName) {
        // Names are not checked, so duplicates can be added.
        final UnitGroup group = new UnitGroup(groupName);
        groups.add(group);
        return group;
    }

    /**
     * Finds a group based on its name.
     *
     * @param groupName
     *        Name of the group to find.
     *
     * @return The found group, or <code>null</code> if the group does not exist.
     */
    protected final UnitGroup findGroup(final String groupName) {
        // Matching ignores case and returns the first match, so with duplicate names the earliest
        // group wins. A null name finds nothing.
        for (final UnitGroup group : groups) {
            if (group.getName().equalsIgnoreCase(groupName)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Does nothing in this class.
     */
    public void dispose() {

    }

}
