package com.galravia.snake.splash;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Arrays;

/**
 * Subclasses choose what enterGame does and which background colour fills the space around the
 * images.
 */
public abstract class SnakeSplashActivity extends Activity {

	SnakeSplashView ssv;
	float d_width;
	float d_height;
	String[] imagesNames;
	/**
	 * The view calls enterGame through this static; onDestroy clears it.
	 */
	public static SnakeSplashActivity instence;

	private void init(){
		//获取应用程序的宽和高
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		d_width = dm.widthPixels;  
		d_height = dm.heightPixels;
		// Default empty array, so a failed asset listing leads straight to enterGame.
		imagesNames = new String[0];
		try {
			imagesNames = this.getAssets().list("snake_splash_images");
			// Images show in file-name order, e.g. "01.png" before "02.png".
			Arrays.sort(imagesNames);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void setFullScreen(){
		//去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//去掉状态栏,用以对全屏的设置
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);     
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置全屏
		setFullScreen();
		//初始化相关信息
		init();
		// Must be set before the view is built, because the view's constructor calls enterGame at
		// once when there are no images.
		instence = this;
		ssv = new SnakeSplashView(this, d_width, d_height, imagesNames);
		ssv.setBackgroundColor(fillBackgroundColor());
		setContentView(ssv);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the view's timer, so a splash that is left enters no game, and lets go of this
		// activity and its images.
		ssv.changeRun = false;
		if(instence==this){
			instence = null;
		}
	}

	//此抽象方法用于进入游戏主菜单
	public abstract void enterGame();
	//此抽象方法用于填充背景色
	public abstract int fillBackgroundColor();
}
