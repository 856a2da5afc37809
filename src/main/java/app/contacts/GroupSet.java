/*
 * Holds a contact's group entries in a set created empty per instance.
 */
package app.contacts;

import java.util.HashSet;

public class GroupSet {

    public HashSet<GroupEntry> groups = new HashSet<>();

    public GroupSet() {
    }
}
