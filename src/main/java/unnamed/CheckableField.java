package unnamed;

/**
 * A field the print engine paints on a page: every field of a form (a form may also hand it
 * fields of its own kind that are painted only when it requires them).
 */
public interface CheckableField {
}
