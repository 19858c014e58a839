/*
 * Runs when the delete dialog is confirmed: starts an AccessCheckTask for the checked ids, and
 * that task's result goes to a CollectionDeleteCallback, which reads this object's helper, ids and
 * listener.
 */
package app.news.collect;

import app.ui.popup.AlertDialog2;
import news.task.AccessCheckTask;
import app.receiver.ValueListener;

class CollectionDeleteConfirm implements AlertDialog2.ConfirmListener {

	final CollectionListHelper outerClass;
	final String ids;
	final ValueListener callback;
	
	public CollectionDeleteConfirm(CollectionListHelper listHelper,
			String ids, ValueListener listener) {
		this.outerClass = listHelper;
		this.ids = ids;
		this.callback = listener;
	}

	@Override
	public void onConfirm() {
		AccessCheckTask task = new AccessCheckTask(outerClass.activity,
				ids, new CollectionDeleteCallback(this));
		
		task.execute();
	}

}
