/*
 * Holds one boolean per FlagKind, indexed by ordinal, together with the change source the flags
 * apply to. Each shared constant sets one flag with model scope, while ALL sets every flag.
 * setFlag changes an instance in place, the shared constants included.
 */
package unnamed;

import java.util.Arrays;

/**
 * A specification of scoped flag settings.
 */
public class ScopedFlags implements Scoped {
	public static final ScopedFlags ALL = new ScopedFlags();
	public static final ScopedFlags ENABLED_MODEL = new ScopedFlags(FlagKind.ENABLED, ChangeSource.MODEL);
	public static final ScopedFlags EMPTY_MODEL = new ScopedFlags(FlagKind.EMPTY, ChangeSource.MODEL);
	public static final ScopedFlags ACTIVE_MODEL = new ScopedFlags(FlagKind.ACTIVE, ChangeSource.MODEL);
	public static final ScopedFlags OVERRIDE_MODEL = new ScopedFlags(FlagKind.OVERRIDE, ChangeSource.MODEL);
	
	/**
	 * Sized from FlagKind.values(), so every kind has a slot, and all slots start false.
	 */
	private final boolean[] flags = new boolean[FlagKind.values().length];
	private final ChangeSource scope;
	
	public ScopedFlags(FlagKind flag, ChangeSource scope) {
		// A null flag leaves every slot false, so the single-argument constructor gives a set for
		// which isEmpty returns true.
		if (flag != null) {
			flags[flag.ordinal()] = true;
		}
		this.scope = scope;
	}
	
	public ScopedFlags(ChangeSource scope) {
		this(null, scope);
	}
	
	private ScopedFlags() {
		scope = ChangeSource.MODEL;
		Arrays.fill(flags, true);
	}

	public boolean isSet(FlagKind f) {
		return flags[f.ordinal()];
	}

	public void setFlag(FlagKind f, boolean value) {
		flags[f.ordinal()] = value;
	}
	
	public boolean isEmpty() {
		for (boolean f : flags) {
			if (f) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public ChangeSource getScope() {
		return scope;
	}
	
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(getClass().getSimpleName());
		s.append("[what=");
		boolean first = true;
		// Set flags are joined with '+' in enum order, e.g. ENABLED_MODEL prints
		// ScopedFlags[what=ENABLED,MODEL].
		for (FlagKind f : FlagKind.values()) {
			if (isSet(f)) {
				if (!first) {
					s.append("+");
				}
				s.append(f);
				first = false;
			}
		}
		s.append(",").append(scope);
		s.append("]");
		return s.toString();
	}
}
