/*
 * Orders module scopes alphabetically by their toString text, using case-sensitive
 * String.compareTo; ValueSearcher sorts its scopes with it, so search results follow that order.
 */
package unnamed;

import java.util.Comparator;

class ModuleComparator implements Comparator {
    
    final ValueSearcher searcher;
    
    ModuleComparator(ValueSearcher searcher) {
        super();
        this.searcher = searcher;
    }
    
    public int compareModules( ItemScope m1, ItemScope m2 ) {
        return m1.toString().compareTo(m2.toString());
    }

    public int compare(Object o1, Object o2) {
        return this.compareModules((ItemScope)o1, (ItemScope)o2);   
    }    
}
