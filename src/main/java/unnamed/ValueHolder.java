/*
 * A mutable, serializable one-value box that implements ValueAccessor; equality and hash code
 * follow the held value, so two holders with equal values, or both empty, are equal.
 */
package unnamed;

import java.io.Serializable;

public class ValueHolder<T> implements ValueAccessor<T>, Serializable {
	private T value;
	public ValueHolder() {
	}
	public ValueHolder(T value) {
		this.value = value;
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public void setValue(T value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ValueHolder) {
			// The cast is unchecked, and the other holder's value is only compared, never used as
			// a T.
			T that = ((ValueHolder<T>)obj).value;
			return value==that || (value!=null && value.equals(that)); 
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return value==null ? 0 : value.hashCode();
	}

	@Override
	public String toString() {
		return value==null ? "null"
			: value.toString();
	}
}
