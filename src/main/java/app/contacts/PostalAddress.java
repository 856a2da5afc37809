/*
 * Memberless placeholder appended once per postal address row of a contact.
 */
package app.contacts;

public class PostalAddress {
}
