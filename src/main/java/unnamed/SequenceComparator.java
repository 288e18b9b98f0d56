/*
 * Orders sort entries by sequence number; SecuritySorter uses it only after it has checked that no
 * entry's number is null.
 */
package unnamed;

import java.util.Comparator;

final class SequenceComparator implements Comparator<SortEntry>{
    final SecuritySorter owner;
    
    SequenceComparator(SecuritySorter sorter) {
        owner = sorter;
    }
    
    public int compareSequence(SortEntry a, SortEntry b) {
        return a.getSequenceNumber().compareTo(b.getSequenceNumber());
    }
    
    @Override
    public int compare(SortEntry a, SortEntry b) {
        return compareSequence(a, b);
    }
}
