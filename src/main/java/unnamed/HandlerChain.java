/*
 * Groups the handlers for a document's value bindings. Table and list components each get a
 * handler of their own, and the remaining bindings that pass an eligibility test share one default
 * handler. The chain is built once, either from a flat list of bindings or from the elements of a
 * set of pages, and each handler is initialised as it is created. dispose releases every handler,
 * after which resolve, setActive and dispatchAll cannot be used because the default handler is
 * gone.
 */
package unnamed;

import com.beltavia.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 * Container für die Handler der Dokumentelemente.
 */
public class HandlerChain {

	private static final Logger logger = Logger.getLogger(HandlerChain.class.getName());

	private EventBus eventBus;

	private FocusOrder defaultHandler;
	
	private List<FocusOrder> handlers = new ArrayList<FocusOrder>();

	public static HandlerChain create(HandlerContext parent, List<ValueBinding> elements, int documentVersion) {
		return new HandlerChain(parent, elements, documentVersion);
	}

	public static HandlerChain createFromViews(HandlerContext parent, List<VectorPage> views, int documentVersion) {
		return new HandlerChain(parent, collectElements(views), documentVersion); 
	}

	/**
	 * parent must be a FieldContext whenever a table or list component is present, since those
	 * handlers are built with a cast. The type checks come before isEligible, so tables and lists
	 * skip the eligibility test, and bindings that fail it get no handler at all.
	 */
	private HandlerChain(HandlerContext parent, List<ValueBinding> elements, int documentVersion) {
		eventBus = parent.getEventBus();
		List<ValueBinding> l = new ArrayList<ValueBinding>();
		for (ValueBinding cell : elements) {
			if (cell instanceof TableComponent) {
				TableComponent t = (TableComponent) cell;
				FocusOrder ht = HandlerFactory.createTableHandler(t, (FieldContext) parent, documentVersion);
				ht.init();
				handlers.add(ht);
			} else if (cell instanceof ListComponent) {
				ListComponent pb = (ListComponent) cell;
				FocusOrder ht = HandlerFactory.createListHandler(pb, (FieldContext) parent, documentVersion);
				ht.init();
				handlers.add(ht);
			} else if (!isEligible(cell, parent, documentVersion)) {
				continue;
			} else {
				l.add(cell);
			}
		}
		// The default handler is built even when l is empty.
		defaultHandler = buildHandler(parent, l, documentVersion);
	}
	
	public static FocusOrder buildHandler(HandlerContext parent, List<ValueBinding> l, int documentVersion) {
		FocusOrder h = HandlerFactory.createHandler(l, parent, documentVersion);
		h.init();
		return h;
	}

	/**
	 * Unlike the constructor, this applies no eligibility test: it keeps only bindings whose key
	 * passes StringUtils.hasText and builds and initialises one handler for them.
	 */
	public static FocusOrder buildFilteredHandler(HandlerContext parent, List<ValueBinding> elements, int documentVersion) {
		List<ValueBinding> restElements = new ArrayList<ValueBinding>();
		for (ValueBinding valueBinding : elements) {
			if (StringUtils.hasText(valueBinding.getKey())) {
				restElements.add(valueBinding);
			}
		}
		FocusOrder ht = HandlerFactory.createHandler(restElements, parent, documentVersion);
		ht.init();
		return ht;
	}
	
	public void dispose() {
		eventBus = null;
		if (defaultHandler != null) {
			defaultHandler.release();
			defaultHandler = null;
		}
		if (handlers != null && handlers.size() > 0) {
			for (FocusOrder h: handlers) {
				h.release();
				h = null;
			}
			handlers.clear();
			handlers = null;
		}
	}

	/**
	 * Sammelt alle ValueBinding-Elemente der Seiten.
	 */
	private static List<ValueBinding> collectElements(Collection<VectorPage> views) {
		List<ValueBinding> l = new ArrayList<ValueBinding>();
		for (VectorPage vp: views) {
			// Bindings keep page order, then element order within each page; elements that are not
			// ValueBinding are dropped.
			Iterator<?> elements = vp.getPageState().elements();
			while (elements.hasNext()) {
				Object elem = elements.next();
				if (elem instanceof ValueBinding) {
					l.add((ValueBinding) elem);
				}
			}
		}
		return l;
	}
	
	/**
	 * Prüft, ob die Interfaces passen und ob das Element keinen Index hat.
	 */
	private static boolean isEligible(Object cl, HandlerContext context, int documentVersion) {
		// A binding qualifies only if it is also a FieldValue and an InputElement and has no
		// index. Text and choice fields qualify when their field has dependents or is observed. A
		// computed text field with neither still qualifies when the context holds the row keyed by
		// TotalRow.keyOf. Any other type that passes the interface test qualifies.
		if (cl instanceof ValueBinding && cl instanceof FieldValue && cl instanceof InputElement && !hasIndex((FieldValue) cl)) {
			if (cl instanceof TextFieldValue) {
				final FormTextField fn = (FormTextField) ((FieldValue) cl).getField();
				boolean isOk = fn.hasDependents() || fn.isObserved();
				if (!isOk && FormField.isComputed(FormField.typeOf(fn.getType()))) {
					isOk = context.hasRow(TotalRow.keyOf((ValueBinding) cl, documentVersion));
				}
				return isOk; 
			} else if (cl instanceof ChoiceValue) {
				final FormChoiceField fieldName = (FormChoiceField) ((FieldValue) cl)
						.getField();
				return fieldName.hasDependents() || fieldName.isObserved();
			}
			return true;
		}
		return false;
	}
	
	private static boolean hasIndex(FieldValue cl) {
		// -1 marks an unindexed element, so an index of 0 already counts as indexed.
		return cl.getIndex() != -1;
	}

	public ItemKey2 resolve(ValueBinding cl) {
		// The table and list handlers are asked first, and the first non-null key wins; only after
		// that does the default handler answer.
		for (FocusOrder h: handlers) {
			ItemKey2 k = h.resolve(cl);
			if (k != null) {
				return k;
			}
		}
		return defaultHandler.resolve(cl);
	}

	public void setActive(boolean isActive) {
		defaultHandler.setActive(isActive);
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	/**
	 * Reicht alle slots an den jeweils zuständigen Handler weiter.
	 */
	public void dispatchAll(List<ValueBinding> slots) {
		for (ValueBinding slot: slots) {
			FocusOrder h = findHandler(slot);
			// Slots that no handler claims are skipped silently.
			if (h != null) {
				h.dispatch(slot);
			}
		}
	}

	private FocusOrder findHandler(ValueBinding slot) {
		// Checks the default handler first, the reverse of the order resolve uses.
		if (defaultHandler.handles(slot)) {
			return defaultHandler;
		}
		for (FocusOrder h: handlers) {
			if (h.handles(slot)) {
				return h;
			}
		}
		return null;
	}

}
