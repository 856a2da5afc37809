/*
 * Turns JSON response bodies from the server into model objects or cached values. Each method
 * rejects a blank string and parses the text with org.json. It then either copies scalar fields
 * into models and HsiCacheStore keys, or hands a named array to Gson together with a type token.
 * The composite parsers (saveUserDetails, parseBaseAssessments, parseShareItems,
 * parsePaidTemplates) call the list parsers on the same text, so one body is parsed several times.
 * All methods except saveSyncVersion catch every Exception, print it, and return null or false;
 * saveSyncVersion falls back to storing 0.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pritavex.hsi.model.friendassessmentmodel.ShareThisItems;
import com.pritavex.hsi.model.friendassessmentmodel.currentFriends;
import com.pritavex.hsi.model.friendassessmentmodel.friendRolesList;
import com.pritavex.hsi.model.getassessmentmodel.GetBaseAssessmentModel;
import com.pritavex.hsi.model.getassessmentmodel.Scorelist;
import com.pritavex.hsi.model.getassessmentmodel.templates;
import com.pritavex.hsi.model.paidmodellist.PaidTemplateList;
import com.pritavex.hsi.model.paidmodellist.TemplatesItem;

import app.hsi.util.HsiCacheStore;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ResponseParser {
    /**
     * Locale.US keeps the numeric pattern independent of the device locale, and one static
     * instance is shared by every caller of this class.
     */
    public static final DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.US);

    static {
        new ArrayList<>();
    }

    /**
     * Returns the body's status flag when json is non-blank and context is non-null, and false
     * otherwise. The Userdetail object is optional: without it nothing is cached, but status is
     * still returned. With it, each field is read with a throwing getter and written straight
     * away. One missing or mistyped field therefore stops the sequence midway, keeps the keys
     * already written, and makes the method return false.
     */
    public static boolean saveUserDetails(String json, Context context)
    {
        try {
            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                if(context != null)
                {
                    if(jsonObject.has("Userdetail"))
                    {
                        JSONObject userDetail = jsonObject.getJSONObject("Userdetail");
                        if (userDetail != null) {
                            HsiCacheStore.putInt2(context, "HELPFRIENDCOUNT", userDetail.getInt("HelpFriendCount"));
                            HsiCacheStore.putString2(context, "ID", userDetail.getString("userId"));
                            HsiCacheStore.putString2(context, "NAME", userDetail.getString("name"));
                            HsiCacheStore.putString2(context, "EMAIL", userDetail.getString("email"));
                            HsiCacheStore.putString2(context, "PHONE", userDetail.getString("phonenumber"));

                            HsiCacheStore.putBoolean2(context, "IsProMember", userDetail.getBoolean("isProMember"));
                            HsiCacheStore.putString2(context, "RegisterDate", userDetail.getString("RegisterDate"));
                            HsiCacheStore.putBoolean2(context,"IsTrialPeriodExpired",userDetail.getBoolean("IsTrialPeriodExpired"));
                            HsiCacheStore.putInt2(context, "TrialExpiredinDays", userDetail.getInt("TrialExpiredinDays"));
                            HsiCacheStore.putBoolean2(context,"IsMerged",userDetail.getBoolean("IsMerged"));

                            HsiCacheStore.putString2(context, "TemplatesName", userDetail.getString("TemplatesName"));

                            // Re-parses the whole body to reach Userdetail.TemplateIds; the result
                            // is null when that array is empty or absent.
                            List<Integer> TemplatesIds = parseUserTemplateIds(json);
                            // The id list goes to the hsi_cache preferences file as JSON text
                            // through a direct editor call. Gson writes a null list as the text
                            // null, so readers must accept that value as well as an array such as
                            // [3,7].
                            SharedPreferences preferences = context.getSharedPreferences("hsi_cache", Context.MODE_PRIVATE);
                            if(preferences != null) {
                                SharedPreferences.Editor editor = preferences.edit();
                                if (editor != null) {
                                    Gson gson = new Gson();
                                    String jsonTemplateIds = gson.toJson(TemplatesIds);
                                    editor.putString("TemplateIds", jsonTemplateIds);
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so there is no result to check
                                    // here.
                                    editor.apply();
                                }
                            }
                            HsiCacheStore.putString2(context, "CharterNumber", userDetail.getString("CharterNumber"));
                            HsiCacheStore.putInt2(context, "HELPFRIENDCOUNT", userDetail.getInt("HelpFriendCount"));
                            HsiCacheStore.putString2(context, "PROFILE_IMAGE", userDetail.getString("profileUrl"));
                        }
                    }
                    // A missing or non-boolean status throws here and ends in false, even though
                    // the user fields above have already been written.
                    return  jsonObject.getBoolean("status");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached for blank input, a null context, a null json (trim throws and the exception is
        // caught above), or any parse failure.
        return false;
    }

    /*Parse Friend Roles*/
    public static List<friendRolesList> parseFriendRoles(String json)
    {
        // Returns the top-level friendRolesList array deserialized by Gson, with the token's
        // getType() giving the element type of the list. An empty array, a missing key, blank text
        // or null text all give null rather than an empty list, so callers must null-check.
        try {
            List<friendRolesList> FriendRoles;
            if(!json.trim().equals("")) {
                JSONObject jsonobject = new JSONObject(json);
                JSONArray array = jsonobject.getJSONArray("friendRolesList");
                if (array != null && array.length() != 0) {
                    Gson gson = new Gson();
                    Type type = new FriendRoleListToken().getType();
                    FriendRoles = gson.fromJson(array.toString(), type);
                    return FriendRoles;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one GetBaseAssessmentModel and wraps it in a one-element list. The scalar keys
     * status, errorMessage, userid, syncversion, IsMerged, defaultTemplateId and HelpFriendCount
     * are required: if any is missing, the call throws and returns null. The list fields come from
     * helper parsers that return null on an absent or empty array instead of failing, so those
     * fields may be null in a successful result.
     */
    public static ArrayList<GetBaseAssessmentModel> parseBaseAssessments(String json)
    {
        try
        {
            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);

                GetBaseAssessmentModel getBaseAssessmentModel = new GetBaseAssessmentModel();
                getBaseAssessmentModel.status = jsonObject.getBoolean("status");
                getBaseAssessmentModel.errorMessage = jsonObject.getString("errorMessage");
                getBaseAssessmentModel.userid = jsonObject.getString("userid");
                getBaseAssessmentModel.syncversion = jsonObject.getInt("syncversion");
                // parseTemplateIds and parseAssessmentTemplates re-parse the raw string, while
                // parseScoreList is handed the object already parsed here.
                getBaseAssessmentModel.TemplateIds = parseTemplateIds(json);
                getBaseAssessmentModel.Scorelist = parseScoreList(jsonObject);
                getBaseAssessmentModel.IsMerged = jsonObject.getBoolean("IsMerged");
                getBaseAssessmentModel.defaultTemplateId = jsonObject.getInt("defaultTemplateId");
                getBaseAssessmentModel.HelpFriendCount = jsonObject.getInt("HelpFriendCount");
                getBaseAssessmentModel.templates = parseAssessmentTemplates(json);

                ArrayList<GetBaseAssessmentModel> modelist = new ArrayList<GetBaseAssessmentModel>();
                modelist.add(getBaseAssessmentModel);
                if (modelist.size() != 0)
                    return modelist;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills only status, errorMessage, userId, the current friends and the friend roles. The other
     * list fields are set to null explicitly, so a caller reading them gets null rather than an
     * empty list. The key here is userId, while the assessment and paid-template parsers read
     * userid.
     */
    public static ArrayList<ShareThisItems> parseShareItems(String json)
    {
        try
        {
            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);

                ShareThisItems shareItems = new ShareThisItems();
                shareItems.setStatus(jsonObject.getBoolean("status"));
                shareItems.setErrorMessage(jsonObject.getString("errorMessage"));
                shareItems.setUserId(jsonObject.getString("userId"));

                shareItems.setNonRegisteredFriends(null);
                // Both helpers re-parse the same text and return null when their array is empty or
                // absent, which leaves the field null without failing the whole parse.
                shareItems.setCurrentFriends(parseCurrentFriends(json));

                shareItems.setSentRequests(null);
                shareItems.setReceivedRequests(null);
                shareItems.setDeclinedRequests(null);
                shareItems.setUnfriendedMeList(null);
                shareItems.setFriendRolesList(parseFriendRoles(json));
                shareItems.setSupportFriendList(null);

                ArrayList<ShareThisItems> modelist = new ArrayList<>();
                modelist.add(shareItems);
                if (modelist.size() != 0)
                    return modelist;
                else
                    return null;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * There is no blank-input check here. A blank or malformed body, or one without syncversion,
     * throws JSONException and stores 0 instead. A null context skips the write entirely.
     */
    public static void saveSyncVersion(String json, Context context)
    {
        if(context != null) {
            try {
                JSONObject object = new JSONObject(json);
                HsiCacheStore.putInt2(context, "SYNCVERSION", object.getInt("syncversion"));
            } catch (JSONException e) {
                e.printStackTrace();
                // Storing 0 on failure means a bad response replaces the cached version instead of
                // keeping the previous one.
                HsiCacheStore.putInt2(context, "SYNCVERSION", 0);
            }
        }
    }


    /*Parse Templates*/
    public static List<TemplatesItem> parseTemplates(String json){
        // Reads the capitalised Templates array, while parseAssessmentTemplates reads lowercase
        // templates; as with the other list parsers, an empty or missing array gives null.
        try {
            List<TemplatesItem> templates;
            if(!json.trim().equals("")) {
                JSONObject jsonobject = new JSONObject(json);
                JSONArray array = jsonobject.getJSONArray("Templates");
                if (array != null && array.length() != 0) {
                    Gson gson = new Gson();
                    Type type = new TemplateItemListToken().getType();
                    templates = gson.fromJson(array.toString(), type);
                    return templates;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /*Parse  Paid Templates*/
    public static List<PaidTemplateList> parsePaidTemplates(String json)
    {
        // Wraps one PaidTemplateList in a list. status, errorMessage, userid and syncversion are
        // required, friends is always null, and Templates is null when the body has no non-empty
        // Templates array.
        try {
            List<PaidTemplateList> PaidTemplates;
            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                PaidTemplateList paidTemplateList = new PaidTemplateList();
                paidTemplateList.status = jsonObject.getBoolean("status");
                paidTemplateList.errorMessage = jsonObject.getString("errorMessage");
                paidTemplateList.userid = jsonObject.getString("userid");
                paidTemplateList.syncversion = jsonObject.getInt("syncversion");
                paidTemplateList.friends = null;
                paidTemplateList.Templates = parseTemplates(json);
                PaidTemplates = new ArrayList<>();
                PaidTemplates.add(paidTemplateList);

                return PaidTemplates;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /*Parse Access Token*/
    public static String saveAccessToken(Context context, String json){
        // Stores the token, user id, name and refresh token, then returns the access token string.
        // The keys are read one at a time, so if refresh_token is missing, TOKEN, ID and NAME are
        // already stored but the method returns null.
        try {

            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);

                if (jsonObject.getString("access_token") != null) {

                    HsiCacheStore.putString2(context, "TOKEN", jsonObject.getString("access_token"));
                    HsiCacheStore.putString2(context, "ID", jsonObject.getString("userId"));
                    HsiCacheStore.putString2(context, "NAME", jsonObject.getString("name"));
                    HsiCacheStore.putString2(context,"RTOKEN",jsonObject.getString("refresh_token"));

                    // The returned value is the same string just cached under TOKEN.
                    return jsonObject.getString("access_token");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /*Parse Score List*/
    public static List<Scorelist> parseScoreList(JSONObject jsonObject){
        // Takes an already parsed object, which parseBaseAssessments passes in. A null object
        // throws NullPointerException, which is caught below, so null in gives null out; a missing
        // or empty Scorelist array also gives null.
        try {
            JSONArray array = jsonObject.getJSONArray("Scorelist");
            List<Scorelist> scorelists;
            if (array != null && array.length() != 0) {
                Gson gson = new Gson();
                Type type = new ScoreListToken().getType();
                scorelists = gson.fromJson(array.toString(), type);

                return scorelists;
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static List<currentFriends> parseCurrentFriends(String json)
    {
        // Same shape as parseFriendRoles but for the currentFriends array; parseShareItems relies
        // on it returning null rather than throwing when the array is absent.
        try {
            List<currentFriends> CurrentFriends;
            if(!json.trim().equals("")) {
                JSONObject jsonobject = new JSONObject(json);
                JSONArray array = jsonobject.getJSONArray("currentFriends");
                if (array != null && array.length() != 0) {
                    Gson gson = new Gson();
                    Type type = new CurrentFriendListToken().getType();
                    CurrentFriends = gson.fromJson(array.toString(), type);
                    return CurrentFriends;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static List<Integer> parseTemplateIds(String json)
    {
        // Reads TemplateIds at the top level of the body: for example {"TemplateIds":[3,7]} gives
        // the list 3, 7, while [] or no key gives null.
        try {
            List<Integer> TemplatesIds;
            if(!json.trim().equals("")) {
                JSONObject jsonobject = new JSONObject(json);
                JSONArray array = jsonobject.getJSONArray("TemplateIds");

                if (array != null && array.length() != 0) {
                    Gson gson = new Gson();
                    Type type = new IntegerListToken().getType();
                    TemplatesIds = gson.fromJson(array.toString(), type);

                    return TemplatesIds;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static List<Integer> parseUserTemplateIds(String json)
    {
        // Same as parseTemplateIds but one level down, under Userdetail; getJSONObject throws when
        // Userdetail is absent, so that case also ends in null.
        try {
            List<Integer> TemplatesIds;
            if(!json.trim().equals("")) {
                JSONObject jsonobject = new JSONObject(json).getJSONObject("Userdetail");
                if(jsonobject != null) {
                    JSONArray array = jsonobject.getJSONArray("TemplateIds");
                    if (array != null && array.length() != 0) {
                        Gson gson = new Gson();
                        Type type = new IntegerListToken().getType();
                        TemplatesIds = gson.fromJson(array.toString(), type);

                        return TemplatesIds;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static ArrayList<templates> parseAssessmentTemplates(String json)
    {
        // Reads the lowercase templates array into an ArrayList of templates through its own
        // token, and returns null for blank, missing or empty input.
        try {
            ArrayList<templates> Assessmenttemplates;
            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray array = jsonObject.getJSONArray("templates");
                if (array != null && array.length() != 0) {
                    Gson gson = new Gson();
                    Type type = new TemplateListToken().getType();
                    Assessmenttemplates = gson.fromJson(array.toString(), type);
                    return Assessmenttemplates;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes PROFILE_IMAGE before reading status, so a body with profileUrl but no status still
     * updates the cached image and returns false. A null context skips the write and returns
     * false.
     */
    public static boolean saveProfileUrl(Context context, String json)
    {
        try {

            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                if(context != null) {
                    HsiCacheStore.putString2(context, "PROFILE_IMAGE", jsonObject.getString("profileUrl"));
                    return  jsonObject.getBoolean("status");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Context serves only as a gate: a null context returns false without looking at the body.
     * Otherwise the method returns the status flag, or false for blank, malformed or status-less
     * input.
     */
    public static boolean parseStatus(String json, Context context)
    {
        try {
            if(!json.trim().equals("")) {
                JSONObject jsonObject = new JSONObject(json);
                if(context != null)
                    return jsonObject.getBoolean("status");
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }
}
