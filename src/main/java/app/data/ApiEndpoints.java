/*
 * Holds the server endpoint addresses as string constants, each built by appending a fixed path to
 * one base address. The base comes from a system property read during class initialization. Every
 * constant is computed from that base in the same pass, so the property must be set before the
 * class is first touched, and changing it afterwards has no effect on any constant. The class
 * carries no instance state, and callers read the static constants directly.
 */
package app.data;

import java.util.ArrayList;

/**
 * Abstract with a public no-argument constructor; every member that holds data is static, so
 * nothing here needs an instance.
 */
public abstract class ApiEndpoints {
    /**
     * Read once, when the class loads, from the system property hsi.api.base; the constant is the
     * default.
     */
    protected static final String BASE_URL = System.getProperty("hsi.api.base", "https://api.example/api/");

    /**
     * Most paths carry no leading slash, so the base value has to end with one: a base B ending in
     * a slash yields B followed by Account/ForgotPassword.
     */
    public static final String forgotPasswordUrl = BASE_URL + "Account/ForgotPassword";
    public static final String resetPasswordUrl = BASE_URL + "Account/ResetPassword";
    public static final String registerUserUrl = BASE_URL + "Account/RegisterUser";
    public static final String saveDataUrl = BASE_URL + "sync/savedata";
    public static final String getDataUrl = BASE_URL + "sync/getdata";
    public static final String syncVersionUrl = BASE_URL + "sync/version";
    public static final String getProfileUrl = BASE_URL + "Account/GetProfileURL";
    public static final String loginUrl = BASE_URL + "Login/LoginUser";
    public static final String refreshTokenUrl = BASE_URL + "Account/refreshtoken";
    /**
     * Path segment case varies between entries, such as FriendsListdata beside Friendssharedata;
     * the strings are used exactly as written, and changing the case produces a different path.
     */
    public static final String friendsListUrl = BASE_URL + "Friends/FriendsListdata";
    public static final String friendsShareDataUrl = BASE_URL + "Friends/Friendssharedata";
    public static final String friendsHelpDataUrl = BASE_URL + "Friends/Friendhelpdata";
    public static final String updateFriendRoleUrl = BASE_URL + "Friends/UpdateFriendrole";
    public static final String updateHelpForFriendUrl = BASE_URL + "Friends/UpdateHelpForFriend";
    public static final String friendShareDataUrl = BASE_URL + "Friends/sharedata";
    public static final String friendRequestResponseUrl = BASE_URL + "Friends/FriendRequestResponse";
    public static final String getUsersUrl = BASE_URL + "Account/getusers";
    public static final String sendFriendRequestUrl = BASE_URL + "Friends/SendRequest";
    public static final String friendsHelpTroubleStatusUrl = BASE_URL + "Friends/FriendsHelpTroubleStatus";
    public static final String updateUserDetailUrl = BASE_URL + "Account/updateuserdetail";
    public static final String changePasswordUrl = BASE_URL + "Account/ChangePassword";
    public static final String getUserUrl = BASE_URL + "Account/getuser";
    public static final String friendsListShareDataUrl = BASE_URL + "Friends/Friendslistsharedata";
    public static final String updateItemShareForFriendUrl = BASE_URL + "Friends/UpdateitemShareForFriend";
    public static final String updateShareForFriendUrl = BASE_URL + "Friends/UpdateShareForFriend";
    public static final String packagesUrl = BASE_URL + "proversion/packages";
    public static final String friendsListOfflineDataUrl = BASE_URL + "Friends/FriendsListofflinedata";
    public static final String templatePurchaseDetailUrl = BASE_URL + "/proversion/template/purchase/detail";
    public static final String upgradeUrl = BASE_URL + "proversion/upgrade";
    public static final String templatePurchaseUrl = BASE_URL + "proversion/template/purchase";
    public static final String purchaseTemplatesUrl = BASE_URL + "templates/purchase";
    public static final String sendFeedbackUrl = BASE_URL + "Account/SendFeedback";

    static {
        new ArrayList<>();
    }

    public ApiEndpoints() {
    }
}
