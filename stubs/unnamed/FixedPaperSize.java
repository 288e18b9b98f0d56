package unnamed;

/**
 * Stand-in for OpenPDF's {@code com.lowagie.text.RectangleReadOnly}, which the files use under this
 * name: a paper size that cannot be changed, so shared constants stay as they are.
 */
public class FixedPaperSize extends PaperSize2 {

	public FixedPaperSize(float width, float height) {
		super(width, height);
	}

	@Override
	public void setLeft(float value) {
		throw new UnsupportedOperationException("fixed paper size");
	}

	@Override
	public void setRight(float value) {
		throw new UnsupportedOperationException("fixed paper size");
	}

	@Override
	public void setTop(float value) {
		throw new UnsupportedOperationException("fixed paper size");
	}

	@Override
	public void setBottom(float value) {
		throw new UnsupportedOperationException("fixed paper size");
	}

	@Override
	public void normalize() {
		throw new UnsupportedOperationException("fixed paper size");
	}
}
