/*
 * Declares month, year and week periods, with ordinals in the order Month, Year, Week.
 */
package app.common.enums;

public enum  TimePeriod {

    Month,
    Year,
    Week

}
