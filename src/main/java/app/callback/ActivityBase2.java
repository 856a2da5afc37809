/*
 * Abstract activity base that adds one public integer constant, zero, on top of BaseActivity.
 */
package app.callback;

import app.base.BaseActivity;

public abstract class ActivityBase2 extends BaseActivity
{
    public static final int DEFAULT_CODE = 0;
}
