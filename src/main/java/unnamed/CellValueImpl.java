package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The value of a cell as a session shows it, which the visitors of its field may replace.
 */
public class CellValueImpl implements CellValue {

	private Object value;
	private String id;
	private boolean nullValue;
	private boolean disabled;
	private boolean active = true;
	private final Map<Class<? extends CellAttribute>, CellAttribute> attributes = new LinkedHashMap<Class<? extends CellAttribute>, CellAttribute>();

	public CellValueImpl() {
	}

	public CellValueImpl(Object value) {
		this.value = value;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNullValue(boolean nullValue) {
		this.nullValue = nullValue;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Keeps the attribute under the interface of its kind, in place of one kept before. */
	public void addAttribute(Class<? extends CellAttribute> kind, CellAttribute attribute) {
		attributes.put(kind, attribute);
	}

	public CellAttribute getAttribute(Class<? extends CellAttribute> kind) {
		return attributes.get(kind);
	}

	@Override
	public Collection<CellAttribute> getAttributes() {
		return attributes.values();
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
