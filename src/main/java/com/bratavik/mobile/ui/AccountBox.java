/*
 * Compound view for an account summary: the constructor inflates the _box_account layout into
 * itself, looks up its child views, and fills them from XML attributes for account name, number,
 * hint, arrow image and border background. The public getters and setters then read and write
 * those child views directly, so they depend on init having run first.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;

public class AccountBox extends LinearLayout {

	ITextView labelTView, accountNameTView, accountNumberTView;
	ImageView arrowImageView;
	LinearLayout border;

	/**
	 * Positions into the attribute array built in init; index0 to index4 match the five requested
	 * attributes in order.
	 */
	int index0 = 0;
	int index1 = 1;
	int index2 = 2;
	int index3 = 3;
	int index4 = 4;
	int index5 = 5;

	public AccountBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// get the styleable properties and initialize.
		inflate(context, R.layout._box_account, this);

		// The array order fixes the index each value is read at: name 0, number 1, hint 2, arrow
		// 3, border 4. An attribute left out of the XML gives null text or drawable, and 0 for the
		// resource id.
		TypedArray array = context.obtainStyledAttributes(attrs, new int[] {
				R.attr.accountNameTView, R.attr.accountNumberTView,
				R.attr.hint, R.attr.arrowVisibility, R.attr.border });
		CharSequence accountNameTViewText = array.getText(index0);
		CharSequence accountNumberTViewText = array.getText(index1);
		CharSequence hint = array.getText(index2);
		Drawable arrow = array.getDrawable(index3);
		int borderRes = array.getResourceId(index4, 0);

		// Every value is copied out before recycling, because the TypedArray must not be read
		// afterwards.
		array.recycle();

		// Must come after inflate and before the setters, which dereference the child views looked
		// up here.
		initComponents();

		setAccountNameTView(accountNameTViewText);
		setAccountNumberTView(accountNumberTViewText);
		// The hint attribute goes to the account number field, not to a separate view.
		setHint(hint);
		setArrowImageView(arrow);
		// A resource id of 0 means no border attribute was given, so the layout's own background
		// stays.
		if (borderRes != 0) {
			setBorder(borderRes);
		}
	}

	private void initComponents() {
		accountNameTView = (ITextView) findViewById(R.id.accountNameTView);
		accountNumberTView = (ITextView) findViewById(R.id.accountNumberTView);
		arrowImageView = (ImageView) findViewById(R.id.arrowImageView);
		border = (LinearLayout) findViewById(R.id.border);
	}

	public CharSequence getLabelTView() {
		return labelTView.getText();
	}

	public void setLabelTView(CharSequence labelTView1) {
		labelTView.setText(labelTView1);
	}

	public CharSequence getAccountNameTView() {
		return accountNameTView.getText();
	}

	public void setAccountNameTView(CharSequence accountNameTView1) {
		accountNameTView.setText(accountNameTView1);
	}

	public CharSequence getAccountNumberTView() {
		return accountNumberTView.getText();
	}

	public void setAccountNumberTView(CharSequence accountNumberTView1) {
		accountNumberTView.setText(accountNumberTView1);
	}

	/**
	 * The hint is stored on, and read back from, the account number view.
	 */
	public void setHint(CharSequence accountNumberTView1) {
		accountNumberTView.setHint(accountNumberTView1);
	}

	public CharSequence getHint() {
		return accountNumberTView.getHint();
	}

	public void setArrowImageView(Drawable accountNumberTView1) {
		arrowImageView.setImageDrawable(accountNumberTView1);
	}

	public Drawable getArrowImageView() {
		return arrowImageView.getDrawable();
	}

	public void setBorder(int res) {
		border.setBackgroundResource(res);
	}

}
