package unnamed;

/**
 * Builds the pages of a declaration's forms (Document2.createPageBuilder).
 */
public interface PageBuilder {
}
