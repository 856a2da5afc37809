/*
 * Abstract subtype of Base that adds only a zero-valued flag constant.
 */
package app.callback;

import com.pritavex.hsi.base.Base;

public abstract class ActivityBase extends Base {
    public static final int DEFAULT_FLAG = 0;
}
