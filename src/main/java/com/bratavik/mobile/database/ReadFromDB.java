/*
 * Loads cached reference data from the local SQLite database into transfer objects: branches, bank
 * branches, ATMs, FAQs, bank contact details, exchange rates and TEXT_TAB entries. Every method is
 * static and follows one pattern. It gets a database from the inherited static open() and runs a
 * query. It then walks the cursor, building one object per row from columns read by position, and
 * closes the cursor in a finally block. Errors inside the loop are printed and swallowed, so
 * callers get the rows read before the error rather than an exception; the positions must match
 * the column order of the tables WriteToDB fills.
 */
package com.bratavik.mobile.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;

public class ReadFromDB extends MyDBController {

    private static final String TAG = "ReadFromDB";

    /**
     * The constructor only passes the context up; the readers are static, so they are called on
     * the class and need no instance.
     */
    protected ReadFromDB(Context context) {
        super(context);
    }

    /**
     * Maps each BRANCHS row to a BranchDT from columns 0 to 8 in order: code, name, address,
     * phone, hours, latitude, longitude, elite centre value and corporate service. Because SELECT
     * * is read by index, reordering or adding a table column shifts every later field without any
     * error.
     */
    public static ArrayList<BranchDT> getBranchList() {
        ArrayList<BranchDT> list = null;
        BranchDT location ;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        // rawQuery runs before the try, so a failure here, such as a missing table, reaches the
        // caller instead of being printed, and the finally block is never entered with a null
        // cursor.
        cursor = connection.rawQuery("SELECT * FROM BRANCHS", null);
        try {
            list = new ArrayList<BranchDT>();
            // On an empty table moveToNext returns false at once, so the method returns an empty,
            // non-null list.
            while (cursor.moveToNext()){
                location = new BranchDT();
                location.setBranchCode(cursor.getString(0));
                location.setBranchName(cursor.getString(1));
                location.setAddress(cursor.getString(2));
                location.setTelNum(cursor.getString(3));
                location.setWorkHours(cursor.getString(4));
                location.setLatitude(cursor.getString(5));
                location.setLongitude(cursor.getString(6));
                location.setEliteCenter(cursor.getString(7));
                location.setCorporateService(cursor.getString(8));
                list.add(location);
            }
          // This close call is reached only when every row was read without an exception.
          open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            // The cursor is closed whether the loop finished or threw, so its resources are
            // released even when an exception was swallowed above.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads BRANCH_BANK, the table WriteToDB.BarnchBank fills, keeping only columns 1 and 2 as
     * code and name; column 0 is skipped.
     */
    public static ArrayList<BranchDT> getBranchBank() {
        ArrayList<BranchDT> list = null;
        BranchDT location;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        cursor = connection.rawQuery("SELECT * FROM BRANCH_BANK", null);
        try {
            list = new ArrayList<BranchDT>();
            while (cursor.moveToNext()) {
                location = new BranchDT();
                location.setBranchCode(cursor.getString(1));
                location.setBranchName(cursor.getString(2));

                list.add(location);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * ATMs columns 0 to 7 fill code, name, address, latitude, longitude, status, DispCurr and
     * OnlineDep; WriteToDB stores empty strings instead of null for the last two.
     */
    public static ArrayList<AtmsDT> getATMList(){
        ArrayList<AtmsDT> list = null;
        AtmsDT location ;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        String query = "SELECT * FROM ATMs ";
        cursor = connection.rawQuery(query, null);
        try {
            list = new ArrayList<AtmsDT>();
            while (cursor.moveToNext()){
                location = new AtmsDT();
                location.setAtmCode(cursor.getString(0));
                location.setAtmName(cursor.getString(1));
                location.setAddress(cursor.getString(2));
                location.setLatitude(cursor.getString(3));
                location.setLongitude(cursor.getString(4));
                location.setStatus(cursor.getString(5));
                location.setDispCurr(cursor.getString(6));
                location.setOnlineDep(cursor.getString(7));
                list.add(location);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Column 0 is skipped; columns 1 and 2 become the question and answer of each FAQsDT.
     */
    public static ArrayList<FAQsDT> getFAQsList(){
        ArrayList<FAQsDT> list = null;
        FAQsDT faqsdt;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        String query = "SELECT * FROM  FAQs; ";
        cursor = connection.rawQuery(query, null);
        try {
            list = new ArrayList<FAQsDT>();
            while (cursor.moveToNext()){
                faqsdt = new FAQsDT();
                faqsdt.setQustion(cursor.getString(1));
                faqsdt.setAnswer(cursor.getString(2));

                list.add(faqsdt);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Columns 1 to 5 become phone, email, URL, info text and toll-free number; the variable named
     * faqsdt holds a BankInfoDT here.
     */
    public static ArrayList<BankInfoDT> getBankInfo(){
        ArrayList<BankInfoDT> list = null;
        BankInfoDT faqsdt;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        String query = "SELECT * FROM BANK_INFO";
        cursor = connection.rawQuery(query, null);
        try {
            list = new ArrayList<BankInfoDT>();
            while (cursor.moveToNext()){
                faqsdt = new BankInfoDT();
                faqsdt.setPhoneNum(cursor.getString(1));
                faqsdt.setEmail(cursor.getString(2));
                faqsdt.setURL(cursor.getString(3));
                faqsdt.setBankInfo(cursor.getString(4));
                faqsdt.setTollFree(cursor.getString(5));

                list.add(faqsdt);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Columns 1 to 9 of EXCHANGE_RATE fill a CurrencyDT; every rate is read as a string, so no
     * parsing or rounding happens here and values keep whatever format was stored.
     */
    public static ArrayList<CurrencyDT> getExchangeRate(){
        ArrayList<CurrencyDT> list = null;
        CurrencyDT currencyDT;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        String query = "SELECT * FROM EXCHANGE_RATE";
        cursor = connection.rawQuery(query, null);
        try {
            list = new ArrayList<CurrencyDT>();
            while (cursor.moveToNext()){
                currencyDT = new CurrencyDT();
                currencyDT.setAltCurCode(cursor.getString(1));
                currencyDT.setCurCode(cursor.getString(2));
                currencyDT.setDescription(cursor.getString(3));
                currencyDT.setBuyRate(cursor.getString(4));
                currencyDT.setSellRate(cursor.getString(5));
                currencyDT.setMidRate(cursor.getString(6));
                currencyDT.setFixRate(cursor.getString(7));
                currencyDT.setBankNoteBuyRate(cursor.getString(8));
                currencyDT.setBankNoteSellRate(cursor.getString(9));
                list.add(currencyDT);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * TEXT_TAB, as created in WriteToDB.textTabList, holds _ID, TAB_ID, TAB_ENT, DESC and
     * CUR_CODE, so indexes 1 to 3 are tab id, entry and description; this overload leaves the
     * currency code unset.
     */
    public static ArrayList<TextTabAllParamsDT> getTextTabList(String tabID){
        ArrayList<TextTabAllParamsDT> list = null;
        TextTabAllParamsDT textTabAllParamsDT;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        String query = "SELECT * FROM  TEXT_TAB where tab_id = ? ORDER BY DESC  ";
        // The tab id is a bound argument, so it needs no quoting; String.valueOf turns a null
        // tabID into the text "null", which matches only rows holding that literal text.
        cursor = connection.rawQuery(query, new String[]{String.valueOf(tabID)});
        try {
            list = new ArrayList<TextTabAllParamsDT>();
            while (cursor.moveToNext()){
                textTabAllParamsDT = new TextTabAllParamsDT();
                textTabAllParamsDT.setTabId(cursor.getString(1));
                textTabAllParamsDT.setTabEnt(cursor.getString(2));
                textTabAllParamsDT.setDescription(cursor.getString(3));

                list.add(textTabAllParamsDT);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Runs the same query as the one-argument overload, but the result starts with an extra entry
     * whose only field is msg as its description, followed by the rows with their currency code.
     * For example, with two matching rows the list holds three entries, and index 0 carries msg
     * with null tab id, entry and currency.
     */
    public static ArrayList<TextTabAllParamsDT> getTextTabList(String tabID, String msg){
        ArrayList<TextTabAllParamsDT> list = null;
        TextTabAllParamsDT textTabAllParamsDT;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();
        String query = "SELECT * FROM  TEXT_TAB where tab_id = ? ORDER BY DESC  ";
        cursor = connection.rawQuery(query, new String[]{String.valueOf(tabID)});
        TextTabAllParamsDT textTabAllParams = new TextTabAllParamsDT();
        try {
            list = new ArrayList<TextTabAllParamsDT>();
            textTabAllParams.setDescription(msg);
            // Added before any row is read, so msg is always at index 0 of the returned list.
            list.add(textTabAllParams);
            while (cursor.moveToNext()){
                textTabAllParamsDT = new TextTabAllParamsDT();
                textTabAllParamsDT.setTabId(cursor.getString(1));
                textTabAllParamsDT.setTabEnt(cursor.getString(2));
                textTabAllParamsDT.setDescription(cursor.getString(3));
                textTabAllParamsDT.setCurrencyCode(cursor.getString(4));
                list.add(textTabAllParamsDT);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Selects the rows of one tab whose DESC column equals country, building both values into the
     * SQL text. Example: a country of O'Brien is written as 'O''Brien' in the query, which SQLite
     * reads back as O'Brien.
     */
    public static ArrayList<TextTabAllParamsDT> getTextTabList2(String tabID, String country){
        ArrayList<TextTabAllParamsDT> list = null;
        TextTabAllParamsDT textTabAllParamsDT;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();

        // quotes are doubled so the values stay inside their SQL string literals
        String query = "SELECT * FROM  TEXT_TAB where tab_id = '"+String.valueOf(tabID).replace("'", "''")
                +"' AND DESC = '"+String.valueOf(country).replace("'", "''")+"'";
        // No selection arguments are passed because both values are already inside the query
        // string.
        cursor = connection.rawQuery(query, null);
        try {
            list = new ArrayList<TextTabAllParamsDT>();
            while (cursor.moveToNext()){
                textTabAllParamsDT = new TextTabAllParamsDT();
                textTabAllParamsDT.setTabId(cursor.getString(1));
                textTabAllParamsDT.setTabEnt(cursor.getString(2));
                textTabAllParamsDT.setDescription(cursor.getString(3));
                textTabAllParamsDT.setCurrencyCode(cursor.getString(4));
                list.add(textTabAllParamsDT);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same as getTextTabList2 except that the second value is compared with TAB_ENT instead of
     * DESC, so it matches on the entry column rather than the description.
     */
    public static ArrayList<TextTabAllParamsDT> getTextTabList3(String tabID, String country){
        ArrayList<TextTabAllParamsDT> list = null;
        TextTabAllParamsDT textTabAllParamsDT;
        Cursor cursor = null;
        SQLiteDatabase connection = null;
        connection = open();

        // quotes are doubled so the values stay inside their SQL string literals
        String query = "SELECT * FROM  TEXT_TAB where tab_id = '"+String.valueOf(tabID).replace("'", "''")
                +"' AND TAB_ENT = '"+String.valueOf(country).replace("'", "''")+"'";
        cursor = connection.rawQuery(query, null);
        try {
            list = new ArrayList<TextTabAllParamsDT>();
            while (cursor.moveToNext()){
                textTabAllParamsDT = new TextTabAllParamsDT();
                textTabAllParamsDT.setTabId(cursor.getString(1));
                textTabAllParamsDT.setTabEnt(cursor.getString(2));
                textTabAllParamsDT.setDescription(cursor.getString(3));
                textTabAllParamsDT.setCurrencyCode(cursor.getString(4));
                list.add(textTabAllParamsDT);
            }
            open().close();
        } catch (Exception E) {
            E.printStackTrace();

        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

}
