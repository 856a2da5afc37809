package app.datepicker.listener;

import c.k.a.e_2;

/**
 * Abstract subclass of e_2 that only adds the NONE constant, 0.
 */
public abstract class PickerBase extends e_2  {
    public static final int NONE = 0;
}
