/*
 * Replaces the locally cached reference tables with data received from the web service. Each
 * public method clears a table with DELETE and then inserts one row per non-null item through
 * ContentValues. After a call each table holds only the latest response, or nothing if the
 * response carried no list. A database handle is opened in the constructor and kept in a field;
 * getConnection returns that field, falling back to open() only while it is null.
 */
package com.bratavik.mobile.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.JSONMessageDT;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;

public class WriteToDB extends MyDBController {


    /**
     * Handle shared by all writers of this instance; applicationInfoList and textTabList close it
     * at the end, while applicationInfoListNew and BarnchBank leave it open.
     */
    private SQLiteDatabase connection = null;

    /**
     * Opens the database at construction so the writers can reuse this handle through
     * getConnection.
     */
    public WriteToDB(Context context) {
        super(context);

        this.connection = open();


    }

    /**
     * Returns the stored handle when set; otherwise it returns the result of open() without
     * storing it in the field.
     */
    private SQLiteDatabase getConnection() {
        if (connection == null)
            return open();
        else
            return connection;
    }


    /**
     * Rebuilds BRANCHS, ATMs, FAQs, BANK_INFO and EXCHANGE_RATE in that order from a
     * JSONMessageDT. Each table is cleared even when its list is null or empty, so a response
     * without ATMs leaves the ATMs table empty rather than keeping older rows. Null entries inside
     * a list are skipped.
     */
    public void applicationInfoList(JSONMessageDT arrayListFromGen) {
        // table Branch
        getConnection().execSQL("Delete From BRANCHS");
        if ((arrayListFromGen.getBranchDT() != null) && (arrayListFromGen.getBranchDT().size() > 0)) {

            for (BranchDT item : arrayListFromGen.getBranchDT()) {
                if (item != null) {
                    // A new ContentValues per item means no column value carries over from the
                    // previous row.
                    ContentValues cv = new ContentValues();

                    cv.put("BRA_NAME", item.getBranchName());
                    cv.put("ADDRESS", item.getAddress());
                    cv.put("PHONE_NUM", item.getTelNum());
                    cv.put("WORK_HOURS", item.getWorkHours());
                    // ELITE_CENT is always written as a single space, whatever the item holds, so
                    // getBranchList returns " " as every branch's elite centre value.
                    cv.put("ELITE_CENT", " ");
                    cv.put("CORP_SERV", item.getCorporateService());
                    cv.put("LATITUDE", item.getLatitude());
                    cv.put("LONGITUDE", item.getLongitude());
                    cv.put("BRA_CODE", item.getBranchCode());
                    getConnection().insert("BRANCHS", null, cv);


                }
            }

        }

        // Each table is handled on its own; the ATMs step runs whether or not any branches were
        // inserted.
        getConnection().execSQL("Delete From ATMs");
        if ((arrayListFromGen.getAtmsDT() != null) && (arrayListFromGen.getAtmsDT().size() > 0)) {

            for (AtmsDT item : arrayListFromGen.getAtmsDT()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();

                    cv.put("ATM_CODE", item.getAtmCode());
                    cv.put("ATM_NAME", item.getAtmName());
                    cv.put("ADDRESS", item.getAddress());
                    cv.put("LATITUDE", item.getLatitude());
                    cv.put("LONGITUDE", item.getLongitude());
                    cv.put("STATUS", item.getStatus());
                    // Null values in these two columns are stored as empty strings, so readers see
                    // "" here while the other columns can still hold null.
                    cv.put("DISP_CURR", item.getDispCurr() == null ? "" : item.getDispCurr());
                    cv.put("ONLINE_DEP", item.getOnlineDep() == null ? "" : item.getOnlineDep());
                    getConnection().insert("ATMs", null, cv);
                }
            }

        }

        getConnection().execSQL("Delete From FAQs");
        if ((arrayListFromGen.getfAQsDT() != null) && (arrayListFromGen.getfAQsDT().size() > 0)) {

            for (FAQsDT item : arrayListFromGen.getfAQsDT()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("QUSTION", item.getQustion());
                    cv.put("ANSWER", item.getAnswer());
                    getConnection().insert("FAQs", null, cv);
                }
            }

        }

        getConnection().execSQL("Delete From BANK_INFO");
        if ((arrayListFromGen.getBankInfoDT() != null) && (arrayListFromGen.getBankInfoDT().size() > 0)) {

            for (BankInfoDT item : arrayListFromGen.getBankInfoDT()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("PHONE_NUM", item.getPhoneNum());
                    cv.put("EMAIL", item.getEmail());
                    cv.put("URL", item.getURL());
                    cv.put("INFO", item.getBankInfo());
                    cv.put("TOLL_FREE", item.getTollFree());
                    getConnection().insert("BANK_INFO", null, cv);
                }
            }

        }


        // table exchangeRates
        getConnection().execSQL("Delete From EXCHANGE_RATE");
        if ((arrayListFromGen.getCurrencyDT() != null) && (arrayListFromGen.getCurrencyDT().size() > 0)) {

            for (CurrencyDT item : arrayListFromGen.getCurrencyDT()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("ALT_CUR_CODE", item.getAltCurCode());
                    cv.put("CUR_CODE", item.getCurCode());
                    cv.put("DESCRIPTION", item.getDescription());
                    cv.put("BUY_RATE", item.getBuyRate());
                    cv.put("SELL_RATE", item.getSellRate());
                    cv.put("MID_RATE", item.getMidRate());
                    cv.put("FIX_RATE", item.getFixRate());
                    cv.put("BANK_NOTE_BUY_RATE", item.getBankNoteBuyRate());
                    cv.put("BANK_NOTE_SELL_RATE", item.getBankNoteSellRate());
                    getConnection().insert("EXCHANGE_RATE", null, cv);
                }
            }


        }

        // Closes the shared handle once all five tables have been written.
        getConnection().close();

    }

    /**
     * Performs the same five-table rebuild as applicationInfoList, reading the lists through
     * ApplicationInfoRespDT getters, but it does not close the connection afterwards.
     */
    public void applicationInfoListNew(ApplicationInfoRespDT arrayListFromGen) {
        // table Branch
        getConnection().execSQL("Delete From BRANCHS");
        if ((arrayListFromGen.getBranchList() != null) && (arrayListFromGen.getBranchList().size() > 0)) {

            for (BranchDT item : arrayListFromGen.getBranchList()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("BRA_NAME", item.getBranchName());
                    cv.put("ADDRESS", item.getAddress());
                    cv.put("PHONE_NUM", item.getTelNum());
                    cv.put("WORK_HOURS", item.getWorkHours());
                    cv.put("ELITE_CENT", " ");
                    cv.put("CORP_SERV", item.getCorporateService());
                    cv.put("LATITUDE", item.getLatitude());
                    cv.put("LONGITUDE", item.getLongitude());
                    cv.put("BRA_CODE", item.getBranchCode());
                    getConnection().insert("BRANCHS", null, cv);

                }
            }

        }

        getConnection().execSQL("Delete From ATMs");
        if ((arrayListFromGen.getAtmList() != null) && (arrayListFromGen.getAtmList().size() > 0)) {

            for (AtmsDT item : arrayListFromGen.getAtmList()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("ATM_CODE", item.getAtmCode());
                    cv.put("ATM_NAME", item.getAtmName());
                    cv.put("ADDRESS", item.getAddress());
                    cv.put("LATITUDE", item.getLatitude());
                    cv.put("LONGITUDE", item.getLongitude());
                    cv.put("STATUS", item.getStatus());
                    cv.put("DISP_CURR", item.getDispCurr() == null ? "" : item.getDispCurr());
                    cv.put("ONLINE_DEP", item.getOnlineDep() == null ? "" : item.getOnlineDep());
                    getConnection().insert("ATMs", null, cv);
                }
            }

        }

        getConnection().execSQL("Delete From FAQs");
        if ((arrayListFromGen.getFaqList() != null) && (arrayListFromGen.getFaqList().size() > 0)) {

            for (FAQsDT item : arrayListFromGen.getFaqList()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("QUSTION", item.getQustion());
                    cv.put("ANSWER", item.getAnswer());
                    getConnection().insert("FAQs", null, cv);
                }
            }

        }

        getConnection().execSQL("Delete From BANK_INFO");
        if ((arrayListFromGen.getBankInfoList() != null) && (arrayListFromGen.getBankInfoList().size() > 0)) {

            for (BankInfoDT item : arrayListFromGen.getBankInfoList()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("PHONE_NUM", item.getPhoneNum());
                    cv.put("EMAIL", item.getEmail());
                    cv.put("URL", item.getURL());
                    cv.put("INFO", item.getBankInfo());
                    cv.put("TOLL_FREE", item.getTollFree());
                    getConnection().insert("BANK_INFO", null, cv);
                }
            }

        }


        // table exchangeRates
        getConnection().execSQL("Delete From EXCHANGE_RATE");
        if ((arrayListFromGen.getCurrencyDTList() != null) && (arrayListFromGen.getCurrencyDTList().size() > 0)) {

            for (CurrencyDT item : arrayListFromGen.getCurrencyDTList()) {
                if (item != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("ALT_CUR_CODE", item.getAltCurCode());
                    cv.put("CUR_CODE", item.getCurCode());
                    cv.put("DESCRIPTION", item.getDescription());
                    cv.put("BUY_RATE", item.getBuyRate());
                    cv.put("SELL_RATE", item.getSellRate());
                    cv.put("MID_RATE", item.getMidRate());
                    cv.put("FIX_RATE", item.getFixRate());
                    cv.put("BANK_NOTE_BUY_RATE", item.getBankNoteBuyRate());
                    cv.put("BANK_NOTE_SELL_RATE", item.getBankNoteSellRate());

                    getConnection().insert("EXCHANGE_RATE", null, cv);
                }
            }


        }




    }

    public void textTabList(TextTabAllParamsRespDT arrayList) {
        // Creates TEXT_TAB if absent, with _ID first and then TAB_ID, TAB_ENT, DESC and CUR_CODE;
        // ReadFromDB depends on this order when it reads indexes 1 to 4. DESC is back-quoted
        // because it is also an SQL keyword.
        getConnection().execSQL("create table if not exists TEXT_TAB ( " +
                "`_ID` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`TAB_ID` TEXT, " +
                "`TAB_ENT` TEXT, " +
                "`DESC` TEXT, " +
                "`CUR_CODE` TEXT" +
                " ) ");
        if (arrayList.getTextTabAllParamsDt() == null) {
            connection.close();
            return;
        }
        getConnection().execSQL("Delete From TEXT_TAB");
        // The list is checked before TEXT_TAB is cleared, so a response without a list keeps the
        // cached rows.
        for (TextTabAllParamsDT item : arrayList.getTextTabAllParamsDt()) {
            if (item != null){
                ContentValues cv = new ContentValues();
                cv.put("TAB_ID", item.getTabId());
                cv.put("TAB_ENT", item.getTabEnt());
                // getDescription goes into DESC and getCurrencyCode into CUR_CODE, which the
                // two-argument readers return as description and currency code.
                cv.put("DESC", item.getDescription());
                cv.put("CUR_CODE", item.getCurrencyCode());
                getConnection().insert("TEXT_TAB", null, cv);
            }
        }
        // An empty but non-null list also reaches this point after the delete, leaving TEXT_TAB
        // empty.
        connection.close();
    }

    /**
     * Replaces BRANCH_BANK with code and name pairs from a BranchRespDT, using the BranchDT type
     * from the branch package rather than the application-info one. The table is cleared first,
     * and getBranchDT() must not return null, because the loop iterates it directly. The
     * connection is left open.
     */
    public void BarnchBank(BranchRespDT arrayListFrom) {
        getConnection().execSQL("Delete From BRANCH_BANK");
        for (com.bratavik.ws.datatransfer.branch.BranchDT item : arrayListFrom.getBranchDT()) {
            if (item != null){
                ContentValues cv = new ContentValues();
                cv.put("BRA_CODE", item.getBranchCode());
                cv.put("BRA_NAME", item.getBranchName());

                getConnection().insert("BRANCH_BANK", null, cv);
            }
        }
    }


}
