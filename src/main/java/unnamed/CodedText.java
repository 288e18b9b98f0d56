package unnamed;

import java.util.logging.Logger;

/**
 * Simple class comprising a "label" and an optional "code".
 * It may be converted to String format and parsed from one. See {@link #toString()} and {@link #parse(String)} for details.
 */
public class CodedText {
    private static final Logger logger = Logger.getLogger(CodedText.class.getName());

    private String label;
    private String code;

    /**
     * @param code is optional, and may be <code>null</code>
     * @param label the label
     */
    public CodedText(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Creates a new instance having the code set to <code>null</code> value.
     *
     * @param label the label
     */
    public CodedText(String label) {
        this(null, label);
    }
    
    /**
     * Creates an instance from the value of a {@link Component2}, with a code of <code>null</code> value.
     * @param component a {@link Component2}
     */
    public CodedText(Component2 component) {
    	// The component's value becomes the label, and the code stays null even if the value
    	// contains the separator.
    	this(java.util.Objects.toString(component.getValue(), null));
    }
    

    public String getLabel() {
        return this.label;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * False for a null or empty code, so toString then yields the label alone.
     */
    public boolean hasCode() {
        return StringUtils.isNotEmpty(this.code);
    }


    /**
     * Returns this object as a String: either just the <code>label</code> (if the code is empty), or
     * <code>code</code>, the separator U+00A6 "BROKEN BAR" and <code>label</code>.
     *
     * @return the formatted String.
     */
    @Override
    public String toString() {
        // For example, code "A1" and label "Basel" give "A1¦Basel".
        return this.hasCode() ? this.code + "\u00A6" + this.label : this.label;
    }

    /**
     * Service Method to create a new instance from parsing the given String.
     * For the format of this String see {@link #toString()}.
     *
     * @param string the String to parse
     * @return a new instance.
     */
    public static CodedText parse(String string) {
        // Without the separator, the whole string becomes the label and the code is null. With it,
        // the text before the first separator is the code and the next piece is the label.
        if (string.contains("\u00A6")) {
            String[] parts = string.split("\u00A6", -1);
            return new CodedText(parts[0], parts[1]);
        } else
            return new CodedText(string);
    }


}
