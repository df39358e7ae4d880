/*
 * The bank replacement's state (see BankServer): customers, accounts and the lookup tables, read
 * from the plain data file and then kept in memory, so what one request changes the next one sees.
 */
package com.bratavik.host.bank;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BankState {

    public static class Customer {
        public String clientId;
        public String password;
        public String transferPassword;
        public String customerNo;
        public String branchCode;
        public String name;
        public String email;
        public String mobile;
        public String lastLoginDate;
        /** Login answers 1240: the password must be changed first. */
        public boolean mustChangePassword;
        /** Login answers 5500: this device must be activated on the bank's site. */
        public boolean deviceActivation;
        /** Login asks for a one-time password, sent by SMS and/or e-mail. */
        public boolean otpLogin;
        /** checkTraPass: no transfer password yet, one that must be changed, or a message to show. */
        public boolean transferPasswordSet = true;
        public boolean mustChangeTransferPassword;
        public String message;
        /** Function codes this customer may not use, with the message the server gives. */
        public Map<String, String> denied;
        /** The currency the customer prefers (setPreferCur): an entry of the currencies' lookup table. */
        public String preferredCurrency;

        // Runtime only
        public transient String sessionNum;
        public transient String pendingOtp;
        public transient boolean activationAsked;
    }

    public static class Account {
        public String accountNumber;
        public String customerNo;
        public String type;
        public String currencyCode;
        public String currencyDesc;
        public BigDecimal balance;
        /** The name the customer gave the account (renaming it), shown in place of its type. */
        public String nickname;
    }

    /** A movement on an account, as the history and the account details list them. */
    public static class Transaction {
        public String accountNumber;
        public String reference;
        public String date;
        /** Positive for a credit, negative for a debit. */
        public BigDecimal amount;
        public BigDecimal balanceAfter;
        public String description;
    }

    public static class TextTab {
        public String tabId;
        public String tabEnt;
        public String description;
        public String descriptionAr;
        public String currencyCode;
    }

    public static class Feature {
        public String imgRefLang;
        public String imgNatLang;
    }

    public List<Customer> customers = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<TextTab> textTabs = new ArrayList<>();
    public List<Feature> features = new ArrayList<>();
    public List<Transaction> transactions = new ArrayList<>();
    public String activationLink;
    /** The bank's texts by getSystemInfoDB data mode. */
    public Map<String, String> systemInfo;

    /** The one-time passwords "sent" by SMS or e-mail, newest last: what the customer would read. */
    public final transient List<String> outbox = new ArrayList<>();
    private transient int sessions;

    private transient JsonObject root;
    private final transient Map<String, Object> sections = new HashMap<>();

    static BankState load(Path data) throws IOException {
        try (Reader in = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
            BankState state = new Gson().fromJson(root, BankState.class);
            state.root = root;
            return state;
        }
    }

    /**
     * An area's own part of the data file (the top-level key), read once into the area's own type
     * and then kept, like the rest of the state, in memory.
     */
    @SuppressWarnings("unchecked")
    public <T> T section(String key, Class<T> type) {
        return (T) sections.computeIfAbsent(key, k -> new Gson().fromJson(root.get(k), type));
    }

    public Customer customerById(String clientId) {
        for (Customer c : customers) {
            if (c.clientId.equalsIgnoreCase(clientId)) return c;
        }
        return null;
    }

    /** The logged-in customer a request's customer number names, or null. */
    public Customer loggedIn(String customerNo) {
        for (Customer c : customers) {
            if (c.customerNo.equals(customerNo) && c.sessionNum != null) return c;
        }
        return null;
    }

    public List<Account> accountsOf(Customer c) {
        return accounts.stream().filter(a -> a.customerNo.equals(c.customerNo)).collect(Collectors.toList());
    }

    public Account account(String accountNumber) {
        for (Account a : accounts) {
            if (a.accountNumber.equals(accountNumber)) return a;
        }
        return null;
    }

    /** The customer's own account with that number, or null. */
    public Account accountOf(Customer c, String accountNumber) {
        Account a = account(accountNumber);
        return a != null && a.customerNo.equals(c.customerNo) ? a : null;
    }

    /**
     * Moves amount (negative for a debit) on the account and records the movement; every area that
     * moves money goes through here, so the history shows it.
     */
    public Transaction post(Account a, BigDecimal amount, String description) {
        a.balance = a.balance.add(amount);
        Transaction t = new Transaction();
        t.accountNumber = a.accountNumber;
        t.reference = String.valueOf(700000 + transactions.size() + 1);
        t.date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
        t.amount = amount;
        t.balanceAfter = a.balance;
        t.description = description;
        transactions.add(t);
        return t;
    }

    public List<Transaction> transactionsOf(Account a) {
        return transactions.stream().filter(t -> t.accountNumber.equals(a.accountNumber)).collect(Collectors.toList());
    }

    String newSession() {
        return String.valueOf(100000 + ++sessions);
    }
}
