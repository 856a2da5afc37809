/*
 * Mutable pair holding one account's name and type, created per raw contact row.
 */
package app.contacts;

public class AccountInfo {
    public String accountName;
    public String accountType;

    public AccountInfo(String accountName, String accountType) {
        this.accountName = accountName;
        this.accountType = accountType;
    }
}
