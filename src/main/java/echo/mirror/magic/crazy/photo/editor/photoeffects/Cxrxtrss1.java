/*
 * Shows a web page inside a layout with two image buttons. One button closes this screen; the
 * other starts MainActivity with task-clearing flags and then finishes. When a network connection
 * is up, the page address is built from a config string passed through MainActivity.decode, plus
 * the package name and ".html". JavaScript and DOM storage are turned on for that page. Without a
 * connection, the web view is hidden.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public class Cxrxtrss1 extends Activity {
	private WebView webView;
	private int screenWidth;
	ImageView cancelButton, returnButton;
	public static String launchMode = "u";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listads);
		cancelButton = findViewById(R.id.cancle);
		returnButton = findViewById(R.id.returnimgs);

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		returnButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Cxrxtrss1.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		// Any exception during setup is swallowed, so the buttons keep working and the web view
		// stays as the layout left it.
		try {
			webView = findViewById(R.id.webView);
			screenWidth = getWindowManager().getDefaultDisplay().getWidth();

			if (GlobalConfig.isNetworkAvailable(getApplicationContext())) { // 是否开启了网络

				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				// A wide viewport together with overview mode lets the page use its own viewport
				// width and zoom out to fit the screen.
				webView.getSettings().setUseWideViewPort(true);
				webView.getSettings().setDomStorageEnabled(true);
				webView.loadUrl(MainActivity.decode(GlobalConfig.secretTokenB) + getPackageName() + ".html");
				// Transparent, so the layout behind the page shows through.
				webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
				webView.setVisibility(View.VISIBLE);
			} else {
				webView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
}
