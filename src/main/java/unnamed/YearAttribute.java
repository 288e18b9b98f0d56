package unnamed;

/**
 * The dates a date cell takes: the earliest and latest, and the year a date is put into.
 */
public interface YearAttribute extends CellAttribute {
}
