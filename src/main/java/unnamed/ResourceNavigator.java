package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Manages the links between named nodes, as defined by the <em>map_links</em> configuration file of the current order.
 */
public class ResourceNavigator implements TreeEditor {

    /** Logger for this class. */
    private static final Logger logger = Logger.getLogger(ResourceNavigator.class.getName());

    /** The application context instance. */
    private InstanceContext context;

    /** The link map. */
    private Map<String, Link> links = new HashMap<String, Link>();

    /** A list of keys for visited nodes. **/
    private List visitedKeys = new ArrayList();

    /** <code>true<code> if the document was loaded. */
    private boolean loaded;

    /** The current document order. */
    private int currentIndex;

    // --------------------------------------------------------
    // Constructor
    // --------------------------------------------------------

    /**
     * Creates a navigator instance with the specified application context instance.
     * 
     * @param context
     *            the application context instance
     */
    public ResourceNavigator(InstanceContext context) {
        // currentIndex stays -1 until setOrder runs, so no order is current yet. Before that,
        // loaded is false and setOrder never calls dispose.
        this.context = context;
        this.currentIndex = -1;
    }

    // --------------------------------------------------------
    // Public methods
    // --------------------------------------------------------

    /**
     * Return the corresponding <code>InstanceContext</code> instance.
     */
    @Override
    public InstanceContext getContext() {
        return this.context;
    }

    /**
     * Disposes of internal references and frees system resources associated with this object.
     */
    @Override
    public void dispose() {
        // Each registered link drops its children and sorter before the map is emptied.
        // visitedKeys is emptied as well, so visited keys do not outlive a change of order.
        for (Link link : links.values()) {
            link.clear();
            link = null;
        }
        links.clear();
        visitedKeys.clear();
        loaded = false;
    }

    /**
     * Set the order for the document currently in edition. If necessary, locate, parse, and load the links file for the specified order.
     * 
     * @param order
     *            the order to set
     */
    @Override
    public void setOrder(int order) {
        // Setting the same order again does not dispose. The file is parsed again, but register
        // and addChild both dedupe by key, so identical definitions add nothing new.
        if (loaded && order != currentIndex) {
            dispose();
        }
        Document document = fetchDocument(order);
        if (document != null) {
            parseLinks(document);
        }
        // loaded becomes true even when no links file was found, so a later change of order still
        // disposes.
        loaded = true;
        currentIndex = order;
    }

    /**
     * Return <code>true</code> if the key of the specified link is in the visited list.
     * 
     * @param key
     *            the link to test
     * @return <code>true</code> if the key of the specified link is in the visited list
     */
    @Override
    public boolean isVisited(Link key) {
        // The match is on the full key, so index and second index must match as well as the name.
        if (key != null && visitedKeys.contains(key.getKey())) {
            return true;
        }
        return false;
    }

    /**
     * Adds a directed link between the specified elements.
     * 
     * @param a
     *            the source element
     * @param b
     *            the target element
     */
    private void addDirectedLink(Link a, Link b) {
        addLink(true, a, b, false);
    }

    /**
     * Register the specified link with the map, or return the link already registered under the same key.
     * 
     * @param la
     *            the link to register
     */
    public Link register(Link la) {
        Link linkToRegister;
        // The first link registered under a key wins. A later link with an equal key is not
        // stored, and callers must use the returned instance.
        if (links.containsKey(la.getKey())) {
            linkToRegister = links.get(la.getKey());
        } else {
            links.put(la.getKey(), la);
            linkToRegister = la;
        }
        return linkToRegister;
    }

    /**
     * Adds each part of the specified link in a new map entry. If <code>visited</code> is <code>true</code>, the source link is added
     * to the visited list of nodes for the current document.
     * 
     * @param oneWay
     *            set to <code>true</code> if the link is directed; <code>false</code> if it is undirected
     * @param srcLink
     *            the source link definition
     * @param targetLink
     *            the target link definition
     * @param visited
     *            <code>true</code> if the link is to be considered visited
     */
    @Override
    public void addLink(boolean oneWay, Link srcLink, Link targetLink, boolean visited) {
        // The child is attached to the registered instance, not to srcLink, when a link with that
        // key already exists.
        Link l = register(srcLink);
        l.addChild(targetLink);

        // An undirected link also registers the reverse direction. The recursive call is one-way,
        // so it stops after one level. The reverse source side is always recorded as visited,
        // whatever the visited argument says.
        if (!oneWay) {
            // Add opposite mapping
            Link dst = targetLink.copy();
            Link src = l.copy();
            dst.setType(LinkType.Undefined);
            // The reverse target takes the opposite of the forward target's type. For example,
            // DataSource becomes DataSink, and Undefined stays Undefined.
            src.setType(targetLink.getType().opposite());
            addLink(true, dst, src, true);
        }
        if (visited && !visitedKeys.contains(l.getKey())) {
            visitedKeys.add(l.getKey());
        }
    }

    /**
     * Reindex the links matching the name of the specified query.
     * <p>
     * A registered link with that name gets a new link at the query's index, with the same children. A child link with that name is
     * added again with the query's index, and the matching children without index are removed.
     * 
     * @param q
     *            a query instance for the child node to reindex
     */
    @Override
    public void reindex(Link q) {
        int destIndex = q.getIndex();
        String name = q.getName();

        // This iterates over a copy of the map, because addDirectedLink registers new keys in
        // links during the loop. Iterating the live map would throw
        // ConcurrentModificationException.
        for (Iterator iterator = new HashMap<String, Link>(links).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();

            Link link = (Link) entry.getValue();
            List alinks = link.getChildren();

            if (link.matchesName(name)) {
                // The new source key drops second index and sort quantifier. Nothing is done when
                // a link with that key is already registered.
                Link targetLink = new Link(link.getName(), destIndex, -1, -1);
                if (!links.containsKey(targetLink.getKey())) {
                    for (Iterator iterator1 = alinks.iterator(); iterator1.hasNext();) {
                        Link tl = (Link) iterator1.next();
                        addDirectedLink(targetLink, tl);
                        // When the child is itself a registered source, each of its children equal
                        // by key to the original link also gets a back link to the reindexed
                        // source.
                        if (links.containsKey(tl.getKey())) {
                            List dstlist = tl.getChildren();
                            Iterator iterator3 = dstlist.iterator();
                            do {
                                if (!iterator3.hasNext())
                                    break;
                                Link dstnxt = (Link) iterator3.next();
                                if (dstnxt.equals(link))
                                    addDirectedLink(tl, targetLink);
                            } while (true);
                        }
                    }

                }
            } else {
                boolean foundMatch = false;
                List linksToDelete = new ArrayList();
                // alinks is a copy from getChildren, so adding children to link inside this loop
                // is allowed.
                for (Iterator iterator2 = alinks.iterator(); iterator2.hasNext();) {
                    Link tl = (Link) iterator2.next();
                    if (tl.matchesName(name)) {

                        // A new Link is built rather than a copy, so the label and priority of tl
                        // are not carried over; only second index, sort quantifier and alias are.
                        Link newLink = new Link(tl.getName(), destIndex, tl.getSecondIndex(), tl.getSortQuantifier());
                        newLink.setAlias(tl.getAlias());
                        link.addChild(newLink);
                        linksToDelete.add(tl);
                        foundMatch = true;
                    }
                }

                if (foundMatch) {
                    Iterator iterator4 = linksToDelete.iterator();
                    do {
                        if (!iterator4.hasNext())
                            break;
                        Link found = (Link) iterator4.next();
                        // Only the unindexed originals are removed, by their key. Originals that
                        // already had an index stay next to the new copy.
                        if (found.getIndex() == -1) {
                            link.removeChild(found);
                        }
                    } while (true);
                }
            }
        }
    }

    /**
     * Removes the child links with the specified name and index from every registered link.
     * 
     * @param name
     *            the name of the child links to remove
     * @param index
     *            the index of the child links to remove
     */
    @Override
    public void insertLabel(String name, int index) {
        Map.Entry mapEntry;
        Link map;
        // Children come from getChildren, which returns a copy, so removeChild can run while
        // iterating.
        Iterator iterator = links.entrySet().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            mapEntry = (Map.Entry) iterator.next();
            map = (Link) mapEntry.getValue();
            Iterator iterator1 = map.getChildren().iterator();
            do {
                if (!iterator1.hasNext()) {
                    break;
                }
                Link iterationValue = (Link) iterator1.next();

                // With index other than -1, removeChild removes every child with that name and
                // re-adds indexed copies, not just this one child.
                if (iterationValue.matchesName(name) && iterationValue.getIndex() == index) {
                    map.removeChild(iterationValue);
                }
            } while (true);
        } while (true);
    }

    /**
     * Resolve the registered link for the specified parameter.
     * <p>
     * Keys have the form INDEX\7SECOND_INDEX\7NAME. If no link is registered under the key of the specified link, the base index is
     * tried for a derived link, and then the name alone without any index.
     * 
     * @param source
     *            the link for which to obtain the corresponding key
     * @return the link whose key is to be used
     */
    private Link resolveLink(Link source) {
        // Lookup order: the exact key, then the base index for a derived link (keeping second
        // index and sort quantifier), then the name alone. For example, "-1\7-1\7NAME". The result
        // may still be unregistered, and callers must check.
        Link keyLink = source.copy();
        /*
         * If the key is not in the hashmap and the link is derived, replace the index with its base index.
         */
        if (!links.containsKey(keyLink.getKey())) {
            if (source.isDerived()) {
                keyLink = new Link(source.getName(), source.getBaseIndex(), source.getSecondIndex(), source.getSortQuantifier());
            }
            if (!links.containsKey(keyLink.getKey())) {
                keyLink = new Link(source.getName(), -1, -1, -1);
            }
        }
        return keyLink;
    }

    /**
     * Return the list of links associated with the specified link definition.
     * 
     * 
     * @param linkDef
     *            the link definition to use
     * @return the list of links associated with the specified link definition
     */
    @Override
    public List<Link> getLinks(Link linkDef) {
        // The result is empty when no key resolves to a registered link.
        List ret = new ArrayList();
        Link key = resolveLink(linkDef);

        if (links.containsKey(key.getKey())) {
            Iterator iterator = links.get(key.getKey()).getChildrenFor(linkDef).iterator();

            do {
                if (!iterator.hasNext()) {
                    break;
                }

                Link val = (Link) iterator.next();
                // With a second index on linkDef, indexed children survive only if their index
                // equals that second index. Unindexed and flagged children are always kept.
                if (val.isFlagged()) {
                    // flagged links are always kept
                    ret.add(val);
                } else if (linkDef.hasSecondIndex() && val.hasIndex()) {
                    if (val.getIndex() == linkDef.getSecondIndex()) {
                        ret.add(val);
                    }
                } else {
                    ret.add(val);
                }
            } while (true);

        }

        return ret;
    }

    /**
     * Resolve the correct link for the specified links.
     * <p>
     * A flagged link <code>q</code> is returned as is. Otherwise a copy of <code>q</code> is returned, with its index adapted from
     * <code>p</code>.
     * 
     * @param p
     *            the link with index to be resolved
     * @param q
     *            the link with mapping used to resolve
     */
    @Override
    public Link resolve(Link p, Link q) {
        // A flagged q is returned as the same instance, so callers must not modify it. Other
        // results are copies, which leaves the registered child unchanged.
        if (q.isFlagged()) {
            return q;
        }
        // The order matters. Each later step only sets an index while the copy still has none, so
        // copyAlias wins over p's index, and p's index wins over p's second index.
        Link linkWithoutAlias = q.copy();
        // If p is derived and refers to the same node, combine the index of the copy with the base index of p.
        copyAlias(p, linkWithoutAlias);
        // If appropriate, copy the index from p to the copy.
        copyIndexIfSame(p, linkWithoutAlias);
        // Also, copy the 2nd index from the p link.
        copyDirection(p, linkWithoutAlias);

        return linkWithoutAlias;
    }

    /**
     * If the first link is derived and both links share the same primary key, combine the index of the second (non-derived) link with
     * the base index of the first one.
     * 
     * @param p
     *            the link with the index
     * @param q
     *            the link with the mapping
     */
    private void copyAlias(Link p, Link q) {
        // Primary keys are compared ignoring case. A derived q keeps its own index.
        if (p.isDerived() && p.getPrimaryKey().equalsIgnoreCase(q.getPrimaryKey())) {
            if (!q.isDerived()) {
                int combinedIndex = IndexUtil.combine(q.getIndex(), IndexUtil.baseIndex(p.getIndex()));
                q.setIndex(combinedIndex);
            }
        }
    }

    /**
     * Copy the index from the first link to the second link.
     * <p>
     * The index is copied only if the first link has an index and the second has none, and either the second link matches the name of
     * the first, or both links resolve to derived node parts in the main module document.
     * 
     * @param linkWithIndex
     *            the link with the index
     * @param linkWithoutIndex
     *            the link without the index
     */
    private void copyIndexIfSame(Link linkWithIndex, Link linkWithoutIndex) {
        if (linkWithIndex.hasIndex() && !linkWithoutIndex.hasIndex()) {
            // The name test compares p's primary key with the other link's primary key. The
            // fallback looks up both parts at p's index in the main module document.
            if (linkWithIndex.matchesName(linkWithoutIndex.getPrimaryKey())) {
                linkWithoutIndex.setIndex(linkWithIndex.getIndex());
            } else {
                Document2 doc2 = context.getMainModule().getTaxData();
                DocumentPart dp1 = doc2.getPart(linkWithIndex.getName(), linkWithIndex.getIndex());
                DocumentPart dp2 = doc2.getPart(linkWithoutIndex.getName(), linkWithIndex.getIndex());
                if ((dp1 instanceof DerivedNodeType) && (dp2 instanceof DerivedNodeType)) {
                    linkWithoutIndex.setIndex(linkWithIndex.getIndex());
                }
            }
        }
    }

    /**
     * Use the second index of the first link as index of the second link, if the latter has no index.
     * 
     * @param p
     *            the link with the index
     * @param q
     *            the link with the alias
     */
    private void copyDirection(Link p, Link q) {
        if (p.hasSecondIndex() && !q.hasIndex()) {
            q.setIndex(p.getSecondIndex());
        }
    }

    /**
     * Fetch the <em>map_link</em> document for the specified order, falling back to the generic one.
     * 
     * @param order
     *            the order of the links file to retrieve
     */
    private Document fetchDocument(int order) {
        // For example, app id "A" and order 3 give "A/config/map_links_A_3", with fallback
        // "A/config/map_links_A".
        StringBuffer path = new StringBuffer();

        path.append(AppContext.getInstance().getAppId());
        path.append("/");
        path.append("config");
        path.append("/");
        path.append("map_links");

        path.append("_");
        path.append(AppContext.getInstance().getAppId());

        String defPath = path.toString();

        path.append("_");
        path.append(order);

        String localizedPath = path.toString();

        Document doc = null;

        // Attempt to parse the order-based links file
        doc = XmlUtils.parseLocalizedFile(localizedPath, null);

        // null is returned when neither file yields a document, and setOrder then registers no
        // links.
        if (doc == null) {
            // Try again with the generic links file.
            doc = XmlUtils.parseLocalizedFile(defPath, null);
        }

        return doc;
    }

    /**
     * Parse the specified links file.
     * <p>
     * Each malformed link definition is logged and skipped.
     * 
     * @param document
     *            the document to parse
     */
    private void parseLinks(Document document) {
        Document srcMap = document;
        srcMap.getDocumentElement().normalize();
        // Only the first links element is read.
        Node links = srcMap.getElementsByTagName("links").item(0);
        List linkDefs = XmlUtils.getChildrenByName(links, "link");
        for (int i = 0; i < linkDefs.size(); i++) {
            Element linkElem = (Element) linkDefs.get(i);
            try {
                String oneWayStr = XmlUtils.getAttribute(linkElem, "oneway");
                String visitedStr = XmlUtils.getAttribute(linkElem, "fromDetailToSummary");
                String srcName = XmlUtils.getChildText(linkElem, "src");
                String dstName = XmlUtils.getChildText(linkElem, "dest");

                // A blank src or dest is only logged, and the definition is still added. A missing
                // src or dest text throws on trim, and the catch below skips that definition.
                if (!StringUtils.hasText(srcName.trim()) || !StringUtils.hasText((dstName.trim()))) {
                    logger.warning("Inconsistent link definition. <src>: '" + srcName + "'; <dest>: '" + dstName + "'.");
                }

                Node srcElem = XmlUtils.getChild(linkElem, "src");
                String srcIndexStr = XmlUtils.getAttribute(srcElem, "idx");
                Node dstElem = XmlUtils.getChild(linkElem, "dest");
                String destIndexStr = XmlUtils.getAttribute(dstElem, "idx");

                String srcAlias = XmlUtils.getAttribute(XmlUtils.getChild(linkElem, "src"), "alias");
                String destAlias = XmlUtils.getAttribute(XmlUtils.getChild(linkElem, "dest"), "alias");
                String sortStr = XmlUtils.getAttribute(XmlUtils.getChild(linkElem, "dest"), "sortQuantifier");

                // Fall back to the index element when the dest element has no idx attribute
                if (destIndexStr == null || destIndexStr.length() == 0) {
                    destIndexStr = XmlUtils.getChildText(linkElem, "index");
                }

                int iSourceIndex = -1;
                int iDestIndex = -1;

                boolean hasSourceIndex = srcIndexStr != null && srcIndexStr.length() > 0;
                boolean hasDestIndex = destIndexStr != null && destIndexStr.length() > 0;

                if (hasSourceIndex) {
                    // A non-numeric index throws NumberFormatException, so only this definition is
                    // skipped.
                    iSourceIndex = Integer.parseInt(srcIndexStr) - 1;
                }
                if (hasDestIndex) {
                    iDestIndex = Integer.parseInt(destIndexStr) - 1;
                }

                boolean oneWay = false;
                boolean visited = false;

                // Boolean.valueOf yields true only for "true" ignoring case. Any other text gives
                // false.
                if (StringUtils.hasText(oneWayStr)) {
                    oneWay = Boolean.valueOf(oneWayStr).booleanValue();
                }
                if (StringUtils.hasText(visitedStr)) {
                    visited = Boolean.valueOf(visitedStr).booleanValue();
                }

                // Only plain digit strings are accepted, and anything else becomes -1. A digit
                // string beyond int range still throws in parseInt below, and the definition is
                // skipped.
                if (sortStr == null || sortStr.trim().length() == 0 || !sortStr.matches("(?:\\d)?\\d+")) {
                    sortStr = "-1";
                }
                Link srcLink = new Link(srcName, iSourceIndex, -1, -1);
                // With five int arguments this resolves to the priority constructor. The parsed
                // value becomes the destination's priority, and its sort quantifier stays -1.
                Link dstLink = new Link(dstName, iDestIndex, -1, -1, Integer.parseInt(sortStr));
                if (srcAlias != null && srcAlias.trim().length() > 0) {
                    srcLink.setAlias(srcAlias);
                }
                if (destAlias != null && destAlias.trim().length() > 0) {
                    dstLink.setAlias(destAlias);
                }
                addLink(oneWay, srcLink, dstLink, visited);
            } catch (Throwable e) {
                logger.log(Level.WARNING,
                        "Exception while parsing link '" + linkElem.getTagName() + "' in Navigator.parseResource(): " + e);
            }
        }
    }
}

// END OF FILE
