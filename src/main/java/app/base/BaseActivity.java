/*
 * Base for screens. onCreate sets the layout from getLayoutId, then calls bindViews, then
 * loadData, so subclasses look up their views before filling them with data. Every resume writes
 * the current local time into HsiCacheStore under "DATE". The shared progressDialog field pairs
 * showProgressDialog with hideProgressDialog, and small helpers cover toasts, colors and optional
 * view lookup.
 */
package app.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pritavex.hsi.R;

import base.support.ui.window.DialogWindowHelper;
import app.hsi.util.HsiCacheStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    public Dialog progressDialog;

    public abstract int getLayoutId();

    public abstract void bindViews();

    public abstract void loadData();

    /**
     * Formats the current local time as year-month-day, a literal T, then hours, minutes and
     * seconds, with no zone or milliseconds, and stores it under "DATE". Locale.US keeps the
     * digits ASCII whatever the device language is. Any exception is printed and swallowed, so
     * callers never see a failure.
     */
    public final void saveCurrentDate() {
        try {
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            String formattedDate = df.format(c);
            HsiCacheStore.putString2(this,"DATE",formattedDate);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getColorCompat(int id) {
        return getResources().getColor(id);
    }

    /**
     * An id of 0 returns null without a lookup. Otherwise the view is cast to whatever T the
     * caller assigns it to, so a wrong type fails with ClassCastException at the call site.
     */
    public <T extends View> T findViewIfNonZero(int id) {
        return (id != 0) ? findViewById(id) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: the content view must exist before bindViews calls findViewById, and
        // views must be bound before loadData fills them.
        setContentView(getLayoutId());
        bindViews();
        loadData();
    }

    /**
     * Each call cancels any earlier dialog, then replaces progressDialog, so hideProgressDialog
     * cancels the current one.
     */
    public void showProgressDialog() {
        if (progressDialog != null)
            progressDialog.cancel();
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        DialogWindowHelper.setupWindow(0, progressDialog.getWindow());
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog, so hideProgressDialog is the normal way to
        // end it.
        progressDialog.setCanceledOnTouchOutside(false);

        if(progressDialog != null) {
            ImageView loader = progressDialog.findViewById(R.id.spinview);

            if(loader != null) {
                // Pivots at half the view's own width and height, so the image spins in place. It
                // makes one full turn every 2200 ms, at constant speed because of the linear
                // interpolator, and repeats until the view goes away.
                RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(2200);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                loader.startAnimation(rotate);
                loader.setImageResource(R.drawable.ic_eeeeeeeee);
            }
        }

        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null)
            progressDialog.cancel();
    }

    public void showToast(String message) {
        // Prefixing "" turns a null message into the visible text "null" instead of passing null
        // to the toast.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // save the current date on every resume
            saveCurrentDate();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
