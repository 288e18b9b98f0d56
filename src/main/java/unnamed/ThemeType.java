/*
 * The theme kinds, used as keys for registering and restoring themes.
 */
package unnamed;

public enum ThemeType {
	DEFAULT, TEST, NEGATIVE
}
