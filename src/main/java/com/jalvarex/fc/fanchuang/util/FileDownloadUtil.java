/*
 * Wraps the FileDownloader library for one app-wide download flow. init keeps the context and
 * initialises the library with the configuration from getDownloadConfig: a FanChuang folder on
 * external storage, task size 3, 5 retries, debug mode and a 25-second connect timeout.
 * downloaderFile stores the caller's success, failure and progress callbacks in static fields,
 * starts the URL and registers mOnFileDownloadStatusListener. That listener passes progress,
 * completion and failure events to whichever callbacks are stored when each event arrives, so a
 * newer call also redirects the events of earlier downloads.
 */
package com.jalvarex.fc.fanchuang.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;

public class FileDownloadUtil {
	/**
	 * Set only by init and read by getDownloadConfig, so init must be called with a context before
	 * any configuration is built.
	 */
	private static Context mContext;
	/**
	 * The three callback fields are static and shared by every download; each downloaderFile call
	 * overwrites all three, and any of them may be null, which the listener checks before calling.
	 */
	public static OnDownloadSuccessfully onDownloadSuccessfully;
	public static OndownloadFailed ondownloadFailed;
	public static OnFileDownloadStatus onFileDownloadStatus;
	// 设置接口具体实现
	public void setOnDownloadSuccessfully(
			OnDownloadSuccessfully onDownloadSuccessfully) {
		// Assigns the static field through the instance, so the callback changes for every
		// download, not just for this object.
		this.onDownloadSuccessfully=onDownloadSuccessfully;
	}
	// 设置接口具体实现
	public void setOndownloadFailed(OndownloadFailed ondownloadFailed) {
		this.ondownloadFailed=ondownloadFailed;
	}
	public static void init(Context context){
		mContext=context;
		FileDownloadConfiguration.Builder builder = getDownloadConfig();
		FileDownloadConfiguration configuration = builder.build();
		FileDownloader.init(configuration);
	}
	private static FileDownloadConfiguration.Builder getDownloadConfig() {
		FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(
				mContext);
		// Files are saved in a folder named FanChuang directly under the external storage root.
		builder.configFileDownloadDir(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "FanChuang");
		// 下载线程数 下载队列数
		builder.configDownloadTaskSize(3);
		// A download may be retried up to 5 times; each retry reaches onFileDownloadStatusRetrying
		// with its count.
		builder.configRetryDownloadTimes(5);
		// 开启调试模式
		builder.configDebugMode(true);
		// 配置连接网络超时时间
		builder.configConnectTimeout(25000);// 25秒
		return builder;
	}
	public interface OnDownloadSuccessfully {
		public abstract void success(DownloadFileInfo downloadFileInfo);
	}

	public interface OndownloadFailed {
		public abstract void failed(OnFileDownloadStatusListener.FileDownloadStatusFailReason failType);
	}

	public interface OnFileDownloadStatus {
		public abstract void downloadstate(DownloadFileInfo downloadFileInfo,
				float downloadSpeed, long remainingTime);

	}

	public static void downloaderFile(String url,final OnDownloadSuccessfully finishdown,final OndownloadFailed ondownloadfailed
			,final OnFileDownloadStatus fileDownloadStatus) {
		onDownloadSuccessfully = finishdown;
		ondownloadFailed = ondownloadfailed;
		onFileDownloadStatus = fileDownloadStatus;
		FileDownloader.start(url);

		// The same static listener object is registered on every call, after the download has
		// already been started.
		FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);

	}
	private static OnFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {

		@Override
		public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
			// 正在重试下载，retryTimes是当前第几次重试
		}

		@Override
		public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
		}

		@Override
		public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
		}

		@Override
		public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
		}

		@Override
		public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
			if(onFileDownloadStatus!=null){
				onFileDownloadStatus.downloadstate(downloadFileInfo, downloadSpeed, remainingTime);
			}

		}

		@Override
		public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
			// 下载已被暂停
		}

		@Override
		public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
			if (onDownloadSuccessfully!=null){
				onDownloadSuccessfully.success(downloadFileInfo);
			}
		}

		@Override
		public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo,
											   FileDownloadStatusFailReason failReason) {
			// 下载失败了，详细查看失败原因failReason
			if(ondownloadFailed!=null){
				ondownloadFailed.failed(failReason);
			}
			String failType = failReason.getType();
			failReason.getUrl();

			// The constant is the receiver of equals, so a null type matches none of these checks
			// and falls to the last branch.
			if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
				// url错误
			} else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
				// 本地存储空间不足
			} else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
				// 无网络权限
			} else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
				// 连接超时
			} else {
				// 其他错误
			}
			failReason.getCause();
			failReason.getMessage();
			
		}
	};

}
