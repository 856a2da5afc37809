/*
 * Runs one ContactsContract query chosen by an integer filter type and folds its rows into
 * per-contact records delivered through an RxJava SingleEmitter. emitContacts first picks a
 * content URI, an optional selection and a sort clause, then walks the cursor. It keys records in
 * a map by contact id, or by group id for type 8, so that rows of one contact update one record.
 * Each filter type fills at most one ContactRecord field, so a run yields records carrying only
 * that kind of data. The list goes to onSuccess, and a null cursor goes to onError instead.
 */
package app.contacts;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import io.reactivex.SingleEmitter;

public class ContactLoader {
    /**
     * Supplies the Context whose ContentResolver runs the query, and builds the sort clause.
     */
    public final ContactQuery helper;
    /**
     * 0 selects name rows, 1 email, 3 raw contacts (accounts), 4 postal, 5 organization, 7 contact
     * events and 8 groups. Any other value queries phone rows, though only 2 parses them.
     */
    public final int filterType;
    /**
     * Passed to buildQuery as orderBy; when null or empty, the per-type default column sorted
     * ascending is used instead.
     */
    public final String filter;

    /**
     * Blocks the calling thread for the whole query and row loop; the repository wraps it in
     * Single.create and runs it on the io scheduler.
     */
    public void emitContacts(SingleEmitter<List<ContactRecord>> emitter) {
        Uri contentUri;
        String sortBy;
        // Left null for types 3, 4, 8 and the default, which then read every row of their URI.
        String selection = null;
        String[] selectArgs = null;

        switch (this.filterType) {
            case 0:
                contentUri = ContactsContract.Data.CONTENT_URI;
                selection = "mimetype = ?";
                selectArgs = new String[]{"vnd.android.cursor.item/name"};
                // Email.DATA names the data1 column, so with a null filter name rows sort by
                // "data1 ASC   ", three trailing spaces included.
                sortBy = this.helper.buildQuery(this.filter, null, null, ContactsContract.CommonDataKinds.Email.DATA);
                break;
            case 1:
                contentUri = ContactsContract.CommonDataKinds.Email.CONTENT_URI;
                sortBy = this.helper.buildQuery(this.filter, null, null, ContactsContract.CommonDataKinds.Email.DATA);
                // Excludes email rows whose address is empty or null, so every collected address
                // is non-empty.
                selection = "data1 != '' AND data1 NOT NULL";
                break;
            case 3:
                contentUri = ContactsContract.RawContacts.CONTENT_URI;
                sortBy = this.helper.buildQuery(this.filter, null, null, "contact_id");
                break;
            case 4:
                contentUri = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI;
                sortBy = this.helper.buildQuery(this.filter, null, null, "contact_id");
                break;
            case 5:
                contentUri = ContactsContract.Data.CONTENT_URI;
                selection = "mimetype = ?";
                selectArgs = new String[]{"vnd.android.cursor.item/organization"};
                sortBy = this.helper.buildQuery(this.filter, null, null, "contact_id");
                break;
            case 7:
                contentUri = ContactsContract.Data.CONTENT_URI;
                selection = "mimetype = ?";
                selectArgs = new String[]{"vnd.android.cursor.item/contact_event"};
                sortBy = this.helper.buildQuery(this.filter, null, null, "contact_id");
                break;
            case 8:
                contentUri = ContactsContract.Groups.CONTENT_URI;
                sortBy = this.helper.buildQuery(this.filter, null, null, "_id");
                break;
            default:
                // Reached for type 2 and any unlisted value such as 6; phone rows sort by display
                // name.
                contentUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                sortBy = this.helper.buildQuery(this.filter, null, null, "display_name");
                break;
        }
        // A null projection requests every column of the URI, so each column read below must exist
        // on that URI's rows.
        Cursor cursor = this.helper.context.getContentResolver().query(contentUri, null, selection, selectArgs, sortBy);

        if (cursor != null) {
            Log.d(ContactQuery.TAG, "|Start Filter Type  = " + this.filterType + " "
                    + new Date(System.currentTimeMillis()).toString() + "\n Cursor Count" + cursor.getCount());

            // Keys are contact ids, or group ids for type 8; HashMap also accepts the null key
            // that unlisted types leave.
            Map<String, ContactRecord> contacts = new HashMap<>();
            String contactId = null;
            while (cursor.moveToNext()) {
                switch (this.filterType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                        // The _id value is read and dropped; only contact_id keys the record,
                        // which merges all rows of one contact.
                        cursor.getString(cursor.getColumnIndex("_id"));
                        contactId = cursor.getString(cursor.getColumnIndex("contact_id"));
                        break;
                    case 8:
                        // Groups have no contact, so each group row becomes its own record keyed
                        // by the group id.
                        contactId = cursor.getString(cursor.getColumnIndex("_id"));
                        break;
                    // For unlisted types contactId stays null, so every row lands in one record
                    // under the null key.
                    default:
                        break;
                }
                ContactRecord record;
                // A later row of the same id updates the stored record in place; the first row
                // creates it, and the put after the switch stores it.
                if (contacts.containsKey(contactId)) {
                    record = contacts.get(contactId);
                } else {
                    record = new ContactRecord();
                }
                switch (this.filterType) {
                    case 0: {
                        // name columns are read but not stored
                        cursor.getString(cursor.getColumnIndex("data3"));
                        cursor.getString(cursor.getColumnIndex("data1"));
                        cursor.getString(cursor.getColumnIndex("data2"));
                        cursor.getString(cursor.getColumnIndex("photo_uri"));
                        break;
                    }
                    case 1: {
                        // Starts from the record's current EmailInfo so addresses accumulate
                        // across the contact's email rows.
                        EmailInfo emailInfo = record.emails;
                        if (emailInfo == null) {
                            emailInfo = new EmailInfo();
                        }
                        HashSet<String> homeEmails = emailInfo.homeEmails;
                        HashSet<String> workEmails = emailInfo.workEmails;
                        HashSet<String> mobileEmails = emailInfo.mobileEmails;
                        HashSet<String> otherEmails = emailInfo.otherEmails;
                        // Platform type codes: 1 goes to homeEmails, 2 to workEmails and 4 to
                        // mobileEmails; 3, 0 and any other code go to otherEmails. HashSets keep a
                        // repeated address of one type only once.
                        int type = cursor.getInt(cursor.getColumnIndex("data2"));
                        String address = cursor.getString(cursor.getColumnIndex("data1"));
                        cursor.getString(cursor.getColumnIndex("photo_uri"));
                        cursor.getString(cursor.getColumnIndex("data4"));
                        if (type == 1) {
                            homeEmails.add(address);
                        } else if (type == 2) {
                            workEmails.add(address);
                        } else if (type == 4) {
                            mobileEmails.add(address);
                        } else {
                            otherEmails.add(address);
                        }
                        EmailInfo updated;
                        if (workEmails.size() == 0 && homeEmails.size() == 0 && mobileEmails.size() == 0 && otherEmails.size() == 0) {
                            updated = null;
                        } else {
                            // The replacement EmailInfo shares the same four set objects rather
                            // than copying them.
                            updated = new EmailInfo();
                            updated.workEmails = workEmails;
                            updated.homeEmails = homeEmails;
                            updated.mobileEmails = mobileEmails;
                            updated.otherEmails = otherEmails;
                        }
                        record.emails = updated;
                        break;
                    }
                    case 2: {
                        PhoneInfo phoneInfo = record.phones;
                        if (phoneInfo == null) {
                            phoneInfo = new PhoneInfo();
                        }
                        HashSet<String> homeNumbers = phoneInfo.homeNumbers;
                        HashSet<String> workNumbers = phoneInfo.workNumbers;
                        HashSet<String> otherNumbers = phoneInfo.otherNumbers;
                        String number = cursor.getString(cursor.getColumnIndex("data1"));
                        String type = cursor.getString(cursor.getColumnIndex("data2"));
                        String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                        cursor.getString(cursor.getColumnIndex("photo_uri"));
                        // Only non-empty, digit-only type strings are classified; otherwise the
                        // number is not stored, but record.phones is still set.
                        if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
                            int typeValue = Integer.valueOf(type);
                            // Traced mapping: "1" goes to homeNumbers, "3" to workNumbers, and any
                            // other digits, "2" and "0" included, to otherNumbers.
                            if (typeValue != 1) {
                                if (typeValue != 2 && typeValue == 3) {
                                    workNumbers.add(number);
                                } else {
                                    otherNumbers.add(number);
                                }
                            } else {
                                homeNumbers.add(number);
                            }
                            phoneInfo.homeNumbers = homeNumbers;
                            phoneInfo.otherNumbers = otherNumbers;
                            phoneInfo.workNumbers = workNumbers;
                            // Each classified row overwrites displayName, so the value from the
                            // contact's last such row remains.
                            phoneInfo.displayName = displayName;
                        }
                        record.phones = phoneInfo;
                        break;
                    }
                    case 3: {
                        // Each raw contact row adds its account to the contact's earlier ones.
                        List<AccountInfo> accounts = record.accounts == null ? new ArrayList<>() : record.accounts;
                        String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                        String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                        accounts.add(new AccountInfo(accountName, accountType));
                        // The record gets a fresh copy that has grown by one entry. Two raw
                        // contacts from the same account give two separate entries.
                        record.accounts = new ArrayList<>(accounts);
                        break;
                    }
                    case 4: {
                        AddressInfo addressInfo = record.addresses;
                        if (addressInfo == null) {
                            addressInfo = new AddressInfo();
                        }
                        List<PostalAddress> postalAddresses = addressInfo.postalAddresses;
                        cursor.getString(cursor.getColumnIndex("data5"));
                        cursor.getString(cursor.getColumnIndex("data7"));
                        cursor.getString(cursor.getColumnIndex("photo_uri"));
                        cursor.getString(cursor.getColumnIndex("display_name"));
                        // One empty PostalAddress is appended per address row, so the list length
                        // equals the contact's address row count.
                        postalAddresses.add(new PostalAddress());
                        addressInfo.postalAddresses = postalAddresses;
                        record.addresses = addressInfo;
                        break;
                    }
                    case 5: {
                        OrganizationInfo organizationInfo = record.organizations;
                        if (organizationInfo == null) {
                            organizationInfo = new OrganizationInfo();
                        }
                        List<Organization> organizations = organizationInfo.organizations;
                        // Same pattern: one empty Organization per organization row, appended to
                        // the contact's list.
                        Organization organization = new Organization();
                        cursor.getString(cursor.getColumnIndex("data1"));
                        cursor.getString(cursor.getColumnIndex("data5"));
                        organizations.add(organization);
                        organizationInfo.organizations = organizations;
                        cursor.getString(cursor.getColumnIndex("display_name"));
                        cursor.getString(cursor.getColumnIndex("photo_uri"));
                        record.organizations = organizationInfo;
                        break;
                    }
                    case 7: {
                        // event columns are read but not stored
                        cursor.getString(cursor.getColumnIndex("data1"));
                        cursor.getInt(cursor.getColumnIndex("data2"));
                        cursor.getString(cursor.getColumnIndex("display_name"));
                        cursor.getString(cursor.getColumnIndex("photo_uri"));
                        break;
                    }
                    case 8: {
                        GroupSet groupSet = record.groups;
                        if (groupSet == null) {
                            groupSet = new GroupSet();
                        }
                        HashSet<GroupEntry> groups = groupSet.groups;
                        // GroupEntry inherits Object identity equality, so every new entry is
                        // added to the HashSet. Because each group row is its own record, the set
                        // normally holds one entry.
                        GroupEntry groupEntry = new GroupEntry();
                        cursor.getInt(cursor.getColumnIndex("_id"));
                        cursor.getString(cursor.getColumnIndex("title"));
                        groups.add(groupEntry);
                        groupSet.groups = groups;
                        record.groups = groupSet;
                        break;
                    }
                    default:
                        break;
                }
                contacts.put(contactId, record);
                contactId = null;
            }

            Log.d(ContactQuery.TAG, "|End" + new Date(System.currentTimeMillis()).toString()
                    + "\n Count" + contacts.values().size());

            if (!cursor.isClosed()) {
                cursor.close();
            }
            // The order follows HashMap iteration, not the sort clause given to the query.
            List<ContactRecord> listOfUser = new ArrayList<>(contacts.values());

            // deliver the result unless the emitter was already disposed
            emitter.onSuccess(listOfUser);

        } else {
            // A null cursor ends the Single with this error instead of an empty list.
            Exception e = new Exception("Cursor is null");
            emitter.onError(e);
        }
    }

    /**
     * filter may be null; the repository passes null, which selects the default sort.
     */
    public ContactLoader(ContactQuery helper, int filterType, String filter) {
        this.helper = helper;
        this.filterType = filterType;
        this.filter = filter;
    }
}
