package unnamed;

/**
 * The stages of a download: fetching the file, then checking what arrived.
 */
public enum DownloadStage {
	Download, VerifyDownload
}
