/*
 * Holds one list item with the source and index read from it, and a sequence number that stays
 * null until SecuritySorter assigns one from the sequence lists.
 */
package unnamed;

import java.math.BigDecimal;

class SortEntry {
    private Item key;
    private String source;
    private BigDecimal index;
    private Integer sequenceNumber;

    public SortEntry(Item key, String source, BigDecimal index) {
        this.key = key;
        this.source = source;
        this.index = index;
    }

    public Item getKey() {
        return key;
    }

    public String getSource() {
        return source;
    }

    public BigDecimal getIndex() {
        return index;
    }

    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
