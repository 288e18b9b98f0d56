package unnamed;

import java.util.Arrays;
import java.util.Queue;
import java.util.logging.Logger;

/**
 * A calculation of a model seen from one of its scopes. The contexts of one calculation share its
 * state; a change is processed as soon as it is made, so nothing waits in a queue. The messages
 * (constraint violations, rejections, failed formulas) wait until the program takes them.
 */
public class CalculationContextImpl implements CalculationContext {

	private static final Logger LOGGER = Logger.getLogger(CalculationContextImpl.class.getName());

	private final CalculationStateImpl state;

	private final Item scopeId;

	/**
	 * A new calculation, at the scope of the model's top-level entities.
	 */
	public CalculationContextImpl(CalculationStateImpl state) {
		this(state, state.getModelScopeId());
	}

	private CalculationContextImpl(CalculationStateImpl state, Item scopeId) {
		this.state = state;
		this.scopeId = scopeId;
	}

	@Override
	public CalculationStateImpl getState() {
		return state;
	}

	@Override
	public Item getScopeId() {
		return scopeId;
	}

	@Override
	public ItemScope getScope() {
		return state.getScope(scopeId);
	}

	@Override
	public boolean isValid() {
		return state.containsScope(scopeId);
	}

	@Override
	public boolean isActive() {
		return isValid() && getScope().isActive();
	}

	@Override
	public Item getGlobalScope() {
		return state.getGlobalScope();
	}

	@Override
	public ItemReference getItemReference() {
		return state;
	}

	@Override
	public CalculationContext forItem(Item id) {
		return id == scopeId ? this : new CalculationContextImpl(state, id);
	}

	@Override
	public CalculationContext withItem(Item id) {
		return forItem(id);
	}

	@Override
	public CalculationContext enterScope(Item id) {
		return forItem(id);
	}

	@Override
	public String getPathOf(String entityId) {
		return scopeId + "/" + entityId;
	}

	@Override
	public void publishUpdate(ModelEntity entity) {
		state.addChange(new ItemChange(ItemChangeKind.ITEM_CHANGED, ChangeSource.MODEL, scopeId.toString(), entity.getPath()));
	}

	/**
	 * Keeps the message once: the same message again (a re-evaluation with the same failure)
	 * replaces it and is not logged again.
	 */
	@Override
	public void publishEvent(ModelEntity entity, LocalizedMessage message) {
		String where = entity != null ? getPathOf(((BaseIdentifiedType) entity).getScopeKey()) : scopeId.toString();
		Message added = new Message(message, where);
		if (!state.getMessages().removeIf(m -> m.toString().equals(added.toString()))) {
			LOGGER.info(added.toString());
		}
		state.getMessages().add(added);
	}

	@Override
	public void publishScopeUpdate(ModelEntity entity, ScopeUpdate update) {
		if (update.getType() == ScopeUpdateType.REMOVE) {
			state.removeScope(update.getScopeId());
		}
		state.addChange(new ScopedChange(ChangeKind.LIST_CHANGED, ChangeSource.MODEL, update.getScopeId(), -1));
	}

	@Override
	public ItemFactory getItemFactory() {
		return state;
	}

	@Override
	public ModelScope getModelScope() {
		return state;
	}

	/**
	 * A change made under a processing key is the model's.
	 */
	@Override
	public ChangeSource getChangeSource(String processingType) {
		return isEntered(processingType) ? ChangeSource.MODEL : null;
	}

	@Override
	public void enter(String processingType) {
		state.enter(processingType);
	}

	@Override
	public void leave(String processingType) {
		state.leave(processingType);
	}

	@Override
	public boolean isEntered(String processingType) {
		return state.isEntered(processingType);
	}

	@Override
	public boolean isResolved() {
		return true;
	}

	@Override
	public Item getOrigin() {
		return scopeId;
	}

	@Override
	public Queue<ProcessingMessage> getMessages() {
		return state.getMessages();
	}

	@Override
	public void flush() {
	}

	@Override
	public void reset() {
		state.getMessages().clear();
	}

	/**
	 * Records the user's change among the changes the program takes over.
	 */
	@Override
	public void notifyChanged() {
		state.addChange(new ScopedFlags(FlagKind.VALUE, ChangeSource.USER));
	}

	@Override
	public void addVisitor(String modelKey, String fieldKey, ValueVisitor visitor) {
		state.addVisitor(fieldKey, visitor);
	}

	@Override
	public String toString() {
		return "CalculationContext[" + state.getModelId() + ", scope=" + scopeId + "]";
	}

	/**
	 * A message of the calculation, with the scope or field it is about as last argument.
	 */
	private static final class Message implements ProcessingMessage {

		private final LocalizedMessage message;

		private final String where;

		Message(LocalizedMessage message, String where) {
			this.message = message;
			this.where = where;
		}

		@Override
		public String getMessageKey() {
			return message.getMessageKey();
		}

		@Override
		public Object[] getMessageArgs() {
			Object[] args = message.getMessageArgs() != null ? message.getMessageArgs() : new Object[0];
			Object[] all = Arrays.copyOf(args, args.length + 1);
			all[args.length] = where;
			return all;
		}

		@Override
		public String toString() {
			return where + ": " + message;
		}
	}
}
