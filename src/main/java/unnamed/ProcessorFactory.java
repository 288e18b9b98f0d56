package unnamed;

/**
 * Creates the processor registered under a name, for each processor element of a model.
 */
public interface ProcessorFactory {

	void register(String name, Class<? extends GenericProcessor> type);

	GenericProcessor create(ConfigContext ctx, String name);
}
