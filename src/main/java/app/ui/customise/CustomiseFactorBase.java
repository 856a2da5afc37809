/*
 * Abstract subtype of BaseFragment that carries only a zero-valued default constant.
 */
package app.ui.customise;

import app.base.BaseFragment;

public abstract class CustomiseFactorBase extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
}
