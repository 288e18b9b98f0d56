package unnamed;

/**
 * Follows a download: progress in percent, stage changes, errors; and tells it to stop.
 */
public interface DownloadListener {

	void onProgress(double percent);

	void onStageChanged(DownloadStage stage);

	void onError(String message);

	boolean isCancelled();
}
