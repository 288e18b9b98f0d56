package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The interface a function parameter refers to, as the calculation services see it: its items are
 * read by name in the scopes the reference reaches from the calculation.
 */
public class UtcCalcContext {

	private final GlobalsReference reference;

	public UtcCalcContext(GlobalsReference reference) {
		this.reference = reference;
	}

	/**
	 * The item's value in the index-th scope the reference reaches from ctx; null when there is no
	 * such scope.
	 */
	Object getValue(String key, CalculationContext ctx, int index) {
		List<Item> scopes = scopes(ctx);
		if (index >= scopes.size()) {
			return null;
		}
		return ((GlobalsInterface) reference.getTarget()).getItemValue(key, ctx.forItem(scopes.get(index)));
	}

	/**
	 * A read-only view of the interface as the given type: each getter reads the item named after
	 * it without "get" and with a capital first letter (carDistance: CarDistance, isBikeUsed:
	 * IsBikeUsed).
	 */
	<T> T view(final Class<T> type, final CalculationContext ctx) {
		return view(type, ctx, 0);
	}

	/**
	 * The same view in the index-th scope the reference reaches (a list element).
	 */
	<T> T view(final Class<T> type, final CalculationContext ctx, final int index) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					return "equals".equals(method.getName()) ? Boolean.valueOf(proxy == args[0])
							: "hashCode".equals(method.getName()) ? Integer.valueOf(System.identityHashCode(proxy)) : type.getName();
				}
				String name = method.getName();
				if (name.startsWith("get") && name.length() > 3) {
					name = name.substring(3);
				}
				Object value = getValue(Character.toUpperCase(name.charAt(0)) + name.substring(1), ctx, index);
				if (method.getReturnType() == boolean.class) {
					return Boolean.valueOf(Boolean.TRUE.equals(value));
				}
				return method.getReturnType() == BigDecimal.class ? UtcCalcObject.toDecimal(value) : value;
			}
		}));
	}

	/**
	 * The number of scopes the reference reaches from ctx: the elements of a list.
	 */
	int size(CalculationContext ctx) {
		return scopes(ctx).size();
	}

	/**
	 * The scopes the reference reaches; for a reference to a list, those of its elements.
	 */
	private List<Item> scopes(CalculationContext ctx) {
		List<Item> scopes = reference.getScopeIds(ctx);
		if (reference.getTarget() instanceof FunctionDefinition && ((FunctionDefinition) reference.getTarget()).isArrayEntity()) {
			List<Item> elements = new ArrayList<Item>();
			for (Item scope : scopes) {
				elements.addAll(((FunctionDefinition) reference.getTarget()).getElementScopes(ctx.forItem(scope)));
			}
			return elements;
		}
		return scopes;
	}
}
