package app.contacts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A contact's e-mail addresses, kept by type as the loader reads them.
 */
public class EmailInfo {

    public HashSet<String> homeEmails = new HashSet<>();
    public HashSet<String> workEmails = new HashSet<>();
    public HashSet<String> mobileEmails = new HashSet<>();
    public HashSet<String> otherEmails = new HashSet<>();

    /**
     * Every address of the contact: home, work, mobile, then other.
     */
    public List<String> addresses() {
        List<String> addresses = new ArrayList<>(homeEmails);
        addresses.addAll(workEmails);
        addresses.addAll(mobileEmails);
        addresses.addAll(otherEmails);
        return addresses;
    }
}
