/*
 * Sub-page that shows a web page in a WebView with JavaScript on, no caching, hidden zoom buttons
 * and a JavaScript bridge named callapp. onShow stores the URL passed as its payload, createView
 * loads that URL, and WebPageClient and WebPageHandler drive a loading popup while pages load.
 * onPause deletes the WebView cache directory and its databases.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CacheManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.torvatro.sns.dicegame.MainActivity;
import com.torvatro.sns.dicegame.logic.MainService;
import com.torvatro.sns.dicegame.tools.ModuleException;
import com.torvatro.sns.dicegame.util.JsCallApp;
import com.torvatro.sns.framework.BaseViewActivity;
import com.torvatro.sns.dicegame.R;

import java.io.File;
import java.lang.reflect.Field;

public final class WebPageView extends BaseSubPage {
	/**
	 * Handed to JsCallApp so the bridge can show or hide the loading popup through WebPageHandler.
	 */
	private Handler jsHandler = new WebPageHandler(this);
	Activity hostActivity = this.activity;
	/**
	 * Set only from a non-null onShow payload; a null payload keeps the previous URL.
	 */
	private String url;
	private WebView webView;

	public WebPageView(ViewGroup paramViewGroup, BaseViewActivity paramBaseViewActivity) {
		super(paramViewGroup, paramBaseViewActivity);
	}

	@Override
	public final void onPause() {
		// Clear the WebView cache files and databases.
		File localFile = CacheManager.getCacheFileBaseDir();
		if ((localFile != null) && (localFile.exists()) && (localFile.isDirectory())) {
			// Only direct children are deleted and delete results are ignored, so the directory
			// itself is removed only when that step empties it.
			File[] arrayOfFile = localFile.listFiles();
			for (File file : arrayOfFile) {
				file.delete();
			}
			localFile.delete();
		}
		this.hostActivity.deleteDatabase("webview.db");
		this.hostActivity.deleteDatabase("webviewCache.db");
	}

	@Override
	public final void onShow(Object paramObject) {
		showTip(R.string.message_detail, this.hostActivity.getResources().getColor(R.color.white), DisplayUtil.getTextSize(this.hostActivity, MainActivity.retryLimit));
		setRightButtonVisibility(View.VISIBLE);
		setTitleBarVisibility(View.GONE);
		setBottomBarVisibility(View.GONE);
		setRightButtonListener(new WebPageBackListener(this));
		MainService.rechargePageShown = false;
		if (paramObject != null)
			this.url = ((String) paramObject);
	}

	// Hides the built-in zoom buttons by replacing the WebView's controller via reflection.
	public final void setZoomControlGone(View view) {
		try {
			// Where this private field does not exist, the catch below prints the trace and the
			// built-in zoom buttons stay as the platform draws them.
			Field field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController zoomButtonsController = new ZoomButtonsController(view);
			zoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(view, zoomButtonsController);
			} catch (IllegalArgumentException localIllegalArgumentException) {
				localIllegalArgumentException.printStackTrace();
				return;
			} catch (IllegalAccessException localIllegalAccessException) {
				localIllegalAccessException.printStackTrace();
				return;
			}

		} catch (SecurityException localSecurityException) {
			localSecurityException.printStackTrace();

		} catch (NoSuchFieldException localNoSuchFieldException) {
			localNoSuchFieldException.printStackTrace();

		}
	}

	@Override
	public final View createView(LayoutInflater paramLayoutInflater) {
		View localView = paramLayoutInflater.inflate(R.layout.mywebview, null);
		this.webView = ((WebView) localView.findViewById(R.id.webview));
		WebSettings localWebSettings = this.webView.getSettings();
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setBuiltInZoomControls(true);
		// Mode 2 is WebSettings.LOAD_NO_CACHE, so every load skips the cache and goes to the
		// network.
		localWebSettings.setCacheMode(2);
		setZoomControlGone(this.webView);
		this.webView.requestFocus();
		this.webView.setHorizontalScrollBarEnabled(false);
		this.webView.setVerticalScrollBarEnabled(false);
		this.webView.setWebViewClient(new WebPageClient(this));
		this.webView.addJavascriptInterface(new JsCallApp(this.hostActivity, this, this.jsHandler), "callapp");
		try {
			// url holds whatever onShow last stored, and it is still null here if createView runs
			// before any onShow. A load failure is reported with the URL, and the view is returned
			// anyway.
			this.webView.loadUrl(this.url);
			return localView;
		} catch (Exception e) {
			new ModuleException().reportError("loadUrl", url);
			return localView;
		}

	}
}
