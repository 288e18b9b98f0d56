package unnamed;

/**
 * Builds the user interface parts of the federal securities price list (Kursliste). The plain
 * instance has none; the tax instance builds one.
 */
public interface KurslisteUIFactory {
}
