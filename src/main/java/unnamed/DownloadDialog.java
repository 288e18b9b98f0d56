package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * A dialog that will show the progress of downloading the installer.
 * This also contains a cancel button for stopping the download.
 */
public class DownloadDialog
    extends BaseDialog
    implements DownloadListener {
	private static final Logger logger =
		Logger.getLogger(unnamed.DownloadDialog.class.getName());

    private InstanceContext context;
    private Downloader downloader;
    private InstallerHandler handler;
    private volatile boolean cancelled = false;
    private Thread downloadThread = null;
    private File downloadedFile = null;

    public DownloadDialog(InstanceContext context,
        Downloader downloader,
        InstallerHandler handler) {
        super(context.getParentFrame());

        this.context = context;
        this.downloader = downloader;
        this.handler = handler;

        initComponents();
    }

    @Override
    public JComponent createContent() {
        // Rebuilds every component made in the constructor, so the texts set below apply to the
        // instances returned here.
        initComponents();
        setHeaderShown(false);

        titleLabel.setText(localize("MainTitle"));
        cancelButton.setText(localize("ButtonCancel"));

        return contentPanel;
    }

    /**
     * Create and start the download thread, then show the dialog.
     */
    public void startDownload() {
        // The download runs on its own thread, and the dialog is shown only after that thread has
        // started.
        downloadThread = new Thread("download installer") {
                public void run() {
                    runDownload();
                }
            };

        downloadThread.start();
        showDialog();
    }

    /**
     * Do all the work of downloading and launching the installer.
     */
    final void runDownload() {
        try {
        	prepareDownload();
            // downloadedFile stays null if download throws before returning. In that case the
            // delete in the catch does nothing.
            downloadedFile = downloader.download(handler, this);

            // Cancellation is checked only after download returns, so a cancelled run never
            // launches the installer.
            if (!cancelled) {
                startInstaller();
            }
        } catch (Throwable err) {
            // We could not download the file because of some X reason.
            logger.log(Level.WARNING, "Download of installer failed", err);
            deleteDownloadedFile();
            if (!cancelled) {
                onError(Messages2.format("DlgDownloadProgress.Failed.text", err.getMessage()));
            }
        } finally {
            downloadThread = null;
        }

        // Runs after the finally block, so a cancelled download is cleaned up and the dialog
        // closed whether or not an exception occurred.
        if (cancelled) {
            deleteDownloadedFile();
            close();
        }
    }

    /**
     * Waits (at most ten seconds) until the dialog shows, so the progress is seen and an early
     * close cannot come before the dialog opens.
     */
    private void prepareDownload() throws InterruptedException {
        for (int i = 0; i < 200 && !isShowing(); i++) {
            Thread.sleep(50);
        }
    }

    @Override
    protected Border createBorder() {
        return null;
    }

    /*
     * Download events
     */

    /**
     * Shows the current progress in the progress bar.
     * @param percent current progress.
     */
    @Override
    public void onProgress(double percent) {
        // The cast truncates, so 99.7 shows as 99.
        progressBar.setValue( (int) percent);
    }

    /**
     * Called when the current state changed.
     * Set the progress to 100 since the verify stage is not counted as
     * downloading.
     * @param stage DownloadStage
     */
    @Override
    public void onStageChanged(DownloadStage stage) {
        // Other stages leave the bar where it is.
        if (stage == DownloadStage.VerifyDownload) {
            progressBar.setValue(100);
        }
    }

    /**
     * An unresolvable error has occurred while downloading. Show the message
     * and close this dialog.
     * @param message String
     */
    @Override
    public void onError(String message) {
        Dialogs.showError(message);
        close();
    }

    /**
     * User has pressed cancel.
     * @return boolean
     */
    @Override
    public boolean isCancelled() {
        // Only onCancel sets this, and nothing resets it.
        return cancelled;
    }

    @Override
    protected void cancelDialog() {
        onCancel(null);
    }

    private void onCancel(ActionEvent e) {
        // Raises the flag and closes the dialog; the download thread is not interrupted here,
        // it stops at its next read and deletes what it wrote. The button is disabled so cancel
        // cannot be pressed twice.
        cancelled = true;
        cancelButton.setEnabled(false);
        close();
    }

    /**
     * Initialize the followup installer.
     */
    private void startInstaller() {
        if (downloadedFile != null) {
            logger.info("Downloaded update file " +
                downloadedFile.getAbsolutePath());
            logger.info("Starting installer " +
                downloadedFile.getAbsolutePath());

            try {
                downloader.launchInstaller(context, downloadedFile);
                shutdown();
            }
            catch (Exception e) {
                logger.info("Exception when trying to start installer: " + e);
            }

            logger.info("Failed to start installer");
            deleteDownloadedFile();
        }
    }

    /**
     * Delete the downloaded file.
     */
    private void deleteDownloadedFile() {
        // The file may be missing when the download failed or removed it.
        if (downloadedFile != null && downloadedFile.exists()) {
            downloadedFile.delete();
        }
    }

    private static String localize(String key) {
        // For example, "ButtonCancel" becomes "DlgDownloadProgress.ButtonCancel.text".
        return Messages2.getString("Framework", "DlgDownloadProgress." + key + ".text");
    }

    private JPanel contentPanel;
    private JPanel progressPanel;
    private JLabel titleLabel;
    private JProgressBar progressBar;
    private TopBorderPanel footer;
    private JButton cancelButton;

    private void initComponents() {
        contentPanel = new JPanel();
        progressPanel = new JPanel();
        titleLabel = new JLabel();
        progressBar = new JProgressBar();
        footer = new TopBorderPanel();
        cancelButton = new JButton();

        CellConstraints cc = new CellConstraints();

        //======== contentPanel ========
        contentPanel.setBorder(null);
        contentPanel.setBackground(Color.white);
        contentPanel.setName("contentPanel");
        // The column is at least 200dlu wide, or the preferred width if that is larger, and grows
        // with the dialog.
        contentPanel.setLayout(new FormLayout(
            "[200dlu,pref]:grow",
            "default, $lgap, default"));

        //======== progressPanel ========
        progressPanel.setBackground(Color.white);
        progressPanel.setBorder(Borders.DLU4_BORDER);
        progressPanel.setName("panelProgress");
        progressPanel.setLayout(new FormLayout(
            "pref:grow",
            "default, [20dlu,default]"));

        //---- titleLabel ----
        titleLabel.setText("text");
        // Clears only the bold bit and keeps the others: BOLD|ITALIC (3) becomes ITALIC (2).
        titleLabel.setFont(titleLabel.getFont().deriveFont(titleLabel.getFont()
            .getStyle() & ~Font.BOLD));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setName("labelTitle");
        progressPanel.add(titleLabel, cc.xy(1, 1));

        //---- progressBar ----
        progressBar.setStringPainted(true);
        progressBar.setName("progressBar");
        progressPanel.add(progressBar, cc.xy(1, 2));

        contentPanel.add(progressPanel, cc.xy(1, 1));

        //======== footer ========
        footer.setName("drTaxDialogFooter1");

        //======== footerBar ========
        Container footerBar = footer.getContentPanel();
        // The growing first column pushes the cancel button in column 3 to the right edge.
        footerBar.setLayout(new FormLayout(
            "default:grow, $lcgap, default",
            "default"));

        //---- cancelButton ----
        cancelButton.setText("[buttonCancel]");
        cancelButton.setName("buttonCancel");
        cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onCancel(e);
                }
            });
        footerBar.add(cancelButton, cc.xy(3, 1));

        contentPanel.add(footer, cc.xy(1, 3));
    }
}
