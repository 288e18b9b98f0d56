/*
 * Three-valued helpers for Boolean where null means unknown or absent; nullableOr drops a null
 * operand, while nullableAnd and nullableNot return null for any null input.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Boolean operations on nullable values.
 */
public abstract class BooleanLogic {

	private static final Logger logger = Logger.getLogger(BooleanLogic.class.getName());

	public static Boolean nullableOr(Boolean cond1, Boolean cond2) {
		// a null operand yields the other operand
		Boolean result;
		if (cond1 != null) {
			if (cond2 != null) {
				result = cond1 || cond2;
			} else {
				result = cond1;
			}
		} else {
			result = cond2;
		}
		
		return result;
	}
	
	public static Boolean nullableAnd(Boolean cond1, Boolean cond2) {
		Boolean result = null;
		// Unlike nullableOr, a null here wins even over false, so false and null gives null.
		if (cond1 != null && cond2 != null) {
			result = cond1 && cond2;
		}
		
		return result;
	}

	public static Boolean nullableNot(Boolean cond) {
		Boolean result = null;
		if (cond != null) {
			result = ! cond;
		}
		
		return result;
	}
}
