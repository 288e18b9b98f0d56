package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource navigator for which all methods bodies are no operation methods.
 */
public class NullNavigator implements TreeEditor {

    /** The application context instance. */
    private InstanceContext context;

    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------

    /**
     * Creates a navigator instance with the specified application context instance.
     * 
     * @param context
     *            the application context instance
     */
    public NullNavigator(InstanceContext context) {
        // The context is only stored and returned. No links are ever held.
        this.context = context;
    }

    /**
     * Return the corresponding <code>InstanceContext</code> instance.
     */
    @Override
    public InstanceContext getContext() {
        return this.context;
    }

    /**
     * No operation.
     */
    @Override
    public void dispose() {
    }

    /**
     * No operation.
     */
    @Override
    public void setOrder(int order) {
    }

    /**
     * Always returns <code>false</code>.
     */
    @Override
    public boolean isVisited(Link key) {
        return false;
    }

    /**
     * No operation.
     */
    @Override
    public void reindex(Link q) {
    }

    /**
     * No operation.
     */
    @Override
    public void insertLabel(String name, int index) {
    }

    /**
     * Return an empty list.
     * 
     * @param linkDef
     *            the link definition to use
     * @return an empty list
     */
    @Override
    public List<Link> getLinks(Link linkDef) {
        // A new list is returned on each call, so callers may modify it.
        return new ArrayList<Link>();
    }

    /**
     * No operation.
     */
    @Override
    public void addLink(boolean oneWay, Link srcLink, Link targetLink, boolean visited) {
    }

    /**
     * Return the first link unchanged.
     */
    @Override
    public Link resolve(Link p, Link q) {
        // Unlike ResourceNavigator, this returns p and not a value derived from q. Callers
        // therefore get their own link back.
        return p;
    }
}

// END OF FILE
