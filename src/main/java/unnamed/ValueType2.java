package unnamed;

/**
 * How a security position is counted: in pieces or by nominal value.
 */
public enum ValueType2 {
	Stueck, Nennwert
}
