/*
 * Shows the splash images one after another, then hands control to the game. The constructor
 * decodes every image in the snake_splash_images assets folder, in the order the activity passes
 * them, and starts a thread that ticks every 200 ms. Each tenth tick moves num on and asks for a
 * redraw, and after the last image it calls enterGame on the activity's static instance. onDraw
 * reads num on the UI thread and centres the current image, shrinking it to fit when it is larger
 * than the screen.
 */
package com.galravia.snake.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class SnakeSplashView extends View {

	int num = 0;
	int splashTime = 0;
	private float screenW; 
	private float screenH;
	private float imageW;
	private float imageH;
	/** Cleared when the game is entered, or by the activity's onDestroy. */
	volatile boolean changeRun = true;

	Runnable splashRun = new Runnable(){

		@Override
		public void run() {
			while(changeRun){
				// An interrupt is only logged, and the loop keeps ticking.
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				splashTime++;
				if(splashTime%10==0){
					num++;
					// With 3 images, num reaches 3 at tick 30, about 6 s in. The loop stops and
					// enterGame runs on this background thread, unless the activity is gone.
					if(num==bitmap.length&&changeRun){
						changeRun = false;
						SnakeSplashActivity.instence.enterGame();
					}else{
						//刷新图片
						SnakeSplashView.this.postInvalidate();
					}
				}
			} 
		}
	};

	private Paint paint = new Paint();
	public Bitmap[] bitmap;
	public SnakeSplashView(Context context, float screenW, float screenH, String[] imagesNames) {
		super(context);
		this.screenW = screenW;
		this.screenH = screenH;
		// With no images the game is entered at once, from inside the activity's onCreate, and
		// bitmap stays null with no thread started.
		if(imagesNames.length==0){
			SnakeSplashActivity.instence.enterGame();
		}else{
			bitmap = new Bitmap[imagesNames.length];
			for(int i=0;i<imagesNames.length;i++){
				try (InputStream in = context.getAssets().open("snake_splash_images/"+imagesNames[i])) {
					bitmap[i] = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			new Thread(splashRun).start();
		}
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The modulo keeps the index within the array. An image that could not be read or decoded
		// leaves the background showing.
		int index = num%bitmap.length;
		if(bitmap[index]==null){
			return;
		}
		imageW = bitmap[index].getWidth();
		imageH = bitmap[index].getHeight();
		float left = (screenW-imageW)/2;
		float top = (screenH-imageH)/2;
		if(screenW<imageW&&screenH>imageH){
			// Example: a 1440x1600 image on a 1080x1920 screen scales by 0.75 to 1080x1200 and is
			// drawn at top 360. The scaled copy replaces the array entry, so later draws find it
			// fitting and skip scaling.
			bitmap[index] = Bitmap.createScaledBitmap(bitmap[index], (int)((screenW/imageW)*imageW), (int)((screenW/imageW)*imageH), true);
			left = 0;
			top = (screenH-bitmap[index].getHeight())/2;
		}else if(screenW>imageW&&screenH<imageH){
			bitmap[index] = Bitmap.createScaledBitmap(bitmap[index], (int)((screenH/imageH)*imageW), (int)((screenH/imageH)*imageH), true);
			left = (screenW-bitmap[index].getWidth())/2;
			top = 0;
		}else if(screenW<imageW&&screenH<imageH){
			// Both sides overflow, and the larger overflow ratio decides. A 2160x2880 image on
			// 1080x1920 gives 2.0 against 1.5, so it is halved to 1080x1440 with top 240; equal
			// ratios stretch it to the screen exactly.
			if((imageW/screenW)>(imageH/screenH)){  //以宽度为主
				bitmap[index] = Bitmap.createScaledBitmap(bitmap[index], (int)((screenW/imageW)*imageW), (int)((screenW/imageW)*imageH), true);
				left = 0;
				top = (screenH-bitmap[index].getHeight())/2;
			}else if((imageW/screenW)<(imageH/screenH)){ //以高度为主
				bitmap[index] = Bitmap.createScaledBitmap(bitmap[index], (int)((screenH/imageH)*imageW), (int)((screenH/imageH)*imageH), true);
				left = (screenW-bitmap[index].getWidth())/2;
				top = 0;
			}else{
				bitmap[index] = Bitmap.createScaledBitmap(bitmap[index], (int)screenW, (int)screenH, true);
				left = 0;
				top = 0;
			}
		}
		canvas.drawBitmap(bitmap[index], left, top, paint);
	}
}
