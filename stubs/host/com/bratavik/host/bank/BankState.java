/*
 * The bank replacement's state (see BankServer): customers, accounts and the lookup tables, read
 * from the plain data file and then kept in memory, so what one request changes the next one sees.
 */
package com.bratavik.host.bank;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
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

        // Runtime only
        public transient String sessionNum;
        public transient String pendingOtp;
    }

    public static class Account {
        public String accountNumber;
        public String customerNo;
        public String type;
        public String currencyCode;
        public String currencyDesc;
        public BigDecimal balance;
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
    public String activationLink;

    /** The one-time passwords "sent" by SMS or e-mail, newest last: what the customer would read. */
    public final transient List<String> outbox = new ArrayList<>();
    private transient int sessions;

    static BankState load(Path data) throws IOException {
        try (Reader in = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, BankState.class);
        }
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

    String newSession() {
        return String.valueOf(100000 + ++sessions);
    }
}
