package unnamed;

/**
 * A tax declaration, under the name a module's declaration gives its empty copy (createEmptyCopy);
 * Document2 holds what a declaration is and does.
 */
public abstract class Document {
}
