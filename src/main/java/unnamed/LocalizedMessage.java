package unnamed;

/**
 * A message shown to the user through a message key and its arguments.
 */
public interface LocalizedMessage {

	String getMessageKey();

	Object[] getMessageArgs();
}
