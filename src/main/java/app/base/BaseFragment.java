/*
 * Fragment counterpart of the activity base. onCreateView inflates getLayoutId into rootView
 * without attaching it, then calls bindViews and loadData only if inflation produced a view.
 * findRootViewById searches that stored view. Each resume writes the time under "DATE" through the
 * host activity, and the progress dialog and toasts are built on getActivity(), so they need the
 * fragment to be attached.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritavex.hsi.R;

import base.support.ui.window.DialogWindowHelper;
import app.hsi.util.HsiCacheStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class BaseFragment extends Fragment {

    public View rootView = null;
    public Dialog progressDialog;

    public abstract int getLayoutId();

    public abstract void bindViews(View v);

    public abstract void loadData();

    /**
     * Does nothing when the fragment is detached and getActivity() is null. Errors are printed and
     * swallowed.
     */
    public final void saveCurrentDate() {
        try {
            Date c = Calendar.getInstance().getTime();
            // Unlike the activity version, no locale is given, so the device's default locale
            // formats the digits.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String formattedDate = df.format(c);
            FragmentActivity act = getActivity();
            if (act!=null) {
                HsiCacheStore.putString2(act,"DATE",formattedDate);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // save the current date
            saveCurrentDate();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for id 0 or before onCreateView has stored rootView. The result is cast to the
     * caller's T, so a mismatched type throws ClassCastException where it is assigned.
     */
    public <T extends View> T findRootViewById(int id) {
        if (id == 0 || rootView == null) return null;
        return rootView.findViewById(id);
    }

    /**
     * Each call cancels any earlier dialog, then builds a new one and replaces progressDialog,
     * so hideProgressDialog cancels the current one.
     */
    public void showProgressDialog() {
        if (progressDialog != null)
            progressDialog.cancel();
        // Built on the host activity, so call this only while the fragment is attached. Any
        // earlier dialog was cancelled just above, so dialogs never stack.
        progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.dialog_progress);
        DialogWindowHelper.setupWindow(0, progressDialog.getWindow());
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        progressDialog.setCanceledOnTouchOutside(false);

        if(progressDialog != null) {
            ImageView loader = progressDialog.findViewById(R.id.spinview);

            if(loader != null) {
                // Spins the loader about its own centre, one turn per 2200 ms at constant speed,
                // repeating forever.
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

    /**
     * Whitespace-only input counts as empty: "   " trims to "" and returns true. A null editText
     * throws NullPointerException.
     */
    public boolean isEmptyText(EditText editText) {
        return editText.getText().toString().trim().equals("");
    }

    public void showToast(String message) {
        // The "" prefix shows a null message as the text "null".
        Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(getLayoutId(), container, false);
        // rootView is assigned before bindViews runs, so findRootViewById already works inside
        // bindViews and loadData.
        if (rootView != null) {
            bindViews(rootView);
            loadData();
        }
        return rootView;
    }

    /**
     * A null context or class does nothing. The intent is started from this fragment, not from the
     * passed context.
     */
    public void openActivity(Context context, Class<?> cls) {
        if (context == null || cls == null) {
            return;
        }
        startActivity(new Intent(context, cls));
    }
}
