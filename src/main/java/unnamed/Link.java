package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class that holds link information.
 */
public class Link implements Comparable {

    /** Logger for this class. */
    private static final Logger logger = Logger.getLogger(Link.class.getName());

    /** The corresponding link filter. */
    private LinkFilter filter;

    /** The linkSet instance. */
    private Set<Link> linkSet = new TreeSet<Link>();

    /** The children linkSet instances. */
    private List<Link> children = new ArrayList<Link>();

    /** The corresponding link resolver instance. */
    private LinkResolver linkSorter;

    /** The leaf node name. */
    private String name = "";

    /** The label used by the link. */
    private String label;

    /** The local link label. */
    private String alias;

    /** The primary key derived from the name. */
    private String primaryKey;

    /** The secondary key derived from the name. */
    private String secondaryKey;

    /**
     * If not -1, specifies the index of the node that this link refers to. (Index 1 in the doc translates to non-negative value 0 in
     * the link.)
     */
    private int index = -1;

    /**
     * If not -1, specifies the second index of the node that this link refers to.
     */
    private int secondIndex = -1;

    /**
     * The sort quantifier of this link, -1 if unset.
     */
    private int sortQuantifier = -1;

    /** The key that represents both indexes and name. */
    private String key;

    /** The type of link. */
    private LinkType type;

    /** The priority of link. */
    int priority = -1;

    /** <code>true</code> if the link is flagged. */
    private boolean flagged = false;

    /**
     * Creates an instance from the specfied names and index.
     * 
     * @param name
     *            the node name
     * @param index
     *            the node index
     */
    public Link(String name, int index, int secondIndex, int sortQuantifier) {
        this(name, index, secondIndex, sortQuantifier, LinkType.Undefined);
    }

    /**
     * Creates an instance from the specfied names and index.
     * 
     * @param name
     *            the node name
     * @param index
     *            the node index
     * @param priority
     *            the priority to set
     */
    public Link(String name, int index, int secondIndex, int sortQuantifier, int priority) {
        this(name, index, secondIndex, sortQuantifier);
        this.priority = priority;
    }

    /**
     * Creates an instance from the specfied names, index, and link type.
     * 
     * @param name
     *            the node name
     * @param index
     *            the node index
     */
    public Link(String name, int index, int secondIndex, int sortQuantifier, LinkType type) {
        super();
        // A null name throws here. The name is upper-cased with the default locale.
        this.name = name.toUpperCase();
        this.index = index;
        this.secondIndex = secondIndex;
        this.sortQuantifier = sortQuantifier;
        this.type = type;
        // computeKeys runs once. setIndex only refreshes key, so primary and secondary keys never
        // change after construction.
        computeKeys();
        updateKey();
    }

    /**
     * Create a new link that holds the same information as this link.
     * 
     * <em>Note</em>: The children nodes are <b>not</b> copied to the new link.
     */
    public Link copy() {
        // flagged, filter and linkSorter are not copied, so a copy is never flagged.
        Link link = new Link(getName(), getIndex(), getSecondIndex(), getSortQuantifier(), getType());
        link.setLabel(this.label);
        link.setAlias(this.alias);
        link.priority = this.priority;
        return link;
    }

    /**
     * Return <code>true</code> if the link is flagged.
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Return <code>true</code> if the index of the link is different from -1.
     */
    public boolean hasIndex() {
        return index != -1;
    }

    /**
     * Return <code>true</code> if the second index of the link is different from -1.
     */
    public boolean hasSecondIndex() {
        return secondIndex != -1;
    }

    /**
     * Set the label to use for the link. This is usually the full name that is displayed.
     * 
     * @param label
     *            the label to set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Return the displayed name for the corresponding link.
     */
    public String getDisplayName() {
        String n;
        // A null label is concatenated as "null". An empty alias still appends " - ".
        if (this.alias != null) {
            n = label + " - " + alias;
        } else {
            n = label;
        }
        return n;
    }

    /**
     * Return the upper-case name of the node to which this link refers.
     */
    public String getName() {
        return name;
    }

    /**
     * Set a local alias to use for the link.
     * 
     * @param alias
     *            a usually shortened name or the referred node. The node label is used if no alias is provided.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Return the local alias.
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Set the index of the link.
     * 
     * @param index
     *            the index to set.
     */
    public void setIndex(int index) {
        // Changing the index changes the key, and so equality and hash. A link stored in a map or
        // set under its old key can no longer be found, so change the index only on copies.
        this.index = index;
        updateKey();
    }

    /**
     * Return the index of the element to which this link refers.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Return the second index of the element to which this link refers.
     */
    public int getSecondIndex() {
        return secondIndex;
    }

    /**
     * Return the concatenation of the link indexes and name of the target.
     */
    public String getKey() {
        return key;
    }

    /**
     * Return <code>true</code> if the primary key of this link equals the specified name, ignoring case.
     * 
     * @param name
     *            the name to compare
     */
    boolean matchesName(String name) {
        return primaryKey.equalsIgnoreCase(name);
    }

    /**
     * Return the primary key.
     */
    public String getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Return the secondary key.
     */
    public String getSecondaryKey() {
        return secondaryKey;
    }

    /**
     * Adds the specified child link to both the list and the set, avoiding duplication of links.
     * 
     * @param child
     *            the child link to add
     */
    public void addChild(Link child) {
        // A child whose key is already present is ignored, and the list never holds two equal
        // links.
        if (linkSet.add(child)) {
            children.add(child);
        }
    }

    /**
     * Remove the specified child link.
     * <p>
     * If the child has an index, all children with the same name are removed and replaced by copies of the child indexed from 0 to the
     * number of removed children minus 2.
     * 
     * @param child
     *            the child link to remove
     */
    public void removeChild(Link child) {
        // For example, three visible children with this name are all removed and replaced by
        // copies of child at indexes 0 and 1. Names are compared in full, ignoring case, not by
        // primary key. Children hidden by the filter are not counted.
        if (child.getIndex() != -1) {
            int found = 0;
            List links = getChildren();
            Link link;
            for (Iterator iterator = links.iterator(); iterator.hasNext();) {
                link = (Link) iterator.next();
                if (link.getName().equalsIgnoreCase(child.getName())) {
                    found++;
                    children.remove(link);
                    linkSet.remove(link);
                }
            }

            for (int i = 0; i < found - 1; i++) {
                Link newLink = child.copy();
                newLink.setIndex(i);
                addChild(newLink);
            }

        } else {
            // Removal is by key, so any child equal to the argument is removed, and only the first
            // in the list.
            linkSet.remove(child);
            Link link = null;
            for (Iterator<Link> iterator = getChildren().iterator(); iterator.hasNext();) {
                link = iterator.next();
                if (link.getKey().equals(child.getKey())) {
                    break;
                }
                link = null;
            }
            if (link != null) {
                children.remove(link);
            }
        }
    }

    /**
     * Sort the elements of the specified list with the algorithm specified by this implementation.
     * 
     * @param links
     *            the list of links to sort
     */
    public static void sortLinks(List<Link> links) {
        Collections.sort(links, new LinkComparator());
    }

    /**
     * Return the list of children link instances.
     * 
     * @return the list of children link instances
     */
    List<Link> getChildren() {
        // A child whose filter check throws NullPointerException is left out of the result.
        if (filter != null) {
            List tmp = new ArrayList();
            for (Link child : children) {
                try {
                    if (!filter.shouldHide(this, child)) {
                        tmp.add(child);
                    }
                } catch (NullPointerException npe) {
                    logger.log(Level.WARNING, "LinkFilter ignored, check the LinkFilter.hide() method.", npe);
                }
            }
            return tmp;
        }
        // A copy is returned, so callers may change it without touching this link.
        return new ArrayList(children);
    }

    /**
     * Return the list of children for the specified parent link.
     * 
     * @param parent
     *            the caller link
     * 
     * @return the list of children for the specified parent link
     * 
     * @see LinkResolver
     */
    public List<Link> getChildrenFor(Link parent) {
        if (linkSorter != null) {
            Set resolvedSet = linkSorter.resolveTargets(parent, getChildren());
            // Order follows the set returned by the resolver, not insertion order.
            return new ArrayList(resolvedSet);
        }
        return getChildren();
    }

    /**
     * Update the key of the current instance from its index, second index and name.
     */
    private void updateKey() {
        // For example, index 0, second index -1 and name "AB" give "0\7-1\7AB". \7 is the
        // separator.
        key = (String.valueOf(index) + '\7' + String.valueOf(secondIndex) + '\7' + name).toUpperCase();
    }

    /**
     * Compute the primary and secondary keys for the corresponding link.
     */
    private void computeKeys() {
        primaryKey = FormField.primaryKeyOf(name);
        secondaryKey = FormField.secondaryKeyOf(name);
    }

    /**
     * Disposes of internal references and frees system resources associated with this object.
     */
    public void clear() {
        linkSet.clear();
        children.clear();
        linkSorter = null;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Link) {
            return ((Link) o).getKey().equals(key);
        }
        return false;
    }

    /**
     * Compare the key of this link with the specified link.
     * 
     * @return the result of comparing both keys
     */
    public int compareKeys(Link o) {
        return getKey().compareTo(o.getKey());
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(key);
        if (children.size() > 0) {
            buffer.append(" [");
            final int len = children.size();
            int count = 0;
            for (Link child : children) {
                buffer.append(child.getKey());
                count++;
                if (count < len) {
                    buffer.append(", ");
                }
            }
            buffer.append("]");
        }
        return buffer.toString();
    }

    /**
     * Return <code>true</code> if the index of the link is a derived index (at least 100000).
     */
    public boolean isDerived() {
        // The threshold is 100000. Smaller indexes, including -1, are not derived.
        return getIndex() >= IndexUtil.DERIVED_BASE;
    }

    /**
     * Return the base index of the corresponding link.
     */
    public int getBaseIndex() {
        if (isDerived()) {
            return IndexUtil.baseIndex(getIndex());
        }
        return getIndex();
    }

    /**
     * Return the sort quantifier of this link. Default value is -1.
     */
    public int getSortQuantifier() {
        return sortQuantifier;
    }

    /**
     * Return the type of link.
     */
    public LinkType getType() {
        return type;
    }

    /**
     * Set the link type.
     */
    void setType(LinkType type) {
        this.type = type;
    }

    @Override
    public int compareTo(Object o) {
        // A non-Link argument throws ClassCastException.
        return compareKeys((Link) o);
    }
}

// END OF FILE
