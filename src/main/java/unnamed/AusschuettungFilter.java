/*
 * Keeps a static table, filled once when the class loads, from a key to an ExclusionRule, and uses
 * it to drop matching entries from a list. Keys without a rule let lists pass through untouched.
 */
package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class AusschuettungFilter {

	
	private static final Logger logger = Logger.getLogger(AusschuettungFilter.class.getName());
	private static Map<Integer, ExclusionRule> filters = new HashMap<Integer, ExclusionRule>();
	
	// id -> entry ids that are left out for that id
    static {
    	register( 21629548, 1, 3, 6);
    	register( 1978482, 1, 4);
    	register(817651,1, 3, 6);
    	register(2969533,new int[] { 3});
    	register(3425733,new int[] { 1, 4});
    	register(1879689,new int[] { 2, 4});
    	register(675467,new int[] { 2, 4});
    	register(931474, 1, 3, 6);
    	register(2970161,new int[] { 2});
    	register(1026592,new int[] { 1});
    }

    /**
     * A repeated key replaces the earlier rule, because HashMap.put overwrites it.
     */
    private static void register(int entryId, int... ids) {
    	ExclusionRule rule = new ExclusionRule(entryId, ids);
    	filters.put(entryId, rule);
    }
    
    /**
     * Returns the caller's own list when no rule exists for the key. Otherwise it returns a new
     * list, in the original order, without the entries whose id the rule lists; for example, key
     * 1978482 removes ids 1 and 4.
     */
    public static List<AusschuettungEntry> filterEntries(int entryId, List<AusschuettungEntry> list) {
    	
    	ExclusionRule filter = filters.get(entryId);
    	if (filter == null) {
    		return list;
    	}
    	List<AusschuettungEntry> result = new ArrayList<AusschuettungEntry>();
    	for (AusschuettungEntry e : list) {
    		if (filter.matches(e)) {
    			continue;
    		}
    		result.add(e);
    	}
    	return result;
    }
}
