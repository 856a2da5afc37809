/*
 * Holds a contact's postal address list, which construction replaces with an empty copy.
 */
package app.contacts;

import java.util.ArrayList;
import java.util.List;

public class AddressInfo {

    public List<PostalAddress> postalAddresses = new ArrayList<>();

    public AddressInfo() {
        this.postalAddresses = new ArrayList<>(this.postalAddresses);
    }
}
