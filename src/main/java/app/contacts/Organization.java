/*
 * Memberless placeholder appended once per organization row of a contact.
 */
package app.contacts;

public class Organization {
}
