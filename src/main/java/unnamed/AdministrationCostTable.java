/*
 * Builds a read-only table of administration costs in which the interest column appears only when
 * the instance's value source accepts the import mode. The constructor keeps the path and its last
 * segment, and totals paths end with that segment. buildTable sets interestEnabled and suffix from
 * the value source, and createColumns and totalsDomainPath read those fields afterwards. Until
 * buildTable has run, the interest column counts as shown and no suffix is added. No row is
 * editable and no cell editor is created, and only the effective-cost and interest columns produce
 * total rows.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

class AdministrationCostTable extends TableDefinition {
    private static final Logger log = Logger.getLogger(AdministrationCostTable.class.getName());

    private String path;
    private String leafName;
    private String suffix;
    private ImportSource mode;
    
    private boolean interestEnabled = true;

    /**
     * leafName is the last '/'-separated segment: "a/b/costs" gives "costs", and a path without
     * '/' is kept whole.
     */
    public AdministrationCostTable(final String path,ImportSource mode) {
        super(6,false);
        this.path = path;
        this.mode = mode;
        String[] parts = this.path.split("/");
        leafName = parts[parts.length - 1];
    }


    public TableComponent buildTable(InstanceContext inst) {
        // the value source decides whether the interest column is shown and which suffix the totals get
        ValueSource source = inst.getMainModule().getTaxData().getValueSource();
        // Without a value source, both fields keep their current values: on a first call that
        // means interest shown and no suffix.
        if (source!=null) {
            this.interestEnabled = source.accepts(mode);
            
            String extra = source.getLabelFor(mode);
            // An empty label leaves any suffix set by an earlier call in place.
            if (StringUtils.isNotEmpty(extra)) {
                this.suffix = extra;
            }
        }
        


        // create table-spec
        TableSpec tSpec = createSpec(inst.getMainModule());

        // create page-element
        PageElement pElement = createPageElement(tSpec, getHeaderKey());
        pElement.setTitle( Messages3.get("tableVerwaltungsKosten.header"));
        pElement.setScrollable(true);
        pElement.setHeaderVisible(false);
        // collect columns
        List<ColumnSpec> columns = new ArrayList<ColumnSpec>();
        // The description column wraps its text and the type choice is read-only. Both amount
        // columns keep their values unrounded.
        TextColumnSpec col = createTextColumn(tSpec, AdministrationCostColumn.colBezeichnung);
        col.setWrapping(true);
        columns.add(col);
        ChoiceColumnSpec choice = createChoiceColumn(tSpec,AdministrationCostColumn.colKostentTyp);
        choice.setEditable(false);
        columns.add(choice);
        columns.add(createAmountColumn(tSpec, AdministrationCostColumn.colEffKosten, Rounding.NOT_ROUND));
        if (this.interestEnabled) {
            columns.add(createAmountColumn(tSpec, AdministrationCostColumn.colZinsenAufSparkapitalien, Rounding.NOT_ROUND));
        }
        
        
        TotalsSet totals = createTotals(null);
                
        TableComponent table = createTable(inst,tSpec,pElement,columns,totals);

        // Indexes follow the order in which columns were added: 2 is the effective-cost column and
        // 3 the interest column. Column 3 exists only when interest is enabled, hence the guard
        // below.
        table.setColumnEnabled(2, false);
        
        if (this.interestEnabled) {
            table.setColumnEnabled(3, false);
        }
        return table;
    }
    
    @Override
    public boolean isEditableRow(CellRow CellRow) {
        return false;
    }


    /**
     * Returns null because isEditableRow rejects every row, so no editor is ever needed.
     */
    @Override
    public CalculationContext createEditor(EvaluationContext context,
            CellRow row, CellValue value, ModelListener listener) {
        //no editor here
        return null;
    }

    /**
     * Example: for colEffKosten with leafName "costs" and suffix "_x", the result is
     * "totals/administrationCostsEffective_costs_x". Without a suffix it ends at "_costs".
     */
    private String totalsDomainPath(ColumnDefinition c) {
        String dp = "totals/" + c.getDomainPath() + "_" + leafName;
        if (StringUtils.isNotEmpty(suffix)) {
            dp += suffix;
        }
        return dp;
    }
    
    
    /**
     * Only a total row gets a result, and only for the two amount columns, with the column id
     * compared ignoring case. Every other row or column yields null.
     */
    @Override
    public CellRow createTotalRow( CellRow row, String colId, int numRows) {
        if (isTotalRow(row)) {
            if (getColumnId(AdministrationCostColumn.colEffKosten).equalsIgnoreCase(colId)) {
                TotalRow total = new TotalRow(colId + "_Total");
                total.setDomainPath(totalsDomainPath(AdministrationCostColumn.colEffKosten));                
                return total;
            }            
            else if (getColumnId(AdministrationCostColumn.colZinsenAufSparkapitalien).equalsIgnoreCase(colId)) {
                TotalRow total = new TotalRow(colId + "_Total");
                total.setDomainPath(totalsDomainPath(AdministrationCostColumn.colZinsenAufSparkapitalien));                
                return total;
            }
        }
        return null;
    }       
    
    
    @Override
    protected String getHeaderTitle() {
        return translateKey(getHeaderKey());
    }    
    
    @Override
    protected ColumnSet createColumns() {
        List<ColumnSpec> cols = new ArrayList<ColumnSpec>();
        // _col keeps the indexes contiguous, so the optional interest column always receives index
        // 3, right after the effective costs.
        int _col = 0;
        cols.add(createColumnSpec(_col++, 80, AdministrationCostColumn.colBezeichnung));
        cols.add(createColumnSpec(_col++, 20, AdministrationCostColumn.colKostentTyp));
        cols.add(createColumnSpec(_col++, 30, AdministrationCostColumn.colEffKosten, true));
        if (this.interestEnabled) {
            cols.add(createColumnSpec(_col++, 30, AdministrationCostColumn.colZinsenAufSparkapitalien, true));
        }
        return new ColumnSetImpl(cols);
    }



    @Override
    protected String getAbbreviation() {
        return "VKT";
    }



    private String getHeaderKey() {
        return "tableVerwaltungsKosten";
    }



    @Override
    protected String getPath() {
        return this.path;
    }

    
    


    /**
     * Rows sort by index 0, which createColumns gives to the description column.
     */
    @Override
    protected int getSortColumn() {
        return 0;
    }

}
