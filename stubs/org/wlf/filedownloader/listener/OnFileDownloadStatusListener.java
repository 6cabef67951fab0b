// Stand-in for the file-download library's status listener (written for this project from its one
// caller, util.FileDownloadUtil). FileDownloader calls these on the main thread.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnFileDownloadStatusListener {

    /** Queued, waiting for a free download slot. */
    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    /** Connecting to the server. */
    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

    /** Connected; the file size is known if the server sent it. */
    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

    /** Progress: speed in KB/s and remaining time in seconds (-1 when the size is unknown). */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    /** Never reported by this stand-in, which has no pause. */
    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    /** The file is complete at downloadFileInfo.getFilePath(). */
    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    /** A failed attempt is being made again; retryTimes counts from 1. */
    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);

    /** The download failed for good. downloadFileInfo is null when the address was unusable. */
    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);

    /** Why a download failed: one of the TYPE_ values, the address, and the underlying cause. */
    class FileDownloadStatusFailReason extends Exception {

        public static final String TYPE_URL_ILLEGAL = "url_illegal";
        public static final String TYPE_STORAGE_SPACE_IS_FULL = "storage_space_is_full";
        public static final String TYPE_NETWORK_DENIED = "network_denied";
        public static final String TYPE_NETWORK_TIMEOUT = "network_timeout";
        /** Any other failure (HTTP error status, broken connection, write error...). */
        public static final String TYPE_UNKNOWN = "unknown";

        private final String type;
        private final String url;

        public FileDownloadStatusFailReason(String url, String message, String type, Throwable cause) {
            super(message, cause);
            this.url = url;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
