/*
 * Part of the stand-in backend (stubs.backend.StandInBackend), not the app's real server.
 * The in-memory state it answers from: accounts, tokens, captchas, sent codes, wallets, cards,
 * records, bets, messages and the log host's entries. Callers hold the Store's lock.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        int id;
        String name, password, realName = "", phone = "", email = "", birth = "", gender = "", iCode = "";
        String createdAt, avatar;
        BigDecimal money;
        final Map<Integer, BigDecimal> wallets = new HashMap<>();
        final List<Card> cards = new ArrayList<>();
        final List<Record> records = new ArrayList<>();
        final List<JsonObject> bets = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> promotions = new LinkedHashSet<>();
        String customAvatarName;
        byte[] customAvatar;
        String customAvatarType;
        int failures;
        long lockedUntil;
        boolean captchaNeeded;
        String resetChannelTarget;
        boolean resetVerified;
    }

    static final class Card {
        int id;
        String bankCode, bankNameCn, cardNo, address, holder, createdAt;
    }

    /** One trade record. type 1 deposit, 2 withdrawal, 3 transfer, 4 bonus (the app's codes). */
    static final class Record {
        String billNo, money, status, createdAt, outAccount, inAccount, result, typeName, kind;
        int type;
        boolean desired;
    }

    static final class Message {
        int id;
        String title, content, createdAt;
        boolean read;
    }

    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Long> captchaExpiry = new HashMap<>();
    final Map<String, String> outbox = new LinkedHashMap<>();
    final Map<String, Record> orders = new HashMap<>();
    final Map<String, User> orderOwners = new HashMap<>();
    final List<Map<String, String>> logs = new ArrayList<>();
    private int nextId = 1000;

    int nextId() {
        return ++nextId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    User user(String name) {
        return name == null ? null : users.get(name.trim().toLowerCase());
    }

    String issueToken(User u) {
        String token = randomHex(20);
        tokens.put(token, u);
        return token;
    }

    /** Makes a new captcha; returns {id, code}. */
    String[] newCaptcha() {
        String id = randomHex(8), code = randomDigits(4);
        captchas.put(id, code);
        captchaExpiry.put(id, System.currentTimeMillis() + 5 * 60 * 1000L);
        return new String[]{id, code};
    }

    /** Checks a typed captcha; each captcha can be used once, right or wrong. */
    boolean checkCaptcha(String id, String typed) {
        if (id == null || typed == null) {
            return false;
        }
        String code = captchas.remove(id);
        Long expiry = captchaExpiry.remove(id);
        return code != null && expiry != null && expiry > System.currentTimeMillis() && code.equalsIgnoreCase(typed.trim());
    }

    /** "Sends" a code to a phone or e-mail: it goes to the outbox and to the console. */
    String sendCode(String target) {
        String code = randomDigits(6);
        outbox.put(target, code);
        System.out.println("[stand-in backend] code for " + target + ": " + code);
        return code;
    }

    boolean checkCode(String target, String typed, boolean consume) {
        String code = target == null ? null : outbox.get(target);
        boolean ok = code != null && typed != null && code.equals(typed.trim());
        if (ok && consume) {
            outbox.remove(target);
        }
        return ok;
    }

    Record addRecord(User u, int type, BigDecimal money, String status) {
        Record r = new Record();
        r.type = type;
        do {
            r.billNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + randomDigits(4);
        } while (orders.containsKey(r.billNo));
        r.money = money(money);
        r.status = status;
        r.createdAt = now();
        u.records.add(0, r);
        orders.put(r.billNo, r);
        orderOwners.put(r.billNo, u);
        return r;
    }

    Message addMessage(User u, String title, String content) {
        Message m = new Message();
        m.id = nextId();
        m.title = title;
        m.content = content;
        m.createdAt = now();
        u.messages.add(0, m);
        return m;
    }

    BigDecimal wallet(User u, int apiId) {
        if (apiId == 1) {
            return u.money;
        }
        BigDecimal v = u.wallets.get(apiId);
        return v == null ? BigDecimal.ZERO : v;
    }

    void setWallet(User u, int apiId, BigDecimal v) {
        if (apiId == 1) {
            u.money = v;
        } else {
            u.wallets.put(apiId, v);
        }
    }
}
