/*
 * Main game activity built on SnakeForUnityContext. It adds device and memory queries and native
 * UI helpers for the game side to call, and it turns back presses, restarts and dialog button taps
 * into named callbacks sent through sendCallBack. onCreate must run before the memory methods,
 * because it fetches the ActivityManager and the reusable MemoryInfo they refill. onCreate also
 * records the screen size that onConfigurationChanged later writes back into the player view.
 */
package com.galravia.android.snake;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;

import com.galravia.snakesdkforunity.SnakeForUnityContext;

import java.net.HttpURLConnection;
import java.net.URL;

public class MainActivity extends SnakeForUnityContext {
	//memory manage
	private ActivityManager actMrg;
	/**
	 * A shared holder that each memory query refills in place instead of allocating a new one, so
	 * it keeps the values of the most recent query.
	 */
	protected ActivityManager.MemoryInfo mMemInfo;
	private int m_width;
	private int m_height;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MMO_SDK", "MainActivity oncreate");

		//init memoryinfo
		actMrg = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
		mMemInfo = new ActivityManager.MemoryInfo();

		//Get screen width & height
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Display size in pixels measured once at creation; onConfigurationChanged writes these
		// same values back into the player view's layout params on every configuration change.
		m_width = dm.widthPixels;
		m_height = dm.heightPixels;
	}

	public void InstallApp(String apkPath) {
		Intent i = new Intent (Intent.ACTION_VIEW );
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The apk path becomes a URI by prefixing the file scheme, so apkPath must be an absolute
		// path. NEW_TASK is required because the intent is started from the application context
		// rather than from an activity.
		i.setDataAndType(Uri.parse("file://" + apkPath),"application/vnd.android.package-archive");
		getApplicationContext().startActivity(i);
	}

    public boolean isLowMemory () {
		// getMemoryInfo overwrites mMemInfo, so each call reports the system state at that moment
		// rather than a cached value.
		actMrg.getMemoryInfo(mMemInfo);
    	return mMemInfo.lowMemory;
    }
    
    public long GetMemoryAvailbale() {
    	actMrg.getMemoryInfo(mMemInfo);
    	return mMemInfo.availMem;
    }
    
    public long GetAppUsedMemory() {
    	// Counts only this process's native heap allocations; Java heap usage is not included.
    	return Debug.getNativeHeapAllocatedSize();
    }
    
    //计算指定路径下的可用存储空间
  	@SuppressLint("NewApi")
  	@SuppressWarnings("deprecation")
    public long GetPathFreeSpace(final String path) {
		StatFs stat = new StatFs(path);
		stat.restat(path);

		long blockSize,availableBlocks;
    	// Free bytes are block size times available blocks, for example 4096 × 250,000 =
    	// 1,024,000,000. The long getters exist only from API 18, so older devices fall back to
    	// the int ones.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
    		// API level 18 is required to use these methods, which makes things a bit ugly
    		blockSize = stat.getBlockSizeLong();
    		availableBlocks = stat.getAvailableBlocksLong();
    	} else {
    		blockSize = stat.getBlockSize();
    		availableBlocks = stat.getAvailableBlocks();
    	}
    	return blockSize * availableBlocks;
    }
    
    //获取远程文件大小
    public int GetURLFileSize(final String url) {
    	// Returns the Content-Length of a GET that sends an open-ended Range header.
    	// getContentLength gives -1 when the server sends no length. Any exception, such as a
    	// malformed URL or a network error, yields 0. The call blocks on the network, so Android
    	// refuses it on the main thread.
    	int size = 0;
    	try {
    		URL serverurl = new URL(url);
    		HttpURLConnection urlConnection = (HttpURLConnection)serverurl.openConnection();
    		urlConnection.setRequestMethod("GET");
    		urlConnection.setRequestProperty("User-Agent", "NetFox");
    		urlConnection.setRequestProperty("Range", "bytes=0-");
    		urlConnection.connect();
    		size = urlConnection.getContentLength();
    		urlConnection.disconnect();
    	} catch (Exception e1) {
    		e1.printStackTrace();
    		size = 0;
    	}
    	return size;
    }
    
    
    
    @Override
    public void onBackPressed() {
    	// Replaces the default back handling: the activity is not finished here, and only the
    	// callback is sent to the game side.
    	sendCallBack("OnBackPressed","");
    }

	@Override
	protected void onRestart() {
		super.onRestart();
		// Notifies the game side every time the activity restarts after being stopped.
		sendCallBack("ReCheck","");
	}

    @Override  
    public void onConfigurationChanged(Configuration newConfig) {  
         super.onConfigurationChanged(newConfig);  
         // Restores the size recorded in onCreate before the player handles the new configuration,
         // so the player is laid out with those dimensions.
         mUnityPlayer.getView().getLayoutParams().width = m_width;
         mUnityPlayer.getView().getLayoutParams().height = m_height;
         mUnityPlayer.configurationChanged(newConfig);    
    }  

	/**
	 * 在Unity中显示Android对话框
	 * @param title 标题
	 * @param msg 提示信息
	 * @param okText 确认按钮
	 * @param cancelText 取消按钮
	 * @param okCallName 确认回调
	 * @param cancelCallName 取消回调
	 */
	public void OnShowTips(final String title, final String msg,
						   final String okText, final String cancelText ,
						   final String okCallName, final String cancelCallName) {
		// The dialog is built on the caller's thread but shown on the UI thread. Each button sends
		// its own callback name with an empty payload. Dismissing the dialog without pressing a
		// button sends nothing.
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendCallBack(okCallName, "");
					}
				})
				.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendCallBack(cancelCallName, "");
					}
				});
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				alertDialogBuilder.show();
			}
		});
	}
}
