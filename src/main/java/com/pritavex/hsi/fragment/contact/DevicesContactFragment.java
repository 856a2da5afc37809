/*
 * Shows the device's contacts in three lists (contacts matched to HSI users, contacts with an
 * email, contacts with a phone number), reading each list from a PrefsStore cache and starting the
 * sync that refreshes it. Once READ_CONTACTS is granted, bindViews or onRequestPermissionsResult
 * either starts the two subscriptions on the shared ContactsRepository straight away, or first
 * binds the cached lists and then starts them anyway. uploadContacts posts the device's numbers
 * and emails and hands the reply to AllUsersResponseListener. filterAndSaveContacts removes
 * contacts that belong to HSI users from the cached email and phone lists, and bindContactLists
 * rebuilds the adapters from the cache. Every listener built here receives this fragment, and the
 * fragment is itself the ConfirmListener given to every adapter, where it shows or hides the
 * progress dialog.
 */
package com.pritavex.hsi.fragment.contact;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pritavex.hsi.R;
import com.pritavex.hsi.model.Contact;
import com.pritavex.hsi.model.UserList;

import app.util.AppUtils;
import app.adapter.PhoneInviteAdapter;
import app.adapter.PhoneMatchAdapter;
import app.base.BaseFragment;
import app.contacts.ContactsRepository;
import app.data.ApiEndpoints;
import app.data.ApiRequests;
import app.data.PrefsStore;
import app.hsi.listener.ConfirmListener;
import app.network.ApiClient;
import app.contact.callbacks.AllContactsResponseListener;
import app.contact.callbacks.AllUsersResponseListener;
import app.contact.callbacks.DeviceContactsUploadListener;
import app.contact.callbacks.EmailContactsListener;
import app.contact.callbacks.ScrollViewToggleListener;
import app.hsi.util.HsiCacheStore;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevicesContactFragment extends BaseFragment implements ConfirmListener {
    /**
     * Subscription started with filter type 1 and an EmailContactsListener. It is kept so
     * onDestroy can dispose it, and each start call replaces the stored value.
     */
    public Disposable firstRequest;
    /**
     * Subscription started with filter type 2 and a DeviceContactsUploadListener, stored and
     * disposed in the same way as firstRequest.
     */
    public Disposable secondRequest;
    /**
     * Set to this in bindViews and passed to every adapter, so confirm callbacks reach onAccept
     * and cancel.
     */
    public ConfirmListener listener;
    public RecyclerView hsiList;
    public RecyclerView phoneList;
    public RecyclerView emailList;
    public TextView hsiCountText;
    public TextView emailCountText;
    public TextView phoneCountText;
    public TextView inviteAllButton;
    public Switch inviteToggle;
    /**
     * Created in bindViews; until then it is null, so every other method here depends on bindViews
     * having run with a non-null view.
     */
    public PrefsStore contactData;

    /**
     * Static and given the fragment, so the fragment's state is read through that argument. The
     * body holds UserId, IsPhoneNumbers=true, the device numbers as "users" and the cached
     * DEVICEEMAIL list as "usersemail". It is posted to getUsersUrl with an authenticated client,
     * and the reply goes to AllUsersResponseListener.
     */
    public static void uploadContacts(DevicesContactFragment fragment) {
        try {
            JSONObject usersObject = new JSONObject();
            Context context = fragment.getContext();
            String userId = "";
            if (context != null) {
                // When the fragment has no context, UserId stays the empty string and the body is
                // still built.
                userId = HsiCacheStore.getString2(context, "ID");
            }
            usersObject.put("UserId", userId);
            usersObject.put("IsPhoneNumbers", true);
            usersObject.put("users", new JSONArray(fragment.contactData.getDeviceNumbers()));
            Context prefsContext = fragment.contactData.context;
            usersObject.put("usersemail", new JSONArray(prefsContext != null
                    ? HsiCacheStore.getStringList(prefsContext, "DEVICEEMAIL") : null));
            Log.d("object", usersObject.toString());

            // The body is built before connectivity is checked; offline, only a toast is shown and
            // nothing is posted.
            if (AppUtils.isConnected(fragment.getActivity())) {
                FragmentActivity activity = fragment.getActivity();
                AllUsersResponseListener usersCallback = new AllUsersResponseListener(fragment);
                // A fragment detached between the two getActivity calls skips the post without any
                // message.
                if (activity != null) {
                    new ApiClient(activity).postAuthenticatedJson(ApiEndpoints.getUsersUrl, usersObject, usersCallback);
                }
            } else {
                fragment.showToast("You are not connected to the internet. Please check your internet connection and try again.");
            }


        } catch (JSONException e) {
            // A failure while building the body is only logged, and no request is sent.
            e.printStackTrace();
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void filterAndSaveContacts() {
        try {
            if (contactData.getUserList() != null) {
                if (contactData.getAllEmailContacts() != null) {

                    // This list is changed in place by the loop below, and the same object is then
                    // written to the cache.
                    List<Contact> contactList = contactData.getAllEmailContacts();
                    if (contactList != null) {
                        // The outer loop runs over users and the inner loop over the remaining
                        // contacts, so the work grows as users times contacts.
                        for (int userCount = 0; userCount < contactData.getUserList().size(); userCount++) {

                            // main user email
                            UserList userList = contactData.getUserList().get(userCount);
                            if (userList != null) {
                                // all contact email
                                for (int contactCount = 0; contactCount < contactList.size(); contactCount++) {
                                    Contact contact = contactList.get(contactCount);
                                    if (contact != null) {
                                        // if contact email and user email is same, remove it
                                        if ((contact.email != null) && (userList.getEmail() != null)
                                                && userList.getEmail().trim().equalsIgnoreCase(contact.email.trim())) {
                                            // Decrementing after the remove makes the loop look at
                                            // this index again, which now holds the next contact.
                                            // For contacts [a, b, c], removing a at index 0 moves
                                            // b to index 0; the counter goes to -1 and then back
                                            // to 0, so b is checked rather than skipped.
                                            contactList.remove(contactCount);
                                            contactCount--;
                                        }
                                    }
                                }
                            }
                        }


                        // storing all contact email in cache
                        if (contactData.context != null)
                            HsiCacheStore.putContactList(contactData.context, contactList, "ALLEMAILCONTACTDATA");

                        // The serialized JSON is only printed to standard output and is not
                        // stored.
                        Gson gson = new Gson();
                        String json = gson.toJson(contactData.getAllEmailContacts());
                        System.out.println(json);
                    }
                }

                // The phone pass runs whether or not the email pass ran; it is gated only by the
                // user list being non-null.
                if (contactData.getAllContacts() != null) {

                    // for {main user phone number} remove {all phone number} same
                    List<Contact> contactList = contactData.getAllContacts();
                    if (contactList != null) {
                        for (int userCount = 0; userCount < contactData.getUserList().size(); userCount++) {

                            UserList userList = contactData.getUserList().get(userCount);

                            if (userList != null) {
                                // Numbers must match exactly after trimming, so "+1 555 0100" and
                                // "5550100" are different numbers here and both stay in the list.
                                for (int contactCount = 0; contactCount < contactList.size(); contactCount++) {
                                    Contact contact = contactList.get(contactCount);
                                    if (contact != null) {
                                        // contact number belongs to an HSI user
                                        if ((contact.number != null)
                                                && userList.getPhoneNumber() != null
                                                && userList.getPhoneNumber().trim().equalsIgnoreCase(contact.number.trim())) {

                                            // removing from list
                                            contactList.remove(contactCount);
                                            // Same index step-back as in the email pass, so no
                                            // contact is skipped after a removal.
                                            contactCount--;

                                        }

                                    }
                                }
                            }

                        }

                        // storing all contact phone numbers in cache
                        if (contactData.context != null)
                            HsiCacheStore.putContactList(contactData.context, contactList, "ALLCONTACTDATA");

                        Gson gson = new Gson();
                        String json = gson.toJson(contactList);
                        System.out.println(json);

                    }
                }
            }
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes an EmailContactsListener on the shared repository and returns the Disposable so
     * the caller can store it and cancel it later. Callers pass filter type 1.
     */
    public final Disposable startFirstSyncRequest(int filterType) {
        FragmentActivity activity = getActivity();
        // the repository is shared and created on first use
        if (ContactsRepository.instance == null) {
            // The repository is built with this fragment's activity only on the first call; later
            // calls, from any fragment, reuse the same static instance.
            ContactsRepository.instance = new ContactsRepository(activity);
        }
        ContactsRepository repository = ContactsRepository.instance;
        if (repository != null) {
            // filterType is a field on the shared repository, so it is set right before this
            // subscribe; a later start call overwrites it with its own value.
            repository.filterType = filterType;
            return repository.subscribe(new EmailContactsListener(this));
        }
        return null;
    }

    /**
     * Same as startFirstSyncRequest, except that it subscribes a DeviceContactsUploadListener;
     * callers pass filter type 2. Both callers start it right after the first request.
     */
    public final Disposable startSecondSyncRequest(int filterType) {
        FragmentActivity activity = getActivity();
        // the repository is shared and created on first use
        if (ContactsRepository.instance == null) {
            ContactsRepository.instance = new ContactsRepository(activity);
        }
        ContactsRepository repository = ContactsRepository.instance;
        if (repository != null) {
            repository.filterType = filterType;
            return repository.subscribe(new DeviceContactsUploadListener(this));
        }
        return null;
    }


    @Override
    public void onDestroy() {
        // The second request is handled before the first, and both before super.onDestroy().
        // dispose() is called only while isDisposed() returns false.
        if (secondRequest != null) {
            if (!secondRequest.isDisposed()) {
                secondRequest.dispose();
            }
        }
        if (firstRequest != null) {
            if (!firstRequest.isDisposed()) {
                firstRequest.dispose();
            }
        }
        super.onDestroy();
    }

    @Override
    public void bindViews(View fragmentContactContentView) {
        if (fragmentContactContentView != null) {
            listener = this;
            Context context = getContext();
            // Must come before anything below, because the cache checks and list binding all read
            // through contactData.
            contactData = new PrefsStore(context);
            hsiList = (RecyclerView) this.findRootViewById(R.id.list);
            hsiCountText = (TextView) this.findRootViewById(R.id.txtbetternowcontact);

            emailList = (RecyclerView) this.findRootViewById(R.id.sortbyemail);
            phoneList = (RecyclerView) this.findRootViewById(R.id.sortbyphone);

            emailCountText = (TextView) this.findRootViewById(R.id.txtcontactvaiemail);
            phoneCountText = (TextView) this.findRootViewById(R.id.txtcontactvaiphone);

            inviteAllButton = (TextView) this.findRootViewById(R.id.txtcontactAllInvite);
            inviteToggle = (Switch) this.findRootViewById(R.id.swicth);

            // Each RecyclerView gets its own LinearLayoutManager, since one manager cannot be
            // attached to two RecyclerViews.
            hsiList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            phoneList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            emailList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            // Turning off nested scrolling on all three lists leaves scrolling to the enclosing
            // scroll container.
            hsiList.setNestedScrollingEnabled(false);
            phoneList.setNestedScrollingEnabled(false);
            emailList.setNestedScrollingEnabled(false);
            try {
                if (
                        ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_CONTACTS)
                                != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 must match the check in onRequestPermissionsResult, which
                    // continues this flow once the user answers.
                    requestPermissions(
                            new String[]{Manifest.permission.READ_CONTACTS}
                            , 100);
                } else {
                    try {
                        // In the cache-miss branch the dialog is not hidden here and stays up
                        // while the two syncs run.
                        showProgressDialog();
                        // Either cached list being null counts as no cache, so only the syncs
                        // start and no list is bound.
                        if ((contactData.getDeviceNumbers() == null) || (contactData.getAllContacts() == null)) {
                            firstRequest = startFirstSyncRequest(1);
                            secondRequest = startSecondSyncRequest(2);
                        } else {
                            // The list container is shown only on this cached path; the code below
                            // repeats what bindContactLists does.
                            findRootViewById(R.id.scrollview).setVisibility(View.VISIBLE);
                            if (contactData.getUserList() != null) {
                                if (contactData.getUserList().size() > 0) {
                                    inviteAllButton.setVisibility(View.VISIBLE);
                                    hsiCountText.setText(String.valueOf(contactData.getUserList().size()) +
                                            " HSI Contacts");

                                    // buildContactPayload is called once for each adapter, so
                                    // every adapter gets its own JSONObject with its own
                                    // timestamp.
                                    hsiList.setAdapter(new PhoneMatchAdapter(getActivity(), contactData.getUserList(), buildContactPayload(), Boolean.FALSE, listener));
                                } else {
                                    inviteAllButton.setVisibility(View.GONE);
                                    hsiCountText.setText("0 HSI Contacts");
                                }
                            } else {
                                hsiCountText.setText("0 HSI Contacts");
                                inviteAllButton.setVisibility(View.GONE);

                            }


                            if (contactData.getAllEmailContacts() != null) {
                                // When a cached list is null, its count text and adapter are left
                                // unchanged; an empty list shows "0 Contacts w/email".
                                emailCountText.setText((String.valueOf(contactData.getAllEmailContacts().size()) +
                                        " Contacts w/email"));
                                emailList.setAdapter(new PhoneInviteAdapter(getActivity(), contactData.getAllEmailContacts(), buildContactPayload(), Boolean.TRUE, listener, 1));
                            }


                            if (contactData.getAllContacts() != null) {
                                phoneCountText.setText((String.valueOf(contactData.getAllContacts().size()) + " Contacts w/phone"));
                                phoneList.setAdapter(new PhoneInviteAdapter(getActivity(), contactData.getAllContacts(), buildContactPayload(), Boolean.FALSE, listener, 2));
                            }
                            hideProgressDialog();
                            // The syncs start even when cached data was shown, so the cached lists
                            // appear first and are refreshed afterwards.
                            firstRequest = startFirstSyncRequest(1);
                            secondRequest = startSecondSyncRequest(2);
                        }
                    } catch (NullPointerException ignored) {
                        ignored.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException ignored) {
                ignored.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadData() {
        inviteToggle.setOnCheckedChangeListener(new ScrollViewToggleListener(this));
        inviteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isConnected(getContext())) {
                    try {
                        JSONObject inviteObject = new JSONObject();
                        Date myDate = Calendar.getInstance().getTime();
                        // The timestamp has minute precision and uses the default locale and time
                        // zone.
                        String strdate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(myDate);
                        inviteObject.put("userId", contactData.getId());
                        inviteObject.put("createdOn", strdate);
                        inviteObject.put("isCancelRequest", false);
                        JSONArray friends = new JSONArray();
                        // If the user list is null, the NullPointerException is caught below, so
                        // nothing is posted and no dialog is shown.
                        for (int userCount = 0; userCount < contactData.getUserList().size(); userCount++) {
                            UserList userList = contactData.getUserList().get(userCount);
                            // only users that are not invited yet
                            if (!userList.getIsSentRequest()) {
                                JSONObject friendObject = new JSONObject();
                                friendObject.put("friendEmail", userList.getEmail());
                                friendObject.put("friendName", userList.getName());
                                friends.put(friendObject);
                            }
                        }
                        inviteObject.put("friends", friends);
                        Log.d("Response", "All object" + inviteObject.toString());
                        // Connectivity is checked again just before posting; if it dropped after
                        // the first check, the built body is discarded without any alert.
                        if (AppUtils.isConnected(getContext())) {
                            // The dialog is shown before the request and is left for
                            // AllContactsResponseListener, which receives this fragment.
                            showProgressDialog();
                            ApiRequests.postSettingsJson(getContext(), inviteObject, new AllContactsResponseListener(DevicesContactFragment.this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showAlertDialog(getContext(), "You are not connected to the internet. Please check your internet connection and try again.");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    /**
     * Builds the base object given to each adapter: "userid" (lowercase, unlike the "userId" key
     * in the invite-all body), the current minute as createdOn, and isCancelRequest=false. It
     * returns null if any put fails, and that null is passed on to the adapter.
     */
    public JSONObject buildContactPayload() {
        JSONObject userObject = new JSONObject();
        try {
            Date myDate = Calendar.getInstance().getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String strdate = simpleDateFormat.format(myDate);

            userObject.put("userid", contactData.getId());
            userObject.put("createdOn", strdate);
            userObject.put("isCancelRequest", false);
        } catch (Exception e) {
            e.printStackTrace();
            userObject = null;
        }
        return userObject;
    }

    /**
     * Rebinds all three lists from the cache with the same rules as the cached branch of
     * bindViews, and always hides the progress dialog.
     */
    public void bindContactLists() {
        try {
            if (contactData.getUserList() != null) {
                if (contactData.getUserList().size() > 0) {
                    inviteAllButton.setVisibility(View.VISIBLE);
                    hsiCountText.setText(String.valueOf(contactData.getUserList().size()) +
                            " HSI Contacts");
                    hsiList.setAdapter(new PhoneMatchAdapter(getActivity(), contactData.getUserList(), buildContactPayload(), Boolean.FALSE, listener));
                } else {
                    inviteAllButton.setVisibility(View.GONE);
                    hsiCountText.setText("0 HSI Contacts");
                }
            } else {
                hsiCountText.setText("0 HSI Contacts");
                inviteAllButton.setVisibility(View.GONE);

            }

            if (contactData.getAllEmailContacts() != null) {
                emailCountText.setText((String.valueOf(contactData.getAllEmailContacts().size()) +
                        " Contacts w/email"));
                emailList.setAdapter(new PhoneInviteAdapter(getActivity(), contactData.getAllEmailContacts(), buildContactPayload(), Boolean.TRUE, listener, 1));
            }

            if (contactData.getAllContacts() != null) {
                phoneCountText.setText((String.valueOf(contactData.getAllContacts().size()) + " Contacts w/phone"));
                phoneList.setAdapter(new PhoneInviteAdapter(getActivity(), contactData.getAllContacts(), buildContactPayload(), Boolean.FALSE, listener, 2));
            }
            hideProgressDialog();
            // Returning here keeps the success path from reaching the second hideProgressDialog,
            // which runs only after a caught exception.
            return;
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideProgressDialog();
    }

    @Override
    public void onAccept() {
        try {
            showProgressDialog();
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void cancel() {
        try {
            hideProgressDialog();
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Only the request made in bindViews is handled; other codes are ignored.
        if (requestCode == 100) {
            // An empty result array, as for a cancelled request, counts as denied and shows the
            // toast.
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    showProgressDialog();
                    // Same cache test as bindViews: missing device numbers or missing contacts
                    // start only the syncs, with the dialog left showing.
                    if ((contactData.getDeviceNumbers() == null) || (contactData.getAllContacts() == null)) {
                        firstRequest = startFirstSyncRequest(1);
                        secondRequest = startSecondSyncRequest(2);
                    } else {
                        // With cached contacts, with or without a user list, the cached lists are
                        // shown and the sync still runs.
                        findRootViewById(R.id.scrollview).setVisibility(View.VISIBLE);
                        bindContactLists();
                        firstRequest = startFirstSyncRequest(1);
                        secondRequest = startSecondSyncRequest(2);
                    }
                } catch (NullPointerException ignored) {
                    ignored.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("You Do not have access contact data permission");
            }
        }
    }
}
