/*
 * Holds one matched scope from a ValueSearcher search: its path name, the model node resolved from
 * that name, and the matched values as SearchItem leaves that SearchFrame shows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {

    
    String name;
    List<SearchItem> items;
    ModelNode node;
    Item source;
    String text;
    final ValueSearcher owner;
    
    public SearchResult(ValueSearcher owner, Item source) {
        super();
        this.owner = owner;
        this.items = new ArrayList<SearchItem>();
        text = null;
        this.source = source;
        // resolveNode returns null for the path "/", so node can be null.
        this.node = owner.resolveNode(source.toString());
        this.name = source.toString();
    }
    
    public String getName() {
        return name;
    }
    
    public String toString() {
        return name;
    }

    void addItem(String key, ItemValue value, Item source) {
    	items.add(new SearchItem(this, name, key, value, null, null, source));      
    }

    public List<SearchItem> getItems() {
        return items;
    }
    
}
