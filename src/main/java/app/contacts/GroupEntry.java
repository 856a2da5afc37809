/*
 * Empty group marker; with identity equality, every instance stays distinct in sets.
 */
package app.contacts;

public class GroupEntry {
}
