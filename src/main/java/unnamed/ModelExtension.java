/*
 * Immutable summary of one registered element: where it sits, where it came from, and its final
 * and extension flags, filled from a ModelExtensionBuilder.
 */
package unnamed;

final class ModelExtension implements Comparable{
    private final String path;
    private final String source;
    private final String mergeId;
    private final String elementType;
    private final boolean isFinal;
    private final boolean isExtension;
    /**
     * Zero means not yet computed; hashCode fills it lazily, so a real hash of zero is recomputed
     * on every call.
     */
    private int cachedHash;

    ModelExtension(ModelExtensionBuilder builder) {
        this.path = builder.path;
        this.source = builder.source;
        this.mergeId = builder.mergeId;
        this.elementType = builder.elementType;
        this.isFinal = builder.isFinal;
        this.isExtension = builder.isExtension;
    }

    String getPath() {
        return this.path;
    }

    String getSource() {
        return this.source;
    }

    String getMergeId() {
        return this.mergeId;
    }

    String getElementType() {
        return this.elementType;
    }

    boolean isFinal() {
        return this.isFinal;
    }

    boolean isExtension() {
        return this.isExtension;
    }

    @Override
    public boolean equals(Object that) {
        // Equality rests only on the hash of source and path, so two entries that differ only in
        // merge id, type or flags count as equal.
        if (that instanceof ModelExtension) {
            return 0 == compareWith((ModelExtension) that);
        }
        return false;
    }

    public int compareWith(final ModelExtension that) {
        if (null == that) {
            // Any instance sorts after null.
            return +1;
        } else {
            // compare the hash codes
            return Integer.compare(this.hashCode(), that.hashCode());
        }
    }

    @Override
    public int hashCode() {
        if (this.cachedHash == 0) {

            if (null == this.path && null == this.source) {
                // skip
                this.cachedHash = 0;
            } else if (null == this.path) {
                this.cachedHash = this.source.intern().hashCode();

            } else if (null == this.source) {
                this.cachedHash = this.path.intern().hashCode();
            } else {
                // Example: source "m1" and path "/A/b" hash the string "m1:/A/b"; when one side is
                // null, only the other string is hashed.
                this.cachedHash = (this.source+':'+this.path).intern().hashCode();
            }
        }// else cached
        return this.cachedHash;
    }
    /**
     * Compares by hash code.
     *
     * @param o another model extension.
     * @return compare result
     */
    @Override
    public int compareTo(Object o) {
        // An argument that is not a ModelExtension fails the cast with a ClassCastException.
        return compareWith((ModelExtension) o);
    }
}
