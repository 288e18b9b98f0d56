/*
 * Holds a form's code plus a label, description, template name and placeholder id that setters
 * fill in after construction; of those four, only the description can be read back.
 */
package unnamed;

/**
 * Code fixed at construction; label and description can be set later.
 */
public class FormInfo {
    // form info
    private String code;
    /**
     * Each of these four fields stays null until its setter is called.
     */
    private String label;
    private String description;
    private String templateName;
    private String placeholderId;

    public FormInfo(String code) {
        this.code = code;
    }

    // get code
    public String getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setPlaceholderId(String placeholderId) {
        this.placeholderId = placeholderId;
    }
}
