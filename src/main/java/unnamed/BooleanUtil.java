/*
 * Static helper that turns a nullable Boolean into a primitive, reading null as false.
 */
package unnamed;

import java.util.logging.Logger;

public final class BooleanUtil
{
	private static final Logger	logger	= Logger.getLogger(BooleanUtil.class.getName());

	/**
	 * Empty private constructor (no instances).
	 */
	private BooleanUtil()
	{
	}

	public static boolean isTrue(final Boolean value)
	{
		return null == value
				? false
				: value.booleanValue();
	}
}
