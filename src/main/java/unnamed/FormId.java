package unnamed;

/**
 * Immutable
 */
public class FormId {
    /**
     * formName must not be null, since hashCode and equals dereference it.
     */
    private String formId;

    private int level;

    //-- in case that there are more than one Form with the same name, 
    //-- the index number distinguishes between them
    private int index;

    public FormId(String formName, int level, int index) {
        this.formId = formName;
        this.level = level;
        this.index = index;
    }

    public FormId(String formName, int index) {
        this(formName, 0, index);
    }

    public String getFormId() {
        return formId;
    }

    public int getLevel() {
        return level;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Negative indexes hash like 0, for example ("a", -3) and ("a", 0). equals still tells them
     * apart, which the hash contract allows.
     */
    @Override
    public int hashCode() {
        // level is not part of equals, so it stays out of the hash as well
        int hashCode = 29 
                * (formId.hashCode() 
                + (index >= 0 ? index : 0));
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        // Only form id and index decide equality, so ids that differ only in level are equal.
        if (o instanceof FormId) {
            FormId thatId = (FormId) o;
            if (!getFormId().equals(thatId.getFormId())) {
                return false;
            }
            if (getIndex() != thatId.getIndex()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "Form id: " + formId + "; level: " + level + "; index: " + index;
    }

    /**
     * Returns a new id with the same form id and level, leaving this one unchanged.
     */
    public FormId withIndex(int index) {
        return new FormId(formId, level, index);
    }
}
