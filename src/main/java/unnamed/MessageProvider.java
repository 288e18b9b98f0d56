package unnamed;

/**
 * Supplies the message of a validated field in place of its default message.
 */
public interface MessageProvider {

	String getMessage();
}
