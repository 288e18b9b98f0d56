package unnamed;

class LineLayout {

	private float[] primary;
	private float[] secondary;
	LineBox bounds;

	float[] positionsFor(int segmentType) {
		// segmentType 4 selects primary; every other value selects secondary.
		if (segmentType == 4)
			return resolvePositions(primary);
		else return resolvePositions(secondary);
	}


	private float[] resolvePositions (float[] lineData) {
		// The passed array is changed in place and returned, so the caller's primary or secondary
		// array holds the resolved y values afterwards.
		if (!isSymmetric()) {
			// only the upper y position is set.
			lineData[1] = bounds.top;
			return lineData;
		} else {
			// both y positions are set; the top must be known.
			if (bounds.top == -1) {
				// A top of -1 is rejected here because both y positions are derived from it.
				throw new RuntimeException(
						"resolvePositions called with top=AUTOMATIC (-1).  Top position must be set befure lines can be resolved");
			}
			lineData[1] = bounds.top;
			lineData[3] = bounds.bottom();
			return lineData;
		}
	}


	final boolean isSymmetric() {
		// Symmetric means both arrays hold four values and each has equal values at indices 0 and
		// 2.
		return (primary.length == 4) && (secondary.length == 4) && (primary[0] == primary[2])
				&& (secondary[0] == secondary[2]);
	}
}
