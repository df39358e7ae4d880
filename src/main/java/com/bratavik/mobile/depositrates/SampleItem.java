/*
 * Holds one accordion row's data: a title, a description and the list of fixed rates shown when
 * the row is expanded. Equality and the row's unique id depend only on the title and description,
 * never on the rate list.
 */
package com.bratavik.mobile.depositrates;

import com.bratavik.ws.datatransfer.currency.FixdRateDT;
import com.sysdata.widget.accordion.Item;

import java.util.ArrayList;
import java.util.List;

public class SampleItem extends Item {

	private String mTitle;
	private String mDescription;
	private List<FixdRateDT> arrayListFixedRate;

	public List<FixdRateDT> getArrayListFixedRate() {
		// Creates an empty list on first access when none was given, so this getter never returns
		// null, unlike getFixedRate.
		if (arrayListFixedRate == null)
			arrayListFixedRate = new ArrayList<>();
		return arrayListFixedRate;
	}

	public void setArrayListFixedRate(List<FixdRateDT> arrayListFixedRate) {
		this.arrayListFixedRate = arrayListFixedRate;
	}

	public static SampleItem create(String title, String description, List<FixdRateDT> list) {
		return new SampleItem(title, description, list);
	}

	SampleItem(String title, String description, List<FixdRateDT> list) {
		mTitle = title;
		mDescription = description;
		arrayListFixedRate = list;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	List<FixdRateDT> getFixedRate() {
		return arrayListFixedRate;
	}

	@Override
	public int getUniqueId() {
		// Items with an equal title and description get the same id. Title "A" with no description
		// gives 65 × 31 = 2015.
		return hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		SampleItem item = (SampleItem) o;

		if (!mTitle.equals(item.mTitle)) {
			return false;
		}

		return mDescription != null ? mDescription.equals(item.mDescription) : item.mDescription == null;
	}

	@Override
	public int hashCode() {
		// A null title gives 0 whatever the description.
		if (mTitle == null) {
			return 0;
		}
		int result = mTitle.hashCode() * 31;
		result += mDescription != null ? mDescription.hashCode() : 0;
		return result;
	}
}
