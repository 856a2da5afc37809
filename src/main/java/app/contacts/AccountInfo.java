package app.contacts;

public class AccountInfo {

    /**
     * The arguments are not kept, so instances carry no account data.
     */
    public AccountInfo(String accountName, String accountType) {
    }
}
