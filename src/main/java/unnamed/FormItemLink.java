package unnamed;

/**
 * Holds one Bookmark, set in the constructor and never replaced.
 */
public class FormItemLink {
    // form item link
    private Bookmark item;

    public FormItemLink(Bookmark item) {
        this.item = item;
    }

    // get item
    public Bookmark getItem() {
        return item;
    }
}
