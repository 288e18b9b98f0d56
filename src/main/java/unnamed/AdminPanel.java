/*
 * Gives an administration form the fixed key "ADMIN", opens an AdminWindow built from the caller's
 * context and this form's document, and hands out typed fields by passing AdminFields keys to the
 * inherited getField. The window is held in one field that showAdminWindow fills lazily and
 * disposeResources clears, so showing it again after disposal builds a new window.
 */
package unnamed;

import java.util.logging.Logger;

import com.beltavia.app.tool.InstanceContext;

public class AdminPanel extends AdminForm {
    private static final Logger log = Logger.getLogger(AdminPanel.class.getName());

    private AdminWindow adminWindow;

    public AdminPanel(Document2 document) {
        super(document);
    }

    @Override
    public String getAdminKey() {
        return "ADMIN";
    }

    /** The window is made once for the declaration and shown again on each call. */
    @Override
    public void showAdminWindow(InstanceContext context) {
        if (adminWindow == null) {
            // The window keeps the context from the call that builds it. Contexts passed on later
            // calls are ignored until disposal clears the field.
            adminWindow = new AdminWindow(context, getDocument());
        }
        adminWindow.showDialog();
    }

    @Override
    public void disposeResources() {
        super.disposeResources();
        // The field is cleared after disposing, so repeated calls do nothing.
        if (adminWindow != null) {
            adminWindow.dispose();
            adminWindow = null;
        }
    }

    @Override
    public ComboBoxField getAdminFieldI() {
        // Each getter below passes one AdminFields key to getField and returns the result
        // unchanged.
        return getField(AdminFields.FIELD_I);
    }

    @Override
    public ComboBoxField getAdminFieldJ() {
        return getField(AdminFields.FIELD_J);
    }

    @Override
    public ComboBoxField getAdminFieldL() {
        return getField(AdminFields.FIELD_L);
    }

    @Override
    public ComboBoxField getAdminFieldM() {
        return getField(AdminFields.FIELD_M);
    }

    @Override
    public Flag getAdminDisplayH() {
        return getField(AdminFields.DISPLAY_H);
    }

    @Override
    public Flag getAdminDisplayK() {
        return getField(AdminFields.DISPLAY_K);
    }

    @Override
    public Flag getAdminDisplayA() {
        return getField(AdminFields.DISPLAY_A);
    }

    @Override
    public DateValue getAdminDisplayB() {
        return getField(AdminFields.DISPLAY_B);
    }

    @Override
    public ComboBoxField getAdminFieldD() {
        return getField(AdminFields.FIELD_D);
    }

    @Override
    public ComboBoxField getAdminFieldE() {
        return getField(AdminFields.FIELD_E);
    }

    @Override
    public void setEditable(boolean editable) {
    }
}
