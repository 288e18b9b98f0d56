package unnamed;

import java.util.logging.Logger;

/**
 * A rejection for an attempted change.
 */
public class ChangeRejection implements LocalizedMessage {

	private static final Logger logger = 
		Logger.getLogger(ChangeRejection.class.getName());

	private final String code;
	private final String source;
	private final Object value;

	/**
	 * Create a new ChangeRejection instance.
	 * @param code The code for the rejection.
	 * @param source The name/reference of the rejection source.
	 * @param value The rejected value.
	 */
	public ChangeRejection(String code, 
			String source, Object value) {
		this.code = code;
		this.source = source;
		this.value = value;
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder("Change rejected: ");
		s.append("code=").append(code).append(", ");
		s.append("value=").append(value).append(", ");
		s.append("id=").append(source);

		return s.toString();	
	}

	@Override
	public String getMessageKey() {
		// Example: code "locked" gives "rejection.locked", and a null code gives "rejection.null".
		return "rejection." + this.code;
	}

	@Override
	public Object[] getMessageArgs() {
		// Only the rejected value is a message argument; the source appears only in toString.
		return new Object[] {value};
	}
}
