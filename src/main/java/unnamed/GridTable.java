/*
 * A JTable over the owner's FormTableModel that keeps its own selected row and column, paints its
 * own selection band, hover band and grid lines, and turns keyboard and clipboard actions into
 * calls on the owner's row provider. configure runs after construction to install column widths,
 * header and cell renderers from the model and to register the table as a global key event
 * dispatcher; dispose removes that dispatcher and the focus listener. changeSelection is the
 * central path: it updates the owner's insert, delete, copy and paste actions, records selectedRow
 * and selectedColumn, snapshots the selection model into savedSelection, and starts editing unless
 * a navigation is under way. Row delete, copy, cut and paste read savedSelection, and Down, Tab or
 * Enter on the last row append a new row through moveToLastRow.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

class GridTable extends JTable implements MaxRowsProvider, KeyEventDispatcher, FocusListener, FieldSelection {
	
	/**
	 * Clipboard contents cached by refreshClipboard and consumed by pasteRow; null when the last
	 * read failed or the contents could not be pasted.
	 */
	private Transferable clipboardData;
    /**
     * Row and column last passed to changeSelection; both -1 until the first selection, which is
     * how selectDefaultCell knows to search for a default cell.
     */
    int selectedRow = -1;
    int selectedColumn = -1;
    final TableController owner;
    /**
     * True while moveToLastRow runs, so that changeSelection does not start an edit on its own.
     */
    private boolean navigating = false;

    /**
     * Row under the mouse, painted with the highlight color; -1 when the mouse is outside any row.
     */
    private int highlightedRow = -1;

    /**
     * Copy of the selection model taken on each changeSelection and used by the row delete, copy,
     * cut and paste operations; null until the first selection.
     */
    private ListSelectionModel savedSelection;
    /**
     * Starts as the default selection color and becomes the highlight color when the model is
     * read-only at construction.
     */
    private Color selectionColor = TableController.defaultSelectionColor;
    private Color gridColor;
    /**
     * Set through setScrollBar; paintGridLines reads its visibility when drawing vertical lines,
     * so it must be set before the table paints with vertical lines shown.
     */
    private JScrollBar scrollBar;

    public GridTable(TableController owner)
    {
        super(owner.model);
        this.owner = owner;

        if (owner.model.isReadOnly())
        {
            selectionColor = TableController.highlightColor;
        }

        // In design mode grid lines use a palette color; otherwise the table's current grid color
        // is kept.
        gridColor = owner.designMode ? ColorPalette.getInstance().getColor(ColorName.modClear, ColorShade.Plus10) : getGridColor();

        addFocusListener(this);

        // Two separate listener instances handle enter/exit and motion; they share state only
        // through highlightedRow.
        addMouseListener(new RowHoverListener());
        addMouseMotionListener(new RowHoverListener());
    }
    
    @Override
    protected TableColumnModel createDefaultColumnModel()
    {
        // JTable's constructor creates the column model through this override.
        return new GridColumnModel();
    }

    public void configure()
    {
    	getTableHeader().setReorderingAllowed(false);
    	
    	setBorder(BorderFactory.createEmptyBorder());
        // Asks JTable to stop cell editing when focus leaves the table.
        putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        setColumnSelectionAllowed(false);
        setRowSelectionAllowed(true);

        // These loops index the model by view column, relying on the model and the column model
        // having the same column count and order.
        applyColumnWidths();
        applyHeaderRenderers();
        applyCellRenderers();
        attachColumnListeners();

        if (owner.designMode)
        {
        }

        // The dispatcher sees every key event in the application, so dispatchKeyEvent filters out
        // events from components outside this table; dispose removes it again.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);

        this.addMouseListener(owner.mouseHandler);

        // A locked table cannot take focus, so focusGained never runs selectDefaultCell for it.
        if (owner.rowProvider.isLocked())
        {
            this.setFocusable(false);
        }
    }
    
    @Override
    public int getRowHeight() {
    	// Native look: 4 pixels above the default height; otherwise at least 22, or 1.7 times the
    	// base font size, e.g. a base size of 16 gives 27.
    	if (Platform.isNative()) {
    		return super.getRowHeight() + 4;
    	} else {
    		return Math.max(22, (int)(FontSizes.baseFontSize * 1.7));
    	}
    }

    public void dispose()
    {
        removeFocusListener(this);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
    }

    private void applyColumnWidths()
    {
        for (int i = 0; i < getColumnCount(); i++)
        {
            // Preferred width comes from the model, e.g. a group width ratio of 15 gives 150.
            getColumnModel().getColumn(i).setPreferredWidth(owner.model.getColumnWidth(i));
        }
    }

    private void applyHeaderRenderers()
    {
        for (int i = 0, columnCount = getColumnCount(); i < columnCount; i++)
        {
            // Header renderers mark the columns whose field spec is required.
            AlignedHeaderRenderer renderer = new AlignedHeaderRenderer(owner.model.isColumnRequired(i));
            renderer.setDesignMode(owner.designMode);
            getColumnModel().getColumn(i).setHeaderRenderer(renderer);
        }
    }

    private void applyCellRenderers()
    {
        for (int i = 0; i < getColumnCount(); i++)
        {
            CellRendererEditor renderer = owner.model.getCellRenderer(i);
            getColumnModel().getColumn(i).setCellRenderer(renderer);
            // The same object serves as renderer and editor for a column.
            getColumnModel().getColumn(i).setCellEditor(renderer);
        }
    }

    public void selectDefaultCell()
    {
        // try to find the first editable cell on an editable row...
        if (selectedRow == -1 && selectedColumn == -1) //only find default selected cell, if no cell has focus yet
        {
            for (int row = 0; row < getRowCount(); row++)
            {
                //skip insertion row, delete row and summary row
                if (owner.rowProvider == null || (!owner.rowProvider.isInsertionRow(row)
                        && !owner.rowProvider.isDeleteRow(row)
                        && !owner.rowProvider.isSummaryRow(row)))
                {
                    for (int col = 0; col < getColumnCount(); col++)
                    {
                        if (getModel().isCellEditable(row, col))
                        {
                            changeSelection(row, col, false, false);
                            return;
                        }
                    }
                }
            }

        }

        // Otherwise, or when no cell qualifies, missing coordinates default to row 0 and column 0
        // and the stored cell is selected again.
        if (selectedRow == -1)
        {
            selectedRow = 0;
        }

        if (selectedColumn == -1)
        {
            selectedColumn = 0;
        }

        updateActionStates(selectedRow, selectedColumn);

        changeSelection(selectedRow, selectedColumn, false, false);
    }

    private void updateActionStates(final int row, int col)
    {
        // Insert, delete and copy follow whether the owner allows modifying the row; paste is
        // decided for the specific cell.
        boolean isSelectable = owner.isRowModifiable(row);
        owner.insertAction.setEnabled(isSelectable);
        owner.deleteAction.setEnabled(isSelectable);
        owner.copyAction.setEnabled(isSelectable);
        boolean canPaste = owner.isPasteAllowed(row, col);
        owner.pasteAction.setEnabled(canPaste);
    }

    private void stopEditing()
    {
        // Ending an active edit commits it before rows change; a failure is logged and the row
        // operation still proceeds.
        try
        {
            TableCellEditor cellEditor = getCellEditor();
            if (cellEditor != null)
            {
                cellEditor.stopCellEditing();
            }
        }
        catch (Exception ex)
        {
        	TableController.LOGGER.log(Level.WARNING, "unexpected", ex);
        }
    }

    public void deleteSelectedRows()
    {
        if (savedSelection != null)
        {
            stopEditing();

            // Selected indexes are collected from the saved selection first, then each is passed
            // to deleteRow in ascending order.
            boolean[] selected = new boolean[getRowCount()];
            for (int i = 0; i < getRowCount(); i++)
            {
                if (savedSelection.isSelectedIndex(i))
                {
                    selected[i] = true;
                }
            }

            for (int counter = 0; counter < selected.length; counter++)
            {
                if (selected[counter])
                {
                    owner.rowProvider.deleteRow(counter);
                }
            }

            owner.model.fireTableDataChanged();
        }
    }

    public void deleteCurrentRows()
    {
        // With a single row the per-row deletion path is used; otherwise the whole saved selection
        // is handed to deleteRows.
        if (getRowCount() == 1)
        {
            this.deleteSelectedRows();
        }
        else if (savedSelection != null)
        {
            stopEditing();
            owner.rowProvider.deleteRows(savedSelection);
            revalidate();

            // Keeps the previous row index and clamps it to the new last row, e.g. deleting row 4
            // of 5 rows leaves 4 rows and selects row 3; if the table is now empty nothing is
            // selected.
            int changeTo = selectedRow;

            if (changeTo > getRowCount() - 1)
            {
                // selected row has been the last one and is deleted... so
                // select new last row;
                changeTo = getRowCount() - 1;
            }

            // select row that is closest to previous selection
            if (changeTo >= 0)
            {
                changeSelection(changeTo, selectedColumn, false, false);
            }
        }
    }

    @Override
    public void changeSelection(int rowIndex, int columnIndex,
        boolean toggle, boolean extend)
    {
        // super updates JTable's own selection; the rest keeps this class's state in step.
        super.changeSelection(rowIndex, columnIndex, toggle, extend);

        updateActionStates(rowIndex, columnIndex);

        selectedRow = rowIndex;
        selectedColumn = columnIndex;

        if (getSelectionModel() instanceof DefaultListSelectionModel)
        {
            // save selection state.. it will restored, if a deletion request is
            // received
            try
            {
                // Only a DefaultListSelectionModel is cloned, so later changes to the live model
                // do not alter the saved rows; with other models savedSelection keeps its previous
                // value.
                savedSelection = (ListSelectionModel) (((DefaultListSelectionModel) getSelectionModel()).clone());
            }
            catch (CloneNotSupportedException ex)
            {
            	TableController.LOGGER.log(Level.WARNING, "unexpected", ex);
            }
        }

        // During navigation moveToLastRow starts the edit itself; otherwise the newly selected
        // cell enters editing and its editor takes focus.
        if (!isNavigating() && editCellAt(rowIndex, columnIndex))
        {
            getEditorComponent().requestFocusInWindow();
        }
    }

    /**
     * Inserts a row at the selected row.
     */
    public void insertRow()
    {
        // Without any selection this is getRowCount, meaning append.
        int insertRowIndex = getSelectedRowIndex();
        
        // The row provider can move the insertion point; its result replaces the selected index.
        int rowIndex = owner.rowProvider.resolveInsertIndex(insertRowIndex);
        if (rowIndex != insertRowIndex) {
        	insertRowIndex = rowIndex;
        }  
        
        // e.g. in a 3-row table an index of 3 appends a row, while 1 inserts at row 1 through a
        // one-row selection.
        if (insertRowIndex == getRowCount())
        {
            // past the last row: append a new row
            owner.rowProvider.appendRow();
        }
        else
        {
            stopEditing();
            DefaultListSelectionModel selection = new DefaultListSelectionModel();
            selection.setSelectionInterval(insertRowIndex, insertRowIndex);
            owner.rowProvider.insertRows(selection);
        }

        revalidate();
        requestFocusInWindow();
        // The new row is selected in the current column, which also starts editing it.
        changeSelection(insertRowIndex, selectedColumn, false, false);
    }

    public void copyRow()
    {
        if (savedSelection != null)
        {
            stopEditing();
            Transferable clipdata = owner.rowProvider.copyRows(savedSelection);
            // No clipboard owner is passed, so the table gets no notice when the contents are
            // replaced.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(clipdata, null);
            revalidate();
        }
    }

    public void cutRow()
    {
        if (savedSelection != null)
        {
            stopEditing();
            Transferable clipdata = owner.rowProvider.cutRows(savedSelection);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(clipdata, null);
        }
    }

    /**
     * Pastes the clipboardData cached by the last refreshClipboard, so that call has to come
     * first.
     */
    public void pasteRow()
    {
        stopEditing();

        int pasteRowIndex = getSelectedRowIndex();
        int rowIndex = owner.rowProvider.resolveInsertIndex(pasteRowIndex);
        
        // When the provider moves the paste point, a one-row selection at the new index replaces
        // the saved selection.
        if (rowIndex != pasteRowIndex) {
        	DefaultListSelectionModel selection = new DefaultListSelectionModel();
        	selection.setSelectionInterval(rowIndex, rowIndex);
        	owner.rowProvider.pasteRows(clipboardData, selection);
        	pasteRowIndex = rowIndex;
        } else {
            owner.rowProvider.pasteRows(clipboardData, savedSelection);
        }

        revalidate();
        changeSelection(pasteRowIndex, selectedColumn, false, false);
    }

    /**
     * Reads the clipboard contents and checks whether they can be pasted into
     * this table.
     */
    public boolean refreshClipboard()
    {
    	
        // An IllegalStateException from canPaste is ignored; both that case and unpastable
        // contents clear the cache and return false.
        try
        {
            try
            {
                // A read failure clears the cache and reports that nothing can be pasted.
                clipboardData = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            }
            catch (Exception ex)
            {
                clipboardData = null;
                return false;
            }
            
            boolean valid = owner.rowProvider.canPaste(clipboardData);
            if (valid) {
                return true;
            }
        }
        catch (IllegalStateException ex)
        {
            // ignore
        }

        clipboardData = null;
        return false;
    }
    private void attachColumnListeners()
    {
        // One listener instance is attached to every column.
        PropertyChangeListener listener = new ColumnWidthListener(owner);

        for (int i = 0; i < getColumnCount(); i++)
        {
            TableColumn column = getColumnModel().getColumn(i);
            column.addPropertyChangeListener(listener);
        }
    }

    public boolean isNavigating()
    {
        return navigating;
    }

    /**
     * @param keepColumnIndex restores column on last stored selected column (if true) or on 0 (if false) of this
     *                        table.
     */
    public void moveToLastRow(boolean keepColumnIndex)
    {
        // Runs only when the application is not read-only and the row provider is unlocked;
        // otherwise no row is added.
        if (!AppConfig.isReadOnly() && !owner.rowProvider.isLocked())
        {
            // keeps changeSelection from starting an edit while moving
            navigating = true;

            // append a new row and refresh the table
            owner.model.reload();

            // reload has just appended a row, so this is the new last row.
            int row = this.getRowCount() - 1;
            int col = keepColumnIndex ? this.selectedColumn : 0;

            // Moves right to the first editable column at or after the start column, stopping at
            // the last column if none is editable.
            while (col < getColumnCount() - 1 && !isCellEditable(row, col))
            {
                col++;
            }

            changeSelection(row, col, false, false);

            // The edit is started here because navigating suppressed it inside changeSelection.
            if (editCellAt(row, col))
            {
                getEditorComponent().requestFocusInWindow();
            }

            navigating = false;
        }
    }

    /**
     * Checks event ev and induces navigation into a new row (or not), if the parms allow such an navigation.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent ev)
    {
        // Events in design mode or from components outside this table are left alone; returning
        // false lets normal dispatch continue.
        if (owner.designMode || !SwingUtilities.isDescendingFrom(ev.getComponent(), this))
        {
            return false;
        }

        if ((ev.getID() == KeyEvent.KEY_PRESSED) && ev.getKeyCode() == KeyEvent.VK_DOWN)
        {
            // Down on the last row adds a row and keeps the current column; returning true
            // consumes the event.
            if (this.getSelectedRowIndex() == this.getRowCount() - 1)
            {
                moveToLastRow(true);
                return true;
            }
        }
        else if ((ev.getID() == KeyEvent.KEY_PRESSED) && (ev.getKeyCode() == KeyEvent.VK_TAB || ev.getKeyCode() == KeyEvent.VK_ENTER))
        {
            boolean shift = ev.isShiftDown();

            // Tab or Enter without Shift on the last editable cell of the last row adds a row and
            // starts at its first editable column.
            if (this.getSelectedRowIndex() == this.getRowCount() - 1 && isLastEditableColumn(selectedRow, selectedColumn) && !shift)
            {
                TableCellEditor editor = this.getCellEditor(selectedRow, selectedColumn);

                //for text editors, use tab/nl to reveal dicts, etc. does not navigate in that case.
                if (editor instanceof TextCellEditor)
                {
                    // A text editor that handles these keys itself keeps them, and no row is
                    // added.
                    if (((TextCellEditor) editor).handlesNavigationKeys())
                    {
                        return false;
                    }
                }

                moveToLastRow(false);

                return true;
            }
        }

        return false;
    }

    private boolean isLastEditableColumn(int row, int col)
    {
        // True when col is the last column or no later column is editable, e.g. with 5 columns and
        // only column 4 editable, col 2 is not last but col 4 is.
        if (col == getColumnCount() - 1)
        {
            return true;
        }
        else if (!isCellEditable(row, col + 1))
        {
            for (int i = col + 1; i < getColumnCount(); i++)
            {
                if (isCellEditable(row, i))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Gets the last selected row. If none, returns getRowCount(), which implies that
     * last row of table will be the hypothetical row past the last row. this is
     * equally true for an empty table (unlike {@link JTable#getSelectedRow()},
     * which implies, that last row of a table always exists.
     */
    public int getSelectedRowIndex()
    {
        // The saved selection takes precedence over the live JTable selection; its minimum index
        // is the first selected row, or -1 when the saved model is empty.
        if (savedSelection != null)
        {
            return savedSelection.getMinSelectionIndex();
        }
        else
        {
            int tableRow = super.getSelectedRow();
            // With no live selection, the row just past the end is returned, e.g. 0 for an empty
            // table.
            return tableRow == -1 ? getRowCount() : tableRow;
        }
    }

    @Override
    public int getMaxRows()
    {
        return owner.columnProvider.getMaxRows();
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        // Gaining focus selects a default cell, which through changeSelection also starts editing.
        selectDefaultCell();
    }

    @Override
    public void focusLost(FocusEvent e)
    {
    }

    private boolean setHighlightedRow(int row)
    {
        // A deferred repaint is scheduled only when the row changes; a true result tells the hover
        // listener to refresh at once as well.
        boolean needsRepaint = this.highlightedRow != row;
        this.highlightedRow = row;
        if (needsRepaint)
        {
            SwingUtilities.invokeLater(new Runnable()
            {                
                @Override
                public void run()
                {
                    invalidate();
                    repaint();
                }
            });
        }

        return needsRepaint;
    }

    public void setScrollBar(JScrollBar scrollBar)
    {
        this.scrollBar = scrollBar;
    }

    @Override
    protected final void paintComponent(Graphics g)
    {
        // Background, selection band and hover band are painted on a copy of the graphics so color
        // changes do not carry into the later painting.
        Graphics graphics = g.create();
        graphics.setColor(getBackground());
        graphics.fillRect(0, 0, getWidth(), getHeight());

        if (this.selectedRow != -1)
        {
            // The selection band spans the full table width at the selected row's height.
            Rectangle rect = getCellRect(selectedRow, 0, false);

            if (rect != null)
            {
                graphics.setColor(selectionColor);
                graphics.fillRect(0, rect.y, getWidth(), rect.height);
            }
        }

        // The hover band is not drawn over the selected row.
        if (highlightedRow != -1 && highlightedRow != selectedRow)
        {
            Rectangle rect = getCellRect(highlightedRow, 0, false);

            if (rect != null)
            {
                graphics.setColor(TableController.highlightColor);
                graphics.fillRect(0, rect.y, getWidth(), rect.height);
            }
        }

        graphics.dispose();

        // Non-opaque so the UI delegate does not fill the background over the bands just painted.
        setOpaque(false);
        super.paintComponent(g);
        setOpaque(false);

        // now paint grid lines above all:
        paintGridLines(g);
    }

    /**
     * Paints grid lines from scratch.
     */
    private void paintGridLines(Graphics graphics)
    {
        Rectangle clip = graphics.getClipBounds();
        // The table's own position is reset to 0,0 so its bounds are compared with the clip in
        // table coordinates.
        Rectangle bounds = getBounds();
        // The parent's bounds tell whether the table is at least as tall as its viewport.
        Rectangle visible = getParent().getBounds();

        // account for offsets
        bounds.y = 0;
        bounds.x = 0;

        // do rects intersect?
        if ((getRowCount() <= 0) || (getColumnCount() <= 0) || (!bounds.intersects(clip)))
        {
            return;
        }

        boolean ltr = getComponentOrientation().isLeftToRight();

        Point upperLeft = clip.getLocation();
        Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);

        int rMin = rowAtPoint(upperLeft);
        int rMax = rowAtPoint(lowerRight);
        // This should never happen (as long as our bounds intersect the clip,
        // which is why we bail above if that is the case).
        if (rMin == -1)
        {
            rMin = 0;
        }

        // If the table does not have enough rows to fill the view we'll get -1.
        // Replace this with the last row and draw up to the bottom of the
        // components.

        if (rMax == -1)
        {
            rMax = getRowCount() - 1;
        }

        // One extra row past the clip is included, capped at the last row, e.g. a clip ending in
        // row 5 of 10 rows draws lines through row 6.
        rMax = Math.min(rMax + 1, getRowCount() - 1); // send the grid a little below to see lines even in not filled areas.

        // When the table is at least as tall as its parent, the bottom line of the last drawn row
        // is skipped.
        boolean topmost = bounds.height >= visible.height;

        int cMin = columnAtPoint(ltr ? upperLeft : lowerRight);
        int cMax = columnAtPoint(ltr ? lowerRight : upperLeft);
        // This should never happen.
        if (cMin == -1)
        {
            cMin = 0;
        }
        // If the table does not have enough columns to fill the view we'll get
        // -1.
        // Replace this with the last column and draw up to the bottom of the
        // components.
        if (cMax == -1)
        {
            cMax = getColumnCount() - 1;
        }

        // Draw the grid lines.
        graphics.setColor(gridColor);
        // The union of the two corner cells gives the area the lines span.
        Rectangle rect = getCellRect(rMin, cMin, true).union(getCellRect(rMax, cMax, true));

        if (getShowHorizontalLines())
        {
            int tableWidth = rect.x + rect.width;
            int y = rect.y;
            for (int row = rMin; row <= rMax; row++)
            {
                y += getRowHeight(row);
                if (row == rMax && topmost)
                {
                    continue;
                }
                graphics.drawLine(rect.x, y - 1, tableWidth - 1, y - 1);
            }
        }
        if (getShowVerticalLines())
        {
            TableColumnModel cm = getColumnModel();
            int tableHeight = rect.y + rect.height;
            int x;
            if (getComponentOrientation().isLeftToRight())
            {
                x = rect.x;
                for (int column = cMin; column <= cMax; column++)
                {
                    int w = cm.getColumn(column).getWidth();
                    x += w;
                    // The line after the last column is skipped while the scroll bar is hidden.
                    if (column == cMax && !scrollBar.isVisible())
                    {
                        continue;
                    }
                    // Vertical lines start at the top of the table, not at the clip.
                    graphics.drawLine(x - 1, 0, x - 1, tableHeight - 1);
                }
            }
            else
            {
                x = rect.x;
                // Right to left, columns are walked from cMax down, adding widths from rect.x.
                for (int column = cMax; column >= cMin; column--)
                {
                    int w = cm.getColumn(column).getWidth();
                    x += w;
                    if (column == cMin && !scrollBar.isVisible())
                    {
                        continue;
                    }
                    graphics.drawLine(x - 1, 0, x - 1, tableHeight - 1);
                }
            }
        }
    }

    void reopenCellEditor()
    {
        // Only text editors are reopened; the reopen is deferred to the event queue and uses
        // selectedRow and selectedColumn as they are when it runs.
        final TableCellEditor cellEditor = getCellEditor(selectedRow, selectedColumn);

        if (cellEditor instanceof TextCellEditor)
        {
            SwingUtilities.invokeLater(new Runnable()
            {

                @Override
                public void run()
                {
                    editCellAt(selectedRow, selectedColumn);
                    ((TextCellEditor) cellEditor).resumeEditing();
                    requestFocusInWindow();
                }
            });
        }
    }
    
    class RowHoverListener extends MouseAdapter
    {
        @Override
        public void mouseEntered(MouseEvent e)
        {
            // A hover change repaints at once, besides the repaint setHighlightedRow schedules.
            if (setHighlightedRow(getRowAt(e)))
            {
                refreshTable();
            }
        }

        @Override
        public void mouseExited(MouseEvent e)
        {
            // Leaving the table clears the hover band.
            if (setHighlightedRow(-1))
            {
                refreshTable();
            }
        }

        @Override
        public void mouseMoved(MouseEvent e)
        {
            if (setHighlightedRow(getRowAt(e)))
            {
                refreshTable();
            }
        }

        private int getRowAt(MouseEvent e)
        {
            Point point = e.getPoint();
            // rowAtPoint gives -1 below the last row, which clears the highlight.
            return rowAtPoint(point);
        }

        private void refreshTable()
        {
            invalidate();
            repaint();
        }
    }

    /** The field of the column of the cell the user is in; null while no cell is chosen. */
    @Override
    public FieldValue getSelectedField() {
        int column = getSelectedColumn();
        // The view column is converted to a model column, then mapped through columnIndexes to its
        // form field.
        return column < 0 ? null : owner.form.getField(owner.model.columnIndexes[convertColumnIndexToModel(column)]);
    }
}
