/*
 * Tracks network connectivity and restarts the background service when a connection returns. On a
 * connectivity broadcast it writes the result to GlobalApp.netStatus and, if MainService is not
 * running, shows a progress dialog and starts the service; a later login broadcast dismisses that
 * dialog. The dialog is held by this receiver instance, so both broadcasts must reach the same
 * registered object for the dismissal to take effect.
 */
package com.torvatro.sns.dicegame.tools;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvatro.sns.dicegame.R;
import com.torvatro.sns.dicegame.entity.GlobalApp;
import com.torvatro.sns.dicegame.logic.MainService;

public class NetBroadcastReceiver extends BroadcastReceiver {
	public ProgressDialog progressDialog = null;

	@Override
	public void onReceive(Context context, Intent intent) {

		// The login broadcast only closes a dialog still on screen; nothing else changes for it.
		if (intent.getAction().equals("com.broadcase.login")) {
			// 如果是断线重登
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = manager.getActiveNetworkInfo();

			// No active network, or one not yet connected, counts as offline.
			if (info != null && info.isConnected()) {

				if (info.getState() == NetworkInfo.State.CONNECTED) {

					GlobalApp.netStatus = true;
					// The dialog is shown and MainService started only while MainService.isRunning is
					// false. Each such event replaces progressDialog with a new dialog.
					if (!MainService.isRunning) {
						progressDialog = new ProgressDialog(context, R.style.progressDialog);
						progressDialog.setMessage(context.getResources().getString(
								R.string.network_status_error_message));
						progressDialog.show();

						context.startService(new Intent(context, MainService.class));
						System.out.println("----------net connected,startService-------------------");
					}
				} else {
					GlobalApp.netStatus = false;
				}
			} else {
				GlobalApp.netStatus = false;
			}
		}
	}
}
