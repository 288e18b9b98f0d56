package unnamed;

/**
 * The settings of a declaration's model: the layout of its forms and the table values that stand
 * for a setting in a context.
 */
public interface ModelSettings {

	void setNewLayout(boolean newLayout);

	ElementSettings resolve(ElementSettings setting, ContextInfo context);
}
