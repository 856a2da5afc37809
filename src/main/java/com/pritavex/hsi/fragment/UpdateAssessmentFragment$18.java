package com.pritavex.hsi.fragment;

import android.view.View;

public class UpdateAssessmentFragment$18 implements View.OnClickListener {
    public final UpdateAssessmentFragment fragment;


    public UpdateAssessmentFragment$18(UpdateAssessmentFragment fragment){
        this.fragment = fragment;

    }


    @Override
    public void onClick(View view) {

                // Closes the dialog without submitting. The user stays on the last item.
                fragment.saveDialog.cancel();
            }
        }
