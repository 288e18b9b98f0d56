/*
 * Builds the view pages of a document and fills each page with Swing controls made from its form
 * fields. buildPages renders every resource page with a clone of its stored page location and
 * clips the page bounds to that location. It then hands the page's table spec to
 * renderPageControls, which moves control creation onto the event dispatch thread. createControl
 * picks a control class by field type, and group fields recurse through createGroupControls,
 * createLayoutPanel or createContainerControl, so nested children get their controls in field
 * order.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.EventQueue;
import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * Helper to render form controls onto new pages.
 *
 */
public class PageControlBuilder extends FormRenderer {

    private static final Logger logger = Logger.getLogger(PageControlBuilder.class.getName());

    /**
     * Create the pages of the document and add them to the given list.
     */
    public final void buildPages(final InstanceContext context, final CancelFlag cancelFlag, final DocumentHandle document,
            final List<VectorPage> pages, final PageNumbers pageNumbers, final ImageFactory defaultFactory) {

        // Passing false means every page gets a cloned location and, on screen, controls only for
        // visible, enabled fields.
        addPages(context, cancelFlag, document, pages, pageNumbers, defaultFactory, false);
    }

    /*
     * Create the pages. Abort if the cancelFlag is set.
     */
    private void addPages(final InstanceContext context, final CancelFlag cancelFlag, final DocumentHandle document,
            final List<VectorPage> pages, final PageNumbers pageNumbers, final ImageFactory defaultFactory,
            final boolean useExistingPageLayout) {

        // A null document adds no pages and leaves the page numbers untouched.
        if (document == null) {
            return;
        }
        PageLocation layout;
        final FormData formData = document.getFormData();
        // The page count comes from the document resources, not the form data, and cancellation is
        // checked before each page.
        for (int index = 0; index < document.getResources().getPageCount() && !isCancelled(cancelFlag); ++index) {
            // Every resource page needs a stored location; the first page without one throws, and
            // the pages added before it stay in the list.
            if ((formData != null) && (formData.getPageLocation(index) != null)) {
                if (useExistingPageLayout) {
                    layout = formData.getPageLocation(index);
                } else {
                    layout = (PageLocation) formData.getPageLocation(index).clone();
                }
            } else {
                throw new IllegalArgumentException(
                    "Error: the form '" + (formData == null ? null : formData.getName()) + "', has more pages then you have prepared. Check the original pdf.");
            }
            // create page
            final DocumentSettings settings = document.getResources().getPage(index);
            final VectorPage viewPage = new VectorPage(document, settings, layout, index);
            renderPage(cancelFlag, viewPage, index, defaultFactory, false, null);
            // The existing-layout flag doubles as spoolerPrintOnly here, so reused layouts get
            // controls for every field.
            renderPageControls(context, viewPage.getTableSpec(), viewPage.getPageState(), useExistingPageLayout);
            final Rectangle2D image = viewPage.getLayout().getBounds();
            // The origin is kept, but the width and height take the smaller of the image and the
            // location; a 612 by 800 image with a 595 by 842 location becomes 595 by 800.
            Rectangle2D.Float boxLoc = new Rectangle2D.Float((float) image.getX(), (float) image.getY(), (float) Math.min(image.getWidth(), layout.getWidth()),
                (float) Math.min(image.getHeight(), layout.getHeight()));
            viewPage.getLayout().setBounds(boxLoc);
            // A page finished after cancellation is dropped instead of added.
            if (!isCancelled(cancelFlag)) {
                // add page
                pages.add(viewPage);
                if (pageNumbers != null) {
                    pageNumbers.addPage();
                    if (index == 0) {
                        pageNumbers.setPageIndex(0);
                    }
                }
            }
        }
    }

    /**
     * Render the controls of a page.
     *
     * @param tableSpec table specification for the page
     * @param pageState the page state for the page
     * @param spoolerPrintOnly if set, all fields are rendered, otherwise only the visible and enabled ones
     *
     */
    public static void renderPageControls(final InstanceContext context, final TableSpec tableSpec, final PageState pageState, final boolean spoolerPrintOnly) {
        // control creation from field registry is run on the EDT
        if (EventQueue.isDispatchThread()) {
            if (tableSpec == null) {
                return;
            }
            // render page
            final boolean screenPrint = !spoolerPrintOnly;
            // temporary container used to hold page components
            final JLayeredPane controlContainer = new JLayeredPane();
            // Controls are collected in this pane because a type 7 field adds its buttons straight
            // into the container it is given; everything in the pane is then handed to the page
            // state and the pane is emptied.
            for (int index = 0; index < tableSpec.getFieldCount(); ++index) {
                final FormField field = tableSpec.getField(index);
                if ((screenPrint) && !(field.isVisible() && field.isEnabled())) {
                    continue;
                }
                // create controls on EDT
                final JComponent comp = createControl(context, tableSpec, controlContainer, field);
                // A null control, as for type 7 fields or unknown types, adds nothing here.
                if (comp != null)
                    controlContainer.add(comp);
            }
            // add controls to page
            for (int index = 0; index < controlContainer.getComponentCount(); ++index) {
                pageState.addControl(controlContainer.getComponent(index));
            }
            controlContainer.removeAll();
        } else {
            // create controls on EDT
            try {
                // invokeAndWait blocks the caller until the recursive call has run on the event
                // dispatch thread, so on success the page has its controls when this returns.
                EventQueue.invokeAndWait(new Runnable() {

                    @Override
                    public void run() {
                        renderPageControls(context, tableSpec, pageState, spoolerPrintOnly);
                    }
                });
            } catch (final Throwable t) {
                // The interrupt flag is restored for the caller; any failure, including one thrown
                // while creating controls, is only logged, and the page goes on without those
                // controls.
                if (t instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                logger.log(Level.WARNING, "DocumentRenderer.renderPageControls", t);
            }
        }
    }

    private static JComponent createControl(final InstanceContext context, final TableSpec tableSpec, final JComponent container, final FormField field) {
        JComponent comp = null;
        final FieldDefinition def = FieldRegistry.getInstance().find(field.getFieldName());
        // Only a table field whose definition id equals the name of the declaration's value source
        // becomes a cost table; every other field gets a control by type.
        final ElementSettings costs = def instanceof TableField ? assetManagementCosts(context, def) : null;
        if (costs != null) {
            // the declaration reads its asset management costs from this table field
            final TableComponent table = new AdministrationCostTable(KurslisteUI.LIST, ImportSource.forMode(costs.getTableMode())).buildTable(context);
            ((JComponent) table).setName(field.getName());
            return (JComponent) table;
        }
        // Each type number maps to one control class, and the field is cast to the matching field
        // class, so a field whose class does not match its type throws a ClassCastException.
        switch (field.getType()) {
            case 1 :
                comp = new TextControl(context, def, (TextInputField) field);
                break;
            case 2 :
                comp = new ChoiceControl(context, def, (ChoiceField) field);
                break;
            case 3 :
                comp = new CheckBoxControl(context, def, (CheckBoxField) field);
                break;
            case 4 :
                comp = new ListControl(context, def, (ListField) field);
                break;
            case 5 :
                comp = new DateControl(context, def, (DateInputField) field);
                break;
            case 6 :
                comp = new ButtonControl(context, def, (ButtonField) field);
                break;
            case 7 :
                // Type 7 goes through createGroupControls without delay, so its buttons land in
                // the container and comp stays null.
                createGroupControls(context, tableSpec, container, field, false);
                break;
            case 8 :
                comp = new LabelControl(context, def, (LabelTextField) field);
                break;
            case 9 :
                // Groups that are not read-only bind every child through createContainerControl;
                // all other fields of this type get a layout panel of their visible, enabled
                // children.
                if (isExclusiveGroup((PageElement) field)) {
                    comp = createContainerControl(context, tableSpec, container, field);
                } else {
                    comp = createLayoutPanel(context, tableSpec, container, def, field);
                }
                break;
            case 10 :
                comp = new FormTextControl(context, def, (FormTextField) field);
                break;
            case 11 :
                comp = new ImageControl((ImageField) field);
                break;
            case 12 :
                comp = new BarcodeControl(def, (BarcodeField) field);
                break;
            case 13 :
                comp = new QrControl(def, (QrField) field);
                break;
            case 14 :
                comp = new ChartControl(context, def, (ChartField) field);
                break;
            case 15 :
                comp = new MapControl(def, (MapField) field);
                break;
            case 16 :
                comp = new SpacerControl((SpacerField) field);
                break;
            case 17 :
                comp = new RulerControl((RulerField) field);
                break;
            case 18 :
                comp = new MediaControl(context, def, (MediaField) field);
                break;
            case 21 :
                comp = new SliderControl(def, (SliderField) field);
                break;
            case 22 :
                // An inactive or disallowed signature field leaves comp null, so no control is
                // added.
                if (isSignatureVisible((SignatureField) field)) {
                    comp = new SignatureControl((SignatureField) field);
                }
                break;
            default :
                // return null
        }
        return comp;
    }

    /** The table of the declaration's value source when it is the one of the field, else null. */
    private static ElementSettings assetManagementCosts(final InstanceContext context, final FieldDefinition def) {
        // Each link in the chain is null-checked, so a missing context, main module, declaration
        // or value source yields null.
        final Document2 declaration = context == null || context.getMainModule() == null ? null : context.getMainModule().getTaxData();
        final ValueSource source = declaration == null ? null : declaration.getValueSource();
        return source != null && source.hasSource() && def.getId().equals(source.getSource().getName()) ? source.getSource() : null;
    }

    private static boolean isSignatureVisible(SignatureField field) {
        // An inactive field is never shown; an active one is shown when the configuration allows
        // signatures or the application context enables them.
        if (!field.isActive()) {
            return false;
        }
        if (AppConfig.isSignatureAllowed()) {
            return true;
        }
        return AppContext.getInstance().isSignatureEnabled();
    }

    private static boolean isExclusiveGroup(PageElement element) {
        if (element.isGroup()) {
            if (element.isReadOnly()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Creates one control per group member, in member order, and joins the buttons into one button
     * group; the array keeps a slot for every member, null or not, so callers can bind member i at
     * a fixed position.
     */
    private static JComponent[] createGroupControls(final InstanceContext context, final TableSpec tableSpec, final JComponent container, final FormField field, final boolean delayAdd) {
        final ButtonGroupField group = (ButtonGroupField) field;
        final ButtonGroupControl buttonGroup = new ButtonGroupControl(group.getGroupName());
        final JComponent[] components = new JComponent[group.getFieldCount()];
        for (int index = 0; index < group.getFieldCount(); ++index) {
            components[index] = createControl(context, tableSpec, container, group.getField(index));
            // Members that are not buttons stay in the array but join neither the button group nor
            // the container.
            if (components[index] != null && components[index] instanceof AbstractButton) {
                buttonGroup.add((AbstractButton) components[index]);
                // With delayAdd set, the caller places the controls itself through setComponent,
                // as the layout panel and the binder do.
                if (!delayAdd) {
                    container.add(components[index]);
                }
            }
        }
        buttonGroup.finish();
        return components;
    }

    private static JComponent createLayoutPanel(final InstanceContext context, final TableSpec tableSpec, final JComponent container, final FieldDefinition fieldDef, final FormField field) {
        final PageElement parent = (PageElement) field;
        final LayoutPanel panel = new LayoutPanel(context, container, fieldDef, parent);
        // count the visible and enabled fields, button groups by their members
        int numFields = 0;
        // The slots are counted the same way the second pass fills them: one per visible, enabled
        // child, plus one per member of a visible, enabled button group, whatever the members' own
        // state. For example, a text field, a hidden label and a two-button group give 3.
        for (int index = 0; index < parent.getFieldCount(); ++index) {
            FormField child = parent.getField(index);
            if (child.isVisible() && child.isEnabled()) {
                if (child instanceof ButtonGroupField) {
                    for (int depth = 0; depth < child.getFieldCount(); ++depth) {
                        ++numFields;
                    }
                } else {
                    ++numFields;
                }
            }
        }
        // setCount runs before any setComponent call, and the second pass then fills slots 0 to
        // numFields - 1.
        panel.setCount(numFields);
        // create the controls and bind them to the panel
        int boundFields = 0;
        for (int index = 0; index < parent.getFieldCount(); ++index) {
            FormField child = parent.getField(index);
            if (child.isVisible() && child.isEnabled()) {
                if (child instanceof ButtonGroupField) {
                    final JComponent[] components = createGroupControls(context, tableSpec, container, child, true);
                    for (int depth = 0; depth < components.length; ++depth) {
                        panel.setComponent(boundFields, components[depth]);
                        ++boundFields;
                    }
                } else {
                    // A null control still takes a slot, which keeps the indices in line with the
                    // count.
                    panel.setComponent(boundFields, createControl(context, tableSpec, container, child));
                    ++boundFields;
                }
            }
        }
        panel.finishLayout();
        return panel;
    }

    /**
     * Create the UI components for the fields of a group and bind them.
     *
     * @param context the instance context
     * @param tableSpec table specification for the page
     * @param container the container of the page controls
     * @param field the group field
     * @return the component binding the created controls
     */
    public static JComponent createContainerControl(final InstanceContext context, final TableSpec tableSpec, final JComponent container, final FormField field) {
        final PageElement parent = (PageElement) field;
        final TableBinder binder = new TableBinder(context, container, parent);
        JComponent comp = null;
        // Unlike createLayoutPanel, every child is bound, whatever its visibility or enabled state.
        int boundFields = 0;
        for (int index = 0; index < parent.getFieldCount(); ++index) {
            final FormField child = parent.getField(index);
            if (child instanceof ButtonGroupField) {
                final JComponent[] components = createGroupControls(context, tableSpec, container, child, true);
                for (int depth = 0; depth < components.length; ++depth) {
                    // Group members take one slot each, so the children after the group follow them.
                    binder.setComponent(boundFields, components[depth]);
                    ++boundFields;
                }
            } else {
                // Null controls are bound too, so the binder slots follow child order, with groups
                // expanded into their members.
                comp = createControl(context, tableSpec, container, child);
                binder.setComponent(boundFields, comp);
                ++boundFields;
            }
        }
        // The binder itself is the returned component, and createControl's caller adds it to the
        // page like any other control.
        return binder;
    }
}
