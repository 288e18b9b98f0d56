/*
 * Read-only pair of a name and an integer index, exposed through getters.
 */
package unnamed;

public class ControlRef {
    private String name;
    private int index;

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
