/*
 * Builds a non-cancelable full-screen loading dialog showing the given message and returns it for
 * the caller to dismiss. A null context, a non-Activity context (the cast throws) or any other
 * exception gives null. For a destroyed activity the dialog is returned without being shown.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ProgressDialog {

	public static Dialog show(Context context, String message){
		if(context != null) {
            try {
                Dialog mPG = new Dialog(context, R.style.DialogFullScreen);
                mPG.setContentView(R.layout.progress_dialog);
                TextView label_loading = (TextView) mPG.findViewById(R.id.label_loading);
                label_loading.setText(message);
                mPG.setCancelable(false);
                if( ! ((Activity) context).isDestroyed())
                mPG.show();
                return mPG;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
			return null;
		}
	}
}
