/*
 * Default response handler that reports a failed task to the user with an alert dialog.
 * handleErrorResponse picks one of three dialogs. When bSend is set, it offers to email the error
 * description to the developers. Otherwise, error code 10017 gets a dialog whose button opens the
 * app's store page, and any other code gets a plain message with an OK button.
 */
package com.pelvolin.solutionbank.response;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.Utils;

public class BaseResponseHandler<TT extends BaseTask> implements ResponseHandler<TT> {

	@Override
	public void handleResponse(TT task) {

	}

	@Override
	public void handleErrorResponse(final UrlErr urlErr,boolean bSend, final Context cnt, TT task) {

		if(bSend)
		{

			AlertDialog.Builder builder = new AlertDialog.Builder(cnt, R.style.AppCompatAlertDialogStyle);
			builder.setMessage(R.string.errTask);
			builder.setNegativeButton(R.string.btnNo, null);
			builder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface onClick_dialog, int id) {
					// Sends an empty body when urlErr is null; the recipient address and the
					// subject come from string resources.
					Utils.sendEmail(cnt, urlErr == null ? "" : urlErr.getErrDescString(), cnt.getString(R.string.contacts_mail_developers), cnt.getString(R.string.tehPoddSubject));
				}
			});
			builder.show();
		}else
			if(urlErr.getErrCode()!=10017) {

				AlertDialog.Builder builder = new AlertDialog.Builder(cnt, R.style.AppCompatAlertDialogStyle);
				// Shows the server's message rendered as HTML, and falls back to the generic login
				// error text when that message is null or empty.
				builder.setMessage(TextUtils.isEmpty(urlErr.getMessage()) ? cnt.getString(R.string.errLogin) : Html.fromHtml(urlErr.getMessage()));
				builder.setPositiveButton(R.string.ok, null);
				builder.show();

			}else{


				AlertDialog.Builder builder = new AlertDialog.Builder(cnt, R.style.AppCompatAlertDialogStyle);
				builder.setMessage(TextUtils.isEmpty(urlErr.getMessage()) ? cnt.getString(R.string.errLogin) : Html.fromHtml(urlErr.getMessage()));
				builder.setPositiveButton(R.string.btnUpdate, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						final String appPackageName = cnt.getPackageName(); // getPackageName() from cnt
						// Tries the store app's market scheme first; if no activity handles it,
						// the catch opens the same listing over http in a browser.
						try {
							cnt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
							cnt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
						}
					}
				});
				builder.show();
			}



	}
}
