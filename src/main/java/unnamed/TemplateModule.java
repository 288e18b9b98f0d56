package unnamed;

/**
 * A module that is a template for others; it gets no test data.
 */
public interface TemplateModule extends ProjectModule {
}
