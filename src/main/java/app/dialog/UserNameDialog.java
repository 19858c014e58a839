/*
 * Turns the inherited EditDialog into a nickname editor whose text is capped at maxBytes bytes in
 * GB2312 encoding. The field is prefilled with the stored user name when a phone number is on
 * record. A TextWatcher saves the text and cursor before each edit. After an edit that exceeds the
 * cap, it shows a toast and either restores the earlier text or, when there was none, cuts the new
 * text to the byte cap.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.readmode.theme.ThemeHelper;
import app.update.dialog.EditDialog;
import app.util.ToastWrapper;
import app.weather.common.ThemeColors;

public class UserNameDialog extends EditDialog {

    public Context context;

    //昵称修改弹窗
    public boolean nameValid;
    /**
     * The text before the current edit, saved by beforeTextChanged and used to undo an over-cap
     * edit.
     */
    public String lastText;
    /**
     * The cap in GB2312 bytes: 20 allows 20 ASCII characters or 10 two-byte Chinese characters.
     */
    public int maxBytes = 20;
    /**
     * Cursor end before the edit, recorded only while the old text was within the cap.
     */
    public int cursorPos;
    public ToastWrapper tipToast;

    public UserNameDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 是否含有特殊字符
     */
    public static boolean hasSpecialChar(String name) {
        // Removes whitespace and Unicode punctuation (\p{P}) first, then checks the remaining
        // characters. Any character that is neither a letter, a digit nor in the CJK range gives
        // true: "a b," gives false, "a★" gives true. An exception gives false.
        try {
            String regex = "\\s*|\t*|\r*|\n*";
            String regEx = "[\u4e00-\u9fa5]+";
            String regEx2 = "\\p{P}";

            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(name);
            name = matcher.replaceAll("");
            name = name.replaceAll(regEx2, "");
            name = name.trim();

            char[] ar = name.toCharArray();
            int count_char = 0;
            if (ar != null) {
                count_char = ar.length;
            }
            for (int i = 0; i < count_char; i++) {
                if (!Character.isLetterOrDigit(ar[i]) && !String.valueOf(ar[i]).matches(regEx)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String byteArrToString(byte[] bytes) {
        String hex;
        try {
            hex = new String(bytes, "gb2312");
        } catch (UnsupportedEncodingException ignored) {
            hex = null;
        }
        return hex;
    }

    /**
     * Returns a new array of length end holding end bytes copied from start. So end is a count,
     * not an end index, and the source must hold at least start + end bytes.
     */
    public byte[] getBytes(byte[] byte_1, int start, int end) {
        byte[] byte_2 = new byte[end];
        System.arraycopy(byte_1, start, byte_2, 0, end);
        return byte_2;
    }

    public void initViews() {
        titleView.setText(getContext().getString(R.string.string_user_modify_name));
        contentView.setVisibility(View.GONE);
        editText.setHint(getContext().getString(R.string.string_input_name));
        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new NameTextWatcher());
        // The prefill happens only for a user with a phone on record. The watcher is already
        // attached, so setText runs it. An over-cap stored name has no earlier text to restore, so
        // it is cut to the cap, and with nameValid false that first cut shows no toast.
        if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
            if(isWithinByteLimit(UserInfo.User_Name)) {
                nameValid = true;
                editText.setText(UserInfo.User_Name);
                editText.setSelection(UserInfo.User_Name.length());
            }else{
                nameValid = false;
                editText.setText(UserInfo.User_Name);
            }
        }

        leftButton.setText(getContext().getString(R.string.string_cancel));
        centerButton.setVisibility(View.GONE);
        rightButton.setText(getContext().getString(R.string.string_ok));
    }

    //是否在字节限制范围内
    public Boolean isWithinByteLimit(String newText) {
        // Text of up to maxBytes / 2 = 10 characters passes without encoding, since no character
        // takes more than two GB2312 bytes. Longer text is encoded: 11 Chinese characters make 22
        // bytes and fail, while 15 letters make 15 bytes and pass. Empty text and encoding failure
        // also pass.
        if(!TextUtils.isEmpty(newText) && newText.length() > maxBytes / 2){
            try {
                if (newText.getBytes("gb2312").length > maxBytes) {
                    return false;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public class NameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int end, int count) {
            // Runs before every change, including the watcher's own setText calls below.
            lastText = s.toString();
            if (isWithinByteLimit(lastText)) {
                cursorPos = Selection.getSelectionEnd(editText.getText());
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int end, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String charSequence = s.toString();
                // The setText calls below re-enter this watcher; when the new text is within the
                // cap, that pass ends without another correction.
                if (!isWithinByteLimit(charSequence)) {
                    showInputTip();
                    // 恢复上一次输入的内容
                    if (!TextUtils.isEmpty(lastText) && lastText.length() != 0) {
                        editText.setText(lastText);
                    } else {
                        // Reached when there is no earlier text, such as a paste into an empty
                        // field. The first maxBytes bytes are kept. For example, "a" plus ten
                        // Chinese characters is 21 bytes; cutting to 20 splits the last character.
                        // The decoder's replacement for the leftover byte is not a letter or
                        // digit, so hasSpecialChar flags it and it is dropped, leaving "a" plus
                        // nine characters.
                        byte[] bytes = charSequence.getBytes("gb2312");
                        byte[] byteLimit = getBytes(bytes, 0, maxBytes);
                        String name = byteArrToString(byteLimit);

                        if(hasSpecialChar(String.valueOf(name.charAt(name.length() - 1)))){
                            String name2 = name.substring(0, name.length() - 1);
                            editText.setText(name2);
                        }else{
                            editText.setText(name);
                        }
                    }

                    // Puts the cursor back where it was before the edit, or at the end when that
                    // position is 0 or past the new text.
                    Editable etable = editText.getText();
                    int newSelection = etable.length();
                    if (cursorPos > newSelection || cursorPos == 0) {
                        Selection.setSelection(etable, newSelection);
                    } else {
                        Selection.setSelection(etable, cursorPos);
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the toast only when nameValid is true. A first call with nameValid false just sets it,
     * so cutting an over-cap prefill is silent. The toast is built once and reused.
     */
    public void showInputTip() {
        if (nameValid) {
            if (tipToast == null) {
                tipToast = ToastWrapper.makeText(context, context.getResources().getString(
                        R.string.string_name_input_limit), Toast.LENGTH_SHORT
                );
                tipToast.setGravity(Gravity.CENTER);
            }
            tipToast.show();
        } else {
            nameValid = true;
        }
    }

    @Override
    public void applyStyles() {
        // Adds the themed edit-field background after the inherited styling.
        super.applyStyles();
        ThemeHelper.applyBackground(ThemeColors.themeDrawableZ, editText);
    }
}
