/*
 * Extends BaseFragment with nothing but a public starting-index constant of zero.
 */
package app.assessment.callbacks;

import app.base.BaseFragment;

public abstract class AssessmentBaseFragment extends BaseFragment {
    public static final int INITIAL_INDEX = 0;
}
