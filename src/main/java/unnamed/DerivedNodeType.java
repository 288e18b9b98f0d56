package unnamed;

/**
 * Marks a part of the declaration that is derived from another part (rows of one table); links
 * between two such parts share their index.
 */
public interface DerivedNodeType {
}
