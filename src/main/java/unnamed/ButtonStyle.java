package unnamed;

/**
 * How a button's text is drawn: DEFAULT on the plain look-and-feel background, ON over a drawn
 * (shadowed or coloured) button face, PRIMARY for the highlighted main button of a dialog.
 */
public enum ButtonStyle {
	DEFAULT, ON, PRIMARY
}
