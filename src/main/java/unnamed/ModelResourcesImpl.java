package unnamed;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

/**
 * The formula language of the model's expressions. An expression is made of
 * <ul>
 * <li>literals: numbers (<code>12.5</code>), strings (<code>'NE'</code> or <code>"NE"</code>),
 * <code>true</code>, <code>false</code>, <code>null</code>;
 * <li>paths to entities of the model: relative to the entity holding the expression
 * (<code>amount</code>, <code>person/income</code>, <code>../total</code>) or absolute
 * (<code>/register/entry/amount</code>). A path that goes down into a list gives the list of the
 * values of its elements, which counts as their sum in arithmetic. A slash between two names
 * without spaces belongs to the path: division needs spaces around it (<code>a / b</code>);
 * <li>arithmetic <code>+ - * /</code> (an empty value counts as 0 in a sum), comparison
 * <code>= != &lt; &lt;= &gt; &gt;=</code>, logic <code>and or not</code>, parentheses;
 * <li>calls of the functions registered by name: <code>taxDays(/globals)</code>.
 * </ul>
 * A formula that fails (division by zero, a value of the wrong kind, a failing function) gives
 * no value and reports the failure as a message of the calculation.
 */
public class ModelResourcesImpl implements ModelResources {

	private static final Logger LOGGER = Logger.getLogger(ModelResourcesImpl.class.getName());

	private final ConfigContext configContext;

	private final Map<String, Class<?>> functions;

	public ModelResourcesImpl(ConfigContext configContext, Map<String, Class<?>> functions) {
		this.configContext = configContext;
		this.functions = functions;
	}

	@Override
	public FunctionParameter parseExpression(ScopedElement element, FunctionDefinition scope, String expression) throws ParseException {
		Parser parser = new Parser(holder(element, scope), expression);
		Node node = parser.parseAll();
		return node instanceof Path ? node : new Formula(expression, node, element instanceof ModelEntity ? (ModelEntity) element : null);
	}

	@Override
	public GlobalsReference resolve(ScopedElement element, FunctionDefinition scope, String path) throws ParseException {
		return new Path(holder(element, scope), path.trim());
	}

	private static FunctionDefinition holder(ScopedElement element, FunctionDefinition scope) throws ParseException {
		if (scope == null && element != null) {
			scope = element.getScopeHolder();
		}
		if (scope == null) {
			throw new ParseException("No entity to resolve the expression in", 0);
		}
		return scope;
	}

	/**
	 * A failure while a formula is evaluated.
	 */
	private static final class EvaluationException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		private final String code;

		EvaluationException(String code, String detail) {
			super(detail);
			this.code = code;
		}
	}

	/**
	 * The report of a failed formula: key "expression.&lt;failure&gt;", with the formula and the
	 * detail as arguments.
	 */
	static final class EvaluationError implements LocalizedMessage {

		private final String code;

		private final String expression;

		private final String detail;

		EvaluationError(String code, String expression, String detail) {
			this.code = code;
			this.expression = expression;
			this.detail = detail;
		}

		@Override
		public String getMessageKey() {
			return "expression." + code;
		}

		@Override
		public Object[] getMessageArgs() {
			return new Object[] { expression, detail };
		}

		@Override
		public String toString() {
			return code + " in '" + expression + "': " + detail;
		}
	}

	/**
	 * A part of a parsed expression. Its dependency space tells, at the scopes the expression is
	 * evaluated in, of changes of the values it reads.
	 */
	private abstract static class Node implements FunctionParameter {

		private final DependencySpace dependencySpace = new DependencySpaceImpl();

		@Override
		public DependencySpace getDependencySpace() {
			return dependencySpace;
		}

		/**
		 * Hands the changes the part reads on to this node.
		 */
		void dependOn(FunctionParameter part) {
			if (part.getDependencySpace() != null) {
				part.getDependencySpace().addDependant(new DependencyListener() {
					@Override
					public void onPropagated(Object source, CalculationContext ctx, Scoped event) {
						dependencySpace.propagate(Node.this, ctx, event);
					}
				});
			}
		}
	}

	/**
	 * A whole expression: reports the failures of its evaluation, about the entity it is parsed for.
	 */
	private static final class Formula extends Node {

		private final String text;

		private final Node root;

		private final ModelEntity entity;

		Formula(String text, Node root, ModelEntity entity) {
			this.text = text;
			this.root = root;
			this.entity = entity;
			dependOn(root);
		}

		@Override
		public Object evaluate(CalculationContext ctx) {
			try {
				return root.evaluate(ctx);
			} catch (EvaluationException e) {
				ctx.publishEvent(entity, new EvaluationError(e.code, text, e.getMessage()));
			} catch (RuntimeException e) {
				LOGGER.log(java.util.logging.Level.FINE, text, e);
				ctx.publishEvent(entity, new EvaluationError("failed", text, String.valueOf(e)));
			}
			return null;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	private static final class Literal extends Node {

		private final Object value;

		Literal(Object value) {
			this.value = value;
		}

		@Override
		public DependencySpace getDependencySpace() {
			return null;
		}

		@Override
		public Object evaluate(CalculationContext ctx) {
			return value;
		}

		@Override
		public String toString() {
			return value instanceof String ? "'" + value + "'" : String.valueOf(value);
		}
	}

	/**
	 * A path to an entity of the model, resolved from the entity holding the expression. The
	 * lists on the way from the model down to the holder and to the target decide the scopes:
	 * from the scope of the holder up to the lists both share, then down through the target's
	 * other lists to all their elements.
	 */
	private static final class Path extends Node implements GlobalsReference {

		private final String text;

		private final ModelEntity target;

		private final List<FunctionDefinition> holderLists;

		private final List<FunctionDefinition> targetLists;

		private final int common;

		Path(FunctionDefinition holder, String text) throws ParseException {
			this.text = text;
			ModelEntity entity = text.startsWith("/") ? holder.getRoot() : holder;
			for (String step : text.split("/")) {
				if (step.equals("..")) {
					entity = entity.getParent();
				} else if (!step.equals(".") && !step.isEmpty()) {
					entity = entity.getChild(step);
				}
				if (entity == null) {
					throw new ParseException("Unknown path '" + text + "' in " + holder.getPath(), 0);
				}
			}
			this.target = entity;
			this.holderLists = lists(holder);
			this.targetLists = lists(target.getParent());
			int shared = 0;
			while (shared < holderLists.size() && shared < targetLists.size() && holderLists.get(shared) == targetLists.get(shared)) {
				shared++;
			}
			this.common = shared;
			listen(target);
			for (FunctionDefinition list : targetLists.subList(common, targetLists.size())) {
				listen(list);
			}
		}

		/**
		 * The list entities from the model down to the entity, the entity included.
		 */
		private static List<FunctionDefinition> lists(FunctionDefinition entity) {
			List<FunctionDefinition> lists = new ArrayList<FunctionDefinition>();
			for (FunctionDefinition e = entity; e != null; e = e.getParent()) {
				if (e.isArrayEntity()) {
					lists.add(0, e);
				}
			}
			return lists;
		}

		/**
		 * Listens to the entity and, for a structure, to all entities in it.
		 */
		private void listen(ModelEntity entity) {
			if (entity instanceof DependencySpaceOwner && ((DependencySpaceOwner) entity).getDependencySpace() != null) {
				((DependencySpaceOwner) entity).getDependencySpace().addDependant(new DependencyListener() {
					@Override
					public void onPropagated(Object source, CalculationContext ctx, Scoped event) {
						for (Item scope : getRelatedScopeIds(ctx)) {
							getDependencySpace().propagate(Path.this, ctx.forItem(scope), event);
						}
					}
				});
			}
			if (entity instanceof AbstractStructureType) {
				for (BaseIdentifiedType child : ((AbstractStructureType) entity).getChildren()) {
					if (child instanceof ModelEntity) {
						listen((ModelEntity) child);
					}
				}
			}
		}

		private static List<Item> expand(CalculationContext ctx, Item from, List<FunctionDefinition> lists) {
			List<Item> scopes = Collections.singletonList(from);
			for (FunctionDefinition list : lists) {
				List<Item> elements = new ArrayList<Item>();
				for (Item scope : scopes) {
					elements.addAll(list.getElementScopes(ctx.forItem(scope)));
				}
				scopes = elements;
			}
			return scopes;
		}

		@Override
		public boolean isGlobal() {
			return holderLists.isEmpty() && targetLists.isEmpty();
		}

		@Override
		public ModelEntity getTarget() {
			return target;
		}

		@Override
		public List<Item> getScopeIds(CalculationContext ctx) {
			return expand(ctx, ctx.getScopeId().truncate(common), targetLists.subList(common, targetLists.size()));
		}

		@Override
		public List<Item> getRelatedScopeIds(CalculationContext ctx) {
			return expand(ctx, ctx.getScopeId().truncate(common), holderLists.subList(common, holderLists.size()));
		}

		/**
		 * The value of the target, or the list of its values when the path goes down into a
		 * list.
		 */
		@Override
		public Object evaluate(CalculationContext ctx) {
			List<Object> values = new ArrayList<Object>();
			for (Item scope : getScopeIds(ctx)) {
				CalculationContext at = ctx.forItem(scope);
				if (!at.isValid()) {
					continue;
				}
				if (target instanceof ConstrainedEntity) {
					values.add(((ConstrainedEntity) target).getValue(at));
				} else if (target instanceof FunctionDefinition) {
					values.add(((FunctionDefinition) target).eval(at));
				}
			}
			if (targetLists.size() > common) {
				return values;
			}
			return values.isEmpty() ? null : values.get(0);
		}

		@Override
		public String toString() {
			return text;
		}
	}

	private static final class Operation extends Node {

		private final String operator;

		private final Node left;

		private final Node right;

		Operation(String operator, Node left, Node right) {
			this.operator = operator;
			this.left = left;
			this.right = right;
			dependOn(left);
			if (right != null) {
				dependOn(right);
			}
		}

		@Override
		public Object evaluate(CalculationContext ctx) {
			Object a = left.evaluate(ctx);
			switch (operator) {
			case "not":
				return !isTrue(a);
			case "neg":
				return DecimalMath.invertSign(decimal(a));
			case "and":
				return isTrue(a) && isTrue(right.evaluate(ctx));
			case "or":
				return isTrue(a) || isTrue(right.evaluate(ctx));
			default:
			}
			Object b = right.evaluate(ctx);
			switch (operator) {
			case "+":
				return DecimalMath.add(decimal(a), decimal(b));
			case "-":
				return DecimalMath.subtract(decimal(a), decimal(b));
			case "*":
				return DecimalMath.multiply2(decimal(a), decimal(b));
			case "/":
				if (decimal(b) != null && decimal(b).signum() == 0) {
					throw new EvaluationException("division.by.zero", left + " / " + right);
				}
				return DecimalMath.divide(decimal(a), decimal(b));
			case "=":
				return same(a, b);
			case "!=":
				return !same(a, b);
			default:
			}
			// an order holds only between two values of the same kind
			Integer order = compare(a, b);
			switch (operator) {
			case "<":
				return order != null && order < 0;
			case "<=":
				return order != null && order <= 0;
			case ">":
				return order != null && order > 0;
			default:
				return order != null && order >= 0;
			}
		}

		private static boolean same(Object a, Object b) {
			Integer order = compare(a, b);
			return order != null ? order == 0 : Objects.equals(a, b);
		}

		private static boolean isTrue(Object value) {
			return Boolean.TRUE.equals(value);
		}

		/**
		 * A number; a list counts as the sum of its values.
		 */
		private BigDecimal decimal(Object value) {
			if (value instanceof List) {
				BigDecimal sum = null;
				for (Object element : (List<?>) value) {
					sum = DecimalMath.add(sum, decimal(element));
				}
				return sum;
			}
			if (value == null || value instanceof BigDecimal) {
				return (BigDecimal) value;
			}
			throw new EvaluationException("not.a.number", value + " in " + this);
		}

		/**
		 * The order of two values of the same kind; null for values of different kinds or none.
		 */
		@SuppressWarnings({ "unchecked", "rawtypes" })
		private static Integer compare(Object a, Object b) {
			if (a == null || b == null || a.getClass() != b.getClass() || !(a instanceof Comparable)) {
				return null;
			}
			return ((Comparable) a).compareTo(b);
		}

		@Override
		public String toString() {
			return right == null ? operator + " " + left : "(" + left + " " + operator + " " + right + ")";
		}
	}

	/**
	 * A call of a registered function.
	 */
	private static final class Call extends Node {

		private final String name;

		private final BaseFunction function;

		Call(String name, BaseFunction function, List<Node> arguments) {
			this.name = name;
			this.function = function;
			for (Node argument : arguments) {
				dependOn(argument);
			}
		}

		@Override
		public Object evaluate(CalculationContext ctx) {
			return function.evaluate(ctx);
		}

		@Override
		public String toString() {
			return name + "(..)";
		}
	}

	/**
	 * Recursive descent over the expression text.
	 */
	private final class Parser {

		private final FunctionDefinition holder;

		private final String text;

		private int pos;

		Parser(FunctionDefinition holder, String text) {
			this.holder = holder;
			this.text = text;
		}

		Node parseAll() throws ParseException {
			Node node = or();
			skip();
			if (pos < text.length()) {
				throw error("Unexpected '" + text.charAt(pos) + "'");
			}
			return node;
		}

		private ParseException error(String message) {
			return new ParseException(message + " at " + pos + " in '" + text + "' of " + holder.getPath(), pos);
		}

		private void skip() {
			while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
				pos++;
			}
		}

		/**
		 * Takes the symbol when it comes next; a word must not run on into a name.
		 */
		private boolean take(String symbol) {
			skip();
			if (!text.startsWith(symbol, pos)) {
				return false;
			}
			int end = pos + symbol.length();
			if (Character.isLetter(symbol.charAt(0)) && end < text.length() && isNamePart(text.charAt(end))) {
				return false;
			}
			pos = end;
			return true;
		}

		private boolean isNamePart(char c) {
			return Character.isLetterOrDigit(c) || c == '_';
		}

		private Node or() throws ParseException {
			Node node = and();
			while (take("or") || take("||")) {
				node = new Operation("or", node, and());
			}
			return node;
		}

		private Node and() throws ParseException {
			Node node = not();
			while (take("and") || take("&&")) {
				node = new Operation("and", node, not());
			}
			return node;
		}

		private Node not() throws ParseException {
			if (take("not") || (!text.startsWith("!=", pos) && take("!"))) {
				return new Operation("not", not(), null);
			}
			return comparison();
		}

		private Node comparison() throws ParseException {
			Node node = sum();
			for (String operator : new String[] { "==", "!=", "<>", "<=", ">=", "=", "<", ">" }) {
				if (take(operator)) {
					String op = operator.equals("==") ? "=" : operator.equals("<>") ? "!=" : operator;
					return new Operation(op, node, sum());
				}
			}
			return node;
		}

		private Node sum() throws ParseException {
			Node node = product();
			while (true) {
				if (take("+")) {
					node = new Operation("+", node, product());
				} else if (take("-")) {
					node = new Operation("-", node, product());
				} else {
					return node;
				}
			}
		}

		private Node product() throws ParseException {
			Node node = unary();
			while (true) {
				if (take("*")) {
					node = new Operation("*", node, unary());
				} else if (take("/")) {
					node = new Operation("/", node, unary());
				} else {
					return node;
				}
			}
		}

		private Node unary() throws ParseException {
			if (take("-")) {
				return new Operation("neg", unary(), null);
			}
			return primary();
		}

		private Node primary() throws ParseException {
			skip();
			if (pos >= text.length()) {
				throw error("Expression ends early");
			}
			char c = text.charAt(pos);
			if (take("(")) {
				Node node = or();
				if (!take(")")) {
					throw error("Missing ')'");
				}
				return node;
			}
			if (Character.isDigit(c)) {
				int start = pos;
				while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
					pos++;
				}
				try {
					return new Literal(new BigDecimal(text.substring(start, pos)));
				} catch (NumberFormatException e) {
					throw error("Invalid number");
				}
			}
			if (c == '\'' || c == '"') {
				int end = text.indexOf(c, pos + 1);
				if (end < 0) {
					throw error("Unterminated string");
				}
				String value = text.substring(pos + 1, end);
				pos = end + 1;
				return new Literal(value);
			}
			if (take("true")) {
				return new Literal(Boolean.TRUE);
			}
			if (take("false")) {
				return new Literal(Boolean.FALSE);
			}
			if (take("null")) {
				return new Literal(null);
			}
			if (isNamePart(c) || c == '/' || c == '.') {
				String path = path();
				if (take("(")) {
					return call(path);
				}
				return new Path(holder, path);
			}
			throw error("Unexpected '" + c + "'");
		}

		/**
		 * Names, dots and the slashes between them: a slash ends the path unless a name or a dot
		 * follows it directly.
		 */
		private String path() throws ParseException {
			int start = pos;
			while (pos < text.length()) {
				char c = text.charAt(pos);
				if (isNamePart(c) || c == '.') {
					pos++;
				} else if (c == '/' && pos + 1 < text.length() && (isNamePart(text.charAt(pos + 1)) || text.charAt(pos + 1) == '.')) {
					pos++;
				} else {
					break;
				}
			}
			if (start == pos) {
				throw error("Path expected");
			}
			return text.substring(start, pos);
		}

		private Node call(String name) throws ParseException {
			List<Node> arguments = new ArrayList<Node>();
			if (!take(")")) {
				do {
					arguments.add(or());
				} while (take(","));
				if (!take(")")) {
					throw error("Missing ')' after the arguments of " + name);
				}
			}
			Class<?> type = functions.get(name);
			if (type == null) {
				throw error("Unknown function '" + name + "'");
			}
			BaseFunction function;
			try {
				function = (BaseFunction) type.getDeclaredConstructor().newInstance();
				function.init(configContext, holder);
				function.bindParameters(arguments.toArray(new FunctionParameter[arguments.size()]));
			} catch (ReflectiveOperationException | RuntimeException e) {
				throw error("Function '" + name + "' cannot be used: " + e.getMessage());
			}
			return new Call(name, function, arguments);
		}
	}
}
