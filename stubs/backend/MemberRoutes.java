/*
 * Part of the stand-in for the app's backend (see BackendStandIn): membership sign-in (a plain
 * stand-in that accepts well-formed input), member barcode, renew order, account deletion, CMS
 * cookies, fuel discount QR code, personalised offer, IDM tokens and EV charger users.
 *
 * Sign-in rules (errors use the member error shape {"errorMessage": "<inner JSON>"}):
 *   membership/validate      memberNumber 4-9 digits, postcode 4 digits. Known number: postcode must
 *                            match (else 400101). Unknown number: a new member is created and kept.
 *                            Deleted account: 400103.
 *   membership/mobileValidate mobileNumber 04 + 8 digits (else 400102). 0400000000: 400102;
 *                            0499999999: 409102. Unknown number: a new member is created and kept.
 *                            An SMS code is then "sent" to the number.
 *   membership/smsVerify     code of 6 digits other than 000000, for a number sent a code (else 400104).
 *   cms/memberValidation     the member's number and postcode (and contactId when given) must match
 *                            (else 400101); deleted account: 400103.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class MemberRoutes {

    static final String CODE_MEMBER_INVALID = "400101";
    static final String CODE_MOBILE_NOT_FOUND = "400102";
    static final String CODE_ACCOUNT_DELETED = "400103";
    static final String CODE_SMS_INCORRECT = "400104";
    static final String CODE_MOBILE_MULTIPLE = "409102";
    static final String MOBILE_NOT_FOUND = "0400000000";
    static final String MOBILE_MULTIPLE = "0499999999";
    static final int RENEWAL_WINDOW_DAYS = 60;

    private final Store store;
    private final Set<String> refreshTokens = new HashSet<>();

    MemberRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.gateway("POST", "membership/validate", this::validate);
        r.gateway("POST", "membership/mobileValidate", this::mobileValidate);
        r.gateway("POST", "membership/smsVerify", this::smsVerify);
        r.gateway("POST", "cms/memberValidation", this::cmsCookies);
        r.gateway("POST", "caltexMemberInfo", this::caltexQrCode);
        r.gateway("GET", "member/([^/]+)/barcode", this::barcode);
        r.gateway("GET", "renewOrder/([^/]+)", this::renewOrder);
        r.gateway("DELETE", "membership/account/([^/]+)", this::deleteAccount);
        r.gateway("GET", "personalisedOffer", this::personalisedOffer);
        r.gateway("GET", "idm/registerStatus/memberNumber/([^/]+)", this::idmRegisterStatus);
        r.gateway("POST", "idm/authorizationCode", this::idmAuthorizationCode);
        r.gateway("POST", "idm/refreshToken", this::idmRefreshToken);
        r.gateway("GET", "idm/otpTokens", this::idmOtpTokens);
        r.gateway("POST", "ev-charger/authorize", this::evAuthorize);
        r.gateway("POST", "ev-charger/users", this::evCreate);
        r.gateway("PUT", "ev-charger/users/([^/]+)", this::evUpdate);
        r.gateway("GET", "ev-charger/users/([^/]+)", this::evGet);
    }

    // ---- sign-in ----

    private Http.Reply validate(Http.Req req) {
        String number = req.form("memberNumber");
        String postcode = req.form("postcode");
        if (number == null || postcode == null || !number.matches("\\d{4,9}") || !postcode.matches("\\d{4}")) {
            return memberInvalid();
        }
        synchronized (store) {
            JsonObject member = store.memberByNumber(number);
            if (member == null) {
                member = newMember(number, postcode, "");
            }
            if (store.isDeleted(member)) return accountDeleted();
            if (!postcode.equals(Http.str(member, "postcode"))) return memberInvalid();
            return Http.Reply.ok(membershipResponse(member, false));
        }
    }

    private Http.Reply mobileValidate(Http.Req req) {
        String mobile = req.form("mobileNumber");
        if (mobile == null || !mobile.matches("04\\d{8}") || MOBILE_NOT_FOUND.equals(mobile)) {
            return Http.Reply.serverError(400, CODE_MOBILE_NOT_FOUND, "Mobile number not found",
                    "We couldn't find a membership with this mobile number. Try signing in with your member number.");
        }
        if (MOBILE_MULTIPLE.equals(mobile)) {
            return Http.Reply.serverError(409, CODE_MOBILE_MULTIPLE, "More than one membership",
                    "This mobile number belongs to more than one membership. Please sign in with your member number.");
        }
        synchronized (store) {
            JsonObject member = store.memberByMobile(mobile);
            if (member == null) {
                member = newMember(memberNumberFor(mobile), "2000", mobile);
            }
            if (store.isDeleted(member)) return accountDeleted();
            store.smsSent.add(mobile);
        }
        return Http.Reply.ok(Http.obj("mobileNumber", mobile, "smsSent", true));
    }

    private Http.Reply smsVerify(Http.Req req) {
        String mobile = req.form("mobileNumber");
        String code = req.form("code");
        synchronized (store) {
            JsonObject member = store.memberByMobile(mobile);
            if (member != null && store.isDeleted(member)) return accountDeleted();
            if (member == null || code == null || !code.matches("\\d{6}") || code.equals("000000")
                    || !store.smsSent.contains(mobile)) {
                return Http.Reply.serverError(400, CODE_SMS_INCORRECT, "Incorrect code",
                        "The code you entered is incorrect or has expired. Please try again.");
            }
            store.smsSent.remove(mobile);
            return Http.Reply.ok(membershipResponse(member, true));
        }
    }

    private Http.Reply cmsCookies(Http.Req req) {
        String contactId = req.form("contactId");
        String number = req.form("memberNumber");
        String postcode = req.form("postcode");
        JsonObject member = store.memberByNumber(number);
        if (member != null && store.isDeleted(member)) return accountDeleted();
        if (member == null || !Http.str(member, "postcode").equals(postcode)
                || (contactId != null && !contactId.equals(Http.str(member, "contactId")))) {
            return memberInvalid();
        }
        String expires = ZonedDateTime.now(Http.SYDNEY).plusDays(1)
                .format(DateTimeFormatter.RFC_1123_DATE_TIME.withLocale(Locale.US));
        JsonArray cookies = new JsonArray();
        cookies.add(cookie("cms_session", hash("cms|" + Http.str(member, "contactId") + "|" + expires), expires));
        cookies.add(cookie("member_number", number, expires));
        return Http.Reply.ok(Http.obj("baseUrl", BackendStandIn.BASE_URL, "data", cookies));
    }

    private static JsonObject cookie(String name, String value, String expires) {
        return Http.obj("name", name, "value", value, "domain", BackendStandIn.HOST, "path", "/",
                "expires", expires, "httpOnly", true);
    }

    // ---- member services ----

    private Http.Reply caltexQrCode(Http.Req req) {
        String id = req.form("memberId");
        JsonObject member = store.memberByNumber(id);
        if (member == null) member = store.memberByContactId(id);
        if (member == null || store.isDeleted(member)) return memberInvalid();
        String number = Http.str(member, "memberNumber");
        String qr = "FUELDISC:" + number + ":" + hash("qr|" + number).substring(0, 12).toUpperCase(Locale.ROOT);
        return Http.Reply.ok(Http.obj("id", "QR-" + number, "memberId", number, "qrcode", qr));
    }

    private Http.Reply barcode(Http.Req req) {
        JsonObject member = store.memberByNumber(req.param(0));
        if (member == null || store.isDeleted(member)) {
            return new Http.Reply(404, Http.obj("Code", "404", "Message", "Member not found"));
        }
        String number = Http.str(member, "memberNumber");
        String digits = "6011" + String.format("%011d", Long.parseLong(number));
        String barcodeNumber = digits + luhn(digits);
        return Http.Reply.ok(Http.obj("Code", "000", "Message", "OK",
                "Barcode", barcodeNumber,
                "BarcodeNumber", barcodeNumber,
                "CardColor", Http.str(member, "cardColor") == null ? "#1E4B9B" : Http.str(member, "cardColor"),
                "MemberLoyalty", Http.str(member, "memberLoyalty")));
    }

    /** An order exists when the membership falls due within RENEWAL_WINDOW_DAYS (or is overdue). */
    private Http.Reply renewOrder(Http.Req req) {
        JsonObject member = store.memberByNumber(req.param(0));
        if (member == null || store.isDeleted(member)) return Http.Reply.error(404, "Not found", "Member not found");
        LocalDate due = renewalDue(member);
        LocalDate today = LocalDate.now(Http.SYDNEY);
        if (due == null || due.isAfter(today.plusDays(RENEWAL_WINDOW_DAYS))) {
            return Http.Reply.error(404, "No renewal", "This membership does not need renewing yet.");
        }
        String order = "RO-" + req.param(0) + "-" + due.getYear();
        return Http.Reply.ok(Http.obj("orderNumber", order,
                "renewLink", "https://myclub.example/renew?orderNumber=" + order));
    }

    private Http.Reply deleteAccount(Http.Req req) {
        String contactId = req.param(0);
        synchronized (store) {
            JsonObject member = store.memberByContactId(contactId);
            if (member == null || store.isDeleted(member)) {
                return Http.Reply.serverError(404, "404", "Account not found", "We couldn't find this account.");
            }
            store.deletedContactIds.add(contactId);
            store.evUsers.remove(Http.str(member, "memberNumber"));
        }
        return Http.Reply.ok(Http.obj("code", "200", "title", "Your account has been deleted",
                "message", "Your account and its details have been deleted. You can join again at any time."));
    }

    /** renewalDue is a date (yyyy-MM-dd) or "+Nd", N days from today. */
    private static LocalDate renewalDue(JsonObject member) {
        String due = Http.str(member, "renewalDue");
        if (due == null) return null;
        if (due.startsWith("+")) return LocalDate.now(Http.SYDNEY).plusDays(Long.parseLong(due.replaceAll("\\D", "")));
        return LocalDate.parse(due);
    }

    /** The first offer for the member's loyalty tier, else the standard offer everyone gets. */
    private Http.Reply personalisedOffer(Http.Req req) {
        JsonObject member = store.memberByContactId(req.q("contactId"));
        String tier = member == null ? null : Http.str(member, "memberLoyalty");
        JsonObject chosen = null;
        for (JsonElement e : Http.arr(store.content, "personalisedOffers")) {
            JsonObject offer = e.getAsJsonObject();
            JsonElement tiers = offer.get("forMemberLoyalty");
            boolean forEveryone = tiers == null || tiers.isJsonNull();
            boolean forTier = !forEveryone && tier != null && tiers.getAsJsonArray().contains(Http.el(tier));
            if (forTier) {
                chosen = offer;
                break;
            }
            if (forEveryone && chosen == null) chosen = offer;
        }
        if (chosen == null) return Http.Reply.error(404, "No offer", "No offer for this member");
        return Http.Reply.ok(Http.obj("offer", chosen.get("offer"), "howToRedeem", chosen.get("howToRedeem"),
                "termsAndConditions", chosen.get("termsAndConditions")));
    }

    // ---- IDM ----

    private Http.Reply idmRegisterStatus(Http.Req req) {
        JsonObject member = store.memberByNumber(req.param(0));
        if (member == null || store.isDeleted(member)) {
            return Http.Reply.ok(Http.obj("username", "", "status", "Error", "sub", ""));
        }
        boolean registered = !Http.bool(member, "createdBySignIn");
        return Http.Reply.ok(Http.obj("username", Http.str(member, "emailAddress"),
                "status", registered ? "Login" : "Register", "sub", "idm|" + Http.str(member, "contactId")));
    }

    private Http.Reply idmAuthorizationCode(Http.Req req) {
        String code = Http.str(req.json(), "code");
        if (code == null || code.isEmpty()) return Http.Reply.error(400, "invalid_grant", "Missing authorization code");
        return Http.Reply.ok(tokens("code|" + code));
    }

    private Http.Reply idmRefreshToken(Http.Req req) {
        String refresh = Http.str(req.json(), "refresh_token");
        synchronized (refreshTokens) {
            if (refresh == null || !refreshTokens.remove(refresh)) {
                return Http.Reply.error(401, "invalid_grant", "Unknown or used refresh token");
            }
        }
        return Http.Reply.ok(tokens("refresh|" + refresh));
    }

    private Http.Reply idmOtpTokens(Http.Req req) {
        String key = req.q("key");
        if (key == null) return Http.Reply.error(400, "invalid_request", "Missing key");
        return Http.Reply.ok(tokens("otp|" + key));
    }

    private JsonObject tokens(String seed) {
        long now = System.currentTimeMillis() / 1000;
        String header = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String payload = b64(Http.GSON.toJson(Http.obj("sub", hash(seed).substring(0, 16), "iat", now, "exp", now + 3600)));
        // The third part of the id token is the base64url of a hex SHA-256 string of the seed and
        // time. HS256, which its header names, uses an HMAC-SHA256 over header and payload
        // instead, so a JWT library that checks signatures rejects this token.
        String idToken = header + "." + payload + "." + b64(hash("sig|" + seed + now));
        String refresh = hash("refresh|" + seed + "|" + now + "|" + Math.random());
        synchronized (refreshTokens) {
            refreshTokens.add(refresh);
        }
        return Http.obj("id_token", idToken, "access_token", hash("access|" + seed + now), "refresh_token", refresh);
    }

    // ---- EV charger users ----

    private Http.Reply evAuthorize(Http.Req req) {
        String memberNumber = Http.str(req.json(), "memberNumber");
        String challenge = Http.str(req.json(), "codeChallenge");
        if (memberNumber == null || challenge == null || challenge.isEmpty()) {
            return Http.Reply.serverError(400, "EV400", "Invalid request", "Member number and code challenge are required.");
        }
        return Http.Reply.ok(Http.obj("code", hash("ev|" + memberNumber + "|" + challenge).substring(0, 24)));
    }

    private Http.Reply evCreate(Http.Req req) {
        JsonObject body = req.json();
        return evSave(Http.str(body, "memberNumber"), body, Http.str(body, "email"));
    }

    /** PUT creates the user when it does not exist yet, like a create. */
    private Http.Reply evUpdate(Http.Req req) {
        JsonObject existing;
        synchronized (store) {
            existing = store.evUsers.get(req.param(0));
        }
        String email = existing != null ? Http.str(existing, "email") : Http.str(req.json(), "email");
        if (email == null) {
            JsonObject member = store.memberByNumber(req.param(0));
            email = member == null ? null : Http.str(member, "emailAddress");
        }
        return evSave(req.param(0), req.json(), email);
    }

    private Http.Reply evSave(String memberNumber, JsonObject body, String email) {
        String firstName = Http.str(body, "firstName");
        String lastName = Http.str(body, "lastName");
        String mobile = Http.str(body, "mobile");
        if (memberNumber == null || memberNumber.isEmpty() || firstName == null || lastName == null) {
            return Http.Reply.serverError(400, "EV400", "Invalid details", "Member number, first and last name are required.");
        }
        if (mobile == null || !mobile.replace(" ", "").matches("(\\+614|04)\\d{8}")) {
            return Http.Reply.serverError(400, "EV401", "Invalid mobile", "Please provide a valid Australian mobile number.");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Http.Reply.serverError(400, "EV402", "Invalid email", "Please provide a valid email address.");
        }
        synchronized (store) {
            JsonObject user = store.evUsers.get(memberNumber);
            if (user == null) {
                int id = store.nextEvId++;
                user = Http.obj("memberNumber", memberNumber, "id", id, "accountNumber", 880000 + id, "status", "Active");
                store.evUsers.put(memberNumber, user);
            }
            user.addProperty("firstName", firstName);
            user.addProperty("lastName", lastName);
            user.addProperty("mobile", mobile);
            user.addProperty("email", email);
            if (body.has("zoneId")) user.addProperty("zoneId", Http.str(body, "zoneId"));
            return Http.Reply.ok(user.deepCopy());
        }
    }

    private Http.Reply evGet(Http.Req req) {
        synchronized (store) {
            JsonObject user = store.evUsers.get(req.param(0));
            if (user == null) {
                return Http.Reply.serverError(404, "EV404", "Account not found", "There is no EV charging account for this member.");
            }
            return Http.Reply.ok(user.deepCopy());
        }
    }

    // ---- helpers ----

    private JsonObject newMember(String number, String postcode, String mobile) {
        JsonObject sub = Http.obj("subscriptionNumber", "5" + String.format("%07d", Long.parseLong(number) % 10_000_000),
                "productCode", "CLA", "productName", "Classic Care", "status", "Active", "isRSA", true,
                "isRSAEligible", true, "rego", "", "regoState", "", "make", "", "model", "", "year", "", "color", "");
        JsonArray subs = new JsonArray();
        subs.add(sub);
        JsonObject m = Http.obj("contactId", "CT-9" + String.format("%08d", Long.parseLong(number) % 100_000_000),
                "memberNumber", number, "postcode", postcode, "firstName", "Test", "lastName", "Member",
                "mobileNumber", mobile, "emailAddress", "member" + number + "@example.com", "MVLSourceChannel", "App",
                "isRSA", true, "cardColor", "#1E4B9B", "memberLoyalty", "Blue",
                "memberSince", LocalDate.now(Http.SYDNEY).toString(),
                "renewalDue", "+365d",
                "createdBySignIn", true, "subscriptions", subs);
        store.members.put(number, m);
        return m;
    }

    /** A member number derived from the mobile number, not clashing with one already kept. */
    private String memberNumberFor(String mobile) {
        long n = Long.parseLong(mobile.substring(2)) % 100_000_000L;
        String number = String.format("9%08d", n);
        while (store.memberByNumber(number) != null) number = String.valueOf(Long.parseLong(number) - 1);
        return number;
    }

    private static JsonObject membershipResponse(JsonObject member, boolean smsValidated) {
        JsonObject o = Http.obj("MVLSourceChannel", Http.str(member, "MVLSourceChannel"),
                "contactId", Http.str(member, "contactId"),
                "emailAddress", Http.str(member, "emailAddress"),
                "firstName", Http.str(member, "firstName"),
                "lastName", Http.str(member, "lastName"),
                "isRSA", Http.bool(member, "isRSA"),
                "isValid", true,
                "memberNumber", Http.str(member, "memberNumber"),
                "mobileNumber", Http.str(member, "mobileNumber"),
                "postcode", Http.str(member, "postcode"),
                "subscriptions", member.get("subscriptions").deepCopy());
        if (smsValidated) o.addProperty("smsValidated", true);
        return o;
    }

    private static Http.Reply memberInvalid() {
        return Http.Reply.serverError(400, CODE_MEMBER_INVALID, "Details not recognised",
                "Your member number and postcode don't match our records. Please check them and try again.");
    }

    private static Http.Reply accountDeleted() {
        return Http.Reply.serverError(400, CODE_ACCOUNT_DELETED, "Account deleted",
                "This account has been deleted. Please contact us if you'd like to rejoin.");
    }

    static String hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static int luhn(String digits) {
        int sum = 0;
        boolean dbl = true;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (dbl) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            dbl = !dbl;
        }
        return (10 - sum % 10) % 10;
    }
}
