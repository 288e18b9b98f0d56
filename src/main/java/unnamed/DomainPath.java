/*
 * Resolves a textual domain path into a GlobalsReference through the context's model resources,
 * then answers scope queries through that reference. parse must succeed before resolveScope,
 * getScopeIds or getRelatedScopeIds, which use the resolver without a null check. getTarget and
 * toString handle an unresolved path.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.PathType;

import java.text.ParseException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

public class DomainPath extends PathType {

	private static final Logger LOGGER = Logger.getLogger(DomainPath.class.getName());
	
	@XmlTransient
	private GlobalsReference resolver;
	
	public void parse( ConfigContext context, ScopedElement parseScope, FunctionDefinition referenceScope ) throws ParseException {
		
		if( getValue()!=null ) {
		
			ModelResources resources = context.getResources();
			if( resources!=null ) {
				boolean tryAgain = true;
				Set<Object> contextSet = new HashSet<Object>();
				// Loops until resolve succeeds. Each failure first gives the reported element its
				// domain context, then retries; a second failure on the same element throws.
				while( tryAgain ) {
					try {
						resolver = resources.resolve(parseScope, referenceScope, getValue());
						tryAgain = false;
					} catch( ElementAccessException e ) {
						if( !contextSet.add(e.getElement()) ) {
							// This error carries offset 0, since the failure concerns an element
							// rather than a position in the text.
							throw new ParseException(e.getMessage(), 0);
						}
						((DomainNode)e.getElement()).setDomainContext(context);
						LOGGER.warning("parse :: "+e.getMessage());
					}
				}
			} else {
				LOGGER.warning("No parser found.");
			}
		} else {
			LOGGER.warning("Entity reference is empty.");
		}
	}
	
	public ModelEntity getTarget() {
		if( resolver!=null ) {
			return resolver.getTarget();
		}
		return null;
	}
	
	public CalculationContext resolveScope( CalculationContext calculationContext ) {
		// A global reference keeps the whole context. Otherwise exactly one scope is entered; zero
		// scopes return null silently, and more than one logs an error and returns null.
		if( resolver.isGlobal() ) {
			return calculationContext;
		} else {
			List<Item> scopes = getScopeIds(calculationContext);
			if( scopes.size()==1 ) {
				return calculationContext.enterScope(scopes.get(0));
			} else if( scopes.size()>1 ) {
				LOGGER.log(Level.SEVERE, "Expection n:1 relation, but domain path delivers more than one scope: "+getValue());
			}
		}
		return null;
	}
	
	public List<Item> getScopeIds( CalculationContext calculationContext ) {
		if( resolver.isGlobal() ) {
			// Global references list the children of the global scope, both here and in
			// getRelatedScopeIds.
			return calculationContext.getGlobalScope().getChildIds();
		} else {
			return resolver.getScopeIds(calculationContext);
		}
	}
	
	public List<Item> getRelatedScopeIds( CalculationContext calculationContext ) {
		if( resolver.isGlobal() ) {
			return calculationContext.getGlobalScope().getChildIds();
		} else {
			return resolver.getRelatedScopeIds(calculationContext);
		}
	}
	
	public GlobalsReference getResolver() {
		return resolver;
	}
	
	@Override
	public String toString() {
		if( resolver!=null ) {
			return resolver.toString();
		} else {
			// "??" marks a path that has not been resolved.
			return "??";
		}
	}
}
