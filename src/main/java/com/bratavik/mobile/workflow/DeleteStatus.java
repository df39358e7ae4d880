/*
 * Shows a modal note dialog inflated from note_dialog inside an IAlertDialog, and on OK keeps the
 * entered text in the note field. The show call returns at once, so note is only updated later,
 * when the user taps OK.
 */
package com.bratavik.mobile.workflow;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.IAlertDialog;
import com.bratavik.mobile.ui.IEditText;

class DeleteStatus {
	private String note;

	// For entering note
	// =============================================================================//

	void noteDialog(final Activity mActivity, final String[] updateParam) {
		IAlertDialog alertDialog = new IAlertDialog(mActivity);
		LayoutInflater inflater = mActivity.getLayoutInflater();
		View view = inflater.inflate(R.layout.note_dialog, null);
		final IEditText noteEditText = (IEditText) view
				.findViewById(R.id.noteEditText);
		alertDialog.setTitle(R.string.activityNote);
		// Not cancelable, so a back press or an outside touch cannot dismiss it; only the two
		// buttons close it.
		alertDialog.setCancelable(false);
		alertDialog.setView(view).setPositiveButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Empty input leaves note unchanged, so it keeps any earlier note or stays
						// null; Cancel has no listener and just closes the dialog.
						if (noteEditText != null
								&& noteEditText.getText() != null
								&& noteEditText.getText().length() > 0) {
							note = noteEditText.getText().toString();

						}

					}
				}).setNegativeButton(R.string.cancel, null);
		alertDialog.create();
		alertDialog.show();
	}

}
