/*
 * Pairs a constrained entity with an Item scope; both references are set once in the constructor
 * and then only read through the getters.
 */
package unnamed;

import java.util.logging.Logger;

public class EntityScopeRef {
	private static final Logger logger = Logger.getLogger(EntityScopeRef.class.getName());
	
	private final ConstrainedEntity entity;
	private final Item scope;
	public EntityScopeRef(ConstrainedEntity entity, Item scope) {
		this.entity = entity;
		this.scope = scope;
	}
	public ConstrainedEntity getEntity() {
		return entity;
	}
	public Item getScope() {
		return scope;
	}
}
