package unnamed;

import java.util.logging.Logger;

/**
 * Holds either a {@link #source} or a {@link #text}, or matches all.
 */
public class ValueSource {
    private final static Logger logger = Logger.getLogger(ValueSource.class.getName());
    /** One of the two */
    private ElementSettings source = null;
    /** One of the two. */
    private String text = null;
    private boolean matchesAll = false;


    public ValueSource(ElementSettings source) {
        this.source = source;
    }

    public ValueSource(String text) {
        this.text = text;
    }

    /**
     * Creates an instance which matches all, with a <code>null</code> {@link #source} and <code>null</code> {@link #text}.
     */
    public ValueSource() {
        // Only this constructor sets matchesAll; the other two leave it false.
        this.matchesAll = true;
    }


    public void clearSource() {
        // Text and matchesAll are left as they are, so an instance built from a source ends with
        // neither source nor text.
        this.source = null;
    }

    public boolean hasSource() {
        return this.source != null;
    }

    public boolean hasText() {
        // False for both a null and an empty text.
        return StringUtils.isNotEmpty(this.text);
    }

    public ElementSettings getSource() {
        return this.source;
    }

    public String getText() {
        return this.text;
    }


    public boolean isMatchesAll() {
        return this.matchesAll;
    }

    /** Accepts every import source. */
    public boolean accepts(ImportSource importSource) {
      return true;
    }

    /**
     * @return always <code>null</code>
     */
    public String getLabelFor(ImportSource settings) {
      return null;
    }

}
