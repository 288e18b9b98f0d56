/*
 * Orders sort entries by the position of their source in the sorter's enumeration and, when those
 * positions tie, by each entry's own index.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Comparator;

final class SecurityIndexComparator implements Comparator<SortEntry>{
    final SecuritySorter owner;
    
    SecurityIndexComparator(SecuritySorter sorter) {
        owner = sorter;
    }
    
    public int compareEntries(SortEntry a, SortEntry b) {
        BigDecimal indexA = owner.securityIndexes.get(a.getSource());
        BigDecimal indexB = owner.securityIndexes.get(b.getSource());
        // A source missing from the map, including a null one, gets missingIndex, so such entries
        // sort after the listed sources.
        indexA = indexA != null ? indexA : owner.missingIndex;
        indexB = indexB != null ? indexB : owner.missingIndex;
        int diff = indexA.compareTo(indexB);
        if (diff == 0) {
            diff = a.getIndex().compareTo(b.getIndex());
        }
        return diff;
    }
    
    @Override
    public int compare(SortEntry a, SortEntry b) {
        return compareEntries(a, b);
    }
}
