/*
 * Wraps a configured processor element and hands runtime work to a processor obtained from the
 * configuration's factory. setDomainContext must run first: it creates the processor, sets its id,
 * configures it and adds one parameter per actual param. Until then ensureScopes, initialize and
 * upgrade do nothing. mergeIn lets an extension with the same merge id replace this element's
 * parameter list.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ProcessorType;

import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Domain{@link Processor} delegates the execution to a {@link GenericProcessor} 
 * that has to be available through the {@link ProcessorFactory}.
 */
public class Processor extends ProcessorType implements Mergeable {

	private static final Logger LOG = Logger.getLogger(Processor.class.getName());

	@XmlTransient
	GenericProcessor domainProcessor;

	@Override
	protected void setDomainContext(ConfigContext configContext) {
		// Create the processor configuration
		ProcessorFactory factory = configContext.getFactory();
		if (factory!=null) {
			try {
				GenericProcessor processor=factory.create(configContext, getName());
				if (processor!=null) {
					processor.setId(getId());
					processor.configure(configContext);
					for (ActualParam p : getActualParams()) {
						try {
							p.setDomainContext(configContext,getParent());
							processor.addParam(p.createProcessorParam(processor, ""));
						}
						catch (ParseException ex) {
							LOG.log(Level.SEVERE, "Invalid param-expression: "+ex.getMessage());
						}
					}
				}
				// A null result from the factory is stored too, which disables the delegating
				// lifecycle methods.
				this.domainProcessor=processor;
			}
			catch (Throwable e) {
				LOG.log(Level.SEVERE, "Error creating processor "+getName(), e);
			}
		}
	}

	@Override
	protected void ensureScopes(CalculationContext evalContext) {
		if (this.domainProcessor!=null) {
			this.domainProcessor.ensureScopes(evalContext);
		}
	}

	@Override
	protected void initialize(CalculationContext evalContext) {
		if (this.domainProcessor!=null) {
			this.domainProcessor.initialize(evalContext);
		}
	}

    @Override
    protected void clearScope(CalculationContext evalContext) {
    	// NOP
    }

	@Override
	protected void upgrade(CalculationContext evalContext) {
		if (this.domainProcessor!=null) {
			this.domainProcessor.upgrade(evalContext);
		}
	}

	@Override
	public void mergeIn(MergeContext config, Object entity) {
		if (entity instanceof Processor) {
			// Merging needs the incoming processor flagged as an extension and this processor to
			// carry an id; otherwise an error is recorded under this merge id and nothing changes.
			if (BooleanUtil.isTrue(((Processor) entity).getExtends())){
				if (getId()!=null) {
					getActualParams().clear();
					getActualParams().addAll(((Processor) entity).getActualParams());
				}
				else {
					config.addError(this.getMergeId(), ValidationMessage.create(" extending processor must be have the id attribute."));
				}
			}
			else {
				config.addError(this.getMergeId(), ValidationMessage.create(" extending processor must be marked as extension."));
			}
		} else {	        
			config.addError(this.getMergeId(), ValidationMessage.create(" incompatibel with " + entity.getClass().getName()));
		}
	}

	@Override
	public String getMergeId() {
		// For example id "p1" and name "calc" give "p1§calc"; a null id becomes the text "null" in
		// the key.
		return MergeUtil.mergeKey(this, getId()+"§"+getName());
	}

}
