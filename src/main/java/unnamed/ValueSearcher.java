/*
 * Searches a fixed, sorted set of item scopes and builds one SearchResult for each scope that
 * matches. Each search makes two passes over a scope's value map: the first decides whether the
 * scope matches at all, and the second adds the matching entries as items. A null key matches
 * every scope and lists every entry. searchByValue compares rendered values with the key, while
 * searchByNode compares the key with paths built from the scope's text and the entry key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

public class ValueSearcher {
    
    private CachedModel repository;
    private ItemScope[] modules;
    
    final ModelNode resolveNode( String key ) {
    	if (key.equals("/")) return null;
        // remove indexes from path
        String s = key.replaceAll("(:\\d+)|(\\.\\d+)", "");
        return repository.findNode(s);
    }
    
    public ValueSearcher(Collection<ItemScope> items, CachedModel repository) {
        super();
        ItemScope[] arr = new ItemScope[items.size()];
        items.toArray(arr);
        // Sorting by toString once here fixes the order of every result list.
        Arrays.sort(arr, new ModuleComparator(this));
        this.modules = arr;
        this.repository = repository;
    }    
    
    public List<SearchResult> searchByValue( String key ) {
        // Results follow the sorted scope order, and a scope with no match adds nothing.
        List res = new ArrayList<SearchResult>();
        Iterator i = Arrays.asList(modules).iterator();
        while (i.hasNext()) {
            ItemScope scope = (ItemScope)i.next();
            boolean b = false;
            // Without a key the scope matches outright, and the first pass is skipped.
            if (key == null) b = true;
            Set keys = null;
            if (!b) {
                // Every scope is cast to ItemMapScope, so each scope passed in must be one.
                keys = ((ItemMapScope)scope).getValues().entrySet(); 
                Iterator j = keys.iterator();
                String v = null;
                while (j.hasNext()) {
                    Entry entry = (Entry)j.next();
                    ItemValue value = (ItemValue)entry.getValue();
                    v = valueToString(value);
                    if (key != null && v != null) {
                        // This is an exact, case-sensitive match on the rendered value. A value
                        // that renders as null never matches.
                        if (key.equals(v)) {
                            b = true;
                            break;  
                        }    
                    }
                    else if (v != null) {
                        b = true;
                        break;
                    }
                }
            }
            
            if (b) {
                // The result's name and model node come from the scope item's text.
                SearchResult r = new SearchResult(this, scope.getItem());
                res.add(r);
                
                // Reuses the entry set from the first pass when one was read.
                if (keys == null) {
                    keys = ((ItemMapScope)scope).getValues().entrySet();
                }
                Iterator j = keys.iterator();
                while (j.hasNext()) {
                    Entry entry = (Entry)j.next();
                    // without a search key every value is listed
                    if (key == null) {
                        r.addItem((String)entry.getKey(), (ItemValue)entry.getValue(), scope.getItem());
                        continue;
                    }
                    ItemValue value = (ItemValue)entry.getValue();
                    String v = valueToString(value);
                    if (v != null) {
                        if (key.equals(v)) {
                            r.addItem((String)entry.getKey(), (ItemValue)entry.getValue(), scope.getItem());
                        }
                    }
                }
            }
            
        }    
    
        return res;
        
    }

	public List<SearchResult> searchByNode( String key ) {
        List res = new ArrayList<SearchResult>();
        Iterator i = Arrays.asList(modules).iterator();
        while (i.hasNext()) {
            ItemScope scope = (ItemScope)i.next();
            boolean b = false;
            if (key == null) b = true;
            Set keys = null;
            if (!b) {
                keys = ((ItemMapScope)scope).getValues().entrySet();
                Iterator j = keys.iterator();
                String s = scope.getItem().toString();
                String v = null;
                while (j.hasNext()) {
                    Entry entry = (Entry)j.next();
                    ItemValue value = (ItemValue)entry.getValue();
                    v = valueToString(value);
                    if (key != null && entry.getKey() != null) {
                        // The path is the scope's text followed by the entry key; for example
                        // scope "/m" and key "/x" give "/m/x".
                        String path = s + (String)entry.getKey();
                        // A key starting with "/" must be a prefix of the path. Any other key must
                        // occur in the path at a position after its first character.
                        if (key.substring(0,1).equals("/")) {
                        	if (key.length() <= path.length() && key.equals(path.substring(0,key.length()))) {
                                b = true;
                                break;
                            }
                        }
                        else {
                        	if (path.indexOf(key) > 0) {
                                b = true;
                                break;
                            }
                        }
                    }
                    else if (v != null) {
                        b = true;
                        break;
                    }
                }
            }
            
            if (b) {
                SearchResult r = new SearchResult(this, scope.getItem());
                res.add(r);
                
                if (keys == null) {
                    keys = ((ItemMapScope)scope).getValues().entrySet();
                }
                Iterator j = keys.iterator();
                while (j.hasNext()) {
                    Entry entry = (Entry)j.next();
                    // without a search key every value is listed
                    if (key == null) {
                        r.addItem((String)entry.getKey(), (ItemValue)entry.getValue(), scope.getItem());
                        continue;
                    }
                    String s = scope.getItem().toString() + (String)entry.getKey();
                    if (key.substring(0,1).equals("/")) {
                    	// Applies the same prefix rule as the first pass to the full path.
                    	if (key.length() <= s.length() && key.equals(s.substring(0,key.length()))) {
                            r.addItem((String)entry.getKey(), (ItemValue)entry.getValue(), scope.getItem());
                        }
                    }
                    else {
                    	// Unlike the first pass, a key without a leading slash is matched against
                    	// the entry key alone, at any position.
                    	if (((String)entry.getKey()).indexOf(key) >= 0) {
                            r.addItem((String)entry.getKey(), (ItemValue)entry.getValue(), scope.getItem());
                        }
                    }
                }
            }
            
        }

        // select the first match, if there is one
        if (!res.isEmpty()) {
            SearchResult r = (SearchResult)res.get(0);
            if (!r.getItems().isEmpty()) {
                SearchItem navItem = r.getItems().get(0);
                navItem.select();
            }
        }

        return res;
        
    }
    
    /**
     * Renders a value as text for matching. Null contents give null, and any type not listed here
     * gives the empty string.
     */
    private String valueToString( ItemValue value ) {
        String s = null;
        if (value.getType().equals(DataItemType.STRING)) {
            s = ((StringItemValue)value).getValue();
        }
        else if (value.getType().equals(DataItemType.DECIMAL) ) {
            s = ((DecimalItemValue)value).getValue() == null ? null : ((DecimalItemValue)value).getValue().toString();
        }
        else if (value.getType().equals(DataItemType.DATE) ) {
            s = ((DateItemValue)value).getValue() == null ? null : ((DateItemValue)value).getValue().toString();
        }
        else if (value.getType().equals(DataItemType.BOOLEAN) ) {
            s =  ((BooleanItemValue)value).getValue() == null ? null : ((BooleanItemValue)value).getValue().toString();
        }
        else if (value.getType().equals(DataItemType.LIST) ) {
            // List values are rendered from their current selection.
            s = ((ListItemValue)value).getSelection() == null ? null : ((ListItemValue)value).getSelection().toString();
        }
        else s = "";
        return s;
    }    
}
