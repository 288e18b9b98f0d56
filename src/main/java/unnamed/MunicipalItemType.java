package unnamed;

/**
 * The taxes of a municipality: its own and the church taxes of the confessions.
 */
public enum MunicipalItemType {
    Municipality,
    ChurchReformed,
    ChurchRomanCatholic,
    ChurchChristianCatholic,
    ChurchIsraelic
}
