package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.MessageFormat;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads the installer of a program update into a temporary file, checks its hash and starts
 * it.
 */
public class Downloader {

	/**
	 * The downloaded installer, or null when the download was cancelled or failed (the listener
	 * was told why).
	 */
	public File download(InstallerHandler handler, DownloadListener listener) throws IOException {
		listener.onStageChanged(DownloadStage.Download);
		String path = handler.getInstallerUrl().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		File file = File.createTempFile("update", name.isEmpty() ? ".bin" : "-" + name);
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		URLConnection connection = handler.getInstallerUrl().openConnection();
		long total = connection.getContentLengthLong();
		long done = 0;
		try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				if (listener.isCancelled()) {
					break;
				}
				out.write(buffer, 0, n);
				digest.update(buffer, 0, n);
				done += n;
				if (total > 0) {
					listener.onProgress(100.0 * done / total);
				}
			}
		} catch (IOException e) {
			// the address answers with an error or not at all; a download the user cancelled says nothing
			file.delete();
			if (!listener.isCancelled()) {
				listener.onError(MessageFormat.format(Messages2.getString("Framework", "DlgDownloadProgress.Failed.text"),
						e.getMessage()));
			}
			return null;
		}
		if (listener.isCancelled()) {
			file.delete();
			return null;
		}
		listener.onStageChanged(DownloadStage.VerifyDownload);
		String expected = handler.getChecksum();
		if (expected != null && !expected.equalsIgnoreCase(toHex(digest.digest()))) {
			file.delete();
			listener.onError(Messages2.getString("Framework", "DlgDownloadProgress.Damaged.text"));
			return null;
		}
		return file;
	}

	/**
	 * Starts the installer as a program of its own.
	 */
	public void launchInstaller(InstanceContext context, File installer) throws IOException {
		installer.setExecutable(true);
		new ProcessBuilder(installer.getAbsolutePath()).directory(installer.getParentFile()).start();
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
