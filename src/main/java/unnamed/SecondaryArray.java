package unnamed;

/**
 * A secondary list of a model.
 */
public class SecondaryArray extends ArrayConstraintEntityBase {

	private static final long serialVersionUID = 1L;
}
