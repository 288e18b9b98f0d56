/*
 * Holds one entry of a report list: the bookmark it came from, a title, a description, its kind
 * and the opened target. The selection flag is the only field that changes after construction.
 */
package unnamed;

import java.util.logging.Logger;

public class ReportEntry {
    private static final Logger logger = Logger.getLogger(ReportEntry.class.getName());
    
    private final Bookmark item;
    
    private final String title;
    
    private final String description;
    
    private final EntryKind kind;
    
    /**
     * Result of EntryOpener.openEntry for the bookmark's id and the title.
     */
    private final ExpirableEntry target;
    
    /**
     * Stays false until setSelected is called.
     */
    private boolean selected;
    
    public ReportEntry(Bookmark bookmark, String title, String description, EntryKind kind, ExpirableEntry target) {
        this.item = bookmark;
        this.title = title;
        this.description = description;
        this.kind = kind;
        this.target = target;
    }

    public Bookmark getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ExpirableEntry getTarget() {
        return target;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
