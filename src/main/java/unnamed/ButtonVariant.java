package unnamed;

/**
 * Variant of the image set of a {@link DefaultButton}.
 */
public enum ButtonVariant {
	DEFAULT
}
