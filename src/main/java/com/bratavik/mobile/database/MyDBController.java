package com.bratavik.mobile.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bratavik.mobile.common.MyApplication;

/**
 * The local database of cached reference tables (branches, ATMs, FAQs, bank info, exchange rates,
 * text tables). ReadFromDB reads columns by position, so each table's column order here matches
 * the order its reader expects.
 */
public class MyDBController extends SQLiteOpenHelper {

    private static final String DB_NAME = "app_data.db";
    private static final int DB_VERSION = 1;

    private static final String[] TABLES = {
            "BRANCHS", "BRANCH_BANK", "ATMs", "FAQs", "BANK_INFO", "EXCHANGE_RATE", "TEXT_TAB"};

    private static MyDBController instance;

    private final Context appContext;

    protected MyDBController(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        appContext = context.getApplicationContext();
    }

    /**
     * The shared helper; a new one is made when the application context is not the one it was
     * made with.
     */
    public static synchronized MyDBController getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new MyDBController(context);
        }
        return instance;
    }

    /**
     * A writable connection of the shared helper.
     */
    protected static SQLiteDatabase open() {
        return getInstance(MyApplication.getContext()).getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS BRANCHS ( "
                + "BRA_CODE TEXT, BRA_NAME TEXT, ADDRESS TEXT, PHONE_NUM TEXT, WORK_HOURS TEXT, "
                + "LATITUDE TEXT, LONGITUDE TEXT, ELITE_CENT TEXT, CORP_SERV TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS BRANCH_BANK ( "
                + "_ID INTEGER PRIMARY KEY AUTOINCREMENT, BRA_CODE TEXT, BRA_NAME TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS ATMs ( "
                + "ATM_CODE TEXT, ATM_NAME TEXT, ADDRESS TEXT, LATITUDE TEXT, LONGITUDE TEXT, "
                + "STATUS TEXT, DISP_CURR TEXT, ONLINE_DEP TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS FAQs ( "
                + "_ID INTEGER PRIMARY KEY AUTOINCREMENT, QUSTION TEXT, ANSWER TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS BANK_INFO ( "
                + "_ID INTEGER PRIMARY KEY AUTOINCREMENT, PHONE_NUM TEXT, EMAIL TEXT, URL TEXT, "
                + "INFO TEXT, TOLL_FREE TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS EXCHANGE_RATE ( "
                + "_ID INTEGER PRIMARY KEY AUTOINCREMENT, ALT_CUR_CODE TEXT, CUR_CODE TEXT, "
                + "DESCRIPTION TEXT, BUY_RATE TEXT, SELL_RATE TEXT, MID_RATE TEXT, FIX_RATE TEXT, "
                + "BANK_NOTE_BUY_RATE TEXT, BANK_NOTE_SELL_RATE TEXT )");
        db.execSQL("CREATE TABLE IF NOT EXISTS TEXT_TAB ( "
                + "`_ID` INTEGER PRIMARY KEY AUTOINCREMENT, `TAB_ID` TEXT, `TAB_ENT` TEXT, "
                + "`DESC` TEXT, `CUR_CODE` TEXT )");
    }

    /**
     * The tables only cache server data, so an upgrade drops and recreates them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
