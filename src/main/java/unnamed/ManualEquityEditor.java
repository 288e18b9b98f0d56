/*
 * Provides the editor for an equity asset type entered without Kursliste. apply loads the type's
 * rows from the source into the target model through a ManualEditor. createContent shows an
 * editable payout table above an entry panel, or a warning label when hasPayouts is false.
 * Whenever the table's rows change or takeCurrencyRates runs, convertPayouts recomputes each
 * revenue row's CHF amount from its currency amount and the editor model's yearly average rate.
 * The table controller, the processor binding and the entry panel are created with the content and
 * released by releaseResources.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class ManualEquityEditor extends TitelEditorBase {
    private static final Logger log = Logger.getLogger(ManualEquityEditor.class.getName());
    
    private EntryPanel entryPanel;
    private ManagedResult binding;
    private TableController table;


    public ManualEquityEditor(EditorContext context, AssetType2 assetType ) {
        super(context, assetType, EditorMode.WithoutKursliste);
    }
    
    
    /**
     * Each field is nulled after its release, so repeated calls are harmless.
     */
    @Override
    public void releaseResources() {
        if (table!=null) {
            table.close();
            table = null;
        }

        if (binding!=null) {
            binding.unbind();
            binding = null;
        }
        
        if (entryPanel != null) {
            entryPanel.dispose();
            entryPanel = null;
        }
      
    }


    /**
     * Releases the binding but keeps the reference, then lets the base class detach.
     */
    @Override
    protected void detach() {
        if (binding != null) {
            binding.release();
        }
        super.detach();
    }
    
    /**
     * payouts and portfolioRows go straight to ManualEditor.load. Unlike the Kursliste editor,
     * dirtiness here depends only on the asset's group.
     */
    public void apply( boolean payouts, boolean portfolioRows ) {
        log.info("Prepare manual wertschrift editor...");  
                
        ManualEditor editor = new ManualEditor(getEditorKey(), true);
        editor.bindSource(getSourceModel());
        editor.bindTarget(getTargetModel());
        
        editor.load(getAssetType(), payouts, portfolioRows);

        // equities start out marked as dirty
        if (getAssetType().getGroup() == TitelGroup.Aktien) {
            setDirty(true);
        }
    }

    @Override
    protected final JLabel createLabel(String text) {
        return createColoredLabel(text, new Color(246, 249, 232));
    }
    @Override
    protected JComponent createContent() {
        CellConstraints cc = new CellConstraints();
        PanelBuilder pb;
        if (hasPayouts()) {
            FormLayout layout = new FormLayout("F:P:G", "P, F:P:G");
            pb = new PanelBuilder(layout);
            JComponent editor = createEditor();
            pb.add(editor, cc.xy(1, 1));
            JComponent panel = createEntryPanel();
            pb.add(panel, cc.xy(1, 2));
        } else {
            FormLayout layout = new FormLayout("F:P:G", "F:P:G");
            pb = new PanelBuilder(layout);
            JLabel label = createLabel("Payouts are not supported. Figure out something else.");
            pb.add(label, cc.xy(1, 1));
            log.warning(label.getText());
        }

        pb.setOpaque(false);
        return pb.getPanel();
    }

    /**
     * The builder gets false where the Kursliste editor passes true, and no changed state is
     * handed over.
     */
    private JComponent createEditor() {
        DefaultClosure closure = createRootSession(false);        
        ExpressionContext context = createExpressionContext(closure);

                
        EditorBuilder builder = new EditorBuilder(getServices(), getAssetType(),
                4, false, getOwnerFrame());
        TableComponent table2 = builder.createTable(getTableSpec());
        binding = ContextFactory.createProcessor(table2, builder, context);
        binding.setFlag(true);
        
        table = new TableController(context, (TableWidget) table2);
        table.setSettings(builder.getTableConfig());        
        table.refresh();
        table.setAutoResize(true);
        // Unlike the Kursliste editor, this table accepts edits, and getExtraComponent exposes its
        // extra panel.
        table.setEditable(true);
        ((TableBinder) table2).bind(table);
        // a distribution in the asset's currency is converted into CHF as it is typed
        ((TableWidget) table2).getRows().addTableModelListener(e -> convertPayouts());
        JComponent comp = table.getComponent();

        builder.bindTable(table, context);
        return comp;
    }
    
    
    /**
     * The base class takes the rates first, so the conversion reads the model's rate as it stands
     * after that call. Before createContent, table is null and only the conversion runs.
     */
    @Override
    protected void takeCurrencyRates(Object code) {
        super.takeCurrencyRates(code);
        convertPayouts();
        if (table != null) {
            table.refresh();
        }
    }

    /**
     * The CHF amount of each distribution that has its amount in the asset's currency: at the
     * average rate of the year, as the other assets' revenue.
     */
    private void convertPayouts() {
        // A null rate clears the CHF amount of every row that has a currency amount, and rows
        // without an amount are left untouched. Example: amount 100 at rate 0.95 stores 95.00.
        BigDecimal rate = (BigDecimal) getEditorModel().getValue("details/currencyYearAverageRate");
        // A fresh closure over the editor model resolves the revenue sheet. Each row's item
        // context is then used to read the currency entity and update the CHF entity.
        DefaultClosure session = new DefaultClosure(getEditorModel(), false);
        ReportTable sheet = (ReportTable) session.lookupVariable("details/revenue");
        CalculationContext context = session.resolve(session.getRoot(), (ModelNode) sheet);
        for (Item row : sheet.getElementScopes(context)) {
            BigDecimal amount = (BigDecimal) ((ConstrainedEntity) sheet.findEntity("regularReverue")).getValue(context.forItem(row));
            if (amount != null) {
                ((ConstrainedEntity) sheet.findEntity("regularRevenueCHF")).updateValue(context.forItem(row),
                        rate == null ? null : amount.multiply(rate), ChangeSource.USER);
            }
        }
    }

    /**
     * Null until createEditor has built the table.
     */
    @Override
    protected JComponent getExtraComponent() {
        if (table!=null) {
            return table.getExtraPanel();
        }
        return null;
    }


    /**
     * Kept in a field so releaseResources can dispose it. When the factory returns null, a label
     * naming the asset type takes its place.
     */
    private JComponent createEntryPanel() {
        entryPanel = new EntryPanelFactory(getServices(), getAssetType(), false)
                .create(this);
        if (entryPanel != null) {
            return entryPanel;
        }
        return createLabel("Enter manual (without Kursliste): " + getAssetType().toString());

    }      
    

}
