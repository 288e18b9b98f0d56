/*
 * Runs the downloader and the remote-support dialog against an HTTP server started on a free local
 * port. The first test downloads one served file twice, once with a checksum that does not match
 * and once with one that does, and collects the listener's error messages. The second shows the
 * dialog on the Swing thread and checks the client file it wrote. Each server is stopped in
 * finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.beltavia.app.tool.TaxInstanceContext;
import com.sun.net.httpserver.HttpServer;

/**
 * The update is downloaded from a local address into a file, a wrong checksum is reported; the
 * remote-support client is downloaded by its dialog.
 */
class DownloaderTest {

	@Test
	void downloadWritesItsFileAndReportsAWrongChecksum() throws Exception {
		byte[] installer = "installer".getBytes(StandardCharsets.US_ASCII);
		// Port 0 lets the system pick a free port, read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/update/setup.bin", exchange -> {
			// The response declares the exact length of the bytes written.
			exchange.sendResponseHeaders(200, installer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(installer);
			}
		});
		server.start();
		try {
			URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/update/setup.bin");
			List<String> errors = new ArrayList<String>();
			// Only errors are recorded; isCancelled stays false so each download runs to its end.
			DownloadListener listener = new DownloadListener() {
				public void onProgress(double percent) {
				}

				public void onStageChanged(DownloadStage stage) {
				}

				public void onError(String message) {
					errors.add(message);
				}

				public boolean isCancelled() {
					return false;
				}
			};
			// The checksum does not match the served bytes: download returns null and reports the
			// damaged text once.
			File file = new Downloader().download(handler(url,
					"a3a0b1e7fc1a0bfa2cd9cd3b4a4e1bfc1d6d2a8e9a7cb6fd0b8ba1cf6b1c8a8d".toUpperCase()), listener);
			assertNull(file);
			assertEquals(List.of(Messages2.getString("Framework", "DlgDownloadProgress.Damaged.text")), errors);

			// This checksum matches the served bytes, so the file is returned and holds them.
			file = new Downloader().download(handler(url, "9c0d294c05fc1d88d698034609bb81c0c69196327594e4c69d2915c80fd9850c"), listener);
			assertArrayEquals(installer, Files.readAllBytes(file.toPath()));
			// Still one error: the successful download reports none.
			assertEquals(1, errors.size());
			// The file lies outside the test's temporary folders, so it is deleted here.
			file.delete();
		} finally {
			server.stop(0);
		}
	}

	@Test
	void remoteSupportDownloadWritesTheClient(@TempDir Path folder) throws Exception {
		byte[] client = "client".getBytes(StandardCharsets.US_ASCII);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/support/remote-support.exe", exchange -> {
			exchange.sendResponseHeaders(200, client.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(client);
			}
		});
		server.start();
		try {
			File target = folder.resolve("remote-support.exe").toFile();
			String address = "http://localhost:" + server.getAddress().getPort() + "/support/remote-support.exe";
			// A one-element array lets the lambda hand the dialog out of the Swing thread.
			NetviewerDownloadDialog[] dialog = new NetviewerDownloadDialog[1];
			// invokeAndWait builds and shows the dialog on the event thread and returns only after
			// showDialog returns, so the file is read after it.
			SwingUtilities.invokeAndWait(() -> {
				dialog[0] = new NetviewerDownloadDialog(new TaxInstanceContext(), address, target);
				dialog[0].showDialog();
			});
			assertFalse(dialog[0].isCancelled());
			assertArrayEquals(client, Files.readAllBytes(target.toPath()));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Supplies the URL and checksum the downloader asks for.
	 */
	private static InstallerHandler handler(URL url, String checksum) {
		return new InstallerHandler() {
			public URL getInstallerUrl() {
				return url;
			}

			public String getChecksum() {
				return checksum;
			}
		};
	}
}
