/*
 * Serves as the root of the domain model: it holds the top-level structure, interface and
 * enumeration declarations and model properties, and builds lookup maps over them.
 * setDomainContext first fills the id, interface and enumeration maps in initializeHierarchy, then
 * hands the context to every top-level node. Path lookup and enumeration queries read those maps.
 * initialize stores the model id, properties and upgrade level in the calculation state.
 * verifyModel later checks a stored state against them, upgrading when the properties differ and
 * rejecting an upgrade-level mismatch. The root acts as a single scope: index 0 is the current
 * scope.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.DomainType;
import com.beltavia.core.domain.jaxb.EnumerationValueType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="domain",namespace="http://www.vendor.example/xmlns/domain/1")
public class DomainModel extends DomainType implements CachedModel, Mergeable, FunctionDefinition, DomainNode {

	private static final Logger LOGGER = Logger.getLogger(DomainModel.class.getName());	
	
	/**
	 * Filled by initializeHierarchy with each top-level node's registerable entities keyed by id;
	 * a repeated id replaces the earlier entry.
	 */
	private transient Map<String,ModelNode> entitiesById;
	
	/**
	 * These properties also act as the model's version descriptor, compared with the one stored in
	 * the calculation state.
	 */
	private transient Map<String,String> properties;
	
	private transient Map<String,InterfaceDeclType> interfaceDeclarations;
	
	private transient Map<String,EnumerationDeclType> enumerationDeclarations;

	/**
	 * Enumeration value lists are built on first request and kept here per id.
	 */
	private transient Map<String,EnumerationDataImpl> enumerationValueCache;
	
	private transient ConfigContext domainContext;
	
	private transient DependencySpace dependencySpace;
	
	@Override
	public void mergeIn(MergeContext context, Object cn) {
		if( cn instanceof DomainModel ) {
			DomainModel dm = (DomainModel)cn;
			
			// Declarations, structure, constraint declarations and properties are combined;
			// incoming properties overwrite equal keys.
			MergeUtil.mergeInto(context,getInterfaceDeclarations(), dm.getInterfaceDeclarations());
			MergeUtil.mergeInto(context,getEnumerationDeclarations(), dm.getEnumerationDeclarations());
			MergeUtil.mergeInto(context,getStructure(), dm.getStructure());
			
			if( null==getConstraintDeclarations() ) {
				// With no constraint declarations of its own, this model takes the other model's
				// object as is.
				setConstraintDeclarations(dm.getConstraintDeclarations());
			} else {
				getConstraintDeclarations().mergeIn(context, dm.getConstraintDeclarations());
			}
			
			getProperties().putAll(dm.getProperties());
			
		} else {
			context.addError(getMergeId(), ValidationMessage.of(getClass().getCanonicalName()+" incompatibel with "+cn.getClass().getName()));
		}
	}

	@Override
	public String getMergeId() {
		return MergeUtil.mergeKey(this, getId());
	}

	/*
	 * -----------------------------------------
	 * 
	 *    M O D E L   L I F E   C Y C L E
	 * 
	 * -----------------------------------------
	 */

	@Override
	public void initialize( CalculationContext calculationContext ) {
		
		// These stored values are what verifyModel later compares against.
		calculationContext.getState().setModelId(getId());
		calculationContext.getState().setProperties( getProperties() );
		calculationContext.getState().setUpgradeLevel(getUpgradeLevel().intValue());
		
		// All top-level components get their scopes in a first pass before any of them is
		// initialized in the second.
		for( BaseIdentifiedType component : getStructure() ) {
			component.ensureScopes(calculationContext);
		}
	
		for( BaseIdentifiedType component : getStructure() ) {
			component.initialize( calculationContext );
		}
	}

	private boolean hasMatchingVersion( CalculationContext calculationContext ) {
		Map<String,String> versionDescriptor = calculationContext.getState().getModelVersion();
		// This uses exact map equality, so an extra, missing or changed key all count as a
		// mismatch.
		if( versionDescriptor.equals(getProperties()) ) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void verifyModel( CalculationContext calculationContext ) throws ModelOutdatedException, ModelTooNewException {

		DurationLogger.start("Verify data model");
		
		// A different model id is rejected with an unchecked exception rather than the declared
		// upgrade exceptions.
		if( !getId().equals(calculationContext.getState().getModelId()) ) {
			throw new IllegalArgumentException("Incompatible data model: "+calculationContext.getState().getModelId()+" != "+getId());
		}
		
		LOGGER.fine("Checking model version...");
		if( !hasMatchingVersion(calculationContext)) {
			
			LOGGER.info("Executing model version upgrade...");

			upgradeModel(calculationContext);
			
			// hasMatchingVersion has already created the properties map through getProperties, so
			// the field is set here.
			calculationContext.getState().setModelVersion(properties);
			
		} else {
			LOGGER.fine("Model version matches.");
		}

		LOGGER.fine("Checking model upgrade level...");
		
		long modelUpgradeLevel = getUpgradeLevel().longValue();
		
		long stateUpgradeLevel = calculationContext.getState().getUpgradeLevel();
		
		// For example, state level 3 against model level 5 throws ModelOutdatedException("3 < 5"),
		// and state level 6 throws ModelTooNewException.
		if( stateUpgradeLevel<modelUpgradeLevel ) {
			throw new ModelOutdatedException(stateUpgradeLevel+" < "+modelUpgradeLevel);
		} else if( stateUpgradeLevel>modelUpgradeLevel ) {
			throw new ModelTooNewException(stateUpgradeLevel+" > "+modelUpgradeLevel);
		} else {
			LOGGER.fine("Upgrade level matches.");
		}
		
		DurationLogger.stop("Verify data model");
	}
	
	@Override
	public void upgradeModel( CalculationContext calculationContext ) {
	
		LOGGER.info("Data model upgrade started...");
		
		// The finally block restores NORMAL even when a component's upgrade throws.
		propagateStateChange(calculationContext, ModelState.UPGRADING);
		
		try {
			for( BaseIdentifiedType component : getStructure() ) {
				component.ensureScopes(calculationContext);
			}
			
			for( BaseIdentifiedType component : getStructure() ) {
				component.upgrade(calculationContext);
			}
		} finally {
			propagateStateChange(calculationContext, ModelState.NORMAL);
		}
		
		LOGGER.info("Data model upgrade completed.");
	}
	
	/**
	 * Calculates every calculated value of the model again, in every scope (the Recalculate
	 * command).
	 */
	public void recalculate( CalculationContext calculationContext ) {
		for( BaseIdentifiedType component : getStructure() ) {
			recalculate(component, calculationContext);
		}
	}

	/**
	 * Entities are recalculated directly. Structures recurse into each child once per element
	 * scope, with the context narrowed to that element. A structure with 2 elements and 3 children
	 * makes 6 calls, and other node types are skipped.
	 */
	private static void recalculate( BaseIdentifiedType entity, CalculationContext calculationContext ) {
		if( entity instanceof BaseEntityType ) {
			((BaseEntityType)entity).recalculate(calculationContext);
		} else if( entity instanceof AbstractStructureType ) {
			AbstractStructureType structure = (AbstractStructureType)entity;
			for( Item element : structure.getElementScopes(calculationContext) ) {
				for( BaseIdentifiedType child : structure.getChildren() ) {
					recalculate(child, calculationContext.forItem(element));
				}
			}
		}
	}

	@Override
	public ModelEntity getRoot() {
		return this;
	}

	/*
	 * ----------------------------------------------------------------------------------------------------
	 * 
	 *     M O D E L  H I E R A R C H Y
	 * 
	 * ----------------------------------------------------------------------------------------------------
	 */
	
	@Override
	public FunctionDefinition getParent() {
		// The root has no parent; its path is empty and its eval results are null.
		return null;
	}
	
	@Override
	public String getPath() {
		return "";
	}

	@Override
	public Object eval(CalculationContext fc) {
		return null;
	}

	@Override
	public Object eval(CalculationContext fc, String id) {
		return null;
	}	
	
	@Override
	public DependencySpace getDependencySpace() {
		return getOrCreateDependencySpace();
	}

	@Override
	public ModelEntity getChild(String childId) {
		// The lookup uses the id map from initializeHierarchy, so it finds nothing before
		// setDomainContext has run.
		return (ModelEntity) getEntities().get(childId);
	}
	
	@Override
	public Item getElementScope(CalculationContext calculationContext, int index) {
		// Only index 0 exists at the root, and it maps to the calculation's current scope.
		if( index==0 ) {
			return calculationContext.getState().getCurrentScope();
		} else {
			return null;
		}
	}

	@Override
	public List<Item> getElementScopes( CalculationContext calculationContext ) {
		// The root's element scopes are the children of the current scope.
		return calculationContext.getState().getCurrentScope().getChildIds();
	}
	
	@Override
	public int getElementIndex(CalculationContext calculationContext, Item scopeId) {
		// The current scope has index 0; every other id gets -1.
		if( calculationContext.getState().getCurrentScope().equals(scopeId) ) {
			return 0;
		} else {
			return -1;
		}
	}

	protected void initializeHierarchy() {
		
		Map<String, InterfaceDeclType> interfaceLookup = getInterfaceMap();
		// Interfaces are keyed by name and get a back-reference to this model; enumerations are
		// keyed by id. In both cases a later duplicate replaces an earlier one.
		for( InterfaceDeclType interfaceDeclaration : getInterfaceDeclarations() ) {
			interfaceDeclaration.setDomainModel(this);
			interfaceLookup.put(interfaceDeclaration.getName(), interfaceDeclaration);
		}
		
		Map<String, EnumerationDeclType> enumerationLookup = getEnumerationMap();
		for( EnumerationDeclType enumerationDeclaration: getEnumerationDeclarations() ) {
			enumerationLookup.put(enumerationDeclaration.getId(), enumerationDeclaration);
		}
		
		Map<String,ModelNode> entities = getEntities();
		for( BaseIdentifiedType entity : getStructure() ) {
			entity.initializeHierarchy(this);
			for( ModelNode e : entity.getRegisterableEntities() ) {
				entities.put(e.getId(), e);
			}
		}
	}

	@Override
	public void setDomainContext( ConfigContext context ) {
		
		domainContext = context;
		
		// A ProcessingEnvironment gets this model before the hierarchy is built.
		if( domainContext instanceof ProcessingEnvironment ) {
			((ProcessingEnvironment)domainContext).setModel(this);
		}
		
		DurationLogger.start("Initialize domain model hierarchy");
		
		initializeHierarchy();
		
		DurationLogger.stop("Initialize domain model hierarchy");
		
		// Missing factories only produce warnings, and setup continues.
		if( context.getLoader()==null ) {
			LOGGER.warning("Domain context has no parser factory.");
		}
		if( context.getFactory()==null ) {
			LOGGER.warning("Domain context has no processor factory.");
		}
	
		DurationLogger.start("Inject context in all domain model nodes");
		
		// This runs after initializeHierarchy, so the id and declaration maps are filled when
		// nodes receive the context.
		for( BaseIdentifiedType entity : getStructure() ) {
			entity.setDomainContext(context);
		}
		
		DurationLogger.stop("Inject context in all domain model nodes");
	}

	/** The entity at the path, as the pages' bindings look it up. */
	public ModelNode getEntity(String path) {
		return findEntityByPath(path);
	}

	@Override
	public ModelNode findEntityByPath( String path ) {
		ModelNode navigationEntity = null;
		
		if( path!=null ) {
			
			String[] path2 = null;
			// A leading slash is dropped, so "/a/b" and "a/b" both split into ["a","b"]. A null or
			// unresolved path logs a warning and returns null.
			if( path.startsWith("/") ) {
				path2 = path.substring(1).split("/");
			} else {
				path2 = path.split("/");
			}
			
			navigationEntity = (ModelNode) findNode(0, path2);
			if( navigationEntity!=null ) {
				return navigationEntity;
			}
		}
		
		LOGGER.warning("Not found: "+path);
		
		return null;
	}
	
	@Override
	public DomainNode findNode(int position, final String[] path) {
	
		if( position<path.length ) {
			// Only path[position] is resolved here; the rest is delegated to that node. For
			// ["a","b"], "a" is found here and then asked for "b" at position 1.
			DomainNode domainNode = (DomainNode) getChild(path[position]);
			if( domainNode!=null ) {
				position++;
				if( position<path.length ) {
					return domainNode.findNode(position, path);
				} else {
					return domainNode;
				}
			}
		}
		
		return null;
	}
	
	@Override
	public Item verifyScopeId( Item relativeId ) throws IllegalArgumentException {
		// The root accepts any scope id unchanged.
		return relativeId;
	}
	
	/*
	 * ------------------------------------
	 * Domain model cache
	 * ------------------------------------
	 */
	public InterfaceDeclType getInterfaceDeclaration( String name ) {
		return getInterfaceMap().get(name);
	}
	
	public EnumerationDataImpl getEnumerationValues( String id ) {
		
		// Unknown ids return null and are not cached, so each such call looks them up again.
		EnumerationDataImpl e = getEnumerationValueMap().get(id);
		
		if( e==null ) {
			EnumerationDeclType ee = getEnumerationMap().get(id);
			if( ee!=null ) {
				List<String> values = new ArrayList<String>(ee.getValue().size());
				for( EnumerationValueType v : ee.getValue() ) {
					values.add(v.getValue());
				}
				// Values keep their declaration order and cannot be modified by callers.
				e = new EnumerationDataImpl(ee.getId(), Collections.<String>unmodifiableList(values));
				getEnumerationValueMap().put(id, e);
			}
		}
		
		return e;
	}
	
	@Override
	public boolean isEnabled( CalculationContext calculationContext ) {
		return true;
	}

	@Override
	public boolean isEmpty( CalculationContext calculationContext ) {
		return false;
	}

	@Override
	public boolean isActive(CalculationContext calculationContext) {
		return true;
	}

	@Override
	public boolean isScopeManager() {
		return true;
	}

	@Override
	public boolean isArrayEntity() {
		return false;
	}
	
	@Override
	public boolean isValueEntity() {
		return false;
	}

	@Override
	public List<Item> evalParentScopeIds( CalculationContext calculationContext ) {
		// Parent scope ids at the root are the children of the current scope, as in
		// getElementScopes.
		return calculationContext.getState().getCurrentScope().getChildIds();
	}
	
	/*
	 * -----------------------------------------------
	 * 
	 *       Path handling
	 *       
	 * -----------------------------------------------
	 */
	
	@Override
	public boolean isAbsolutePath( String path ) {
		return path.startsWith("/");
	}

	@Override
	public boolean isDirectoryPath( String path ) {
		return path.endsWith("/");
	}
	
	/*
	 * -----------------------------------------------
	 * 
	 *       Odds and ends
	 * 
	 * -----------------------------------------------
	 */
	
	@Override
	public void updateEnabled(CalculationContext calculationContext) {
	}

	@Override
	public void updateActive(CalculationContext calculationContext) {
	}
	
	@Override
	public void propagateStateChange(CalculationContext calculationContext, ModelState state) {
		// Propagation happens only when the state already reports the given state; this call does
		// not set the state itself.
		if( calculationContext.getState().isInState(state) ) {
			getDependencySpace().propagate( this, calculationContext, new ModelScopedDefault());
		}
	}
	
	@Override
	public String toString() {
		StringBuilder summary = new StringBuilder(getClass().getSimpleName());
		summary.append("[");
		summary.append("id=").append(getId());
		summary.append("]");
		return summary.toString();
	}

	@Override
	public boolean isRelevant() {
		return false;
	}

	@Override
	public int getScopeDepth() {
		return 0;
	}

	@Override
	public List<Item> collectCreatedScopeIds(CalculationContext calculationContext) {
		return Collections.emptyList();
	}

	@Override
	public boolean isBelowUpgradeLevel( long upgradeLevel ) {
		// This is true when the given level is lower than the model's upgrade level.
		return upgradeLevel<getUpgradeLevel().longValue();
	}

	public Map<String,String> getProperties() {
		return getPropertyMap();
	}

	@Override
	public boolean isElementEmpty( CalculationContext calculationContext, CalculationContext calculationContext2 ) {

		return false;
	}

	/*
	 * -----------------------------------------------
	 * 
	 *       private methods
	 * 
	 * -----------------------------------------------
	 */

	private Map<String, ModelNode> getEntities() {
		if( null==entitiesById ) {
			// The numbers passed to these HashMap constructors are only initial capacities, not
			// limits.
			entitiesById = new HashMap<String, ModelNode>(127);
		}
		return entitiesById;
	}
	
	private Map<String,String> getPropertyMap() {
		if( null==properties ) {
			properties = new HashMap<String, String>(7);
		}
		return properties;
	}
	
	private Map<String, InterfaceDeclType> getInterfaceMap() {
		if( null==interfaceDeclarations ) {
			interfaceDeclarations = new HashMap<String, InterfaceDeclType>(67);
		}
		return interfaceDeclarations;
	}

	private Map<String, EnumerationDeclType> getEnumerationMap() {
		if( null==enumerationDeclarations ) {
			enumerationDeclarations = new HashMap<String, EnumerationDeclType>(67);
		}
		return enumerationDeclarations;
	}
	
	private Map<String, EnumerationDataImpl> getEnumerationValueMap() {
		if( null==enumerationValueCache ) {
			enumerationValueCache = new HashMap<String, EnumerationDataImpl>(67);
		}
		return enumerationValueCache;
	}

	private DependencySpace getOrCreateDependencySpace() {
		if( null==dependencySpace ) {
			dependencySpace = new DependencySpaceImpl();
		}
		return dependencySpace;
	}
	
	@Override
	public EnumerationData getEnumeration(String id) {
		return getEnumerationValues(id);
	}

}
