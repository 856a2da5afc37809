package app.datepicker.listener;

import androidx.fragment.app.DialogFragment;

/**
 * Abstract subclass of DialogFragment that only adds the NONE constant, 0.
 */
public abstract class PickerBase extends DialogFragment  {
    public static final int NONE = 0;
}
