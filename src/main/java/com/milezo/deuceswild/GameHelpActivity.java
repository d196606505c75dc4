package com.milezo.deuceswild;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the bundled help page in a web view, with its load progress above it.
 */
public class GameHelpActivity extends Activity
{
	/**
	 * Kept as a field because backButtonAction needs the page history after onCreate returns.
	 */
	private WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.help);
		
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.webProgressBar);
		webView = (WebView) findViewById(R.id.webview);
		// Set before loadUrl so no progress report of this load is missed; progress runs from 0 to
		// 100.
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
				// The bar is hidden once the page has loaded
				progressBar.setProgress(progress);
				progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
			}
		});
		webView.loadUrl(getString(R.string.helpURL));
	}
	
	// Handle button clicks
	public void doneButtonAction(View target)
	{
		finish();
	}
	
	public void backButtonAction(View target)
	{
		// Goes back in the page history, or closes the screen when there is none
		if (webView.canGoBack())
			webView.goBack();
		else
			finish();
	}
}
