package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Writes the data of an image, read from its file or bytes, into the image's stream.
 */
class ImageDataWriter {

	private final InputStream input;
	private final OutputCanvas canvas;

	ImageDataWriter(InputStream input, OutputCanvas canvas) {
		this.input = input;
		this.canvas = canvas;
	}

	void write() throws IOException {
		canvas.setData(input.readAllBytes());
	}
}
