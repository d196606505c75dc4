/*
 * Runs the splash screen under Robolectric and pauses and resumes it partway through. It then lets
 * ten seconds of looper time pass and checks that the splash started the game screen and finished
 * itself. The game screen it starts must show the opening values of 100 credits, bet 1 and "Game
 * Over".
 */
package com.milezo.deuceswild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameSplashActivityTest
{
	@Test
	public void splashFadesThenOpensTheGameScreen()
	{
		ActivityController<GameSplashActivity> controller = Robolectric.buildActivity(GameSplashActivity.class).setup();
		GameSplashActivity splash = controller.get();
		// leaving and coming back mid-fade starts the splash again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		controller.pause().resume();
		// The ten seconds after the resume must cover a complete splash run from its restart.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GamePlayActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GamePlayActivity game = Robolectric.buildActivity(GamePlayActivity.class, next).setup().get();
		// idle runs only the tasks already due, without moving the clock, which is enough for the
		// first texts to be set.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("100", ((TextView) game.findViewById(R.id.creditsTextView)).getText().toString());
		assertEquals("1", ((TextView) game.findViewById(R.id.betTextView)).getText().toString());
		assertEquals("Game Over", ((TextView) game.findViewById(R.id.messageView)).getText().toString());
	}
}
