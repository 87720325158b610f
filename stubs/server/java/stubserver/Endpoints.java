/*
 * Request handlers for the in-process server. register binds each method-and-path string to a
 * handler. Each handler reads fields from a Req, validates them, reads or changes the user,
 * transaction, ledger and seed data held by the ServerStub, sets r.msg and returns the JSON
 * payload or null; a rejection is thrown as Fail carrying the message for the user. Money moves go
 * through debit and withdrawal, which post to a wallet and add commission, so the amount, PIN and
 * funds checks run before them. AEPS and micro-ATM records are created by an initiate call and
 * settled by an update only while their status is still initiate.
 */
package stubserver;

import static stubserver.ServerStub.*;

import com.google.gson.*;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.*;

/** The endpoint handlers of the server stand-in; paths and fields are listed at the top of ServerStub. */
final class Endpoints {
    /**
     * Formats checked on input: IFSC is four letters, a zero and six letters or digits (for
     * example SBIN0001234), a mobile number is ten digits starting with 6 to 9, and an account
     * number is 9 to 18 digits.
     */
    private static final String IFSC = "[A-Z]{4}0[A-Z0-9]{6}", MOBILE = "[6-9]\\d{9}", ACCOUNT = "\\d{9,18}";
    /**
     * Each report type maps to "source:value". reports splits on the colon, so "payoutStatement"
     * gives kind and payout and reads s.txns, while "mainWalletStatement" gives wallet and
     * mainWallet and reads s.ledger.
     */
    private static final Map<String, String> REPORTS = Map.of("aepsStatement", "kind:aeps", "matmStatement", "kind:matm",
            "rechargeStatement", "kind:recharge", "billPayStatement", "kind:bbps", "payoutStatement", "kind:payout",
            "loadWalletRequest", "kind:fundrequest", "mainWalletStatement", "wallet:mainWallet",
            "aepsWalletStatement", "wallet:aepsBalance", "commissionWalletStatement", "wallet:commissionWallet");
    private final ServerStub s;

    private Endpoints(ServerStub s) { this.s = s; }

    /**
     * G and Q put the common prefix P in front of the path. Login and the two SDK routes,
     * matm/init and matm/update, are registered without it. The starred routes read their last
     * path segment themselves in status and plans.
     */
    static void register(ServerStub s) {
        Endpoints e = new Endpoints(s);
        String G = "GET " + P, Q = "POST " + P;
        s.on("POST api/android/auth/login", e::login);
        // Returns null, so the reply carries only the message.
        s.on(Q + "logout", r -> { s.dropToken(r.user); r.msg = "Logged out"; return null; });
        // deepCopy returns a detached copy, so later changes to the stored wallet object do not
        // alter the returned element.
        s.on(Q + "walletbalance", r -> r.user.getAsJsonObject("wallet").deepCopy());
        s.on(G + "servicelist", r -> s.seedArr("services").deepCopy());
        s.on(G + "affiliate/list/department", r -> s.seedArr("departments").deepCopy());
        s.on(G + "affiliate/submitDetailList", e::customers);
        s.on(G + "affiliate/products", e::products);
        // The productId must match a seed product, or Fail("Product not found") is thrown; the
        // found product then gets the personalised link from product.
        s.on(G + "affiliate/productDetails", r -> e.product(r, e.must(s.seedFind("products", "id", r.sel("productId", "a product")), "Product not found")));
        s.on(Q + "fund/banklist", r -> obj("banks", s.seedArr("fundBanks").deepCopy(), "paymodes", s.seedArr("payModes").deepCopy()));
        s.on(Q + "fund/loadWallet", e::loadWallet);
        s.on(Q + "bankaccount/add", e::addBank);
        s.on(Q + "bankaccount/list", r -> r.user.getAsJsonArray("bankAccounts").deepCopy());
        s.on(Q + "fund/moveFund", e::moveFund);
        s.on(G + "aeps/transaction/initiate", e::aepsInitiate);
        s.on(Q + "aeps/transaction/update", e::aepsUpdate);
        s.on(Q + "matm/transaction/initiate", e::matmInitiate);
        // The app's update looks the record up among the signed-in user's matm records. The SDK's
        // update on matm/update resolves it through sdkTxn instead, since that call carries no
        // user. Both settle it through matmFinish.
        s.on(Q + "matm/transaction/update", r -> e.matmFinish(r, s.find(r.user, "matm", r.need("clientRefId", "clientRefId"))));
        s.on("POST matm/init", e::sdkInit);
        // The SDK gets a base64 string of a small JSON holding the record's mytxnid as clientRefId
        // and its settled status, not the record itself.
        s.on("POST matm/update", r -> {
            JsonObject d = e.matmFinish(r, e.sdkTxn(r));
            return new JsonPrimitive(b64(obj("clientRefId", str(d, "mytxnid"), "status", str(d, "status"))));
        });
        s.on(Q + "payout/transaction", e::payout);
        s.on(G + "payout/banklist", r -> s.seedArr("banks").deepCopy());
        s.on(Q + "reports", e::reports);
        s.on(G + "status/*", e::status);
        // The last segment here is "status", which does not end with "Status", so status searches
        // with kind null.
        s.on(Q + "recharge/status", e::status);
        s.on(G + "recharge/type", r -> s.seedArr("planTypes").deepCopy());
        s.on(G + "recharge/operator/circle", r -> s.seedArr("circles").deepCopy());
        // The type is lowercased before filter compares it, because filter matches exactly.
        s.on(G + "recharge/operator/list", r -> e.filter("operators", "type", r.sel("type", "operator type").toLowerCase(Locale.ROOT), r));
        s.on(Q + "recharge/plan/*", e::plans);
        s.on(Q + "recharge/transaction", e::recharge);
        s.on(G + "bbps/providers", r -> e.filter("bbpsProviders", "category", r.sel("category", "a category").toLowerCase(Locale.ROOT), r));
        s.on(Q + "bbps/fetchBill", e::fetchBill);
        s.on(Q + "bbps/pay", e::billPay);
        s.on(Q + "account/changepassword", e::changePassword);
        s.on(Q + "account/tpin/otp", r -> {
            String m = str(r.user, "mobile");
            s.sendOtp("tpin", m);
            r.msg = "OTP sent to your registered mobile ******" + m.substring(m.length() - 4);
            return null;
        });
        s.on(Q + "account/tpin/submit", e::setTpin);
    }

    // --- helpers

    static String b64(JsonObject o) { return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8)); }
    /**
     * Text longer than four characters keeps only its last four digits, so "123456789" gives
     * "XXXX6789"; shorter text is returned unchanged.
     */
    static String mask(String acc) { return acc.length() > 4 ? "XXXX" + acc.substring(acc.length() - 4) : acc; }

    /**
     * Text that is not a decimal number counts as zero, so an absent or malformed amount never
     * throws here.
     */
    static BigDecimal num(String v) {
        try { return new BigDecimal(v); } catch (NumberFormatException e) { return BigDecimal.ZERO; }
    }

    /**
     * kv holds keys and values in turn, for example "status", "success", "amount", amt. It returns
     * the same object so calls can be chained.
     */
    static JsonObject set(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    <T> T must(T v, String failure) {
        if (v == null) throw new Fail(failure);
        return v;
    }

    /**
     * The named field is optional. When it is empty the check passes; otherwise it must equal the
     * signed-in user's id.
     */
    private static void sameUser(Req r, String key) {
        if (!r.s(key).isEmpty() && !r.s(key).equals(r.uid())) throw new Fail("Invalid user");
    }

    /**
     * Reads a numeric entry of the fee table, such as maxBankAccounts, settleBankCharge,
     * payoutMaxPerTxn or remitterMonthlyLimit.
     */
    private BigDecimal fee(String k) { return s.fees().get(k).getAsBigDecimal(); }

    /** Copies of the seed entries of arr whose key equals val. */
    private JsonArray filter(String arr, String key, String val, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : s.seedArr(arr)) if (str(e.getAsJsonObject(), key).equals(val)) a.add(e.deepCopy());
        // The message counts the matches, for example "3 found".
        r.msg = a.size() + " found";
        return a;
    }

    /** Pays amt (+ charge) out of wallet w for record t (PIN and funds checked before), then earns commission on key. */
    private void debit(JsonObject u, String w, JsonObject t, BigDecimal amt, BigDecimal charge, String desc, String key) {
        // The amount and the charge are posted as separate entries, and the charge only when it is
        // positive. Commission follows, skipped when key is null as in moveFund and transfer. The
        // balance is read last, so it reflects both postings.
        s.post(u, w, false, amt, t, desc, "remark", str(t, "product"));
        if (charge.signum() > 0) s.post(u, w, false, charge, t, str(t, "product") + " charge", "charge", charge, "remark", "Charge");
        if (key != null) s.commission(u, t, key, amt);
        put(t, "balance", bal(u, w));
    }

    /** Credits an AEPS or micro-ATM cash withdrawal to the AEPS wallet, with commission on key. */
    private void withdrawal(JsonObject u, JsonObject t, String key, String type, BigDecimal amt, String rrn, String ref, String desc) {
        // The commission is computed first and its value is stored as "profit" on the credit. The
        // credit itself is only amt.
        BigDecimal c = s.commission(u, t, key, amt);
        s.post(u, "aepsBalance", true, amt, t, desc, "aepstype", type, "payid", rrn, "refno", ref, "profit", c, "charge", "0.00", "remark", desc);
    }

    // --- account, catalogue, affiliate

    private JsonElement login(Req r) {
        String m = r.need("mobile", "mobile number"), p = r.need("password", "password");
        JsonObject u = s.byMobile(m);
        // A wrong mobile number and a wrong password give the same message.
        if (u == null || !str(u, "password").equals(p)) throw new Fail("Invalid mobile number or password");
        JsonObject d = obj("token", s.newToken(u));
        for (String k : new String[]{"user_id", "name", "mobile", "address", "supportemail", "supportnumber"}) put(d, k, str(u, k));
        r.msg = "Login successful";
        return d;
    }

    /**
     * The checks run in order (old password, then a length of at least 6, then different from the
     * old one). For example, old "secret1" with new "abc" fails on length.
     */
    private JsonElement changePassword(Req r) {
        String o = r.need("oldPassword", "old password"), n = r.need("newPassword", "new password");
        if (!o.equals(str(r.user, "password"))) throw new Fail("Old password is incorrect");
        if (n.length() < 6) throw new Fail("New password must be at least 6 characters");
        if (n.equals(o)) throw new Fail("New password must be different from the old password");
        put(r.user, "password", n);
        r.msg = "Password changed successfully";
        return null;
    }

    private JsonElement setTpin(Req r) {
        String mob = str(r.user, "mobile"), pin = r.need("tpin", "TPIN");
        // The mobile field is optional, but when it is given it must be the account's own number.
        if (!r.s("mobile").isEmpty() && !r.s("mobile").equals(mob)) throw new Fail("Mobile number does not match your account");
        if (!pin.matches("\\d{4}")) throw new Fail("TPIN must be 4 digits");
        if (!pin.equals(r.s("tpin_confirmation"))) throw new Fail("TPIN and confirm TPIN do not match");
        // The OTP is checked only after the format and confirmation checks pass, and the TPIN is
        // stored only if it succeeds.
        s.checkOtp("tpin", mob, r.s("otp"));
        put(r.user, "tpin", pin);
        r.msg = "TPIN set successfully";
        return null;
    }

    private JsonElement customers(Req r) {
        sameUser(r, "userId");
        String f = r.s("sellEarnId");
        JsonArray a = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        // Keeps the user's own customers and, when sellEarnId is given, only those with that id.
        for (JsonObject c : s.customers)
            if (str(c, "userId").equals(r.uid()) && (f.isEmpty() || str(c, "sellEarnId").equals(f))) {
                a.add(c.deepCopy());
                total = total.add(num(str(c, "merchantExpectComm")));
            }
        r.msg = a.size() + " customers";
        // Trailing zeros are stripped, so 150.50 + 49.50 = 200.00 is sent as "200"; a non-numeric
        // merchantExpectComm adds zero through num.
        return obj("totalComm", total.stripTrailingZeros().toPlainString(), "customerDetails", a);
    }

    private JsonElement products(Req r) {
        // The category is read from depId or catId through r.first; an empty result is rejected.
        String cat = r.first("depId", "catId");
        if (cat.isEmpty()) throw new Fail("Please select a category");
        JsonArray a = new JsonArray();
        for (JsonElement e : s.seedArr("products")) if (str(e.getAsJsonObject(), "catId").equals(cat)) a.add(product(r, e.getAsJsonObject()));
        r.msg = a.size() == 0 ? "No products in this category yet" : a.size() + " products";
        return a;
    }

    /** A product with its link personalised for the signed-in agent. */
    private JsonObject product(Req r, JsonObject p) {
        // Uses "&" when the link already has a query, so "shop/item?a=1" becomes
        // "shop/item?a=1&ref=<uid>" and "shop/item" becomes "shop/item?ref=<uid>".
        String l = str(p, "link"), link = l + (l.contains("?") ? "&" : "?") + "ref=" + r.uid();
        return set(p.deepCopy(), "link", link);
    }

    // --- wallet, banks, fund requests

    private JsonElement loadWallet(Req r) {
        JsonObject bank = must(s.seedFind("fundBanks", "id", r.sel("fundBankId", "bank")), "Please select a valid bank");
        String mode = r.sel("payMode", "pay mode");
        must(s.seedFind("payModes", "name", mode), "Please select a valid pay mode");
        String ref = r.need("refNo", "reference number"), date = r.need("payDate", "pay date"), remark = r.need("remarks", "remark");
        // The amount must lie between 10 and 500000.
        BigDecimal amt = amount(r, "amount", 10, 500000);
        // A reference number may be used once across the fund requests of every user, compared
        // ignoring case.
        for (JsonObject t : s.txns) if (str(t, "kind").equals("fundrequest") && str(t, "refNo").equalsIgnoreCase(ref)) throw new Fail("Reference number already used");
        // The request stays pending: nothing is posted to a wallet here.
        JsonObject t = s.txn(r.user, "fundrequest", "FR");
        set(t, "id", str(t, "txnid"), "amount", amt, "fundbank", bank.deepCopy(), "paymode", mode, "refNo", ref, "payDate", date,
                "remark", remark, "status", "pending", "description", "Load wallet request");
        r.msg = "Fund request of \u20b9" + money(amt) + " submitted, pending approval";
        return t.deepCopy();
    }

    private JsonElement addBank(Req r) {
        String name = r.need("name", "account holder name"), bank = r.need("bankname", "bank name");
        // The IFSC is uppercased before matching, so "sbin0001234" is accepted.
        String acc = r.need("accountnumber", "account number"), ifsc = r.need("ifsc", "IFSC").toUpperCase(Locale.ROOT);
        if (!acc.matches(ACCOUNT)) throw new Fail("Please enter a valid account number");
        if (!ifsc.matches(IFSC)) throw new Fail("Please enter a valid IFSC");
        JsonArray list = r.user.getAsJsonArray("bankAccounts");
        // Duplicates are detected by account number alone.
        for (JsonElement e : list) if (str(e.getAsJsonObject(), "accountNumber").equals(acc)) throw new Fail("This bank account is already added");
        int max = fee("maxBankAccounts").intValue();
        // With maxBankAccounts at 3, the fourth add is refused.
        if (list.size() >= max) throw new Fail("You can add up to " + max + " bank accounts");
        // New accounts are approved at once, so moveFund accepts them straight away.
        JsonObject a = obj("id", s.nextId("BA"), "name", name, "bankName", bank, "accountNumber", acc, "ifsc", ifsc, "status", "approved");
        list.add(a);
        r.msg = "Bank account added successfully";
        return a.deepCopy();
    }

    private JsonElement moveFund(Req r) {
        String type = r.sel("type", "transfer type").toLowerCase(Locale.ROOT);
        JsonObject acc = null, u = r.user;
        if (type.equals("bank")) {
            String no = r.sel("accountNo", "a bank account");
            // When several accounts share the number, the last match wins.
            for (JsonElement e : u.getAsJsonArray("bankAccounts")) if (str(e.getAsJsonObject(), "accountNumber").equals(no)) acc = e.getAsJsonObject();
            if (!"approved".equalsIgnoreCase(str(must(acc, "Bank account not found, please add it first"), "status"))) throw new Fail("Bank account is not approved yet");
        } else if (!type.equals("wallet")) throw new Fail("Invalid transfer type");
        // Only a bank settlement carries a charge. Settling 1000 with settleBankCharge 5 needs
        // 1005 in the AEPS wallet, checked after the PIN.
        BigDecimal amt = amount(r, "amount", 10, 200000), charge = acc == null ? BigDecimal.ZERO : fee("settleBankCharge");
        checkPin(r);
        checkFunds(u, "aepsBalance", amt.add(charge));
        if (acc == null) {
            JsonObject t = set(s.txn(u, "move", "MV"), "amount", amt, "product", "Wallet Transfer", "status", "success", "description", "AEPS wallet to main wallet");
            // A wallet move debits the AEPS wallet without a charge or commission, then credits
            // the main wallet with the same amount.
            debit(u, "aepsBalance", t, amt, charge, "Moved to main wallet", null);
            s.post(u, "mainWallet", true, amt, t, "Received from AEPS wallet");
            r.msg = "\u20b9" + money(amt) + " moved to main wallet";
            return t.deepCopy();
        }
        String no = str(acc, "accountNumber");
        JsonObject t = transferRecord(u, "ST", amt, charge, no, str(acc, "name"), str(acc, "bankName"), "Settlement", str(u, "mobile"));
        debit(u, "aepsBalance", t, amt, charge, "Settlement to A/c " + mask(no), null);
        r.msg = "\u20b9" + money(amt) + " settled to A/c " + mask(no);
        return t.deepCopy();
    }

    /** A successful IMPS record (payout or settlement) with fresh RRN and pay id. */
    private JsonObject transferRecord(JsonObject u, String prefix, BigDecimal amt, BigDecimal charge, String acc, String name, String bank, String product, String mobile) {
        String rrn = s.digits(12), payid = "P" + s.digits(9);
        return set(s.txn(u, "payout", prefix), "amount", amt, "charge", charge, "number", acc, "option2", name, "option4", bank,
                "product", product, "providerId", "IMPS", "mobile", mobile, "rrn", rrn, "refno", rrn, "payid", payid, "apitxnid", payid,
                "status", "success", "remark", "Transfer successful", "description", "IMPS to " + name + " A/c " + mask(acc));
    }

    // --- AEPS and micro-ATM

    private JsonElement aepsInitiate(Req r) {
        sameUser(r, "user_id");
        JsonObject t = s.txn(r.user, "aeps", "AE"), sdk = s.seed.getAsJsonObject("sdk");
        String id = str(t, "txnid"), m = str(r.user, "mobile");
        set(t, "txnId", id, "clientRefId", id, "mobileNo", m, "message", "Initiated");
        r.msg = "AEPS initiated";
        return obj("mobileNo", m, "appId", str(sdk, "appId"), "appSecret", str(sdk, "appSecret"), "clientRefId", id, "merchantCode", str(r.user, "merchantCode"));
    }

    private JsonElement aepsUpdate(Req r) {
        String ref = r.need("clientRefId", "clientRefId");
        JsonObject t = must(s.find(r.user, "aeps", ref), "Transaction not found");
        r.msg = "Transaction updated";
        // A settled record is returned unchanged, so a repeated update credits nothing.
        if (!str(t, "status").equals("initiate")) { r.msg = "Transaction already updated"; return t.deepCopy(); }
        // The type is read from transactionType or txnType and uppercased, so "cw" counts as CW.
        String type = r.first("transactionType", "txnType").toUpperCase(Locale.ROOT), msg = r.s("message"), rrn = r.s("rrn"), aad = r.s("aadhaarNo");
        // The amount comes from the first of three field names; unparsable text gives zero, which
        // blocks the credit below.
        BigDecimal amt = num(r.first("transactionAmount", "txnAmount", "amount"));
        boolean ok = success(r.s("status"));
        set(t, "txnType", type, "txnAmount", amt, "txnValue", amt, "accountBalance", r.s("bankAccountBalance"), "rrn", rrn,
                "operatorRefId", r.s("orderRefId"), "aadhar", aad.length() > 4 ? "XXXXXXXX" + aad.substring(aad.length() - 4) : aad,
                "bank", r.s("transactionBank"), "message", !msg.isEmpty() ? msg : ok ? "Transaction successful" : "Transaction failed",
                "mobileNo", r.first("mobileNo", "mobile").isEmpty() ? str(t, "mobileNo") : r.first("mobileNo", "mobile"),
                "txnDateTime", now(), "status", ok ? "success" : "failed", "updatedAt", now());
        // Only a successful CW or AP with a positive amount credits the AEPS wallet; a balance
        // enquiry "BE" never does.
        if (ok && amt.signum() > 0 && (type.equals("CW") || type.equals("AP")))
            withdrawal(r.user, t, "aeps", type, amt, rrn, ref, type.equals("CW") ? "AEPS cash withdrawal" : "Aadhaar pay");
        return t.deepCopy();
    }

    private JsonElement matmInitiate(Req r) {
        String type = r.sel("txnType", "transaction type").toUpperCase(Locale.ROOT);
        if (!type.equals("BE") && !type.equals("CW")) throw new Fail("Invalid transaction type");
        // A balance enquiry is fixed at zero; a withdrawal must lie between 10 and 10000.
        BigDecimal amt = type.equals("BE") ? BigDecimal.ZERO : amount(r, "amount", 10, 10000);
        JsonObject t = s.txn(r.user, "matm", "MA"), sdk = s.seed.getAsJsonObject("sdk");
        String id = str(t, "txnid"), mc = str(r.user, "merchantCode"), m = str(r.user, "mobile");
        set(t, "mytxnid", id, "clientRefId", id, "matmtype", type, "amount", amt, "mobile", m, "merchantCode", mc, "remark", "Initiated");
        r.msg = "Micro ATM initiated";
        return obj("clientRefId", id, "merchantCode", mc, "mobileNo", m, "appId", str(sdk, "appId"), "appSecret", str(sdk, "appSecret"), "txnType", type, "amount", amt);
    }

    /** Settles an initiated mATM record from a result (app update or SDK update); a second call changes nothing. */
    private JsonObject matmFinish(Req r, JsonObject t) {
        must(t, "Transaction not found");
        r.msg = "Transaction updated";
        if (!str(t, "status").equals("initiate")) { r.msg = "Transaction already updated"; return t.deepCopy(); }
        String st = r.s("status"), msg = r.first("bankmessage", "message"), rrn = r.s("rrnno");
        // Status "002", or a message equal to "Back Pressed" ignoring dots, case and outer spaces
        // (so "Back Pressed." matches), counts as a cancel. A cancel is stored as failed with the
        // remark "Cancelled by user".
        boolean cancel = st.equals("002") || msg.replace(".", "").trim().equalsIgnoreCase("Back Pressed"), ok = !cancel && success(st);
        set(t, "status", ok ? "success" : "failed", "payid", rrn, "rrn", rrn, "authcode", r.s("cardno"), "cardtype", r.s("cardtype"),
                "bank", r.s("bankname"), "balance", r.s("bankamount"), "invoiceno", r.s("invoiceno"), "updatedAt", now(),
                "remark", cancel ? "Cancelled by user" : !msg.isEmpty() ? msg : ok ? "Transaction successful" : "Transaction failed");
        // The credit uses the amount fixed at initiate, not any amount in the update, and the
        // owner is taken from the record's userId, which lets SDK calls without a token settle it.
        BigDecimal amt = new BigDecimal(str(t, "amount"));
        if (ok && str(t, "matmtype").equals("CW") && amt.signum() > 0)
            withdrawal(s.users.get(str(t, "userId")), t, "matm", "CW", amt, rrn, str(t, "mytxnid"), "Micro ATM cash withdrawal");
        return t.deepCopy();
    }

    /** The mATM record an SDK call names (clientRefId, merchantCode); the SDK carries no bearer token. */
    private JsonObject sdkTxn(Req r) {
        JsonObject t = must(s.find(null, "matm", r.need("clientRefId", "clientRefId")), "Invalid client reference");
        // The merchant code is optional here and compared ignoring case.
        if (!r.s("merchantCode").isEmpty() && !r.s("merchantCode").equalsIgnoreCase(str(t, "merchantCode"))) throw new Fail("Invalid merchant code");
        return t;
    }

    private JsonElement sdkInit(Req r) {
        JsonObject t = sdkTxn(r), u = s.users.get(str(t, "userId"));
        // Unlike sdkTxn, init requires the merchant code.
        if (r.s("merchantCode").isEmpty()) throw new Fail("Invalid merchant code");
        if (!str(t, "status").equals("initiate")) throw new Fail("Transaction already processed");
        if (!str(t, "matmtype").equalsIgnoreCase(r.s("txnType"))) throw new Fail("Transaction type does not match");
        // compareTo ignores scale, so "500" matches a stored "500.00".
        if (num(r.s("amount")).compareTo(new BigDecimal(str(t, "amount"))) != 0) throw new Fail("Amount does not match");
        set(t, "sessionKey", UUID.randomUUID().toString().replace("-", ""), "terminalId", "TID" + str(u, "user_id"));
        r.msg = "Agent verified";
        return new JsonPrimitive(b64(obj("agentId", str(u, "user_id"), "agentName", str(u, "name"), "merchantCode", str(t, "merchantCode"),
                "merchantPhone", r.s("merchantPhone").isEmpty() ? str(u, "mobile") : r.s("merchantPhone"), "clientRefId", str(t, "mytxnid"),
                "txnType", str(t, "matmtype"), "amount", str(t, "amount"), "terminalId", str(t, "terminalId"),
                "bankName", str(s.seed.getAsJsonObject("sdk"), "bankName"), "sessionKey", str(t, "sessionKey"), "reference", r.s("reference"),
                "latitude", r.s("latitude"), "longitude", r.s("longitude"), "createdAt", now())));
    }

    // --- payout: remitters, beneficiaries, transfers

    private JsonElement payout(Req r) {
        String type = r.need("type", "type").toLowerCase(Locale.ROOT), mobile = r.need("mobile", "remitter mobile number");
        if (!mobile.matches(MOBILE)) throw new Fail("Please enter a valid mobile number");
        JsonObject rem = s.remitters.get(mobile);
        // A fetch for an unknown remitter sends an OTP and returns CNF before the registration
        // check below.
        if (type.equals("fetchbeneficiary") && rem == null) {
            s.sendOtp("remitter", mobile);
            r.msg = "Remitter not registered, OTP sent to " + mobile;
            return obj("txnStatus", "CNF", "mobile", mobile);
        }
        if (type.equals("registration")) {
            if (rem != null) throw new Fail("Remitter already registered");
            String f = r.need("fName", "first name"), l = r.need("lName", "last name");
            // The OTP is checked before the remitter is stored. On success the code falls through
            // to the switch, which returns the new remitter's summary.
            s.checkOtp("remitter", mobile, r.s("otp"));
            s.remitters.put(mobile, rem = obj("mobile", mobile, "firstName", f, "lastName", l, "beneList", new JsonArray()));
            r.msg = "Remitter registered successfully";
        }
        must(rem, "Remitter not registered");
        switch (type) {
            case "fetchbeneficiary": case "registration":
                BigDecimal lim = fee("remitterMonthlyLimit");
                // The remaining limit is remitterMonthlyLimit minus used; for example 25000 - 4000
                // = 21000.
                return set(rem.deepCopy(), "txnStatus", "TXN", "limit", lim, "remainingLimit", lim.subtract(used(rem)));
            case "accountverification": return bene(r, rem, false);
            case "addbeneficiary": return bene(r, rem, true);
            case "payout": return transfer(r, rem);
            default: throw new Fail("Invalid type: " + type);
        }
    }

    /**
     * A remitter with no "used" value counts as zero through num.
     */
    private static BigDecimal used(JsonObject rem) { return num(str(rem, "used")); }

    private JsonObject findBene(JsonObject rem, String acc, String ifsc) {
        for (JsonElement e : rem.getAsJsonArray("beneList"))
            if (str(e.getAsJsonObject(), "beneAccountNo").equals(acc) && str(e.getAsJsonObject(), "beneIfsc").equalsIgnoreCase(ifsc)) return e.getAsJsonObject();
        return null;
    }

    private JsonElement bene(Req r, JsonObject rem, boolean add) {
        JsonObject bank = must(s.seedFind("banks", "id", r.sel("beneBank", "bank")), "Please select a valid bank");
        String ifsc = r.need("beneIfsc", "IFSC").toUpperCase(Locale.ROOT), acc = r.need("beneAccountNo", "account number");
        String bm = r.need("beneMobile", "beneficiary mobile number"), f = r.need("beneFName", "first name"), l = r.need("beneLName", "last name");
        if (!ifsc.matches(IFSC)) throw new Fail("Please enter a valid IFSC");
        // The IFSC must begin with the selected bank's ifsc prefix, so with bank prefix "SBIN",
        // "HDFC0001234" is refused.
        if (!ifsc.startsWith(str(bank, "ifsc"))) throw new Fail("IFSC " + ifsc + " does not belong to " + str(bank, "bankName"));
        if (!acc.matches(ACCOUNT)) throw new Fail("Please enter a valid account number");
        if (!bm.matches(MOBILE)) throw new Fail("Please enter a valid beneficiary mobile number");
        if (findBene(rem, acc, ifsc) != null) throw new Fail("Beneficiary already added");
        // The verification key joins the remitter mobile, account and uppercased IFSC with "|".
        String key = str(rem, "mobile") + "|" + acc + "|" + ifsc, name = (f + " " + l).toUpperCase(Locale.ROOT);
        // Verification only records the key. Adding requires that key first, so
        // accountverification must precede addbeneficiary for the same account and IFSC.
        if (!add) {
            s.verified.add(key);
            r.msg = "Account verified: " + name;
            return obj("status", "VERIFIED", "beneName", name, "bankName", str(bank, "bankName"), "beneAccountNo", acc, "beneIfsc", ifsc);
        }
        if (!s.verified.contains(key)) throw new Fail("Please verify the account first");
        JsonObject b = obj("beneId", s.nextId("BN"), "beneFName", f, "beneLName", l, "beneMobile", bm, "beneBank", str(bank, "id"),
                "bankName", str(bank, "bankName"), "beneAccountNo", acc, "beneIfsc", ifsc);
        rem.getAsJsonArray("beneList").add(b);
        r.msg = "Beneficiary added successfully";
        return b.deepCopy();
    }

    private JsonElement transfer(Req r, JsonObject rem) {
        JsonObject u = r.user, b = must(findBene(rem, r.need("beneAccount", "beneficiary account"), r.need("beneIfsc", "IFSC")),
                "Beneficiary not found, please add the beneficiary first");
        // The limit is checked before the PIN.
        BigDecimal amt = amount(r, "amount", 10, fee("payoutMaxPerTxn").doubleValue()), left = fee("remitterMonthlyLimit").subtract(used(rem));
        if (amt.compareTo(left) > 0) throw new Fail("Limit exceeded for this remitter, remaining \u20b9" + money(left));
        checkPin(r);
        BigDecimal charge = BigDecimal.ZERO;
        // Each slab's charge is taken in turn until amt fits under its upTo. With slabs upTo 1000
        // charge 5 and upTo 25000 charge 10, amt 1500 gets 10. An amount above every slab keeps
        // the last slab's charge, and an empty list gives zero.
        for (JsonElement e : s.fees().getAsJsonArray("payoutSlabs")) {
            charge = e.getAsJsonObject().get("charge").getAsBigDecimal();
            if (amt.compareTo(e.getAsJsonObject().get("upTo").getAsBigDecimal()) <= 0) break;
        }
        checkFunds(u, "aepsBalance", amt.add(charge));
        String name = str(b, "beneFName") + " " + str(b, "beneLName");
        JsonObject t = transferRecord(u, "PO", amt, charge, str(b, "beneAccountNo"), name, str(b, "bankName"), "Payout", str(rem, "mobile"));
        debit(u, "aepsBalance", t, amt, charge, "Payout to " + name + " A/c " + mask(str(b, "beneAccountNo")), null);
        // Only the amount counts toward the limit, not the charge.
        put(rem, "used", used(rem).add(amt));
        r.msg = "Transfer successful";
        return set(t.deepCopy(), "txnStatus", "success");
    }

    // --- reports and status

    private JsonElement reports(Req r) {
        // An unknown type gives Fail("Invalid report type").
        String[] src = must(REPORTS.get(r.need("type", "report type")), "Invalid report type").split(":");
        JsonArray a = new JsonArray();
        pick(src[0].equals("kind") ? s.txns : s.ledger, r.uid(), src[0], src[1]).forEach(t -> a.add(t.deepCopy()));
        r.msg = a.size() + " records";
        return obj("txnData", a);
    }

    private JsonElement status(Req r) {
        sameUser(r, "userId");
        // The id is read from txnId or txnid, and seg is the last path segment.
        String id = r.first("txnId", "txnid"), seg = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (id.isEmpty()) throw new Fail("Please provide a transaction id");
        // A segment ending in "Status" loses those 6 characters, so "aepsStatus" gives "aeps".
        // "rechargeStatus" gives "recharge", which is not listed and is refused. Any other segment
        // gives kind null.
        String kind = seg.endsWith("Status") ? seg.substring(0, seg.length() - 6) : null;
        if (kind != null && !List.of("bbps", "aeps", "matm", "payout").contains(kind)) throw new Fail("Unknown status type " + seg);
        JsonObject t = must(s.find(r.user, kind, id), "Transaction not found");
        r.msg = "Transaction is " + str(t, "status");
        return set(t.deepCopy(), "txnStatus", str(t, "status"));
    }

    // --- recharge

    private JsonObject operator(Req r, String type) {
        JsonObject op = s.seedFind("operators", "operatorId", r.sel("operatorId", "operator"));
        // A null type accepts an operator of any type; plans passes the type taken from its path.
        if (op == null || (type != null && !str(op, "type").equals(type))) throw new Fail("Please select a valid operator");
        return op;
    }

    private JsonObject circleAndType(Req r) {
        JsonObject c = must(s.seedFind("circles", "id", r.sel("circleId", "circle")), "Please select a valid circle");
        // rechargeTypeId is optional, but when it is given it must exist.
        if (!r.s("rechargeTypeId").isEmpty()) must(s.seedFind("planTypes", "rechargeTypeId", r.s("rechargeTypeId")), "Invalid plan category");
        return c;
    }

    private JsonElement plans(Req r) {
        // The last path segment, for example "mobile" or "dth", selects the seed plan list and the
        // required operator type.
        String type = r.path.substring(r.path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        JsonArray src = must(s.seed.getAsJsonObject("plans").getAsJsonArray(type), "Invalid plan type"), a = new JsonArray();
        String op = str(operator(r, type), "operatorId"), rt = type.equals("mobile") ? r.s("rechargeTypeId") : "";
        if (type.equals("mobile")) circleAndType(r);
        for (JsonElement e : src) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String po = str(p, "operatorId");
            p.remove("operatorId");
            // A plan without operatorId applies to every operator. The operatorId is removed from
            // each returned copy.
            if ((po.isEmpty() || po.equals(op)) && (rt.isEmpty() || str(p, "rechargeTypeId").equals(rt))) a.add(p);
        }
        r.msg = a.size() + " plans";
        return a;
    }

    private JsonElement recharge(Req r) {
        JsonObject op = operator(r, null), u = r.user;
        boolean mob = str(op, "type").equals("mobile");
        String no = r.need("mobileNo", mob ? "mobile number" : "customer id"), product = mob ? "Mobile Recharge" : "DTH Recharge";
        // The number is matched against the operator's own regex.
        if (!no.matches(str(op, "regex"))) throw new Fail("Please enter a valid " + (mob ? "mobile number" : str(op, "name") + " customer id"));
        JsonObject circle = mob ? circleAndType(r) : null;
        BigDecimal amt = amount(r, "amount", 10, 10000);
        checkPin(r);
        checkFunds(u, "mainWallet", amt);
        // The record is created before the down check, with the balance as it stood before
        // payment. A successful recharge then overwrites that balance in debit.
        JsonObject t = set(s.txn(u, "recharge", "RC"), "number", no, "mobile", no, "amount", amt, "product", product, "providerId", str(op, "operatorId"),
                "providername", str(op, "name"), "option1", circle == null ? "" : str(circle, "name"), "balance", bal(u, "mainWallet"));
        // An operator marked down leaves the record failed, with no debit.
        if ("yes".equals(str(op, "down"))) {
            set(t, "status", "failed", "description", str(op, "name") + " is down, please try again later");
        } else {
            String ref = (mob ? "MR" : "DR") + s.digits(10);
            set(t, "status", "success", "apitxnid", ref, "refno", ref, "description", "Recharge successful");
            debit(u, "mainWallet", t, amt, BigDecimal.ZERO, product + " " + no, mob ? "mobile" : "dth");
        }
        r.msg = str(t, "description");
        return t.deepCopy();
    }

    // --- BBPS

    /** The biller's input values, from top-level keys or a nested "params" object, each checked against its pattern. */
    private List<String> inputs(Req r, JsonObject p) {
        // A top-level value wins over the nested "params" object.
        JsonObject nested = r.b.get("params") instanceof JsonObject ? r.b.getAsJsonObject("params") : null;
        List<String> vals = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("inputs")) {
            JsonObject in = e.getAsJsonObject();
            String v = r.s(str(in, "name")).isEmpty() ? str(nested, str(in, "name")) : r.s(str(in, "name"));
            if (v.isEmpty()) throw new Fail("Please enter " + str(in, "label"));
            if (!v.matches(str(in, "regex"))) throw new Fail("Please enter a valid " + str(in, "label"));
            // Values keep the biller's input order, so vals.get(0) is the first input, used as the
            // consumer number.
            vals.add(v);
        }
        return vals;
    }

    /**
     * The key ends with the current year-month, so a bill paid this month is due again next month.
     */
    private static String billKey(JsonObject p, List<String> vals) { return str(p, "providerId") + "|" + String.join("|", vals) + "|" + YearMonth.now(); }

    /** This month's bill of the consumer (derived from biller and inputs), null once paid; empty for billers without fetch. */
    private JsonObject bill(JsonObject p, List<String> vals) {
        String key = billKey(p, vals);
        // Billers without fetch return an empty object before the paid check, so they are never
        // marked paid.
        if (!"yes".equals(str(p, "billFetch"))) return new JsonObject();
        if (s.paidBills.contains(key)) return null;
        // The non-negative hash makes the bill the same for the same biller, inputs and month. For
        // h = 300000 the amount is 300.00, the bill number is BL10300000, the bill date is 10 days
        // ago and the due date is 3 days ahead. Amounts range from 150.00 to 2999.99.
        int h = key.hashCode() & 0x7fffffff;
        JsonArray names = s.seedArr("billNames");
        return obj("providerId", str(p, "providerId"), "providername", str(p, "providername"), "consumerNo", vals.get(0),
                "customerName", names.get(h % names.size()).getAsString(), "billNumber", "BL" + (10000000 + h % 90000000),
                "billDate", LocalDate.now().minusDays(10 + h % 5).toString(), "dueDate", LocalDate.now().plusDays(3 + h % 12).toString(),
                "amount", BigDecimal.valueOf(15000 + h % 285000, 2));
    }

    private JsonElement fetchBill(Req r) {
        JsonObject p = must(s.seedFind("bbpsProviders", "providerId", r.sel("providerId", "a biller")), "Please select a valid biller");
        JsonObject b = must(bill(p, inputs(r, p)), "No bill due for this consumer");
        // An empty object means the biller has no fetch, so the user is asked to enter the amount.
        if (b.size() == 0) throw new Fail("Bill fetch is not available for this biller, please enter the amount");
        r.msg = "Bill fetched";
        return b;
    }

    private JsonElement billPay(Req r) {
        JsonObject p = must(s.seedFind("bbpsProviders", "providerId", r.sel("providerId", "a biller")), "Please select a valid biller"), u = r.user;
        List<String> vals = inputs(r, p);
        String mobile = r.need("mobile", "customer mobile number"), ref = "BBPS" + s.digits(10), cat = str(p, "category");
        if (!mobile.matches(MOBILE)) throw new Fail("Please enter a valid mobile number");
        JsonObject b = must(bill(p, vals), "No bill due for this consumer");
        // The paid amount comes from the request (1 to 100000), not from the fetched bill.
        BigDecimal amt = amount(r, "amount", 1, 100000);
        checkFunds(u, "mainWallet", amt);
        JsonObject t = set(s.txn(u, "bbps", "BP"), "mobile", mobile, "number", vals.get(0), "option1", vals.get(0), "option2", str(b, "billNumber"),
                "option3", str(b, "dueDate"), "option4", str(b, "customerName"), "amount", amt, "product", Character.toUpperCase(cat.charAt(0)) + cat.substring(1),
                "providerId", str(p, "providerId"), "providername", str(p, "providername"), "apitxnid", ref, "refno", ref, "status", "success",
                "description", "Bill paid successfully");
        debit(u, "mainWallet", t, amt, BigDecimal.ZERO, "Bill payment " + str(p, "providername"), "bbps");
        // Only a fetched bill is marked paid, after the debit, so a second payment in the same
        // month finds no bill.
        if (b.size() > 0) s.paidBills.add(billKey(p, vals));
        r.msg = "Bill paid successfully";
        return t.deepCopy();
    }
}
