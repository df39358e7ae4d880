/*
 * Shows the transaction history of one account in two tabs, labelled with the transactions and
 * period strings and backed by TransactionHistoryNumber and TransactionHistoryPeriod, hosted in a
 * TabHost that TabsAdapter pages with a ViewPager. The account comes from the "AccountNum" and
 * "DesEng" extras. Without an account number, the header row becomes a picker, and its result
 * under request code 100 replaces the header, accountNo and the account statement session. The
 * selected tab survives recreation through the saved instance state.
 */
package com.bratavik.mobile.transactionhistory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.TabsAdapter;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

//User Interface functions Class
public class TransactionHistoryTab extends TemplateMng {
  private TextView accountDescTV;
  private TextView accountNumberTV;
  /**
   * Set to a fresh object when the picker opens and then replaced by the picker's result; only
   * onActivityResult reads it.
   */
  private AccountPickerDT accountDT=null;
  private String accountNo;
  public TransactionHistoryTab(){
    super(R.layout.internal_tab_activity, R.string.Page_title_Transaction_History);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    accountDescTV = (TextView) findViewById(R.id.accountDescTV);
    accountNumberTV = (TextView) findViewById(R.id.accountNumberTV);
    ImageView accountNumImgView = (ImageView) findViewById(R.id.accountNumImgView);
    accountNumImgView.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_down_arrow_));

    TabHost mTabHost = findViewById(R.id.tab_host);
    mTabHost.setup();
    ViewPager mViewPager = findViewById(R.id.pager);
    TabsAdapter mTabsAdapter = new TabsAdapter(this, mTabHost, mViewPager);
    // Either extra may be absent; then the value is null and the header shows empty text until an
    // account is picked.
    accountNo = getIntent().getStringExtra("AccountNum");
    String accountDes = getIntent().getStringExtra("DesEng");
    LinearLayout transactionInfoLay = (LinearLayout) findViewById(R.id.transactionInfoLay);
    transactionInfoLay.setVisibility(View.VISIBLE);
    // Only when no account number was passed in does the row act as a picker: the arrow is made
    // visible and a tap opens AccountsList for the accounts list. With a passed account the row
    // stays fixed.
    if(getIntent().getStringExtra("AccountNum")==null){
    accountNumImgView.setVisibility(View.VISIBLE);
      transactionInfoLay.setOnClickListener(v -> {
        accountDT = new AccountPickerDT();
        Intent intent = new Intent(TransactionHistoryTab.this, AccountsList.class);
        intent.putExtra("Link","accounts/getAccountsList");
        intent.putExtra("Method","accountsList");
        startActivityForResult(intent, 100);
      });
  }
  // Built once here, so both tabs get the account number known at creation; a later pick updates
  // accountNo and the session but not this bundle.
  Bundle b = new Bundle();
  b.putString("AccountNum", accountNo);
    accountNumberTV.setText(accountNo);
    accountDescTV.setText(accountDes);
  // Create the tab indicators for tabs
      View tabView1 = getLayoutInflater().inflate(R.layout.tab_item, null);
    tabView1.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(TransactionHistoryTab.this, R.drawable.ic_history_white));//Set icon for tab1
    ((TextView)tabView1.findViewById(R.id.tabText)).setText(getResources().getString(R.string.transactions));
    tabView1.setBackground(ContextCompat.getDrawable(this,R.drawable.tab1_selector));

    View tabView2 = getLayoutInflater().inflate(R.layout.tab_item, null);
    tabView2.findViewById(R.id.tabIcon).setBackground(ContextCompat.getDrawable(TransactionHistoryTab.this, R.drawable.ic_calendar));//Set icon for tab2
    ((TextView)tabView2.findViewById(R.id.tabText)).setText(getResources().getString(R.string.period));
    tabView2.setBackground(ContextCompat.getDrawable(this,R.drawable.tab1_selector));

     // The tags "one" and "two" are what onSaveInstanceState stores under "tab" and onCreate
     // restores.
     mTabsAdapter.addTab(mTabHost.newTabSpec("one").setIndicator(tabView1),
        TransactionHistoryNumber.class, b);
    mTabsAdapter.addTab(mTabHost.newTabSpec("two").setIndicator(tabView2),
        TransactionHistoryPeriod.class, b);
  
   if (savedInstanceState != null) {
      mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab")); //set the tab as per the saved state
    }
  }
  
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    TabHost mTabHost = findViewById(R.id.tab_host);
    outState.putString("tab", mTabHost.getCurrentTabTag()); //save the selected tab
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 100) {
        // Only a result carrying a "DT" extra changes anything; returning without it leaves the
        // header, accountNo and session as they were.
        if (data.getSerializableExtra("DT") != null) {
          accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
          accountNumberTV.setText(accountDT.getAccountNumber());
          accountDescTV.setText(accountDT.getDesEng());
          accountNo = accountDT.getAccountNumber();
          new SessionAccountStatement(getApplicationContext()).createSession(accountNo);
        }
      }
    }
  }
  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, including returns from other screens, so the session is rewritten with
    // the current accountNo each time; on a launch without the extra, that value is null until an
    // account is picked.
    new SessionAccountStatement(getApplicationContext()).createSession(accountNo);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
