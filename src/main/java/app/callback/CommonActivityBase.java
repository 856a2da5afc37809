/*
 * Abstract subtype of BaseActivity that adds only a zero-valued flag constant.
 */
package app.callback;

import app.base.BaseActivity;

public abstract class CommonActivityBase extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
}
