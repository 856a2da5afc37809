/*
 * Handles the template list reply for the add-template screen. On a good status it hides progress,
 * parses the paid templates and binds the first entry's Templates to the screen's list. The
 * binding uses a TemplatesAdapter that shares the parent's request helper. A non-empty list also
 * opens the payment confirmation dialog with the activity's template callback; an empty or missing
 * Templates list binds an empty adapter instead.
 */
package app.callback;

import android.util.Log;

import com.pritavex.hsi.dialog.DialogPaymentConfirmation;
import com.pritavex.hsi.model.paidmodellist.PaidTemplateList;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TemplatesAdapter;
import app.data.ResponseParser;
import app.network.RequestCallback;
import com.android.volley.VolleyError;

public class TemplateListCallback implements RequestCallback {
    public final TemplateRequestCallback parent;

    public TemplateListCallback(TemplateRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {

        if (ResponseParser.parseStatus(response, parent.activity)) {
            parent.activity.hideProgress();
            List<PaidTemplateList> model = ResponseParser.parsePaidTemplates(response);
            Log.e("loglogllog", String.valueOf(model));

            // If parsing returns null, the list keeps its previous adapter and no dialog appears.
            if (model != null) {
                // Only element 0 is read; with two entries, the second entry's templates are never
                // shown.
                if (!model.isEmpty() && model.get(0).Templates != null) {
                    if (model.get(0).Templates.size() > 0) {
                        parent.activity.templateList.setAdapter(new TemplatesAdapter(parent.activity, model.get(0).Templates, parent.requestHelper));

                        new DialogPaymentConfirmation(parent.activity, parent.activity.templateCallback);

                    } else {
                        parent.activity.templateList.setAdapter(new TemplatesAdapter(parent.activity, new ArrayList<>(), parent.requestHelper));
                    }

                } else {
                    parent.activity.templateList.setAdapter(new TemplatesAdapter(parent.activity, new ArrayList<>(), parent.requestHelper));
                }

            }


        } else {
            parent.activity.hideProgress();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Log.d("Response", error.toString());
        parent.activity.hideProgress();
    }
}
