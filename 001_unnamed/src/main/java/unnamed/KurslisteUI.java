package unnamed;

/**
 * The user interface parts of the securities price list (Kursliste) of the tax instance.
 */
public class KurslisteUI implements KurslisteUIFactory {
}
