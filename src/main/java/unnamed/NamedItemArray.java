/*
 * Groups ComboBoxField objects as a FieldGroup indexed from zero, either built from a base name or
 * wrapping given fields.
 */
package unnamed;

import java.util.logging.Logger;

public class NamedItemArray implements FieldGroup {

    private static final Logger log = Logger.getLogger(NamedItemArray.class.getName());

    private final ComboBoxField[] elements;

    public NamedItemArray(int size, String baseName) {
        this.elements = new ComboBoxField[size];

        // Names count from 1 while indexes count from 0: size 3 with base "Item" gives Item1,
        // Item2, Item3 at indexes 0 to 2.
        for (int i = 0; i < size; i++) {
            this.elements[i] = new ComboBoxField(baseName + (i + 1));
        }
    }

    public NamedItemArray(ComboBoxField... elements) {
        // The passed array is kept as is, not copied, and getFields returns that same array.
        this.elements = elements;
    }

    @Override
    public ComboBoxField getField(int index) {
        // Out-of-range indexes return null rather than throwing.
        if (index >= 0 && index < elements.length)
            return elements[index];
        return null;
    }

    @Override
    public ComboBoxField[] getFields() {
        return elements;
    }
}
