/*
 * Compound view for a transaction header: it inflates _box_transaction into itself, looks up the
 * sequence, transaction date and bank date text views plus the sequence container, and fills the
 * texts from XML attributes. Setters let code change each text later, and hide either the sequence
 * text alone or its whole container.
 */
package com.bratavik.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;

public class TransactionBox extends LinearLayout {

	ITextView traSeqTView, traDateTView, bankDateTView;
	LinearLayout traSeqLay;

	/**
	 * Positions into the attribute array built in init, in the order the attributes are requested
	 * there.
	 */
	int index0 = 0;
	int index1 = 1;
	int index2 = 2;
	int index3 = 3;
	int index4 = 4;
	int index5 = 5;

	public TransactionBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		inflate(context, R.layout._box_transaction, this);

		// get the styleable properties and initialize.
		TypedArray array = context.obtainStyledAttributes(attrs,
				new int[] { R.attr.traSeqTView, R.attr.traDateTView, R.attr.bankDateTView, R.attr.truSeqVisibility });
		// Indices 0 to 2 follow the array order: sequence, transaction date, bank date; a missing
		// attribute yields null text.
		CharSequence traSeqTViewValue = array.getText(index0);
		CharSequence traDateTViewValue = array.getText(index1);
		CharSequence bankDateTViewValue = array.getText(index2);

		// The three texts are already copied out, so the array can be released before the views
		// are set.
		array.recycle();

		// initialize components.
		initComponents();

		// set components value.
		setTraSeqTView(traSeqTViewValue);
		setTraDateTView(traDateTViewValue);
		setBankDateTView(bankDateTViewValue);

	}

	private void initComponents() {
		// initialize controls values
		traSeqTView = (ITextView) findViewById(R.id.traSeqTView);
		traSeqLay = (LinearLayout) findViewById(R.id.traSeqLay);
		traDateTView = (ITextView) findViewById(R.id.traDateTView);
		bankDateTView = (ITextView) findViewById(R.id.bankDateTView);

	}

	public CharSequence getTraSeqTView() {
		return traSeqTView.getText();
	}

	public void setTraSeqTView(CharSequence traSeqTViewValue) {
		traSeqTView.setText(traSeqTViewValue);
	}

	/**
	 * Takes a View visibility constant such as View.GONE; hiding the container also hides
	 * everything else inside traSeqLay, while setTraSeqVisibility affects only the sequence text
	 * view.
	 */
	public void setTraSeqLayVisibility(int traSeqLayValue) {
		traSeqLay.setVisibility(traSeqLayValue);
	}

	public void setTraSeqVisibility(int visible) {
		traSeqTView.setVisibility(visible);
	}

	public CharSequence getTraDateTView() {
		return traDateTView.getText();
	}

	public void setTraDateTView(CharSequence traDateTViewValue) {
		traDateTView.setText(traDateTViewValue);
	}

	public CharSequence getBankDateTView() {
		return bankDateTView.getText();
	}

	public void setBankDateTView(CharSequence bankDateTViewValue) {
		bankDateTView.setText(bankDateTViewValue);
	}

}
