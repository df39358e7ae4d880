/*
 * Shows a card's transaction history on a screen with two tabs. It reads the card details from the
 * launching intent and shows the hashed card number and the name on the card in the header. It
 * then passes the same details as arguments to both tab pages through CardsTabsAdapter, which
 * links the TabHost to the ViewPager. onSaveInstanceState stores the selected tab's tag, and
 * onCreate restores it after the tabs are added. Each time the screen starts, a card session is
 * created for the shadow account read in onCreate.
 */
package com.bratavik.mobile.cards.credit;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.SessionCard;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;

import java.util.ArrayList;

public class CardsTransactionHistoryTab extends AppCompatActivity {
	ITextView accountDescTV, accountNumberTV;
	ImageView accountNumImgView;
	/**
	 * These fields hold the intent extras read in onCreate. onStart runs after onCreate, so
	 * shadowAccount is already set when it is used there.
	 */
	String shadowAccount, cardNum, cardType, cardName, cardCurrDesc, usedBal, availableBal, payDueAmt;
	LinearLayout transactionInfoLay;
	
	public ArrayList<TransactionDT> CustomListViewValuesArr = new ArrayList<TransactionDT>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internal_tab_cards_history_tab);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		accountDescTV = (ITextView) findViewById(R.id.accountDescTV);
		accountNumberTV = (ITextView) findViewById(R.id.accountNumberTV);
		
		accountNumImgView = (ImageView) findViewById(R.id.accountNumImgView);
		
		TabHost tabHost = (TabHost) findViewById(R.id.tab_host);
		// setup() must run on a TabHost found by id before any tab spec is added to it. The
		// adapter receives the host only after this call.
		tabHost.setup();
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		CardsTabsAdapter tabsAdapter = new CardsTabsAdapter(this, tabHost, viewPager);
		
		shadowAccount = getIntent().getStringExtra("shadowAccount");
		cardNum = getIntent().getStringExtra("hashCardNum");
		cardType = getIntent().getStringExtra("cardType");
		cardName = getIntent().getStringExtra("nameOnCard");
		cardCurrDesc = getIntent().getStringExtra("cardAccCurrDesc");
		usedBal = getIntent().getStringExtra("usedBal");
		availableBal = getIntent().getStringExtra("availableBal");
		payDueAmt = getIntent().getStringExtra("payDueAmt");
		
		transactionInfoLay = (LinearLayout) findViewById(R.id.transactionInfoLay);
		transactionInfoLay.setVisibility(LinearLayout.VISIBLE);
		
		// Both tab pages get this same bundle, so they see identical card details. Its keys match
		// the intent extra names.
		Bundle b1 = new Bundle();
		b1.putString("shadowAccount", shadowAccount);
		b1.putString("hashCardNum", cardNum);
		b1.putString("cardType", cardType);
		b1.putString("nameOnCard", cardName);
		b1.putString("cardAccCurrDesc", cardCurrDesc);
		b1.putString("usedBal", usedBal);
		b1.putString("availableBal", availableBal);
		b1.putString("payDueAmt", payDueAmt);
		accountDescTV.setText(cardNum);
		accountNumberTV.setText(cardName);
		View tabTitle=getLayoutInflater().inflate(R.layout.tab_item, null);
		((TextView)tabTitle.findViewById(R.id.tabText)).setText(getResources().getString(R.string.card_transactions));
		tabTitle.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));
		View tabTitle2=getLayoutInflater().inflate(R.layout.tab_item, null);
		((TextView)tabTitle2.findViewById(R.id.tabText)).setText(getResources().getString(R.string.period));
		tabTitle2.setBackground(ContextCompat.getDrawable(this, R.drawable.tab1_selector));
		// onSaveInstanceState stores the tags "one" and "two", and setCurrentTabByTag uses them to
		// restore the tab. Renaming a tag here stops that tab from being restored.
		tabsAdapter.addTab(tabHost.newTabSpec("one").setIndicator(tabTitle), CardsTransactionHistoryNumber.class, b1);
		tabsAdapter.addTab(tabHost.newTabSpec("two").setIndicator(tabTitle2), CardsTransactionHistoryPeriod.class, b1);
		
		// Restoring happens only after both tabs exist, because a tag that has no tab yet cannot
		// be selected.
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
		TabWidget tabWidget = tabHost.getTabWidget();
		
		// Each tab indicator child gets the light text colour and the same selector background as
		// the custom tab views.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			
			View v = tabWidget.getChildAt(i);
			
			// Look for the title view to ensure this is an indicator and not a divider.
			TextView tv = (TextView) v.findViewById(android.R.id.title);
			if (tv == null) {
				continue;
			}
			tv.setTextColor(ContextCompat.getColor(this,R.color.myTextLightColor));
			v.setBackgroundResource(R.drawable.tab1_selector);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TabHost tabHost = (TabHost) findViewById(R.id.tab_host);
		outState.putString("tab", tabHost.getCurrentTabTag()); //save the selected tab
	}
	
	@Override
	protected void onStart() {
		// this will call each time the screen display and we need to start session timer
		super.onStart();
		SessionCard s=new SessionCard(this);
		// The session is keyed by the shadow account. If that extra was missing, null is passed
		// here.
		s.createSession(shadowAccount);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		//Just finish this activity
		finish();
	}
	
}
