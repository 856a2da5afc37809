package app.contacts;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A contact's phone numbers, kept by type as the loader reads them, and the name shown with them.
 */
public class PhoneInfo {

    public HashSet<String> homeNumbers = new HashSet<>();
    public HashSet<String> workNumbers = new HashSet<>();
    public HashSet<String> otherNumbers = new HashSet<>();
    public String displayName;

    /**
     * Every number of the contact: home, work, then other.
     */
    public List<String> numbers() {
        List<String> numbers = new ArrayList<>(homeNumbers);
        numbers.addAll(workNumbers);
        numbers.addAll(otherNumbers);
        return numbers;
    }
}
