/*
 * Adapts a form's fields to a Swing table. The constructor takes an optional column set from the
 * owner's row provider and builds the list of displayable form-field indexes, the matching header
 * names and one renderer/editor per column. When the owner has a context, it then subscribes to
 * domain data change events on the owner's bus. Table column i maps to form field
 * columnIndexes[i], and getValueAt, setValueAt, isCellEditable, getColumnWidth and the renderer
 * array all go through that mapping, so columnIndexes, columnNames and columnRenderers share one
 * length and order. Cell values are read and written through the owner's cellValues store by field
 * key, and dispose unsubscribes and disposes the renderers.
 */
package unnamed;

import com.beltavia.app.tool.ToolForm;
import com.beltavia.eventbus.Subscribe;

import java.util.logging.Level;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that presents the rows of a form, with one column per supported
 * form field.
 */
class FormTableModel extends AbstractTableModel
{
    /**
     * Column groups from the row provider; null when the owner has no row provider, which switches
     * column order, names, widths and assigned-value checks to the per-field path.
     */
    protected ColumnSet groupSource = null;
    /**
     * Maps table column position to form field index; e.g. with fields 0..4 where only 1 and 3 are
     * supported, this holds {1, 3}, so table column 1 shows field 3.
     */
    protected int[] columnIndexes;
    /**
     * Header text per table column, same length and order as columnIndexes.
     */
    protected String[] columnNames;
    /**
     * One renderer/editor per table column, filled by createCellRenderers and released in dispose.
     */
    protected CellRendererEditor[] columnRenderers = null;

    /**
     * Read by getColumnWidth; while false and groups exist, widths are derived from group ratios.
     */
    private boolean widthsComputed = false;

    /**
     * Supplies the form, row provider, column provider, cell value store, context and event bus
     * this model reads from.
     */
    final TableController owner;

    public FormTableModel(TableController owner) {
        this(owner, false);
    }

    public FormTableModel(TableController owner, boolean sort)
    {
        this.owner = owner;

        // Without a row provider no column set is taken, and getRowCount reports 0.
        if (owner.rowProvider != null)
        {
            groupSource = owner.rowProvider.getColumnSet();
            
        }

        // Runs after groupSource is set, since visible columns, names and renderers all depend on
        // it.
        initialize();
    }

    private void initialize()
    {
        // Order matters: names and renderers are sized from the columnIndexes array computed here.
        computeVisibleColumns();
        computeColumnNames();

        createCellRenderers();

        registerListener();

    }

    private void registerListener()
    {
        // Registration depends on owner.context but uses the registry of owner.bus; the same check
        // guards removal in unregisterListener, so a model registered here is also removed in
        // dispose.
        if (owner.context != null)
        {
            owner.bus.getRegistry().get(DomainDataChangedEvent.class).register(this);
        }
    }

    private void unregisterListener()
    {
        if (owner.context != null)
        {
            owner.bus.getRegistry().get(DomainDataChangedEvent.class).remove(this);
        }
    }

    public void dispose()
    {
        unregisterListener();

        // Null slots are skipped.
        for (CellRendererEditor cellRendererEditor : columnRenderers)
        {
            if (cellRendererEditor != null)
            {
                cellRendererEditor.dispose();
            }
        }
    }

    private void computeVisibleColumns()
    {
        // Two passes over the groups: the first counts supported columns to size the array, the
        // second fills it in the same group-then-column order.
        if (groupSource != null)
        {
            // first determine total number of "visible (=supported)" columns
            int sum = 0;
            for (int i = 0; i < groupSource.getGroupCount(); i++)
            {
                int[] columns = groupSource.getGroup(i).getColumns();
                for (int j = 0; j < columns.length; j++)
                {
                    if (isColumnSupported(columns[j]))
                    {
                        sum++;
                    }
                }
            }

            columnIndexes = new int[sum];

            int insertPos = 0;
            for (int i = 0; i < groupSource.getGroupCount(); i++)
            {
                int[] columns = groupSource.getGroup(i).getColumns();
                for (int j = 0; j < columns.length; j++)
                {
                    if (isColumnSupported(columns[j]))
                    {
                        columnIndexes[insertPos++] = columns[j];
                    }
                }
            }
        }
        else
        {
            // first determine total number of "visible" > supported columns
            int sum = 0;
            // Without groups, every form field index is tested in ascending order, again counting
            // first and filling second.
            for (int i = 0; i < owner.form.getFieldCount(); i++)
            {
                if (isColumnSupported(i))
                {
                    sum++;
                }
            }
            columnIndexes = new int[sum];

            int insertPos = 0;
            for (int i = 0; i < owner.form.getFieldCount(); i++)
            {
                if (isColumnSupported(i))
                {
                    columnIndexes[insertPos++] = i;
                }
            }
        }
    }

    /**
     * Checks whether the table view can display the column with the given column index.
     * @param columnIndex column index to check
     * @return whether the column is enabled and has a component type the table can show.
     */
    private boolean isColumnSupported(int columnIndex)
    {
        // Any exception thrown while looking up the field or its spec is swallowed and treated as
        // unsupported.
        try
        {
            // Disabled fields are never shown, whatever their component type.
            if (!owner.form.isFieldEnabled(columnIndex))
            {
                return false;
            }

            FieldValue val = owner.form.getField(columnIndex);

            // Only the component types listed here are shown; any other type falls through to
            // return false.
            switch (val.getSpec().getComponentType())
            {
                case 1:
                case 2:
                case 4:
                case 6:
                case 8:
                case 10:
                    return true;
            }
        }
        catch (Exception ex)
        {
        }
        return false;
    }

    /**
     * Computes the column names, using either row group definitions or simple
     * column names.
     *
     */
    private void computeColumnNames()
    {
        // Sized from columnIndexes, so computeVisibleColumns must run first.
        columnNames = new String[columnIndexes.length];
        if (groupSource != null)
        {
            int insertPos = 0;
            for (int i = 0; i < groupSource.getGroupCount(); i++)
            {
                int[] columns = groupSource.getGroup(i).getColumns();
                for (int j = 0; j < columns.length; j++)
                {
                    if (isColumnSupported(columns[j]))
                    {
                        // Only a group's first column (j == 0) gets the group title; later
                        // supported columns in the group get an empty header, so a group reads as
                        // one title over its columns.
                        if (j == 0)
                        {
                            columnNames[insertPos++] = groupSource.getGroup(i).getTitle();
                        }
                        else
                        {
                            columnNames[insertPos++] = "";
                        }
                    }
                }
            }
        }
        else
        {
            int insertPos = 0;
            for (int columnIndex : columnIndexes)
            {
                // Without groups, names come from the column provider by form field index.
                ColumnInfo ci = owner.columnProvider.getColumnInfo(columnIndex);
                columnNames[insertPos++] = ci.getName();
            }
        }
    }

    @Override
    public int getColumnCount()
    {
        return columnIndexes.length;
    }

    @Override
    public int getRowCount()
    {
        // No row provider means an empty table.
        return owner.rowProvider != null ? owner.rowProvider.getRowCount() : 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // map the table column to the index of the supported form field
        FieldValue fv = owner.form.getField(columnIndexes[columnIndex]);
        // The cell store is addressed by the field's key, not by its position.
        return owner.cellValues.getValue(rowIndex, fv.getKey());
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        // In read-only mode the edit is dropped and no update event fires.
        if (!AppConfig.isReadOnly()) //if read-only, do nothing...
        {
            // The comparison has to happen before setValue, because afterwards the cell already
            // holds aValue.
            boolean changed = isValueChanged(aValue, rowIndex, columnIndex);

            FieldValue fv = owner.form.getField(columnIndexes[columnIndex]);
            owner.cellValues.setValue(rowIndex, fv, aValue);
            fireTableCellUpdated(rowIndex, columnIndex);

            // mark current object as full
            if (!AppConfig.isStatusUpdateDisabled() && changed)
            {
                // Status is marked full only for a real change and while status updates are
                // enabled; if the casts of owner.form or the call fail, the exception is logged as
                // a warning and the value written above stays.
                try
                {
                    ((ToolForm) owner.form).getContext().getMainModule().setFormStatus_FULL((FieldValue) owner.form);
                }
                catch (Exception e)
                {
                	TableController.LOGGER.log(Level.WARNING, "Failed to update form status FULL", e);
                }
            }
        }
    }

    /**
     * Compares the new value with the value currently held by the cell.
     */
    private boolean isValueChanged(Object aValue, int rowIndex, int columnIndex)
    {
        // getValueAt returns the stored cell object; only a CellValue yields an inner value to
        // compare, otherwise the current value counts as null.
        Object current = this.getValueAt(rowIndex, columnIndex);
        Object currentValue = null;
        if (current instanceof CellValue)
        {
            currentValue = ((CellValue) current).getValue();
        }
        return ValueUtils.hasChanged(currentValue, aValue);
    }

    @Override
    public String getColumnName(int column)
    {
        // Out-of-range columns return null instead of throwing.
        if (column >= 0 && column < columnNames.length)
        {
            return columnNames[column];
        }
        else
        {
            return null;
        }
    }

    public int getColumnWidth(int i)
    {
        // With groups, width follows the group holding this column; otherwise it comes from the
        // column provider.
        if (!widthsComputed && groupSource != null)
        {
            double ratio = 0.0d;
            // find the width ratio of the group holding this column
            boolean found = false;
            for (int i1 = 0; i1 < groupSource.getGroupCount(); i1++)
            {
                int[] columns = groupSource.getGroup(i1).getColumns();
                for (int j = 0; j < columns.length; j++)
                {
                    if (columns[j] == columnIndexes[i])
                    {
                        // The group's width ratio applies only to the group's first column; other
                        // columns and non-positive ratios use 10, e.g. a ratio of 15 gives 150 and
                        // a ratio of 0 gives 100.
                        if (j == 0)
                        {
                            ratio = groupSource.getGroup(i1).getWidthRatio();
                            if (ratio <= 0.0)
                            {
                                ratio = 10.0;
                            }
                        }
                        else
                        {
                            ratio = 10.0;
                        }
                        found = true;
                        break;
                    }
                }
                if (found)
                {
                    break;
                }
            }

            // If no group contains the field, ratio stays 0 and the width is 0.
            return (int) (10 * ratio);
        }
        else
        {
            ColumnInfo ci = owner.columnProvider.getColumnInfo(columnIndexes[i]);
            // Provider widths are also scaled by 10; a missing ColumnInfo gives 0.
            return ci != null ? (int) (10 * ci.getWidth()) : 0;
        }
    }

    /**
     * Adapts the cell editors of the table to the column types of the columns
     * supported by an underlying row.
     */
    private void createCellRenderers()
    {
        columnRenderers = new CellRendererEditor[columnIndexes.length];

        for (int i = 0; i < columnRenderers.length; i++)
        {
            FieldValue value = owner.form.getField(columnIndexes[i]);

            // The editor class is chosen by component type, and the field value and spec are cast
            // to the matching subclass for that type; types without a case reach the default
            // branch, which expects a TextColumnSpec.
            switch (value.getSpec().getComponentType())
            {
                case 2:
                {
                    TextFieldValue textVal = (TextFieldValue) value;
                    TextSpec tsp = (TextSpec) textVal.getSpec();
                    int maxlength = textVal.getMaxLength();
                    // A max length set on the owning group replaces the field's own max length.
                    int textGroup = groupSource != null ? groupIndexOfTableColumn(i) : -1;
                    if ((textGroup != -1) && groupSource.getGroup(textGroup).hasMaxLength() == true)
                    {
                        maxlength = groupSource.getGroup(textGroup).getMaxLength();
                    }

                    // Wrapping is enabled only when the spec is a TextColumnSpec that reports
                    // wrapping.
                    columnRenderers[i] = new TextCellEditor(maxlength, true, tsp instanceof TextColumnSpec && ((TextColumnSpec) tsp).isWrapping(), textVal.getInputMode(),
                        tsp.getDictionary(), textVal.getHorizontalAlignment(), value.getFormatPattern(), tsp.getInputFilter(), tsp.getInputPattern());
                    ((TextCellEditor) columnRenderers[i]).setContext(owner.context);                    
                    break;
                }

                case 4:
                    ComboFieldValue comboVal = (ComboFieldValue) value;

                    columnRenderers[i] = new ComboCellEditor(comboVal.getOptions(), true);

                    break;

                case 8:
                    LookupFieldValue lookup = (LookupFieldValue) value;
                    columnRenderers[i] = new LookupCellEditor(lookup.getLookupSource(),
                        lookup.getKeyField(), lookup.getDisplayField(), true, lookup.isEditable(), lookup.getFilter());

                    // A group lookup column of -1 means none is set, and the editor keeps its own
                    // setting.
                    int lookupGroup = groupSource != null ? groupIndexOfTableColumn(i) : -1;
                    if ((lookupGroup != -1) && (groupSource.getGroup(lookupGroup).getLookupColumn() != -1))
                    {
                        ((LookupCellEditor) columnRenderers[i]).setLookupColumn(groupSource.getGroup(lookupGroup).getLookupColumn());
                    }
                    break;

                case 10:
                    FormTextField fView = (FormTextField) value.getSpec();
                    GenericCellEditor gce = new GenericCellEditor(true, false, 0, fView.getTextFormat());
                    gce.setFormText(true);
                    columnRenderers[i] = gce;
                    break;

                case 6:
                    columnRenderers[i] = new ActionCellEditor(true);
                    break;
                default:
                    TextColumnSpec textColumnSpec = (TextColumnSpec) value.getSpec();
                    columnRenderers[i] = new GenericCellEditor(true,textColumnSpec.isWrapping(),textColumnSpec.getAlignment(), textColumnSpec.getTextFormat());
            }

            // Required state comes from the field spec, see isColumnRequired.
            if (isColumnRequired(i))
            {
                columnRenderers[i].setRequired(true);
            }
        } // for

        // Each slot was assigned by the switch above, so every editor here is switched to table
        // mode.
        for (CellRendererEditor cellRendererEditor : columnRenderers)
        {
            cellRendererEditor.setTableMode(true);
        }
    }

    /**
     * Returns the index of the group owning the given table column, walking groups in the same
     * order as computeVisibleColumns, or -1 if none.
     */
    private int groupIndexOfTableColumn(int tableColumn)
    {
        // pos counts only supported columns, matching the fill order of computeVisibleColumns;
        // e.g. groups [a, b] and [c] with b unsupported map table column 1 to group 1, since a is
        // 0 and c is 1.
        int pos = 0;
        for (int g = 0; g < groupSource.getGroupCount(); g++)
        {
            int[] columns = groupSource.getGroup(g).getColumns();
            for (int j = 0; j < columns.length; j++)
            {
                if (isColumnSupported(columns[j]) && pos++ == tableColumn)
                {
                    return g;
                }
            }
        }
        return -1;
    }

    public CellRendererEditor getCellRenderer(int columnIndex)
    {
        return columnRenderers[columnIndex];
    }

    public boolean isColumnRequired(int screenCol)
    {
        // screenCol is a table column, mapped to its form field through columnIndexes.
        FieldValue value = owner.form.getField(columnIndexes[screenCol]);
        if (value.getSpec().isRequired())
        {
            return true;
        }
        return false;
    }

    public boolean isReadOnly()
    {
        if(AppConfig.isReadOnly())
        {
            return true;
        }
        // A locked row provider makes the whole table read-only.
        if (owner.rowProvider.isLocked())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        if (isReadOnly()) //if read-only, nothing is editable... (early out!)
        {
            return false;
        }

        int ci = columnIndexes[columnIndex];
        FieldValue fv = owner.form.getField(ci);
        // The form's per-column enabled state is checked before any row-specific rule.
        if (!owner.form.isColumnEnabled(ci))
        {
            return false;
        }

        // A cell with no stored value is editable without consulting the row provider.
        if (owner.cellValues.getValue(rowIndex, fv.getKey()) == null)
        {
            // cells without a value are editable
            return true;
        }
        else
        {
            boolean isDeleteRow = owner.rowProvider.isDeleteRow(rowIndex);

            // Delete rows use their own editability rule and skip the checks below.
            if (isDeleteRow)
            {
                return owner.rowProvider.isDeleteRowCellEditable(rowIndex, ci);
            }
            if (!owner.rowProvider.isCellEditable(rowIndex, ci))
            {
                return false;
            }

            boolean hasValue = true;

            // Beyond the row provider's rule, the field must also be enabled in the form.
            return hasValue && owner.form.isFieldEnabled(ci);
        }
    }

    public void reload()
    {
        // Appends a row through the row provider before notifying, so each reload grows the table
        // by one row; GridTable.moveToLastRow relies on this to create its new last row.
        owner.rowProvider.appendRow();
        fireTableDataChanged();
    }

    /**
     * @return true, if any column group or column has an assigned value.
     */
    public boolean hasAssignedValues()
    {
        // With groups, only group default values count; column-provider assigned values are
        // checked only when there are no groups.
        if (groupSource != null)
        {

            for (int i = 0; i < groupSource.getGroupCount(); i++)
            {
                if (groupSource.getGroup(i).getDefaultValue() != null)
                {
                    return true;
                }
            }
        }
        else
        {
            for (int columnIndex : columnIndexes)
            {
                ColumnInfo ci = owner.columnProvider.getColumnInfo(columnIndex);

                if (ci != null && ci.hasAssignedValue())
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    // event listeners
    	
    /**
     * Reloads all rows when the form data changes.
     */
    @Subscribe
    public void onDomainDataChanged(DomainDataChangedEvent event)
    {
        // Any domain data change refreshes the whole table rather than single cells.
        fireTableDataChanged();
    }
    
   
}
