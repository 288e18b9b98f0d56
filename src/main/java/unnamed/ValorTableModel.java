/*
 * Presents valor entries as a read-only seven-column table, with translated headers, a per-column
 * alignment code and cell values taken from the entry at the row index. A null entry list, an
 * out-of-range row or an unknown column gives a null cell, and an unknown column also gets an
 * empty header and code 3.
 */
package unnamed;

import com.beltavia.tm.model.CH.ValorEntry3;

class ValorTableModel extends EntryTableModel<ValorEntry3> {
    public ValorTableModel() {
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
        case 0:
            return Translations.get("Valor");
        case 1:
            return Translations.get("Titelart");
        case 2:
            return Translations.get("Waehrung");
        case 3:
            return Translations.get("Nominell");
        case 4:
            return Translations.get("Zins");
        case 5:
            return Translations.get("Laufzeit");
        case 6:
            return Translations.get("Steuerwert");
        }

        return "";
    }

    @Override
    public int getColumnAlignment(int col) {
        // The columns that getValueAt fills with Double values (3, 4 and 6) share code 1, which
        // differs from the valor column's 2 and the default 3.
        switch (col) {
        case 0:
            return 2;

        case 1:
            return 3;

        case 2:
            return 3;

        case 3:
            return 1;

        case 4:
            return 1;

        case 5:
            return 3;

        case 6:
            return 1;

        }
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // entries is inherited and may be null. Both guards turn missing data into an empty cell
        // instead of an exception.
        if (entries == null) {
            return null;
        }
        if (rowIndex < 0 || rowIndex >= entries.size()) {
            return null;
        }

        ValorEntry3 entry = entries.get(rowIndex);

        switch (columnIndex) {
        case 0:
            return new Integer(entry.getValornummer());
        case 1:
            return entry.getKategorie();
        case 2:
            return entry.getWaehrungscode();
        case 3: {
            return new Double(entry.getNominalwert());
        }
        case 4: {
            // A rate of zero or less shows as an empty cell rather than 0.
            return entry.getZins() > 0.0 ? new Double(entry.getZins()) : null;
        }
        case 5:
            return entry.getLaufzeit();
        case 6: {
            return new Double(entry.getSteuerwert());
        }

        }
        return null;
    }
}
