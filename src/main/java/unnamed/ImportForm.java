package unnamed;

/**
 * A form the host chose for an import (the import then takes over this form only). The host
 * hands an array of them in; the program reads no member of them.
 */
public final class ImportForm {
}
