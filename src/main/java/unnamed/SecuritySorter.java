/*
 * Reorders the items of the configured list. configure records each value of the "securitySource"
 * enumeration with its position. process builds one SortEntry per item and sorts with
 * SequenceComparator when every item appears in a sequence list; otherwise it uses
 * SecurityIndexComparator, which orders by source position and then by item index. The resulting
 * order is written back through setItemIndex.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Sorts the receiver list as its own inputs.
 */
public class SecuritySorter extends AbstractRule {
    private static final Logger logger = Logger.getLogger(SecuritySorter.class.getName());

    /**
     * Read by SecurityIndexComparator through its owner reference and rebuilt on each configure
     * call.
     */
    final Map<String, BigDecimal> securityIndexes = new HashMap<String, BigDecimal>();
    /**
     * Larger than any position configure assigns, so items whose source is not in the enumeration
     * sort last.
     */
    final BigDecimal missingIndex = new BigDecimal(Integer.MAX_VALUE);

    @Override
    public void configure(ConfigContext configContext) {
        super.configure(configContext);

        // Clearing first drops positions of values that have left the enumeration; values A, B, C
        // then map to 0, 1, 2.
        securityIndexes.clear();

        EnumerationData enumData = configContext.getModel().getEnumeration(
                        "securitySource");
        int i=0;
        for (Object keyObject : enumData.getValues()) {
            String key = String.valueOf(keyObject);
            securityIndexes.put(key, BigDecimal.valueOf(i++));
        }
    }

    @Override
    protected void process(CalcContext calcContext, CalculationContext ctx, Scoped event) {
        // removals and state changes need no resorting.
        if (event instanceof ScopedChange) {
            ScopedChange change = (ScopedChange) event;
            if (change.getKind() == ChangeKind.REMOVED
                || change.getKind() == ChangeKind.STATE_CHANGED) {
                return;
            }
        }

        // any other event with a calc context only refreshes.
        if (!(event instanceof ModelScopedDefault) && calcContext != null) {
            // Only default-scoped events, or calls that have no calc context, reach the full sort
            // below.
            refresh(ctx);
            return;
        }

        // build unsorted list
        ListModel receiversList = getList(SortArgument.array);
        List<SortEntry> sortEntries = new ArrayList<SortEntry>();
        for (Item key : receiversList.getItems(ctx)) {
            CalculationContext subCtx = ctx.forItem(key);
            String source = receiversList.getString(subCtx, SortArgument.source);
            BigDecimal index = receiversList.getBigDecimal(subCtx, SortArgument.index);
            // A missing index is replaced with DecimalMath.MINUS_ONE, so the index tie-break never
            // compares against null.
            sortEntries.add(new SortEntry(key, source,
                                          index != null ? index : DecimalMath.MINUS_ONE));
        }

        boolean sequenced = false;
        if (count(SortArgument.sequenceArray) > 0) {
            Map<Item, Integer> map = new HashMap<Item, Integer>();
            // Numbers run on across all sequence lists, so the first list's items come first; an
            // item that appears twice keeps the number of its last occurrence.
            int sequenceNumber = 0;
            for (int i = 0; i < count(SortArgument.sequenceArray); i++) {
                ListModel sequenceList = getList(SortArgument.sequenceArray, i);
                for (Item key : sequenceList.getItems(ctx)) {
                    map.put(key, sequenceNumber++);
                }
            }
            for (SortEntry sortEntry : sortEntries) {
                // Map.get yields null for an item that is in no sequence list.
                sortEntry.setSequenceNumber(map.get(sortEntry.getKey()));
            }
            sequenced = true;
            for (SortEntry sortEntry : sortEntries) {
                if (null == sortEntry.getSequenceNumber()) {
                    // an incomplete sequence: sort by source and index instead
                    sequenced = false;
                    break;
                }
            }
        }
        
        // For example, with three items where one is in no sequence list, sequenced is false and
        // enumeration order decides.
        Comparator<SortEntry> comparator = sequenced?new SequenceComparator(this):new SecurityIndexComparator(this);
        
        Collections.sort(sortEntries, comparator);

        int index = 0;
        for (SortEntry sortEntry : sortEntries) {
            receiversList.setItemIndex(ctx, sortEntry.getKey(), index++, ChangeSource.MODEL);
        }
    }

    @Override
    protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
        return SortArgument.fromValue(name);
    }
}
