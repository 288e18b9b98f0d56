/*
 * List model of tax authority forms with name, status and date columns, none of them editable.
 * refreshItems narrows the rows to the bookmark selected in the outline view, or to every form
 * ItemFilter accepts. rebuildRows keeps one boolean array per form, sized by its page count and in
 * step with the rows. buildPrintPage fetches A4 document data for a row and wraps one page of it
 * in a PrintJobSpec.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import com.beltavia.app.tool.MainActions;

public class TaxAuthorityTableModel extends BaseListModel {
    private final static Logger log = Logger.getLogger(TaxAuthorityTableModel.class.getName());

    /**
     * One array per row, in row order, with one slot per page as given by getItemCount.
     */
    private List<boolean[]> selections = new ArrayList<boolean[]>();
    /**
     * When true, the list holds at most the single bookmark selected in the outline view.
     */
    private boolean currentOnly;
    private MainActions app;


    public TaxAuthorityTableModel(MainActions app,
                                  String formType, boolean currentOnly) {
        super(FormType.TaxAuthorities, formType, false);
        this.app = app;
        this.currentOnly = currentOnly;
        rebuildRows();
    }

    @Override
    protected MainActions getContext() {
        return app;
    }

    @Override
    protected void rebuildRows() {
        super.rebuildRows();
        // Cleared and refilled after the base rebuild, so array i always belongs to row i.
        selections.clear();
        for (Iterator<Bookmark> iterator = getForms().iterator(); iterator.hasNext(); ) {
            Bookmark bookmarkForm = iterator.next();
            boolean[] b = new boolean[getItemCount(bookmarkForm)];
            selections.add(b);
            b = null;
        }
    }

    @Override
    protected int getItemCount(Bookmark bookmarkForm) {
        // The page count comes from the parent form if there is one, else from the form itself. A
        // null form gives 0, and so an empty array.
        if (bookmarkForm != null) {
            if (bookmarkForm.getParentForm() != null) {
                return bookmarkForm.getParentForm().getPageCount();
            }
            return bookmarkForm.getPageCount();
        }
        return 0;
    }


    @Override
    protected void refreshItems() {
        // Collects the bookmarks to keep before the backing list is replaced.
        List filtered = new ArrayList();

        // With currentOnly set and no selected bookmark, the list ends up empty.
        if (currentOnly) {
            Bookmark current = getOutlineView().getSelectedBookmark();
            if (current != null) {
                filtered.add(current);
            }
        } else {
            for (Iterator<Bookmark> iterator = getForms().iterator(); iterator.hasNext(); ) {
                Bookmark form = iterator.next();
                if (ItemFilter.accepts(form)) {
                    filtered.add(form);
                }
            }
        }
        // Empties and refills the backing list in place, so anyone holding getForms sees the same
        // list object.
        getForms().clear();
        getForms().addAll(filtered);
    }


    @Override
    public int getColumnCount() {
        return 3;
    }

    public boolean[] getSelections(int rowIndex) {
        return selections.get(rowIndex);
    }


    public String getFormName(int rowIndex) {
        return getFormAt(rowIndex).getFormName();
    }

    /**
     * Returns the form id, which buildPrintPage also passes as the when value.
     */
    public String getWhenText(int rowIndex) {
        Bookmark info = getFormAt(rowIndex);
        return info.getFormId();
    }

    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return lookupText("FormName");
            case 1:
                return lookupText("Status");
            case 2:
                return lookupText("When");
            default:
                return "";
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only.
        return false;
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Bookmark form = getFormAt(rowIndex);
        if (form == null) return null;

        switch (columnIndex) {
            case 0:
                return form.getName();
            case 1:
                return formatStatus(form);
            case 2:
                return formatDate(form);
            default:
                return null;
        }
    }


    /**
     * Calls getDocumentDataForPrint with the form id, form name and name modifier for A4, then
     * uses the A4 variant of the bookmark if one exists. The page is added with that bookmark. The
     * title holds the row's form name and a page number counted from 1, so page 0 of form F gives
     * "F - 1".
     */
    public PrintJobSpec buildPrintPage(int rowIndex, int pageNumber, Locale locale) {
        PrintJobSpec spec = new PrintJobSpec();

        Bookmark info = getFormAt(rowIndex);
        String when = info.getFormId();
        String formType = info.getFormName();
        String submitted = info.getNameModifier();
        FormDocument document = getContext()
                .getDocumentDataForPrint(when, formType, submitted, locale, PaperSize.A4);

        // A4-Variante des Formulars verwenden, falls vorhanden
        Bookmark formInfo = info.forPaperSize(PaperSize.A4);
        if (formInfo != null) {
            info = formInfo;
        }

        spec.addPage(document, info, pageNumber);
        spec.setTitle(getFormAt(rowIndex).getFormName() + " - " +
                (pageNumber + 1));

        return spec;
    }

}
