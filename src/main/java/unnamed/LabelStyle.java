package unnamed;

/**
 * The kinds of label that texts give to items: a title, and a short title beside it.
 */
public enum LabelStyle {
	Title, ShortTitle
}
