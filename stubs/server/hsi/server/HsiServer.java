/*
 * Stand-in for the app's backend (every path of app.data.ApiEndpoints under /api/) and for Vimeo's
 * player-config service (GET /video/<id>/config), which cannot be had here. A plain program on the JDK's
 * HttpServer: users, tokens, assessments, friends, requests, help, shares and purchases are kept in memory,
 * the membership packages (packages.json), the templates on offer and those a new user gets (templates.json)
 * and the video titles (videos.json) are read from the data files beside this class. Business failures are
 * HTTP 200 with "status": false; an endpoint that needs a bearer token answers 401 without a valid one.
 * Membership only comes from a recorded purchase (proversion/upgrade); a new user gets the two-week trial.
 */
package hsi.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HsiServer {
    /** "All newly registered users get a TWO WEEKS TRIAL for membership" (HowToActivity). */
    public static final int TRIAL_DAYS = 14;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.'000000'");
    /** Role ids 1..5 as DialogRoleChanger and FriendSupportFragment number them. */
    static final String[] ROLES = {"Close Friends", "Friends", "Family", "Coaches", "Clients"};
    /** Paths served without a bearer token. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("login/loginuser", "account/registeruser",
            "account/refreshtoken", "account/forgotpassword", "account/resetpassword", "account/sendfeedback"));

    static class User {
        String id, name, email, phone, password, groupId, refreshToken, resetCode, deviceToken, charterNumber = "";
        LocalDateTime registered, memberUntil;
        String lastUpdatedOn = "";
        byte[] image;
        int syncversion, defaultTemplateId;
        boolean merged;
        List<Integer> templateIds = new ArrayList<>();
        JsonArray scorelist = new JsonArray();
        /** Owned templates by id: {"MHIScoreList": [...], "UserselectedCategories": [...]}. */
        Map<Integer, JsonObject> templates = new LinkedHashMap<>();
        Set<String> applied = new HashSet<>();
        Map<String, Friend> friends = new LinkedHashMap<>();
        JsonElement proDetail = JsonNull.INSTANCE;
        JsonArray purchases = new JsonArray();
    }

    /** One side of a friendship: the role I gave the friend and whether I share my data with them. */
    static class Friend {
        int roleId;
        boolean shareData;

        Friend(int roleId, boolean shareData) {
            this.roleId = roleId;
            this.shareData = shareData;
        }
    }

    static class Invite {
        User from;
        String email, name, createdOn;
        boolean declined;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final List<Invite> invites = new ArrayList<>();
    /** "owner|helper|itemId": the owner asked the helper for help on the item. */
    final Set<String> help = new HashSet<>();
    /** "owner|friend|itemId": the owner shares the item with the friend. */
    final Set<String> shares = new HashSet<>();
    /** "owner|itemId" -> {IsCloseFriends, IsAllFriends}. */
    final Map<String, boolean[]> itemFlags = new HashMap<>();
    final Map<String, User> transactions = new HashMap<>();
    final JsonArray feedback = new JsonArray();
    final SecureRandom random = new SecureRandom();
    int lastUserId, lastNewId = 100000, lastCharter;

    final JsonObject packageDetail = load("packages.json").getAsJsonObject();
    final JsonObject catalogue = load("templates.json").getAsJsonObject();
    final JsonObject videos = load("videos.json").getAsJsonObject();
    HttpServer server;

    public static void main(String[] args) throws IOException {
        System.out.println(new HsiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Binds 127.0.0.1 (port 0 = any free one) and returns the base URL; the app's API base is it + "api/". */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    static JsonElement load(String name) {
        try (InputStream in = HsiServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(name, e);
        }
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase(Locale.ROOT);
            String host = exchange.getRequestHeaders().getFirst("Host");
            String root = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            if (path.startsWith("/api/")) {
                api(exchange, path.substring(5), root);
            } else if (path.matches("/video/\\d+/config") && videos.has(path.split("/")[2])) {
                send(exchange, 200, "application/json", videoConfig(path.split("/")[2], root).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/images/\\d+\\.jpg") && users.containsKey(path.substring(8, path.length() - 4))
                    && users.get(path.substring(8, path.length() - 4)).image != null) {
                send(exchange, 200, "image/jpeg", users.get(path.substring(8, path.length() - 4)).image);
            } else if (path.equals("/media/group.png")) {
                try (InputStream in = HsiServer.class.getResourceAsStream("group.png")) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
            } else if (path.equals("/media/placeholder.wav")) {
                try (InputStream in = HsiServer.class.getResourceAsStream("placeholder.wav")) {
                    send(exchange, 200, "audio/wav", in.readAllBytes());
                }
            } else {
                send(exchange, 404, "application/json", fail("Not found").toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", fail("Server error").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    void api(HttpExchange exchange, String route, String root) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        User me = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
        if (me == null && !OPEN.contains(route)) {
            send(exchange, 401, "application/json", fail("Unauthorized").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply;
        switch (route) {
            case "account/registeruser": reply = register(body, root); break;
            case "login/loginuser": reply = login(body, root); break;
            case "account/refreshtoken": reply = refresh(body); break;
            case "account/getuser": reply = getUser(me, root); break;
            case "account/forgotpassword": reply = forgotPassword(body); break;
            case "account/resetpassword": reply = resetPassword(body); break;
            case "account/changepassword": reply = changePassword(me, body); break;
            case "account/updateuserdetail": reply = updateUserDetail(me, body); break;
            case "account/getprofileurl": reply = profileImage(me, body, root); break;
            case "account/getusers": reply = matchContacts(me, body, root); break;
            case "account/sendfeedback": reply = sendFeedback(body); break;
            case "sync/version": reply = ok(); reply.addProperty("syncversion", me.syncversion); break;
            case "sync/savedata": reply = saveData(me, body); break;
            case "sync/getdata": reply = getData(me); break;
            case "friends/friendslistdata": reply = friendList(me, root, false); break;
            case "friends/friendslistofflinedata": reply = friendList(me, root, true); break;
            case "friends/friendslistsharedata": reply = shareFriendList(me, root); break;
            case "friends/friendssharedata": reply = friendShareData(me, body); break;
            case "friends/sharedata": reply = setShareData(me, body); break;
            case "friends/friendhelpdata": reply = friendHelpData(me, body); break;
            case "friends/updatehelpforfriend": reply = updateHelp(me, body); break;
            case "friends/friendshelptroublestatus": reply = helpTroubleStatus(me, body); break;
            case "friends/updatefriendrole": reply = updateRole(me, body); break;
            case "friends/updateshareforfriend": reply = updateShare(me, body); break;
            case "friends/updateitemshareforfriend": reply = updateItemShare(me, body); break;
            case "friends/sendrequest": reply = sendRequest(me, body); break;
            case "friends/friendrequestresponse": reply = respondToRequest(me, body); break;
            case "proversion/packages": reply = ok(); reply.add("PackageDetail", packageDetail); break;
            case "proversion/upgrade": reply = upgrade(me, body); break;
            case "proversion/template/purchase": reply = purchaseTemplates(me, body); break;
            case "proversion/template/purchase/detail": reply = purchaseDetail(me); break;
            case "templates/purchase": reply = templatesOnOffer(me); break;
            default:
                send(exchange, 404, "application/json", fail("Not found").toString().getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- JSON helpers: request keys are read case-insensitively, since the app spells them several ways.

    static JsonElement field(JsonObject object, String name) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isJsonNull()) {
                return entry.getValue();
            }
        }
        return null;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = field(object, name);
        return value == null ? "" : value.getAsString();
    }

    static boolean flag(JsonObject object, String name) {
        JsonElement value = field(object, name);
        return value != null && value.getAsBoolean();
    }

    static double number(JsonObject object, String name) {
        JsonElement value = field(object, name);
        return value == null || value.getAsString().isEmpty() ? 0 : value.getAsDouble();
    }

    static JsonArray array(JsonObject object, String name) {
        JsonElement value = field(object, name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("errorMessage", JsonNull.INSTANCE);
        return reply;
    }

    static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("errorMessage", message);
        return reply;
    }

    static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    JsonObject catalogueTemplate(int id) {
        for (JsonElement template : catalogue.getAsJsonArray("Templates")) {
            if (template.getAsJsonObject().get("Templateid").getAsInt() == id) {
                return template.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject ownedTemplate() {
        JsonObject template = new JsonObject();
        template.add("MHIScoreList", new JsonArray());
        template.add("UserselectedCategories", new JsonArray());
        return template;
    }

    static String profileUrl(User user, String root) {
        return user.image == null ? "" : root + "images/" + user.id + ".jpg";
    }

    boolean isMember(User user) {
        return user.memberUntil != null && user.memberUntil.isAfter(LocalDateTime.now());
    }

    /** The end of the trial, or of a purchased membership period when that is later. */
    static LocalDateTime expiry(User user) {
        LocalDateTime trialEnd = user.registered.plusDays(TRIAL_DAYS);
        return user.memberUntil != null && user.memberUntil.isAfter(trialEnd) ? user.memberUntil : trialEnd;
    }

    // ---- Account

    JsonObject register(JsonObject body, String root) {
        String email = text(body, "email").trim();
        if (email.isEmpty() || text(body, "password").isEmpty()) {
            return fail("Please enter your email address and a password.");
        }
        if (byEmail(email) != null) {
            return fail("Your Email-id already exist.");
        }
        User user = new User();
        user.id = String.valueOf(++lastUserId);
        user.name = text(body, "name");
        user.email = email;
        user.phone = text(body, "phonenumber");
        user.password = hash(text(body, "password"));
        user.groupId = text(body, "groupId").isEmpty() ? "default" : text(body, "groupId");
        user.registered = LocalDateTime.now();
        JsonArray definitions = new JsonArray();
        for (JsonElement id : catalogue.getAsJsonArray("NewUserTemplates")) {
            user.templates.put(id.getAsInt(), ownedTemplate());
            definitions.add(catalogueTemplate(id.getAsInt()));
        }
        user.defaultTemplateId = catalogue.getAsJsonArray("NewUserTemplates").get(0).getAsInt();
        users.put(user.id, user);
        JsonObject reply = session(user, root);
        reply.addProperty("userid", user.id);
        reply.addProperty("syncversion", user.syncversion);
        reply.add("Templates", definitions);
        return reply;
    }

    /** The reply of a sign-in: a new access token and refresh token and the cached user fields. */
    JsonObject session(User user, String root) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        user.refreshToken = UUID.randomUUID().toString();
        JsonObject reply = ok();
        reply.addProperty("userId", user.id);
        reply.addProperty("isFirstRunCompleted", user.syncversion > 0);
        reply.addProperty("name", user.name);
        reply.addProperty("profileUrl", profileUrl(user, root));
        reply.addProperty("token", token);
        reply.addProperty("defaultValue", 0);
        reply.addProperty("refreshtoken", user.refreshToken);
        reply.addProperty("defaultTemplateId", user.defaultTemplateId);
        reply.addProperty("IsProMember", isMember(user));
        JsonObject group = new JsonObject();
        group.addProperty("Id", user.groupId);
        group.addProperty("Name", user.groupId.equals("default") ? "" : user.groupId);
        group.addProperty("ImageUrl", root + "media/group.png");
        reply.add("group", group);
        return reply;
    }

    JsonObject login(JsonObject body, String root) {
        User user = byEmail(text(body, "email"));
        if (user == null || !user.password.equals(hash(text(body, "password")))) {
            return fail("Invalid login details.");
        }
        JsonElement device = field(body, "deviceInfo");
        if (device != null && device.isJsonObject()) {
            user.deviceToken = text(device.getAsJsonObject(), "deviceTokenId");
        }
        return session(user, root);
    }

    JsonObject refresh(JsonObject body) {
        User user = users.get(text(body, "clientid"));
        if (user == null || !text(body, "refreshtoken").equals(user.refreshToken)) {
            return fail("Invalid refresh token.");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        JsonObject reply = ok();
        reply.addProperty("access_token", token);
        reply.addProperty("userId", user.id);
        reply.addProperty("name", user.name);
        reply.addProperty("refresh_token", user.refreshToken);
        reply.addProperty("subscription_expiry_date", expiry(user).format(EXPIRY));
        return reply;
    }

    JsonObject getUser(User me, String root) {
        LocalDateTime trialEnd = me.registered.plusDays(TRIAL_DAYS);
        List<Integer> ids = me.templateIds.isEmpty() ? Arrays.asList(me.defaultTemplateId) : me.templateIds;
        List<String> names = new ArrayList<>();
        JsonArray templateIds = new JsonArray();
        for (int id : ids) {
            names.add(catalogueTemplate(id).get("Template").getAsString());
            templateIds.add(id);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("HelpFriendCount", helpFriendCount(me));
        detail.addProperty("userId", me.id);
        detail.addProperty("name", me.name);
        detail.addProperty("email", me.email);
        detail.addProperty("phonenumber", me.phone);
        detail.addProperty("isProMember", isMember(me));
        detail.addProperty("RegisterDate", me.registered.format(DATE));
        detail.addProperty("IsTrialPeriodExpired", !LocalDateTime.now().isBefore(trialEnd));
        detail.addProperty("TrialExpiredinDays", Math.max(0, (long) Math.ceil(LocalDateTime.now().until(trialEnd, ChronoUnit.SECONDS) / 86400.0)));
        detail.addProperty("IsMerged", me.merged);
        detail.addProperty("TemplatesName", String.join(", ", names));
        detail.add("TemplateIds", templateIds);
        detail.addProperty("CharterNumber", me.charterNumber);
        detail.addProperty("profileUrl", profileUrl(me, root));
        JsonObject reply = ok();
        reply.add("Userdetail", detail);
        return reply;
    }

    JsonObject forgotPassword(JsonObject body) {
        User user = byEmail(text(body, "email"));
        if (user == null) {
            return fail("Invalid Email");
        }
        user.resetCode = String.format("%06d", random.nextInt(1000000));
        // Delivered out of band: a real backend would e-mail it.
        System.out.println("Reset code for " + user.email + ": " + user.resetCode);
        return ok();
    }

    /** The reset code last mailed to this address (the stand-in's outbox), or null. */
    public synchronized String resetCode(String email) {
        User user = byEmail(email);
        return user == null ? null : user.resetCode;
    }

    /** The device token of this address's last sign-in, for tests. */
    public synchronized String deviceToken(String email) {
        return byEmail(email).deviceToken;
    }

    /** Moves the registration of this address the given days back (a trial that started earlier), for tests. */
    public synchronized void backdateRegistration(String email, int days) {
        User user = byEmail(email);
        user.registered = user.registered.minusDays(days);
    }

    JsonObject resetPassword(JsonObject body) {
        User user = byEmail(text(body, "email"));
        if (user == null || user.resetCode == null || !user.resetCode.equals(text(body, "resetToken").trim())) {
            return fail("Invalid reset code.");
        }
        if (text(body, "NewPassword").isEmpty()) {
            return fail("Please enter a new password.");
        }
        user.password = hash(text(body, "NewPassword"));
        user.resetCode = null;
        return ok();
    }

    JsonObject changePassword(User me, JsonObject body) {
        if (!me.password.equals(hash(text(body, "OldPassword")))) {
            return fail("Your old password is wrong.");
        }
        if (text(body, "NewPassword").isEmpty()) {
            return fail("Please enter a new password.");
        }
        me.password = hash(text(body, "NewPassword"));
        return ok();
    }

    JsonObject updateUserDetail(User me, JsonObject body) {
        User other = byEmail(text(body, "email"));
        if (other != null && other != me) {
            return fail("Your Email-id already exist.");
        }
        if (!text(body, "name").isEmpty()) {
            me.name = text(body, "name");
        }
        if (!text(body, "email").isEmpty()) {
            me.email = text(body, "email").trim();
        }
        return ok();
    }

    JsonObject profileImage(User me, JsonObject body, String root) {
        String data = text(body, "Base64");
        byte[] image = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        if (image.length == 0) {
            return fail("No image.");
        }
        me.image = image;
        JsonObject reply = ok();
        reply.addProperty("profileUrl", profileUrl(me, root));
        return reply;
    }

    static String lastDigits(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /** The registered users (not the caller) whose e-mail or phone number is among the device's contacts. */
    JsonObject matchContacts(User me, JsonObject body, String root) {
        Set<String> phones = new HashSet<>();
        for (JsonElement phone : array(body, "users")) {
            phones.add(lastDigits(phone.getAsString()));
        }
        Set<String> emails = new HashSet<>();
        for (JsonElement email : array(body, "usersemail")) {
            emails.add(email.getAsString().trim().toLowerCase(Locale.ROOT));
        }
        JsonArray found = new JsonArray();
        for (User user : users.values()) {
            boolean phoneMatch = !lastDigits(user.phone).isEmpty() && phones.contains(lastDigits(user.phone));
            if (user != me && (phoneMatch || emails.contains(user.email.toLowerCase(Locale.ROOT)))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", user.id);
                entry.addProperty("Name", user.name);
                entry.addProperty("email", user.email);
                entry.addProperty("PhoneNumber", user.phone);
                entry.addProperty("ProfileUrl", user.image == null ? "" : user.id + ".jpg");
                entry.addProperty("IsSentRequest", pendingInvite(me, user.email) != null);
                found.add(entry);
            }
        }
        JsonObject reply = ok();
        reply.addProperty("ProfileBaseUrl", root + "images/");
        reply.add("users", found);
        return reply;
    }

    /** The feedback received so far (the stand-in's inbox). */
    public synchronized JsonArray feedback() {
        return feedback.deepCopy();
    }

    JsonObject sendFeedback(JsonObject body) {
        if (text(body, "Message").trim().isEmpty()) {
            return fail("Please enter a message.");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("UserId", text(body, "UserId"));
        entry.addProperty("Message", text(body, "Message"));
        entry.addProperty("createdOn", now());
        feedback.add(entry);
        return ok();
    }

    // ---- Sync

    /** Overall score 0..100: sum(currentState * relevance) / sum((int) (relevance * 10)) * 100 (API.md §0.4). */
    static double score(List<JsonObject> items) {
        double sum = 0;
        int weights = 0;
        for (JsonObject item : items) {
            if (!flag(item, "IsDeleted")) {
                sum += number(item, "currentState") * number(item, "relevance");
                weights += (int) (number(item, "relevance") * 10);
            }
        }
        return weights == 0 ? 0 : sum / weights * 100;
    }

    static List<JsonObject> items(JsonObject owned) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement category : owned.getAsJsonArray("UserselectedCategories")) {
            for (JsonElement item : array(category.getAsJsonObject(), "Categoriesitems")) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    static JsonObject find(JsonArray list, String key, int id) {
        for (JsonElement element : list) {
            if ((int) number(element.getAsJsonObject(), key) == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static void put(JsonArray list, String key, JsonObject value) {
        for (int i = 0; i < list.size(); i++) {
            if (number(list.get(i).getAsJsonObject(), key) == number(value, key)) {
                list.set(i, value);
                return;
            }
        }
        list.add(value);
    }

    /** The list with the entry first (newest first), unless it already holds one of that date. */
    static JsonArray prepend(JsonArray list, JsonObject entry) {
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), "createdOn").equals(text(entry, "createdOn"))) {
                return list;
            }
        }
        JsonArray result = new JsonArray();
        result.add(entry);
        result.addAll(list);
        return result;
    }

    static JsonObject entry(String key, double value, String createdOn) {
        JsonObject entry = new JsonObject();
        entry.addProperty(key, value);
        entry.addProperty("createdOn", createdOn);
        return entry;
    }

    /** A new category or item comes with a negative id; it gets a new positive one (a category the same within one post, each item its own). */
    int storedId(JsonObject object, String key, Map<Integer, Integer> newIds) {
        int id = (int) number(object, key);
        if (id < 0) {
            id = newIds.computeIfAbsent(id, negative -> ++lastNewId);
            object.addProperty(key, id);
        }
        return id;
    }

    JsonObject saveData(User me, JsonObject post) {
        // A repeat (Volley's retry, or a queue sent again under new version numbers) is applied once.
        JsonObject key = post.deepCopy();
        key.remove("syncversion");
        key.remove("scoreList");
        int version = (int) number(post, "syncversion");
        for (JsonElement template : array(post, "Templates")) {
            if (!me.templates.containsKey((int) number(template.getAsJsonObject(), "TemplateId"))) {
                return fail("The template is not yours.");
            }
        }
        for (JsonElement id : array(post, "TemplateIds")) {
            if (!me.templates.containsKey(id.getAsInt())) {
                return fail("The template is not yours.");
            }
        }
        me.syncversion = Math.max(me.syncversion, version);
        JsonObject reply = ok();
        reply.addProperty("syncversion", me.syncversion);
        if (!me.applied.add(key.toString())) {
            return reply;
        }
        String createdOn = text(post, "createdOn").isEmpty() ? now() : text(post, "createdOn");
        me.lastUpdatedOn = createdOn;
        me.merged = flag(post, "IsMerged");
        if (array(post, "TemplateIds").size() > 0) {
            me.templateIds = new ArrayList<>();
            for (JsonElement id : array(post, "TemplateIds")) {
                me.templateIds.add(id.getAsInt());
            }
            if (!me.merged) {
                me.defaultTemplateId = me.templateIds.get(0);
            }
        }
        Map<Integer, Integer> newCategoryIds = new HashMap<>();
        for (JsonElement element : array(post, "Templates")) {
            JsonObject posted = element.getAsJsonObject();
            JsonObject owned = me.templates.get((int) number(posted, "TemplateId"));
            JsonArray categories = owned.getAsJsonArray("UserselectedCategories");
            for (JsonElement c : array(posted, "Categories")) {
                JsonObject category = c.getAsJsonObject().deepCopy();
                int categoryId = storedId(category, "categoryId", newCategoryIds);
                JsonObject stored = find(categories, "categoryId", categoryId);
                JsonArray items = stored == null ? new JsonArray() : array(stored, "Categoriesitems");
                for (JsonElement i : array(category, "Categoriesitems")) {
                    JsonObject item = i.getAsJsonObject();
                    int itemId = storedId(item, "ItemId", new HashMap<>());
                    item.addProperty("CategoryId", categoryId);
                    // What the user keeps in the assessment is active (API.md 2.3), whatever the posting screen set.
                    item.addProperty("selected", true);
                    double gap = number(item, "relevance") * (10 - number(item, "currentState")) / 10;
                    item.addProperty("Weight", gap);
                    JsonObject previous = find(items, "ItemId", itemId);
                    JsonObject historyEntry = entry("gap", gap, createdOn);
                    historyEntry.addProperty("isFriendShare", false);
                    item.add("historyList", prepend(previous == null ? new JsonArray() : array(previous, "historyList"), historyEntry));
                    item.add("scoreList", prepend(previous == null ? new JsonArray() : array(previous, "scoreList"), entry("gap", gap, createdOn)));
                    put(items, "ItemId", item);
                }
                category.add("Categoriesitems", items);
                put(categories, "categoryId", category);
            }
            JsonArray postedScores = array(posted, "MHIScoreList");
            double hhi = postedScores.size() > 0 ? number(postedScores.get(0).getAsJsonObject(), "hhi") : score(items(owned));
            owned.add("MHIScoreList", prepend(owned.getAsJsonArray("MHIScoreList"), entry("hhi", hhi, createdOn)));
        }
        if (me.merged) {
            JsonArray posted = array(post, "scoreList");
            List<JsonObject> all = new ArrayList<>();
            for (int id : me.templateIds) {
                all.addAll(items(me.templates.get(id)));
            }
            double mhi = posted.size() > 0 ? number(posted.get(0).getAsJsonObject(), "mhi") : score(all);
            me.scorelist = prepend(me.scorelist, entry("mhi", mhi, createdOn));
        }
        return reply;
    }

    JsonArray friendIds(Set<String> relation, String owner, String itemId) {
        JsonArray list = new JsonArray();
        for (String friendId : friendsOf(relation, owner, itemId)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("friendId", friendId);
            list.add(entry);
        }
        return list;
    }

    static List<String> friendsOf(Set<String> relation, String owner, String itemId) {
        List<String> ids = new ArrayList<>();
        for (String key : relation) {
            String[] parts = key.split("\\|");
            if (parts[0].equals(owner) && parts[2].equals(itemId)) {
                ids.add(parts[1]);
            }
        }
        return ids;
    }

    int helpFriendCount(User me) {
        Set<String> owners = new HashSet<>();
        for (String key : help) {
            String[] parts = key.split("\\|");
            if (parts[1].equals(me.id) && me.friends.containsKey(parts[0])) {
                owners.add(parts[0]);
            }
        }
        return owners.size();
    }

    JsonObject getData(User me) {
        JsonObject reply = ok();
        reply.addProperty("userid", me.id);
        reply.addProperty("syncversion", me.syncversion);
        reply.addProperty("IsMerged", me.merged);
        reply.addProperty("defaultTemplateId", me.defaultTemplateId);
        reply.addProperty("HelpFriendCount", helpFriendCount(me));
        JsonArray ids = new JsonArray();
        for (int id : me.templateIds.isEmpty() ? Arrays.asList(me.defaultTemplateId) : me.templateIds) {
            ids.add(id);
        }
        reply.add("TemplateIds", ids);
        reply.add("Scorelist", me.scorelist);
        JsonArray templates = new JsonArray();
        for (Map.Entry<Integer, JsonObject> owned : me.templates.entrySet()) {
            JsonObject definition = catalogueTemplate(owned.getKey());
            JsonObject template = new JsonObject();
            for (String key : new String[] {"Templateid", "Template", "Comments", "Description", "Version", "Author", "TemplateType", "IsActive"}) {
                template.add(key, definition.get(key));
            }
            template.addProperty("IsPurchase", true);
            template.add("MHIScoreList", owned.getValue().get("MHIScoreList"));
            template.add("mhiScoreList", owned.getValue().get("MHIScoreList"));
            JsonArray categories = definition.getAsJsonArray("Categories").deepCopy();
            // The user's own categories and items (customise, merge) join the definition, so the screens built on it show them.
            for (JsonElement c : owned.getValue().getAsJsonArray("UserselectedCategories")) {
                JsonObject category = find(categories, "CategoryId", (int) number(c.getAsJsonObject(), "categoryId"));
                if (category == null) {
                    category = new JsonObject();
                    category.addProperty("CategoryId", (int) number(c.getAsJsonObject(), "categoryId"));
                    category.addProperty("Category", text(c.getAsJsonObject(), "category"));
                    category.add("Categoriesitems", new JsonArray());
                    categories.add(category);
                }
                for (JsonElement i : array(c.getAsJsonObject(), "Categoriesitems")) {
                    JsonObject item = i.getAsJsonObject();
                    if (find(category.getAsJsonArray("Categoriesitems"), "ItemId", (int) number(item, "ItemId")) == null) {
                        JsonObject own = new JsonObject();
                        own.add("ItemId", item.get("ItemId"));
                        own.addProperty("ItemName", text(item, "ItemName"));
                        own.addProperty("Description", text(item, "ItemDescription"));
                        own.addProperty("Version", text(item, "Version"));
                        own.addProperty("Categoryid", (int) number(category, "CategoryId"));
                        own.addProperty("DefaultRelevance", number(item, "relevance"));
                        own.addProperty("DefaultScore", number(item, "currentState"));
                        category.getAsJsonArray("Categoriesitems").add(own);
                    }
                }
            }
            for (JsonElement category : categories) {
                category.getAsJsonObject().add("categoriesItems", category.getAsJsonObject().get("Categoriesitems"));
            }
            template.add("Categories", categories);
            template.add("categories", categories);
            JsonArray selected = owned.getValue().getAsJsonArray("UserselectedCategories").deepCopy();
            for (JsonElement category : selected) {
                for (JsonElement i : array(category.getAsJsonObject(), "Categoriesitems")) {
                    JsonObject item = i.getAsJsonObject();
                    String itemId = text(item, "ItemId");
                    boolean[] flags = itemFlags.getOrDefault(me.id + "|" + itemId, new boolean[2]);
                    item.add("helpList", friendIds(help, me.id, itemId));
                    item.add("shareList", friendIds(shares, me.id, itemId));
                    item.addProperty("IsCloseFriends", flags[0]);
                    item.addProperty("IsAllFriends", flags[1]);
                }
            }
            template.add("UserselectedCategories", selected);
            templates.add(template);
        }
        reply.add("templates", templates);
        return reply;
    }

    // ---- Friends

    JsonArray roles() {
        JsonArray roles = new JsonArray();
        for (int i = 0; i < ROLES.length; i++) {
            JsonObject role = new JsonObject();
            role.addProperty("role", ROLES[i]);
            role.addProperty("id", i + 1);
            roles.add(role);
        }
        return roles;
    }

    /** My friend named by "friendid", or null. */
    User friend(User me, JsonObject body) {
        String id = text(body, "friendid");
        return me.friends.containsKey(id) ? users.get(id) : null;
    }

    /** The owner's items on which the owner asked the helper for help. */
    JsonArray helpItems(User owner, User helper) {
        JsonArray list = new JsonArray();
        for (JsonObject template : owner.templates.values()) {
            for (JsonObject item : items(template)) {
                if (help.contains(owner.id + "|" + helper.id + "|" + text(item, "ItemId"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("itemId", (int) number(item, "ItemId"));
                    entry.addProperty("itemName", text(item, "ItemName"));
                    list.add(entry);
                }
            }
        }
        return list;
    }

    /** The latest overall score is lower than the one before. */
    boolean inTrouble(User user) {
        JsonArray scores = user.merged ? user.scorelist : user.templates.get(user.defaultTemplateId).getAsJsonArray("MHIScoreList");
        String key = user.merged ? "mhi" : "hhi";
        return scores.size() > 1 && number(scores.get(0).getAsJsonObject(), key) < number(scores.get(1).getAsJsonObject(), key);
    }

    /** The gap of an item grew since its previous score. */
    static boolean itemInTrouble(JsonObject item) {
        JsonArray scores = array(item, "scoreList");
        return scores.size() > 1 && number(scores.get(0).getAsJsonObject(), "gap") > number(scores.get(1).getAsJsonObject(), "gap");
    }

    /** The owner's current items that the viewer may see, by category. */
    JsonArray visibleCategories(User owner, User viewer) {
        Friend link = owner.friends.get(viewer.id);
        JsonArray result = new JsonArray();
        List<Integer> ids = owner.templateIds.isEmpty() ? Arrays.asList(owner.defaultTemplateId) : owner.templateIds;
        for (int id : ids) {
            for (JsonElement c : owner.templates.get(id).getAsJsonArray("UserselectedCategories")) {
                JsonObject category = c.getAsJsonObject();
                JsonArray visible = new JsonArray();
                for (JsonElement i : array(category, "Categoriesitems")) {
                    JsonObject item = i.getAsJsonObject();
                    String itemId = text(item, "ItemId");
                    boolean[] flags = itemFlags.getOrDefault(owner.id + "|" + itemId, new boolean[2]);
                    boolean shown = link != null && (link.shareData || shares.contains(owner.id + "|" + viewer.id + "|" + itemId)
                            || flags[1] || (flags[0] && link.roleId == 1));
                    if (shown && !flag(item, "IsPrivate") && !flag(item, "IsDeleted")) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("itemId", (int) number(item, "ItemId"));
                        entry.addProperty("ItemName", text(item, "ItemName"));
                        entry.addProperty("currentState", (int) number(item, "currentState"));
                        entry.addProperty("relevance", number(item, "relevance"));
                        entry.addProperty("Weight", number(item, "Weight"));
                        entry.addProperty("improvementFlag", text(item, "improvementFlag"));
                        entry.addProperty("comments", text(item, "Comments"));
                        entry.addProperty("notes", text(item, "Notes"));
                        entry.addProperty("url", text(item, "Url"));
                        entry.addProperty("version", text(item, "Version"));
                        entry.addProperty("noShow", flag(item, "noShow"));
                        entry.addProperty("IsHelp", help.contains(owner.id + "|" + viewer.id + "|" + itemId));
                        entry.addProperty("IsTrouble", itemInTrouble(item));
                        visible.add(entry);
                    }
                }
                if (visible.size() > 0) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("categoryId", (int) number(category, "categoryId"));
                    entry.addProperty("Category", text(category, "category"));
                    entry.add("items", visible);
                    result.add(entry);
                }
            }
        }
        return result;
    }

    JsonObject friendEntry(User me, User friend, String root, boolean withItems) {
        Friend mine = me.friends.get(friend.id);
        Friend theirs = friend.friends.get(me.id);
        JsonArray helpItems = helpItems(friend, me);
        JsonObject entry = new JsonObject();
        entry.addProperty("friendId", friend.id);
        entry.addProperty("friendName", friend.name);
        entry.addProperty("friendEmail", friend.email);
        // A friend without a photo has none (null): the app's lists hand the URL to Picasso as it comes.
        entry.addProperty("ProfileUrl", friend.image == null ? null : profileUrl(friend, root));
        entry.addProperty("FriendroleId", mine.roleId);
        entry.addProperty("Friendrole", ROLES[mine.roleId - 1]);
        entry.addProperty("UserShareData", mine.shareData);
        entry.addProperty("FrinedsShareData", theirs != null && theirs.shareData);
        entry.addProperty("isHelp", helpItems.size() > 0);
        entry.addProperty("IsHelp", helpItems.size() > 0);
        entry.addProperty("isTrouble", inTrouble(friend));
        entry.addProperty("IsTrouble", inTrouble(friend));
        entry.add("helpItemList", helpItems);
        entry.addProperty("lastUpdatedOn", friend.lastUpdatedOn);
        entry.add("categoryList", withItems ? visibleCategories(friend, me) : new JsonArray());
        return entry;
    }

    Invite pendingInvite(User from, String email) {
        for (Invite invite : invites) {
            if (invite.from == from && !invite.declined && invite.email.equalsIgnoreCase(email)) {
                return invite;
            }
        }
        return null;
    }

    JsonObject friendList(User me, String root, boolean withItems) {
        JsonArray current = new JsonArray();
        for (String id : me.friends.keySet()) {
            current.add(friendEntry(me, users.get(id), root, withItems));
        }
        JsonArray received = new JsonArray();
        JsonArray sent = new JsonArray();
        JsonArray declined = new JsonArray();
        JsonArray nonRegistered = new JsonArray();
        for (Invite invite : invites) {
            User to = byEmail(invite.email);
            if (!invite.declined && invite.email.equalsIgnoreCase(me.email)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("friendId", invite.from.id);
                entry.addProperty("friendName", invite.from.name);
                entry.addProperty("friendEmail", invite.from.email);
                entry.addProperty("profileUrl", profileUrl(invite.from, root));
                received.add(entry);
            } else if (invite.from == me) {
                JsonObject entry = new JsonObject();
                entry.addProperty("friendId", to == null ? "" : to.id);
                entry.addProperty("friendName", invite.name);
                entry.addProperty("friendEmail", invite.email);
                entry.addProperty("createdOn", invite.createdOn);
                (invite.declined ? declined : to == null ? nonRegistered : sent).add(entry);
            }
        }
        JsonObject reply = ok();
        reply.addProperty("userId", me.id);
        reply.add("currentFriends", current);
        reply.add("receivedRequests", received);
        reply.add("friendRolesList", roles());
        reply.add("sentRequests", sent);
        reply.add("declinedRequests", declined);
        reply.add("unfriendedMeList", new JsonArray());
        reply.add("nonRegisteredFriends", nonRegistered);
        reply.add("supportFriendList", new JsonArray());
        return reply;
    }

    JsonObject shareFriendList(User me, String root) {
        JsonArray current = new JsonArray();
        for (String id : me.friends.keySet()) {
            current.add(friendEntry(me, users.get(id), root, false));
        }
        JsonObject reply = ok();
        reply.addProperty("userId", me.id);
        reply.add("currentFriends", current);
        reply.add("friendRolesList", roles());
        return reply;
    }

    JsonObject friendShareData(User me, JsonObject body) {
        User friend = friend(me, body);
        if (friend == null) {
            return fail("Not a friend.");
        }
        JsonObject reply = ok();
        reply.addProperty("UserShareData", me.friends.get(friend.id).shareData);
        reply.add("categoryList", visibleCategories(friend, me));
        return reply;
    }

    JsonObject setShareData(User me, JsonObject body) {
        User friend = friend(me, body);
        if (friend == null) {
            return fail("Not a friend.");
        }
        me.friends.get(friend.id).shareData = flag(body, "IsSharedata");
        JsonObject reply = ok();
        reply.addProperty("UserShareData", me.friends.get(friend.id).shareData);
        return reply;
    }

    JsonObject friendHelpData(User me, JsonObject body) {
        User friend = friend(me, body);
        if (friend == null) {
            return fail("Not a friend.");
        }
        JsonObject reply = ok();
        reply.add("helpItemList", helpItems(friend, me));
        return reply;
    }

    /** Owner "userId" asks (or stops asking) helper "FriendId" for help on "ItemId"; either of the two may send it. */
    JsonObject updateHelp(User me, JsonObject body) {
        String owner = text(body, "userId").isEmpty() ? me.id : text(body, "userId");
        for (JsonElement element : array(body, "friendData")) {
            JsonObject entry = element.getAsJsonObject();
            String helper = text(entry, "FriendId");
            String key = owner + "|" + helper + "|" + text(entry, "ItemId");
            if (me.id.equals(owner) || me.id.equals(helper)) {
                if (flag(entry, "IsHelp")) {
                    help.add(key);
                } else {
                    help.remove(key);
                }
            }
        }
        return ok();
    }

    JsonObject helpTroubleStatus(User me, JsonObject body) {
        User friend = friend(me, body);
        if (friend == null) {
            return fail("Not a friend.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("IsHelp", helpItems(friend, me).size() > 0);
        data.addProperty("IsTrouble", inTrouble(friend));
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    JsonObject updateRole(User me, JsonObject body) {
        User friend = friend(me, body);
        int role = (int) number(body, "roleid");
        if (friend == null || role < 1 || role > ROLES.length) {
            return fail("Not a friend.");
        }
        me.friends.get(friend.id).roleId = role;
        return ok();
    }

    JsonObject updateShare(User me, JsonObject body) {
        for (JsonElement element : array(body, "friendData")) {
            JsonObject entry = element.getAsJsonObject();
            String key = me.id + "|" + text(entry, "FriendId") + "|" + text(entry, "ItemId");
            if (flag(entry, "IsShare")) {
                shares.add(key);
            } else {
                shares.remove(key);
            }
        }
        return ok();
    }

    JsonObject updateItemShare(User me, JsonObject body) {
        itemFlags.put(me.id + "|" + text(body, "ItemId"), new boolean[] {flag(body, "IsCloseFriends"), flag(body, "IsAllfriends")});
        return ok();
    }

    JsonObject sendRequest(User me, JsonObject body) {
        for (JsonElement element : array(body, "friends")) {
            JsonObject friend = element.getAsJsonObject();
            String email = text(friend, "friendEmail").trim();
            User to = byEmail(email);
            Invite invite = pendingInvite(me, email);
            if (email.isEmpty() || email.equalsIgnoreCase(me.email) || (to != null && me.friends.containsKey(to.id))) {
                continue;
            }
            if (flag(body, "isCancelRequest")) {
                invites.remove(invite);
            } else if (invite != null) {
                invite.createdOn = text(body, "createdOn");
            } else {
                invite = new Invite();
                invite.from = me;
                invite.email = email;
                invite.name = text(friend, "friendName");
                invite.createdOn = text(body, "createdOn");
                invites.add(invite);
            }
        }
        return ok();
    }

    JsonObject respondToRequest(User me, JsonObject body) {
        User from = users.get(text(body, "friendid"));
        Invite invite = from == null ? null : pendingInvite(from, me.email);
        if (invite == null) {
            return fail("No such request.");
        }
        if (flag(body, "response")) {
            int role = (int) number(body, "FriendRoleId");
            me.friends.put(from.id, new Friend(role < 1 || role > ROLES.length ? 2 : role, flag(body, "IsSharedata")));
            from.friends.putIfAbsent(me.id, new Friend(2, false));
            invites.remove(invite);
            invites.remove(pendingInvite(me, from.email));
        } else {
            invite.declined = true;
        }
        return ok();
    }

    // ---- Membership and templates

    /** Records a membership bought through the store; the same transaction is recorded once (a restore). */
    JsonObject upgrade(User me, JsonObject body) {
        JsonObject chosen = null;
        for (JsonElement element : packageDetail.getAsJsonArray("Packages")) {
            if (element.getAsJsonObject().get("PackageTypeId").getAsInt() == (int) number(body, "PackageType")) {
                chosen = element.getAsJsonObject();
            }
        }
        String transaction = text(body, "TransactionId");
        if (chosen == null || transaction.isEmpty()) {
            return fail("No purchase to record.");
        }
        if (transactions.containsKey(transaction) && transactions.get(transaction) != me) {
            return fail("The purchase belongs to another account.");
        }
        if (!transactions.containsKey(transaction)) {
            transactions.put(transaction, me);
            LocalDateTime start = isMember(me) ? me.memberUntil : LocalDateTime.now();
            int months = chosen.get("PeriodMonths").getAsInt();
            me.memberUntil = start.plusMonths(months);
            if (me.charterNumber.isEmpty()) {
                me.charterNumber = String.format("HSI-%06d", ++lastCharter);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("SubscriptionId", transaction);
            detail.addProperty("Price", chosen.get("Price").getAsString());
            detail.addProperty("IsActive", true);
            detail.addProperty("PackageType", chosen.get("PackageType").getAsString());
            detail.addProperty("Duration", months == 12 ? "year" : "month");
            detail.addProperty("CreatedDate", now());
            detail.addProperty("UpgradeProversion", true);
            detail.addProperty("CustomerId", "");
            detail.addProperty("userid", me.id);
            detail.addProperty("NonceToken", text(body, "NonceToken"));
            me.proDetail = detail;
        }
        JsonObject reply = ok();
        reply.addProperty("CharterNumber", me.charterNumber);
        return reply;
    }

    /** Free templates come with membership; a paid one needs the store's transaction. */
    JsonObject purchaseTemplates(User me, JsonObject body) {
        boolean free = flag(body, "IsFree");
        JsonArray chosen = array(body, "templates");
        if (chosen.size() == 0) {
            return fail("Please choose a template.");
        }
        if (free ? !isMember(me) : text(body, "TransactionId").isEmpty()) {
            return fail(free ? "Free templates come with membership." : "No purchase to record.");
        }
        for (JsonElement element : chosen) {
            if (catalogueTemplate((int) number(element.getAsJsonObject(), "TemplateId")) == null) {
                return fail("Unknown template.");
            }
        }
        for (JsonElement element : chosen) {
            int id = (int) number(element.getAsJsonObject(), "TemplateId");
            if (me.templates.containsKey(id)) {
                continue;
            }
            JsonObject definition = catalogueTemplate(id);
            me.templates.put(id, ownedTemplate());
            JsonObject purchase = new JsonObject();
            purchase.addProperty("templateid", id);
            purchase.addProperty("Template", definition.get("Template").getAsString());
            purchase.addProperty("templatePrice", free ? 0 : definition.get("Price").getAsDouble());
            purchase.addProperty("CreatedDate", text(body, "CreatedDate").isEmpty() ? now() : text(body, "CreatedDate"));
            purchase.addProperty("IsActive", true);
            purchase.addProperty("UserId", me.id);
            purchase.addProperty("PaymentChargeId", text(body, "TransactionId"));
            purchase.addProperty("Type", free ? "FREEWITHMEMBERSHIP" : "PURCHASED");
            me.purchases.add(purchase);
        }
        return ok();
    }

    JsonObject purchaseDetail(User me) {
        JsonObject reply = ok();
        reply.add("GoldenKeys", JsonNull.INSTANCE);
        reply.add("ProDetail", me.proDetail);
        reply.add("Templates", me.purchases);
        return reply;
    }

    /** The catalogue's templates the user does not own yet. */
    JsonObject templatesOnOffer(User me) {
        JsonArray offer = new JsonArray();
        for (JsonElement element : catalogue.getAsJsonArray("Templates")) {
            JsonObject definition = element.getAsJsonObject();
            if (!me.templates.containsKey(definition.get("Templateid").getAsInt())) {
                JsonObject template = new JsonObject();
                for (String key : new String[] {"Templateid", "Template", "Description", "Comments", "Version", "Author",
                        "TemplateType", "Price", "IsActive", "IAPGoogle", "IAPApple"}) {
                    template.add(key, definition.get(key));
                }
                template.addProperty("IsPurchase", false);
                template.add("MhiList", JsonNull.INSTANCE);
                template.add("Categories", JsonNull.INSTANCE);
                template.add("UserselectedCategories", JsonNull.INSTANCE);
                offer.add(template);
            }
        }
        JsonObject reply = ok();
        reply.addProperty("userid", me.id);
        reply.addProperty("syncversion", me.syncversion);
        reply.add("Templates", offer);
        return reply;
    }

    // ---- Vimeo player config

    /** The config of a video the app names: its title and progressive streams by quality, all the placeholder media. */
    JsonObject videoConfig(String id, String root) {
        JsonArray progressive = new JsonArray();
        for (int height : new int[] {540, 1080}) {
            JsonObject stream = new JsonObject();
            stream.addProperty("quality", height + "p");
            stream.addProperty("url", root + "media/placeholder.wav");
            stream.addProperty("width", height * 16 / 9);
            stream.addProperty("height", height);
            progressive.add(stream);
        }
        JsonObject files = new JsonObject();
        files.add("progressive", progressive);
        JsonObject request = new JsonObject();
        request.add("files", files);
        JsonObject video = new JsonObject();
        video.addProperty("id", Long.parseLong(id));
        video.addProperty("title", videos.get(id).getAsString());
        JsonObject config = new JsonObject();
        config.add("request", request);
        config.add("video", video);
        return config;
    }
}
