// Stand-in for the file-download library's per-download record (written for this project): the
// address, the file it is saved to, and the sizes, handed to every status callback.
package org.wlf.filedownloader;

public class DownloadFileInfo {

    private final String url;
    private final String fileName;
    private final String filePath;
    volatile long fileSize = -1;
    volatile long downloadedSize = 0;

    DownloadFileInfo(String url, String fileName, String filePath) {
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    /** Name of the saved file, taken from the last part of the address. */
    public String getFileName() {
        return fileName;
    }

    /** Full path of the saved file; the file is complete there once the download has completed. */
    public String getFilePath() {
        return filePath;
    }

    /** Total size in bytes as the server reported it, or -1 if it did not. */
    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }
}
