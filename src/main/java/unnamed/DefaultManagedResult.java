package unnamed;

/**
 * The result of the expressions of a table: it takes the results of its expression context and,
 * while its flag is set, hands them to its owner; released, it hands nothing any more.
 */
public class DefaultManagedResult implements ManagedResult, ResultCallback {

	private final TableComponent table;

	private ResultOwner owner;

	private ExpressionContext context;

	private ModelScope result;

	private boolean flag;

	public DefaultManagedResult(TableComponent table, ResultOwner owner, ExpressionContext context) {
		this.table = table;
		this.owner = owner;
		this.context = context;
		if (context instanceof DefaultExpressionContext) {
			((DefaultExpressionContext) context).setResultCallback(this);
		}
	}

	public TableComponent getTable() {
		return table;
	}

	@Override
	public ModelScope getResult() {
		return result;
	}

	@Override
	public void onResult(ModelScope dependencies) {
		result = dependencies;
		if (flag && owner != null) {
			owner.onResult(dependencies);
		}
	}

	@Override
	public void onFlag(boolean value) {
		setFlag(value);
	}

	@Override
	public void setFlag(boolean b) {
		flag = b;
		if (owner != null) {
			owner.onFlag(b);
		}
	}

	@Override
	public void unbind() {
		release();
		result = null;
	}

	@Override
	public void release() {
		if (context instanceof DefaultExpressionContext && ((DefaultExpressionContext) context).getResultCallback() == this) {
			((DefaultExpressionContext) context).setResultCallback(null);
		}
		context = null;
		owner = null;
	}
}
