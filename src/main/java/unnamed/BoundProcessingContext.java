/*
 * Wraps a calculation context together with the processor descriptor it is evaluated for, so rule
 * code can reach both through a single object. Nearly every method forwards to the wrapped context
 * unchanged, so scope, messages, entry state and publishing all live in the delegate. The methods
 * that move to another item or scope re-wrap the delegate's new context with the same descriptor,
 * which keeps the descriptor attached as processing walks the model. Only the rejection list
 * belongs to the wrapper itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.logging.Logger;

/**
 * Processor context that binds a processor descriptor and a calc context in one object.
 */
public class BoundProcessingContext implements CalcContext {

	// //////////////////////////////////////////
	// -- Constants -- //
	// //////////////////////////////////////////

	private static final Logger logger = Logger.getLogger(BoundProcessingContext.class.getName());



	// //////////////////////////////////////////
	// -- Context Implementation -- //
	// //////////////////////////////////////////

	/** the bound processor descriptor. */
	private final ProcessorDescriptor descriptor;

	/** the delegate calculation context. */
	private final CalculationContext calc;

	/** the changes the processor rejected while handling this context. */
	private final List<ChangeRejection> rejections = new ArrayList<ChangeRejection>();



	/**
	 * Both references are stored as given and neither is checked; a null calc only surfaces as a
	 * NullPointerException on the first delegated call.
	 */
	public BoundProcessingContext(ProcessorDescriptor descriptor, CalculationContext calc) {
		this.descriptor = descriptor;
		this.calc = calc;
	}



	@Override
	public ProcessorDescriptor getDescriptor () {
		return descriptor;
	}

	// //////////////////////////////////////////
	// -- Delegation -- //
	// //////////////////////////////////////////

	@Override
	public Item getScopeId () {
		return calc.getScopeId();
	}

	@Override
	public ItemScope getScope () {
		return calc.getScope();
	}

	@Override
	public ItemReference getItemReference () {
		return calc.getItemReference();
	}

	@Override
	public ModelScope getModelScope () {
		return calc.getModelScope();
	}

	@Override
	public CalcContext boundTo (Item item) {
		// Moves to the given item through the delegate's forItem and re-binds the descriptor; the
		// new wrapper starts with its own empty rejection list, so rejections recorded here do not
		// follow it.
		return new BoundProcessingContext(descriptor, calc.forItem(item));
	}

	@Override
	public CalculationContext withItem (Item item) {
		// Same re-binding as boundTo, but built from the delegate's withItem rather than forItem.
		return new BoundProcessingContext(descriptor, calc.withItem(item));
	}

	@Override
	public ChangeSource getChangeSource (String processingType) {
		return calc.getChangeSource(processingType);
	}

	@Override
	public void enter (String processingType) {
		// Entry state is kept by the delegate, so every wrapper around the same calc reports the
		// same isEntered result.
		calc.enter(processingType);
	}

	@Override
	public void leave (String processingType) {
		calc.leave(processingType);
	}

	@Override
	public boolean isEntered (String processingType) {
		return calc.isEntered(processingType);
	}

	@Override
	public String toString() {
		// Produces the simple class name followed by both parts, e.g.
		// "BoundProcessingContext[<descriptor>,<calc>]", using each part's own toString.
		StringBuilder sb = new StringBuilder();

		// add the prefix
		sb.append(getClass().getSimpleName());

		// assemble contexts
		sb.append("[");
		sb.append(descriptor);
		sb.append(",");
		sb.append(calc);
		sb.append("]");

		return sb.toString();
	}

	@Override
	public boolean isResolved () {
		return calc.isResolved();
	}

	@Override
	public Item getOrigin () {
		return calc.getOrigin();
	}

	@Override
	public Queue<ProcessingMessage> getMessages () {
		return calc.getMessages();
	}

	@Override
	public void flush () {
		calc.flush();
	}

	@Override
	public void reset () {
		calc.reset();
	}

	@Override
	public Item getIndex () {
		// Yields the same value as getScopeId, the delegate's scope id.
		return calc.getScopeId();
	}

	@Override
	public List<ChangeRejection> getRejections () {
		// Hands out the live list rather than a copy, so callers record rejections by adding to it
		// directly.
		return rejections;
	}

	@Override
	public CalculationState getState () {
		return calc.getState();
	}

	@Override
	public boolean isValid () {
		return calc.isValid();
	}

	@Override
	public boolean isActive () {
		return calc.isActive();
	}

	@Override
	public Item getGlobalScope () {
		return calc.getGlobalScope();
	}

	@Override
	public CalculationContext enterScope (Item scopeId) {
		// Enters the scope on the delegate, then re-binds the descriptor to the resulting context.
		return new BoundProcessingContext(descriptor, calc.enterScope(scopeId));
	}

	@Override
	public String getPathOf (String entityId) {
		return calc.getPathOf(entityId);
	}

	@Override
	public void publishUpdate (ModelEntity entity) {
		calc.publishUpdate(entity);
	}

	@Override
	public void publishEvent (ModelEntity entity, LocalizedMessage message) {
		calc.publishEvent(entity, message);
	}

	@Override
	public void publishScopeUpdate (ModelEntity entity, ScopeUpdate update) {
		calc.publishScopeUpdate(entity, update);
	}

	@Override
	public ItemFactory getItemFactory () {
		return calc.getItemFactory();
	}

	@Override
	public CalculationContext forItem (Item target) {
		// Routed through boundTo, so the returned context keeps this descriptor.
		return boundTo(target);
	}

	@Override
	public void addVisitor (String modelKey, String fieldKey, ValueVisitor visitor) {
		calc.addVisitor(modelKey, fieldKey, visitor);
	}

	@Override
	public void notifyChanged () {
		calc.notifyChanged();
	}
}
