/*
 * Lists three format choices that have no fields or behaviour of their own.
 */
package app.common.enums;

public enum FormatType {
    FORMATE1,
    FORMATE2,
    FORMATE3
}
