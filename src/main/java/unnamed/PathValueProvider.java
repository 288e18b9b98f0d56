package unnamed;

/**
 * Binds a field to a path of the model other than the field's own (given as "a.b.c" or by its
 * entity) and holds the value read there until it is reset.
 */
public class PathValueProvider extends AbstractConverter<Object> implements ValueProvider {

	private final String path;
	private Object value;
	private boolean held;

	public PathValueProvider(String path) {
		this.path = "/" + path.replace('.', '/');
	}

	public PathValueProvider(ConstrainedEntity entity) {
		this.path = entity == null ? null : entity.getPath();
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public Object convert(Object value, Object param, Binding binding) {
		if (!held) {
			this.value = value;
			held = true;
		}
		return this.value;
	}

	@Override
	public void reset() {
		value = null;
		held = false;
	}
}
