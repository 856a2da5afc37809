/*
 * One contact's gathered data; each field stays null until a row of its filter type fills it.
 */
package app.contacts;

import java.util.List;

public class ContactRecord {
    public AddressInfo addresses;
    public OrganizationInfo organizations;
    public EmailInfo emails;
    public PhoneInfo phones;
    public GroupSet groups;
    public List<AccountInfo> accounts;
}
