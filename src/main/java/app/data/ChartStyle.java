/*
 * Two parallel arrays pair each chart series color with its label by index.
 */
package app.data;

import android.graphics.Color;

// Colors and labels for the charts
public abstract class ChartStyle {
    public static final int chartColors[] = new int[]{Color.parseColor("#DB6D24"), Color.parseColor("#437B00")};
    public static final String chartLabels[] = new String[]{"Opportunity Gap", "Your Strength"};
}
