// Stand-in for the cloud server: accounts, sessions, verification codes, picture captchas,
// profile, the WeChat user-info look-up and the small catalogues (nations, release notes, SKUs).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;

import javax.imageio.ImageIO;

import static server.Req.err;
import static server.Store.obj;
import static server.Store.str;

class AccountApi {

    private static final long CODE_LIFE = 10 * 60 * 1000L;

    static void register(CloudServer s) {
        s.onOpen("loginByPwd", r -> {
            JsonObject u = account(r.db, r.s("loginAcct"), r.s("countryCode"));
            if (u == null) {
                throw err(10001, "account does not exist");
            }
            if (!str(u, "pwd").equalsIgnoreCase(r.s("pwd"))) {
                throw err(10002, "wrong password");
            }
            return login(r.db, u);
        });
        s.onOpen("loginByAuthcode", r -> {
            String acct = r.s("loginAcct");
            boolean mail = r.i(2, "mark") == 1;
            checkCode(r.db, acct, r.s("authCode"), mail ? Set.of(10) : Set.of(9));
            JsonObject u = account(r.db, acct, r.s("countryCode"));
            if (u == null) {
                u = newUser(r.db, acct);
                u.addProperty(mail ? "email" : "phone", acct);
                u.addProperty("countryCode", mail ? "" : digits(r.s("countryCode")));
            }
            return login(r.db, u);
        });
        s.onOpen("RegisterAccount", r -> {
            String acct = r.s("loginAccount");
            if (acct.isEmpty() || account(r.db, acct, "") != null) {
                throw err(10003, "this account already exists");
            }
            JsonObject u = newUser(r.db, r.s("userName").isEmpty() ? acct : r.s("userName"));
            u.addProperty("faccount", acct);
            u.addProperty("pwd", r.s("password"));
            return login(r.db, u);
        });
        s.onOpen("binding", r -> {
            boolean phone = r.i(1, "mark2") == 1;
            String to = phone ? r.s("phone") : r.s("email");
            checkCode(r.db, to, r.s("authCode"), Set.of(7, 8));
            String unionId = r.s("loginAcct");
            JsonObject u = account(r.db, to, r.s("countryCode"));
            if (u != null && !str(u, "unionId").isEmpty() && !str(u, "unionId").equals(unionId)) {
                throw err(10007, "this account is bound to another WeChat user");
            }
            JsonObject wx = r.db.find("wechat", "unionid", unionId);
            if (u == null) {
                u = newUser(r.db, wx != null ? str(wx, "nickname") : to);
                u.addProperty(phone ? "phone" : "email", to);
                u.addProperty("countryCode", phone ? digits(r.s("countryCode")) : "");
                if (wx != null) {
                    u.addProperty("headPic", str(wx, "headimgurl"));
                }
            }
            u.addProperty("unionId", unionId);
            return login(r.db, u);
        });
        s.onOpen("loginByThird", r -> {
            String unionId = r.s("openId", "unionId", "unionid", "loginAcct");
            JsonObject u = unionId.isEmpty() ? r.db.find("users", "userId", r.s("userId")) : r.db.find("users", "unionId", unionId);
            if (u == null || str(u, "unionId").isEmpty()) {
                return obj("binding", 1);
            }
            JsonObject reply = login(r.db, u);
            reply.add("userInfo", reply.deepCopy());
            reply.addProperty("binding", 2);
            return reply;
        });
        s.on("getUserInfo", r -> profile(r.user(), r.s("token")));
        s.onOpen("getWXUserInfo", r -> {
            // the WeChat user behind the auth code the WeChat SDK handed to WXEntryActivity; a code
            // never seen before stands for a new WeChat user (/_admin/wxcode makes one ahead)
            String code = r.s("code");
            if (code.isEmpty()) {
                throw err(40029, "invalid code");
            }
            JsonObject wx = r.db.find("wechat", "code", code);
            if (wx == null) {
                wx = newWeChatUser(r.db, "WeChat user " + (r.db.list("wechat").size() + 1));
                wx.addProperty("code", code);
            }
            JsonObject info = wx.deepCopy();
            info.remove("code");
            return info;
        });

        // picture captchas and verification codes
        s.onOpen("getpicCode", r -> {
            JsonObject c = newCaptcha(r.db);
            return r.base + "files/getsmscode-" + str(c, "id") + ".png";
        });
        s.onOpen("getIsPicCode", r -> {
            // a known account may skip the picture; a new one must solve it in DialogGetPicCode
            String acct = r.s("account", "phone", "email", "loginAcct");
            String cc = r.s("countryCode", "mark");
            if (account(r.db, acct, "mail".equals(cc) ? "" : cc) == null) {
                throw err(10006, "please enter the picture code");
            }
            JsonObject c = newCaptcha(r.db);
            return obj("fuuid", str(c, "id"), "fcode", str(c, "code"));
        });
        s.onOpen("getVerifyCode", r -> {
            String to = r.s("account", "phone", "email", "loginAcct", "contact");
            int mark = r.i(0, "mark");
            JsonObject pic = r.db.find("captchas", "id", r.s("picuuid", "picUuid", "fuuid", "uuid"));
            if (pic == null || !str(pic, "code").equalsIgnoreCase(r.s("piccode", "picCode", "fcode", "code"))) {
                throw err(10005, "wrong picture code");
            }
            if (to.isEmpty()) {
                throw err(10008, "please enter a phone number or email");
            }
            JsonObject owner = account(r.db, to, mark == 10 || mark == 6 || mark == 8 || mark == 5 ? "" : r.s("countryCode"));
            if ((mark == 3 || mark == 6) && owner == null) {
                throw err(10001, "account does not exist");
            }
            if ((mark == 2 || mark == 5) && owner != null) {
                throw err(10009, "this phone number or email is already used");
            }
            r.db.list("captchas").remove(pic);
            // the app sends the code back as an int (loginByAuthCode), so it has no leading zero
            String code = String.valueOf(100000 + Store.RND.nextInt(900000));
            r.db.add("codes", obj("to", to, "countryCode", digits(r.s("countryCode")), "mark", mark, "code", code,
                    "time", System.currentTimeMillis()));
            // No SMS or email is sent from here: the code exists only in the codes collection and
            // on stdout, and checkCode accepts it for ten minutes after this call.
            System.out.println("[cloud stand-in] verification code for " + to + " (mark " + mark + "): " + code);
            return "";
        });
        s.onOpen("findPassword", r -> {
            String acct = r.s("account", "loginAcct", "phone", "email");
            checkCode(r.db, acct, r.s("authCode", "captcha", "code", "verifyCode"), Set.of(3, 6));
            JsonObject u = account(r.db, acct, r.s("countryCode"));
            if (u == null) {
                throw err(10001, "account does not exist");
            }
            u.addProperty("pwd", r.s("pwd", "password", "newPwd", "newPassword"));
            return login(r.db, u);
        });

        // profile
        s.on("changePassword", r -> {
            r.user().addProperty("pwd", r.s("pwd", "password", "newPwd", "newPassword"));
            return "";
        });
        s.on("changePhoneToNew", r -> {
            boolean phone = r.i(1, "mark") == 1;
            String to = r.s("phone", "email", "phoneOrEmail", "account", "contact");
            checkCode(r.db, to, r.s("authCode", "captcha", "code", "verifyCode"), phone ? Set.of(2) : Set.of(5));
            JsonObject other = account(r.db, to, phone ? r.s("countryCode") : "");
            if (other != null && other != r.user()) {
                throw err(10009, "this phone number or email is already used");
            }
            r.user().addProperty(phone ? "phone" : "email", to);
            if (phone) {
                r.user().addProperty("countryCode", digits(r.s("countryCode")));
            }
            return "";
        });
        s.on("changeUserInfo", r -> {
            JsonObject u = r.user();
            if (r.has("name", "userName")) {
                u.addProperty("name", r.s("name", "userName"));
            }
            String unionId = r.s("unionId", "unionid");
            if (!unionId.isEmpty()) {
                JsonObject other = r.db.find("users", "unionId", unionId);
                if (other != null && other != u) {
                    throw err(10007, "this WeChat user is bound to another account");
                }
                u.addProperty("unionId", unionId);
            }
            if (r.has("gender", "sex")) {
                u.addProperty("gender", r.i(0, "gender", "sex"));
            }
            return "";
        });
        s.on("logOff", r -> {
            r.db.remove("sessions", o -> str(o, "token").equals(r.s("token")));
            return "";
        });
        s.on("CheckAccountBindEmail", r -> {
            if (str(r.user(), "email").isEmpty()) {
                throw err(10021, "no email is bound to this account yet, bind one to recover your password");
            }
            return "";
        });
        s.on("getUserinfoAppId", r -> r.user().get("AppId").getAsInt());
        CloudServer.Handler log = r -> {
            r.db.add("logs", obj("userId", r.uid(), "content", r.s("content"), "remark", r.s("remark"),
                    "time", System.currentTimeMillis()));
            return "";
        };
        s.on("writeUserLogInfo", log);
        s.on("writeUserLogInfo1", log);
        s.on("uploadPic", r -> {
            byte[] pic = r.files.get("pic");
            if (pic == null || pic.length == 0) {
                throw err(10010, "no picture received");
            }
            String name = "head-" + r.uid() + "-" + r.db.nextId() + ".jpg";
            r.db.files.put(name, pic);
            r.user().addProperty("headPic", r.base + "files/" + name);
            return obj("picUrl", r.base + "files/" + name);
        });

        // catalogues
        s.onOpen("getNationCode", r -> r.db.seed.get("nations"));
        s.onOpen("getNewVersionDescription", r -> r.db.seed.get("versionNotes"));
        s.on("getAmazonfnskuInfoid", r -> {
            for (JsonElement e : r.db.seed.getAsJsonArray("amazonSkus")) {
                if (str(e.getAsJsonObject(), "fnsku").equalsIgnoreCase(r.s("fnsku"))) {
                    return e;
                }
            }
            throw err(10040, "SKU not found");
        });
        s.on("checktoolpagePermission", r -> {
            for (JsonElement e : r.db.seed.getAsJsonArray("toolPagePermissions")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "fuserid").equals(r.uid()) && str(o, "fpageid").equals(r.s("pageid"))) {
                    return o;
                }
            }
            return "";
        });
    }

    /** A user by phone (with its country code when given), email or account name. */
    static JsonObject account(Store db, String acct, String countryCode) {
        if (acct == null || acct.isEmpty()) {
            return null;
        }
        String cc = digits(countryCode);
        for (JsonObject u : db.list("users")) {
            if (acct.equalsIgnoreCase(str(u, "email")) || acct.equals(str(u, "faccount"))
                    || (acct.equals(str(u, "phone")) && (cc.isEmpty() || cc.equals(str(u, "countryCode"))))) {
                return u;
            }
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    static JsonObject newUser(Store db, String name) {
        String id = db.nextId();
        int appId = 10000;
        for (JsonObject u : db.list("users")) {
            appId = Math.max(appId, u.get("AppId").getAsInt());
        }
        return db.add("users", obj("userId", "u" + id, "name", name, "headPic", "", "phone", "", "countryCode", "",
                "email", "", "faccount", "", "pwd", "", "unionId", "", "gender", 0, "markFirst", 1,
                "AppId", appId + 1));
    }

    static JsonObject login(Store db, JsonObject u) {
        String token = Store.randomHex(16);
        db.add("sessions", obj("token", token, "userId", str(u, "userId"),
                "expires", System.currentTimeMillis() + db.sessionMillis));
        return profile(u, token);
    }

    static JsonObject profile(JsonObject u, String token) {
        JsonObject p = obj("token", token);
        for (String k : new String[]{"userId", "name", "headPic", "phone", "email", "gender", "pwd", "unionId",
                "markFirst", "AppId", "faccount"}) {
            p.add(k, u.get(k));
        }
        p.addProperty("AppId", str(u, "AppId"));
        return p;
    }

    /** Accepts the newest unused code sent to this phone/email under one of the marks. */
    static void checkCode(Store db, String to, String code, Set<Integer> marks) throws CloudServer.ApiError {
        JsonObject hit = null;
        for (JsonObject c : db.list("codes")) {
            if (str(c, "to").equalsIgnoreCase(to) && marks.contains(c.get("mark").getAsInt())
                    && c.get("time").getAsLong() > System.currentTimeMillis() - CODE_LIFE) {
                hit = c;
            }
        }
        if (hit == null || !str(hit, "code").equals(code == null ? "" : code.trim())) {
            throw err(10004, "wrong or expired verification code");
        }
        db.list("codes").remove(hit);
    }

    static JsonObject newCaptcha(Store db) {
        String id = Store.randomHex(8).toLowerCase();
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(chars.charAt(Store.RND.nextInt(chars.length())));
        }
        JsonObject c = db.add("captchas", obj("id", id, "code", code.toString(), "time", System.currentTimeMillis()));
        db.files.put("getsmscode-" + id + ".png", picture(code.toString()));
        System.out.println("[cloud stand-in] picture code " + id + ": " + code);
        return c;
    }

    static byte[] picture(String text) {
        BufferedImage im = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 36);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(Store.RND.nextInt(200), Store.RND.nextInt(200), Store.RND.nextInt(200)));
            g.drawLine(Store.RND.nextInt(100), Store.RND.nextInt(36), Store.RND.nextInt(100), Store.RND.nextInt(36));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(Store.RND.nextInt(120), Store.RND.nextInt(120), Store.RND.nextInt(120)));
            g.drawString(text.substring(i, i + 1), 10 + i * 22, 26 + Store.RND.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JsonObject newWeChatUser(Store db, String nickname) {
        return db.add("wechat", obj("code", Store.randomHex(8), "openid", "o" + Store.randomHex(12),
                "unionid", "wxu" + Store.randomHex(12), "nickname", nickname, "sex", 0, "province", "", "city", "",
                "country", "", "headimgurl", ""));
    }
}
