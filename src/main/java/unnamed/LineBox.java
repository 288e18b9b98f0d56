package unnamed;

/**
 * The vertical extent of a line in PDF coordinates (y grows upwards): its top, -1 while it is not
 * set yet, and its height below the top.
 */
class LineBox {

	float top = -1;

	float height;

	float bottom() {
		return top - height;
	}
}
