/*
 * Downloads a URL into a file on a thread started when the window opens, writing to a ".part" file
 * beside the target and moving it into place only after the whole stream was read. Progress
 * reaches the bar and label on the event thread. Escape and the close control only set a flag that
 * the read loop checks, so the download thread itself ends the dialog through cancel() or
 * confirm().
 */
package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;

import java.awt.EventQueue;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

/**
 * A dialog that downloads a file while it is open: the download starts when the dialog shows,
 * its progress fills the bar and the description, and the dialog closes when the file is in
 * place (isCancelled() false) or when it was cancelled or failed (isCancelled() true).
 * The subclass builds the parts in initComponents(), which the constructor calls.
 */
public abstract class BaseDownloadDialog extends BaseDialog {

	private static final Logger logger = Logger.getLogger(BaseDownloadDialog.class.getName());

	private final String downloadUrl;
	private final File targetFile;
	/**
	 * Volatile because the event thread sets it and the download thread reads it.
	 */
	private volatile boolean stopped = false;

	protected BaseDownloadDialog(InstanceContext context, String downloadUrl, File targetFile) {
		super(context.getParentFrame());
		this.downloadUrl = downloadUrl;
		this.targetFile = targetFile;
		initComponents();
		configureButtons();
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				new Thread(new Runnable() {
					public void run() {
						download();
					}
				}, "download " + BaseDownloadDialog.this.targetFile.getName()).start();
			}
		});
	}

	protected abstract void initComponents();

	protected abstract void configureButtons();

	protected abstract JPanel getContentPanel();

	protected abstract JLabel getDescriptionLabel();

	protected abstract JButton getCancelButton();

	protected abstract JProgressBar getProgressBar();

	@Override
	protected JComponent createContent() {
		return getContentPanel();
	}

	@Override
	protected Border createBorder() {
		return null;
	}

	/**
	 * Stops the download; the dialog closes as cancelled.
	 */
	protected void cancelDownload() {
		stopped = true;
		getCancelButton().setEnabled(false);
	}

	@Override
	protected void cancelDialog() {
		// Escape and the close control land here, so the dialog stays open until the loop sees the
		// flag after its current read returns.
		cancelDownload();
	}

	final void download() {
		// For a target "data.zip" the bytes go to "data.zip.part", so an interrupted download
		// never leaves a partial file under the target's name.
		File part = new File(targetFile.getPath() + ".part");
		try {
			URLConnection connection = new URL(downloadUrl).openConnection();
			// This is -1 when the server sends no length, which showProgress shows as an
			// indeterminate bar.
			long total = connection.getContentLengthLong();
			long done = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				int n;
				// The flag is checked before each read, and a read returning 0 or -1 also ends the
				// loop.
				while (!stopped && (n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
					done += n;
					showProgress(done, total);
				}
			}
			// A stop after the last read still discards the complete file.
			if (stopped) {
				part.delete();
				cancel();
			} else {
				Files.move(part.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				confirm();
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "download of " + downloadUrl + " failed", e);
			part.delete();
			Dialogs.showError(e.getMessage());
			cancel();
		}
	}

	private void showProgress(final long done, final long total) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				if (total > 0) {
					// Computed in long before the cast: done 512 KB of 2048 KB gives 100 * 524288
					// / 2097152 = 25.
					getProgressBar().setValue((int) (100 * done / total));
					getDescriptionLabel().setText(done / 1024 + " KB / " + total / 1024 + " KB");
				} else {
					getProgressBar().setIndeterminate(true);
					getDescriptionLabel().setText(done / 1024 + " KB");
				}
			}
		});
	}
}
