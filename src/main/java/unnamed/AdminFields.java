package unnamed;

import java.util.function.Supplier;

/**
 * The fields of the administration page. The entries D, E, I, J, L and M are fields of the module
 * like those of every module; the displays A, B, H and K are values the page shows, made on first
 * use by the key.
 */
public final class AdminFields<T> {

	public static final FieldKey FIELD_D = () -> "ADMIN_D";
	public static final FieldKey FIELD_E = () -> "ADMIN_E";
	public static final FieldKey FIELD_I = () -> "ADMIN_I";
	public static final FieldKey FIELD_J = () -> "ADMIN_J";
	public static final FieldKey FIELD_L = () -> "ADMIN_L";
	public static final FieldKey FIELD_M = () -> "ADMIN_M";

	public static final AdminFields<Flag> DISPLAY_A = new AdminFields<Flag>(Flag::new);
	public static final AdminFields<DateValue> DISPLAY_B = new AdminFields<DateValue>(DateValue::new);
	public static final AdminFields<Flag> DISPLAY_H = new AdminFields<Flag>(Flag::new);
	public static final AdminFields<Flag> DISPLAY_K = new AdminFields<Flag>(Flag::new);

	private final Supplier<T> maker;

	private AdminFields(Supplier<T> maker) {
		this.maker = maker;
	}

	T create() {
		return maker.get();
	}
}
