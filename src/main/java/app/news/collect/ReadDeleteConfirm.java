/*
 * Runs when the delete dialog is confirmed: starts a LookupTask for the checked ids, with a
 * ReadDeleteCallback that reads this object's helper, ids and listener.
 */
package app.news.collect;

import app.ui.popup.AlertDialog2;
import news.task.LookupTask;
import app.receiver.ValueListener;

class ReadDeleteConfirm implements AlertDialog2.ConfirmListener {
	
	final ReadListHelper outerClass;
	final String ids;
	final ValueListener callback;
	
	public ReadDeleteConfirm(ReadListHelper listHelper, String ids,
			ValueListener listener) {
		this.outerClass = listHelper;
		this.ids = ids;
		this.callback = listener;
	}

	@Override
	public void onConfirm() {
		LookupTask task = new LookupTask (outerClass.activity,
				ids, new ReadDeleteCallback(this));
		
		task.execute();
	}
}
