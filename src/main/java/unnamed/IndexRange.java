package unnamed;

/**
 * Read-only pair of a start and an end index.
 */
public class IndexRange {
    // index range class
    private int startIndex;
    private int endIndex;

    // set both indexes
    public IndexRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    // get start index
    public int getStartIndex() {
        return startIndex;
    }

    // get end index
    public int getEndIndex() {
        return endIndex;
    }
}
