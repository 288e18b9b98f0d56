/*
 * Provides the Kursliste-based editor for an equity asset type. applyEntries copies the given
 * title, valor and payout entries from the source model to the target model through a
 * KurslisteEditor and records whether anything changed. createContent lays out a payout table
 * above an entry panel, or shows a single warning label when hasPayouts is false. The changed flag
 * reaches the EditorBuilder only in createEditor, so applyEntries affects the table only if it
 * runs before the content is built. releaseResources closes the table, unbinds the processor,
 * disposes the entry panel and nulls each field.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.awt.Color;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;

class KurslisteEquityEditor extends TitelEditorBase {
    private static final Logger log = Logger.getLogger(KurslisteEquityEditor.class.getName());

    private EntryPanel entryPanel;
    private ManagedResult binding;
    private TableController table;
    
    /**
     * Overwritten by each applyEntries call and read once, when createEditor configures the
     * builder.
     */
    private boolean changed;

    public KurslisteEquityEditor(EditorContext context, AssetType2 assetType) {
        super(context, assetType, EditorMode.WithKursliste);

    }

    
    /**
     * Each field is nulled after its release, so a second call finds nothing left to release.
     */
    @Override
    public void releaseResources() {
        if (table != null) {
            table.close();
            table = null;
        }

        if (binding != null) {
            binding.unbind();
            binding = null;
        }
        if (entryPanel != null) {
            entryPanel.dispose();
            entryPanel = null;
        }
    }


    /**
     * Releases the binding but keeps the reference, unlike releaseResources, and then lets the
     * base class detach.
     */
    @Override
    protected void detach() {
        if (binding != null) {
            binding.release();
        }
        super.detach();
    }

    public void applyEntries(TitelEntry titel, ValorEntry3 valor, List<AusschuettungEntry> payouts) {
        log.fine("Prepare kursliste wertschrift editor...");
        log.fine("debug. apply TitelArt: " + getAssetType());
        log.fine("debug. apply TitelEntry: " + titel);
        log.fine("debug. apply ValorEntry4: " + valor);


        KurslisteEditor editor = new KurslisteEditor(getEditorKey(), true);
        editor.bindSource(getSourceModel());
        editor.bindTarget(getTargetModel());
        
        editor.applyEntries(titel, valor, payouts);

        // Dirty is only ever set here, never cleared, so an earlier dirty state survives an apply
        // that leaves no unsaved changes.
        if (editor.hasUnsavedChanges()) {
            setDirty(true);
        }
        
        this.changed = editor.isChanged();
    }



    @Override
    protected final JLabel createLabel(String text) {
        // All labels of this editor share one fixed tint, different from the one
        // ManualEquityEditor uses.
        return createColoredLabel(text, new Color(230, 245, 251));
    }


    @Override
    protected JComponent createContent() {
        CellConstraints cc = new CellConstraints();
        PanelBuilder pb;
        if (hasPayouts()) {            
            // One growing column. The first row takes the table's preferred height, and the second
            // row fills the remaining space with the entry panel.
            FormLayout layout = new FormLayout("F:P:G", "P, F:P:G");
            pb = new PanelBuilder(layout);
            JComponent editor = createEditor();
            pb.add(editor, cc.xy(1,1));
            JComponent panel = createEntryPanel();
            pb.add(panel, cc.xy(1,2));            
        }
        else {
            FormLayout layout = new FormLayout("F:P:G", "F:P:G");
            pb = new PanelBuilder(layout);
            JLabel label = createLabel("Payouts are not supported. Figure out something else.");
            pb.add(label, cc.xy(1,1));         
            log.warning(label.getText());
        }

        pb.setOpaque(false);
        return pb.getPanel();
    }
    
    private JComponent createEditor() {
        DefaultClosure closure = createRootSession(true);
        ExpressionContext context = createExpressionContext(closure);        
                          
        EditorBuilder builder = new EditorBuilder(
                getServices(), 
                getAssetType(), 
                4,
                true,
                getOwnerFrame());
        builder.setChanged(changed);
        TableComponent table2 = builder.createTable(getTableSpec());        
        // The processor ties the table to the expression context. It is kept in a field so detach
        // and releaseResources can release it later.
        binding = ContextFactory.createProcessor(table2, builder, context );
        binding.setFlag(true);
        
        // The controller gets its settings, a refresh and auto-resize before the widget binds to
        // it. Only after that does the builder bind the table to the context.
        table = new TableController(context, (TableWidget) table2);
        table.setSettings(builder.getTableConfig());
        table.refresh();
        table.setAutoResize(true);
        ((TableBinder) table2).bind(table);
        JComponent comp = table.getComponent();
        
        builder.bindTable(table, context);        
        return comp;
    }
    
    
    
    /**
     * Creates the entry panel below the payout table, or a label if the factory provides none.
     * 
     * @return
     */
    private JComponent createEntryPanel() {
            // Kept in a field so releaseResources can dispose it.
            entryPanel = new EntryPanelFactory(getServices(),getAssetType(),true).create(this);
            if (entryPanel!=null) {            
                return entryPanel;
            }
            return createLabel("Enter with Kursliste: " + getAssetType().toString());

    }    

}
