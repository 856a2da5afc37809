/*
 * Builds and shows, in its constructor, a titleless dialog of video information, sized to full
 * width and content height and centered; tapping the cancel text or outside the dialog closes it.
 */
package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritavex.hsi.R;

import base.support.ui.window.DialogWindowHelper;

public class DialogVideoInfo {

	public Dialog dialog = null;

	public DialogVideoInfo(Context mContext) {

			dialog = new Dialog(mContext, R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_videoinfo);
			DialogWindowHelper.setupWindow(0, dialog.getWindow());
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,

			WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);

			TextView txtCancel = dialog.findViewById(R.id.txtcancel);

			// The listener reads the dialog field, which is already assigned at this point, so the
			// click closes this same instance.
			txtCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			dialog.show();

	}

	

}
