/*
 * Click handler that opens a DialogTemplateInfo for the template it was built with. It passes the
 * activity and the template's getTemplate() and getDescription() values, which are read at click
 * time.
 */
package app.callback;

import android.view.View;

import com.pritavex.hsi.dialog.DialogTemplateInfo;
import com.pritavex.hsi.hsi.CompleteAccountSetupActivity;
import com.pritavex.hsi.model.defualtTemplatemodel.Templates;

public final class TemplateInfoClickListener implements View.OnClickListener {
    public final CompleteAccountSetupActivity activity;
    public final Templates template;

    public TemplateInfoClickListener(CompleteAccountSetupActivity activity, Templates templates) {
        this.activity = activity;
        this.template = templates;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        new DialogTemplateInfo(this.activity, this.template.getTemplate(), this.template.getDescription());
    }
}
