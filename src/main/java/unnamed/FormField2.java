package unnamed;

/**
 * The form file of a form list item, and whether it lies in the shared forms folder; both are
 * fixed at construction.
 */
public class FormField2 {
    private String name;
    private boolean required;

    public FormField2(String name, boolean required) {
        this.name = name;
        this.required = required;
    }

    public String getFileName() {
        return name;
    }

    public boolean isShared() {
        return required;
    }

    public boolean isEmpty() {
        return StringUtils.isEmpty(name);
    }

}
