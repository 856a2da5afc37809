/*
 * Wraps a contact's organization list, which the constructor starts as empty.
 */
package app.contacts;

import java.util.ArrayList;
import java.util.List;

public class OrganizationInfo {

    public List<Organization> organizations;

    public OrganizationInfo() {
        this.organizations = new ArrayList<>();
    }
}
