package unnamed;

/**
 * The value of an entity of the model as a binding owner reads it.
 */
public interface ValueModel {

	Object getValue();
}
