/*
 * Item list model for ordinary forms: it hides evaluation forms and shows the forms caption with a
 * row count in its name header.
 */
package unnamed;

import java.util.logging.Logger;

import com.beltavia.app.tool.MainActions;

class FormListTableModel2 extends ItemListTableModel {
    private static final Logger log = Logger.getLogger(FormListTableModel2.class.getName());

    public FormListTableModel2(MainActions app, FormType type, String formType) {
        super(app, type, formType);
    }

    /**
     * Gehören Formulare der Selektion an?
     *
     * @param form Das zu prüfende Formular
     */
    @Override
    protected boolean isVisible(Bookmark form) {
        // Visible only when the base filter accepts the form and the form is not an evaluation.
        if (super.isVisible(form)) {
            if (form.isEvaluation()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected String getFormNameTitle() {
        // With 5 rows the header reads the caption plus " (5)"; with no rows it is only the
        // caption.
        return lookupText("FormsListCaption") + (getRowCount() > 0 ?
                " (" + getRowCount() + ")" : "");
    }

}
