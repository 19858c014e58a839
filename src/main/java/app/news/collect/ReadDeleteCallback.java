/*
 * Reports the result of a reading-history delete: on success the ids are removed from the helper's
 * rows with a completion toast, otherwise a failure toast is shown; the caller's listener receives
 * the result last.
 */
package app.news.collect;

import com.lu.news.R;

import app.ui.popup.ToastUtils;
import app.receiver.ValueListener;

//删除任务完成后的回调
class ReadDeleteCallback implements ValueListener<Boolean> {

	final ReadDeleteConfirm confirm;
	
	public ReadDeleteCallback(ReadDeleteConfirm confirm) {
		super();
		this.confirm = confirm;
	}

	@Override
	public void onValue(Boolean success) {
		if (success) {
			confirm.outerClass.removeByIds(confirm.ids);
			ToastUtils.showResource(confirm.outerClass.activity, R.string.delete_complete, 1);
		} else {
			ToastUtils.showResource(confirm.outerClass.activity, R.string.failed, 1);
		}
		
		confirm.callback.onValue(success);
	}
}
