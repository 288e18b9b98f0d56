package unnamed;

/**
 * Field name with a required flag; both are fixed at construction.
 */
public class FormField2 {
    private String name;
    private boolean required;

    public FormField2(String name, boolean required) {
        this.name = name;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isNameEmpty() {
        return StringUtils.isEmpty(name);
    }

}
