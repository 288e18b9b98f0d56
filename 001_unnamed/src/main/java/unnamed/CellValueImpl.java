package unnamed;

/**
 * The value of a cell as a session shows it, which the visitors of its field may replace.
 */
public class CellValueImpl implements CellValue {

	private Object value;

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

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
