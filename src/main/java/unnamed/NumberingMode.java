/*
 * Lists three numbering modes, each paired with a fixed integer id: 0, 1 and 2 in declaration
 * order.
 */
package unnamed;

import java.util.logging.Logger;

public enum NumberingMode {

    INPUT_BASED(0),
    ZERO_BASED(1),
    ALWAYS(2);


    private static final Logger LOGGER = Logger.getLogger(NumberingMode.class.getName());

    private final int numberingId;

    private NumberingMode(int numberingId)
    {
        this.numberingId = numberingId;
    }


}
