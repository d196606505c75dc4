/*
 * Shows the splash layout and plays three animations in turn on one image (fade in, hold, fade
 * out), each started from the end listener of the one before. When the last one ends it opens
 * GamePlayActivity and closes itself. onResume always starts the chain from the first fade, and
 * onPause clears whatever animation is running.
 */
package com.milezo.deuceswild;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class GameSplashActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	}
	
	/**
	 * Starts the splash from the first fade on every resume, since onPause cuts the chain.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		level1Animation();
	}
	
	/**
	 * Stops the running fade so its end listener does not fire while paused.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		ImageView splashImageView = (ImageView) findViewById(R.id.splashImageView);
		splashImageView.clearAnimation();
	}
	
	/**
	 * Each stage starts the next one only from onAnimationEnd, so the three stages never overlap,
	 * and the image view is looked up again on each call.
	 */
	private void level1Animation() {
		final ImageView splashImageView = (ImageView) findViewById(R.id.splashImageView);
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                level2Animation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });
		splashImageView.startAnimation(fadeIn);
	}
	
	private void level2Animation() {
		final ImageView splashImageView = (ImageView) findViewById(R.id.splashImageView);
		Animation hold = AnimationUtils.loadAnimation(this, R.anim.hold);
		hold.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            	level3Animation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });
		splashImageView.startAnimation(hold);
	}
	
	private void level3Animation() {
		final ImageView splashImageView = (ImageView) findViewById(R.id.splashImageView);
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            	// With alpha set to 0, the image stays hidden once the fade-out stops applying,
            	// until the play screen appears.
            	splashImageView.setAlpha(0);
            	doneAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationStart(Animation animation) {}
        });
		splashImageView.startAnimation(fadeOut);
	}
	
	private void doneAnimation() {
		Intent intent = new Intent(this, GamePlayActivity.class);
		startActivity(intent);
		// finish() takes the splash off the back stack, so pressing Back on the play screen does
		// not bring it back.
		finish();
	}
	
}
