package unnamed;

import java.util.Objects;

/**
 * A unique cache key identifying an entry in the 
 * PrecompiledModelCache for the given (state, name) pair.
 */
class CacheKey implements Comparable {

	private final ModelRequestContext type;
	private final String name;
	/**
	 * Zero means not yet computed, so a key whose real hash is 0 is recomputed on every call.
	 */
	private int cachedHash;

	private CacheKey(ModelRequestContext type, String name) {
		this.type = type;
		// A null name is stored as "", so of(t, null) and of(t, "") address the same entry.
		this.name = (null == name) ? "" : name;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;

		// keys are equal if their hash codes, states and names are equal
		if (obj instanceof CacheKey) {
			CacheKey other = (CacheKey)obj;
			result = 0 == compareKeys(other) && Objects.equals(this.type, other.type) && this.name.equals(other.name);
		}

		return result;
	}

	/**
	 * Compare this CacheKey with another.
	 * @return A negative integer, zero, or a positive integer
	 * as this object is less than, equal to, or greater than the specified object.
	 */
	public int compareKeys(CacheKey other) {
		if (null == other) {
			return 1;
		}

		return Integer.compare(hashCode(), other.hashCode());
	}

	/**
	 * Calculate a hash code for this look-up key based on the
	 * type name and the name.
	 */
	@Override
	public int hashCode() {
		if (0 == this.cachedHash) {
			if (null == this.type) {
				// state must always be defined
				this.cachedHash = (null == this.name) ? 0 : this.name.intern().hashCode();
			} else {
				// Example: type MODEL with name "a" hashes the string "MODEL;a".
				this.cachedHash = (this.type.name() + ";" + this.name).intern().hashCode();
			}
		}

		return this.cachedHash;
	}

	/**
	 * Factory method to create a new CacheKey.
	 * @param state The state to include in the cache key.
	 * @param name The name to include in the cache key.
	 * @return A new CacheKey instance containing both values.
	 */
	static CacheKey of(ModelRequestContext state, String name) {
		return new CacheKey(state, name);
	}

	@Override
	public int compareTo(Object o) {
		return compareKeys((CacheKey)o);
	}
}
