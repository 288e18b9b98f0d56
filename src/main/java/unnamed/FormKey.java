package unnamed;

/**
 * Read-only pair of a name and a position.
 */
public class FormKey {
    // form key class
    private String name;
    private int position;

    // get name
    public String getName() {
        return name;
    }

    // get position
    public int getPosition() {
        return position;
    }
}
