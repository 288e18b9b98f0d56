package unnamed;

/**
 * The cells of a table of the model, row by row.
 */
public abstract class CellTableBase {
}
