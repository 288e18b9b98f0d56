package unnamed;

/**
 * What a cell tells beside its value: its range, length, choices, date range or override state,
 * each kept under the interface of its kind.
 */
public interface CellAttribute {
}
