/*
 * Identifies a model by its request domain and name, for comparing and hashing keys.
 */
package unnamed;

/**
 * Eindeutiger Instanz-Identifizierer eines Modells im Domain-Namensraum.
 * 
 */
class ModelKey implements Comparable
{
	private final ModelRequestContext	domain;

	private final String				name;

	private int							hash;

	private ModelKey(final ModelRequestContext model, final String name)
	{
		this.domain = model;
		// A null name is stored as "", so equals and hashCode can call methods on name without a
		// check.
		this.name = null == name ? "" : name;
	}

	@Override
	public boolean equals(Object obj)
	{
		boolean equals = obj instanceof ModelKey;
		if (equals)
		{
			// Keys are equal when their hash codes, domains and names are equal.
			ModelKey other = (ModelKey) obj;
			int comparison = compareKeys(other);
			// Domains are compared by identity. Two keys built from equal but distinct domain
			// objects are therefore unequal.
			equals = comparison == 0 && domain == other.domain && name.equals(other.name);
		}
		return equals;
	}

	public int compareKeys(ModelKey obj)
	{
		if (null == obj)
			return 1;
		return Integer.compare(this.hashCode(), obj.hashCode());
	}

	public int hashCode()
	{
		// A zero hash means "not yet computed". A key whose real hash is 0 recomputes it on each
		// call; for example, a null domain and an empty name give "".hashCode() == 0.
		if (this.hash == 0)
		{
			if (null == domain)
				this.hash = null == name ? 0 : name.intern().hashCode();
			else
				this.hash = (domain.name() + ";" + name).intern().hashCode();
		}
		return this.hash;
	}

	static ModelKey of(ModelRequestContext model, String name)
	{
		return new ModelKey(model, name);
	}

	/**
	 * Orders keys by hash value only. Unequal keys with the same hash compare as 0, and a null
	 * argument gives 1.
	 */
	@Override
	public int compareTo(Object o)
	{
		return compareKeys((ModelKey) o);
	}
}
