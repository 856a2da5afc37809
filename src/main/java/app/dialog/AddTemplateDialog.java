/*
 * Builds and immediately shows a bottom-anchored, full-width dialog with no title that offers a
 * paid template. It fills the title and description from the template model and wires the action
 * button to dismiss the dialog and start a purchase through the holder. Constructing the object is
 * enough to show it; the dialog field lets callers dismiss it later.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.pritavex.hsi.R;
import com.pritavex.hsi.hsi.AddTemplateActivity;
import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import app.hsi.listener.ActivityHolder;
import base.support.ui.window.DialogWindowHelper;

public class AddTemplateDialog{
    public Dialog dialog = null;
    /**
     * holder must be an AddTemplateActivity.TemplateBillingListener, or the button click fails its
     * cast.
     */
    public AddTemplateDialog(final Context context, final TemplatesItem model, SkuDetails skc, final ActivityHolder holder) {
        dialog = new Dialog(context, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_addtemplate);
        DialogWindowHelper.setupWindow(Color.TRANSPARENT, dialog.getWindow());
        // Width MATCH_PARENT together with bottom gravity makes the dialog span the screen width
        // along the bottom edge, with height following its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);

        ImageView imgProfile = dialog.findViewById(R.id.imgprofile);

        TextView txtTitle = dialog.findViewById(R.id.txttitle);
        // Each view is null-checked, so a layout that lacks an id simply leaves that field unset.
        if(txtTitle != null) {
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), model.Template,txtTitle);
        }

        TextView txtDescription = dialog.findViewById(R.id.txtdescription);
        if(txtDescription != null) {
            DialogWindowHelper.appendAndSetText(DialogWindowHelper.newBuilder(""), model.Description,txtDescription);
        }

        // The view with id txtcancel serves as the buy button; its text is replaced here.
        TextView txtBuyNow = dialog.findViewById(R.id.txtcancel);
        if(txtBuyNow != null) {
            txtBuyNow.setText("Get The Template");
            // The holder is the activity's billing listener, which buys the model's store product.
            txtBuyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the purchase flow starts.
                    dialog.dismiss();
                    ((AddTemplateActivity.TemplateBillingListener) holder).launchPurchase(model);
                }
            });
        }
        dialog.show();
    }
}
