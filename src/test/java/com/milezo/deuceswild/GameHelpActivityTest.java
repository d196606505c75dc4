/*
 * Drives the help screen from the game screen under Robolectric. The help menu item must start the
 * help activity, which loads the bundled help page, hides its progress bar at full progress and
 * finishes when Done is clicked.
 */
package com.milezo.deuceswild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameHelpActivityTest
{
	@Test
	public void helpMenuItemOpensTheHelpPageAndDoneClosesIt()
	{
		GamePlayActivity game = Robolectric.buildActivity(GamePlayActivity.class).setup().get();
		shadowOf(game).clickMenuItem(R.id.help_menu);
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(GameHelpActivity.class.getName(), intent.getComponent().getClassName());

		GameHelpActivity help = Robolectric.buildActivity(GameHelpActivity.class, intent).setup().get();
		WebView webView = (WebView) help.findViewById(R.id.webview);
		// The URL comes from the helpURL string resource that the activity passes to loadUrl.
		assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
		// The chrome client's progress callback is called by hand with 100, the value at which the
		// activity sets the bar to GONE.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, help.findViewById(R.id.webProgressBar).getVisibility());

		help.findViewById(R.id.doneButton).performClick();
		assertTrue(help.isFinishing());
	}
}
