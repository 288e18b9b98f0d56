/*
 * Item list model that keeps only evaluation forms, shows a row count in its name header and sorts
 * pinned forms first.
 */
package unnamed;

import java.util.Collections;
import java.util.logging.Logger;

import com.beltavia.app.tool.MainActions;

class EvaluationListTableModel extends ItemListTableModel {
    private static final Logger log = Logger.getLogger(EvaluationListTableModel.class.getName());

    public EvaluationListTableModel(MainActions app, FormType type, String formType) {
        super(app, type, formType);
    }

    /**
     * Gehören Formulare der Selektion an?
     *
     * @param form Das zu prüfende Formular
     */
    @Override
    protected boolean isVisible(Bookmark form) {
        // A form is shown only if the base filter accepts it and it is an evaluation. If either
        // check fails, the form is hidden.
        if (super.isVisible(form)) {
            if (form.isEvaluation()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    protected String getFormNameTitle() {
        // Appends the row count in brackets when there are rows: 3 rows give the caption followed
        // by " (3)". An empty list shows only the caption.
        return lookupText("AuswertungenListCaption") + (getRowCount() > 0 ?
                " (" + getRowCount() + ")" : "");
    }

    @Override
    protected void refreshItems() {
        super.refreshItems();
        // Collections.sort is stable, so pinned forms move to the front while each group keeps the
        // order refreshItems left.
        Collections.sort(getForms(), new PinnedFirstComparator(this));
    }
}
