/*
 * Implements all three TextWatcher callbacks with empty bodies so a subclass can override only the
 * ones it needs.
 */
package app.news.config;

import android.text.Editable;
import android.text.TextWatcher;

public class EmptyTextWatcher implements TextWatcher {

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
}
