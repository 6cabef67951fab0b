// Stand-in for the file-download library's configuration (written for this project from its one
// caller, util.FileDownloadUtil): where files are saved, how many downloads run at once, how often
// a failed download is retried, the connect/read timeout and whether progress is logged.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {

    final Context context;
    final String fileDownloadDir;
    final int downloadTaskSize;
    final int retryDownloadTimes;
    final boolean debugMode;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder builder) {
        this.context = builder.context;
        this.fileDownloadDir = builder.fileDownloadDir;
        this.downloadTaskSize = builder.downloadTaskSize;
        this.retryDownloadTimes = builder.retryDownloadTimes;
        this.debugMode = builder.debugMode;
        this.connectTimeout = builder.connectTimeout;
    }

    public static class Builder {
        private final Context context;
        // Defaults used when the caller sets nothing: the app's files dir, 1 task, no retry, 15 s.
        private String fileDownloadDir;
        private int downloadTaskSize = 1;
        private int retryDownloadTimes = 0;
        private boolean debugMode = false;
        private int connectTimeout = 15000;

        public Builder(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            this.fileDownloadDir = this.context.getFilesDir().getAbsolutePath();
        }

        public Builder configFileDownloadDir(String dir) {
            this.fileDownloadDir = dir;
            return this;
        }

        /** Number of downloads that run at the same time; further ones wait. */
        public Builder configDownloadTaskSize(int size) {
            this.downloadTaskSize = size;
            return this;
        }

        /** Extra attempts after a failed one, before the failure is reported. */
        public Builder configRetryDownloadTimes(int times) {
            this.retryDownloadTimes = times;
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            this.debugMode = debug;
            return this;
        }

        /** Connect and read timeout in milliseconds. */
        public Builder configConnectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
