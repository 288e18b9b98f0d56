package unnamed;

/**
 * Holds one Bookmark, set in the constructor and never replaced.
 */
public class FormItemRef {
    // form item ref class
    private Bookmark item;

    public FormItemRef(Bookmark item) {
        this.item = item;
    }

    // get item
    public Bookmark getItem() {
        return item;
    }
}
