/*
 * A boolean data entity that merges only with another BooleanEntity and accepts any value without
 * applying constraints.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.BooleanEntityType;

import java.util.logging.Logger;

public class BooleanEntity extends BooleanEntityType {

	private static final Logger LOGGER = Logger.getLogger(BooleanEntity.class.getName());

	@Override
	protected DataItemType getDataItemType() {
		return DataItemType.BOOLEAN;
	}

	@Override
	public void mergeIn(MergeContext ctx, Object source) {
		if (source instanceof BooleanEntity) {
			super.mergeIn(ctx, source);
		} else {
			ctx.addError(getMergeId(), ValidationMessage.error("incompatibel with " + source.getClass().getName()));
		}
	}

	/**
	 * Values are returned unchanged; no constraint check is done for booleans.
	 */
	@Override
	protected Object applyConstraints(CalculationContext ctx, Object value, boolean fcheck)
			throws ConstraintViolationException {
		return value;
	}

	@Override
	public ValueType getType() {
		return ValueType.BOOLEAN;
	}
}
