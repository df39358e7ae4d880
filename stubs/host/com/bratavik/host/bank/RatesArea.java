/*
 * The bank replacement's endpoints for the fixed-deposit and saving-account rates (see
 * BankServer), from the data file's "rates" part.
 */
package com.bratavik.host.bank;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.RatesReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.RatesRespDT;
import com.bratavik.ws.datatransfer.currency.AccountRateDT;
import com.bratavik.ws.datatransfer.currency.AccountRateRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyReqDT;
import com.bratavik.ws.datatransfer.currency.CurrencyRespDT;
import com.bratavik.ws.datatransfer.currency.FixdRateDT;

import java.util.ArrayList;
import java.util.List;

class RatesArea {

    static class Deposits {
        String curCode;
        String altCurCode;
        String description;
        List<FixdRateDT> rates = new ArrayList<>();
    }

    static class Savings {
        String currencyCode;
        String altCurrencyCode;
        String description;
        List<AccountRateDT> rates = new ArrayList<>();
    }

    static class Data {
        List<Deposits> fixedDeposit = new ArrayList<>();
        List<Savings> saving = new ArrayList<>();
    }

    private final BankState state;

    RatesArea(BankServer server) {
        state = server.state;
        server.on("getCurrRate", RatesReqDT.class, this::fixedDeposit);
        server.on("inquiry/currencySavingAccount", CurrencyReqDT.class, this::savingCurrencies);
        server.on("inquiry/savingAccountRate", CurrencyReqDT.class, this::savingRates);
    }

    private Data data() {
        return state.section("rates", Data.class);
    }

    /** Data mode "3": the currencies with deposit rates; "4": one currency's rates by period. */
    private RatesRespDT fixedDeposit(RatesReqDT request) {
        RatesRespDT response = new RatesRespDT();
        if ("3".equals(request.getDataMode())) {
            List<CurrencyDT> currencies = new ArrayList<>();
            for (Deposits d : data().fixedDeposit) {
                CurrencyDT dt = new CurrencyDT();
                dt.setCurCode(d.curCode);
                dt.setAltCurCode(d.altCurCode);
                dt.setDescription(d.description);
                currencies.add(dt);
            }
            response.setCurrencyDT(currencies);
            return SessionArea.ok(response);
        }
        if ("4".equals(request.getDataMode())) {
            for (Deposits d : data().fixedDeposit) {
                if (d.curCode.equals(request.getCurCode())) {
                    response.setFixdRateList(d.rates);
                    return SessionArea.ok(response);
                }
            }
            return SessionArea.reply(response, "1", "There are no deposit rates for this currency.");
        }
        return SessionArea.reply(response, "1", "Unknown data mode.");
    }

    private CurrencyRespDT savingCurrencies(CurrencyReqDT request) {
        CurrencyRespDT response = new CurrencyRespDT();
        if (SessionArea.session(state, request, response) == null) return response;
        List<com.bratavik.ws.datatransfer.currency.CurrencyDT> currencies = new ArrayList<>();
        for (Savings s : data().saving) {
            com.bratavik.ws.datatransfer.currency.CurrencyDT dt = new com.bratavik.ws.datatransfer.currency.CurrencyDT();
            dt.setCurrencyCode(s.currencyCode);
            dt.setAltCurrencyCode(s.altCurrencyCode);
            dt.setDescription(s.description);
            currencies.add(dt);
        }
        response.setCurrencyDT(currencies);
        return SessionArea.ok(response);
    }

    private AccountRateRespDT savingRates(CurrencyReqDT request) {
        AccountRateRespDT response = new AccountRateRespDT();
        if (SessionArea.session(state, request, response) == null) return response;
        for (Savings s : data().saving) {
            if (s.currencyCode.equals(request.getCurrencyCode())) {
                response.setAccountRateDT(s.rates);
                return SessionArea.ok(response);
            }
        }
        return SessionArea.reply(response, "1", "There are no saving rates for this currency.");
    }
}
