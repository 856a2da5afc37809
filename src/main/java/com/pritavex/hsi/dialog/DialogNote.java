package com.pritavex.hsi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.pritavex.hsi.R;

import app.hsi.listener.MessageListener;
import base.support.ui.window.DialogWindowHelper;

/**
 * Bottom dialog for an item's note. The save view hands the text, as typed, to the listener's
 * onMessage and closes; the cancel view closes without saving.
 */
public class DialogNote {
    public Dialog dialog = null;
    public EditText noteView;

    public DialogNote(Context context, final MessageListener listener) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_note);
        DialogWindowHelper.setupWindow(Gravity.NO_GRAVITY, dialog.getWindow());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        noteView = (EditText) dialog.findViewById(R.id.edtnote);
        TextView txtSave = (TextView) dialog.findViewById(R.id.txtSave);
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMessage(noteView.getText().toString());
                dialog.cancel();
            }
        });
        TextView txtNo = (TextView) dialog.findViewById(R.id.txtcancel);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Puts the item's current note into the text field.
     */
    public void setNote(String note) {
        noteView.setText(note);
    }
}
