/*
 * Turns FirstTypeDialog into a nickname editor with an edit box, a save label and a cancel label,
 * limiting the name to 20 bytes in GB2312. The constructor sets the texts and fills in the current
 * user name. A TextWatcher then checks every edit with isComplyRule. When an edit breaks the rule,
 * the watcher shows a toast and either restores the text from before the edit or, when there was
 * none, cuts the input to 20 bytes, then places the cursor. isNeedToast suppresses exactly one
 * toast, so a stored name that is already too long is trimmed without a message.
 */
package com.lu.ashionweather.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.dialog.FirstTypeDialog;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.Toast;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateNickNameDialog extends FirstTypeDialog{

    private Context mContext;
    private Toast toast;

    /**
     * beforeTextString is the text as it was before the current edit. beforeTextStringEndIndex is
     * the cursor position from the last edit that started from a valid name.
     */
    private String beforeTextString;
    private int beforeTextStringEndIndex;

    /**
     * The limit is counted in GB2312 bytes: 20 single-byte characters, or 10 double-byte
     * characters such as Chinese ones.
     */
    private int NICK_NAME_MAX_SIZE = 20;//最多输入字符，数字
    /**
     * When false, the next call to toToast shows nothing and sets this back to true.
     */
    boolean isNeedToast = true;

    public UpdateNickNameDialog(@NonNull Context context) {
        super(context);
        mContext = context;

        initData();
    }

    private void initData() {
        tv_title.setText(getContext().getString(R.string.modify_nickname));
        tv_content.setVisibility(View.GONE);
        et_content.setHint(getContext().getString(R.string.input_nickname));
        et_content.setVisibility(View.VISIBLE);

        et_content.addTextChangedListener(new NickNameWatcher());

        // The current name is filled in only when UserInfo.User_Phone is non-empty.
        if (!TextUtils.isEmpty(UserInfo.User_Phone)) {
            if(isComplyRule(UserInfo.User_Name)){
                isNeedToast = true;
                et_content.setText(UserInfo.User_Name);
                et_content.setSelection(UserInfo.User_Name.length());
            }else {
                // A stored name that is too long is still filled in, with the toast switched off.
                // The watcher then cuts it to the limit, because the box is assumed to be empty
                // before this first fill.
                isNeedToast = false;
                et_content.setText(UserInfo.User_Name);
            }

        }
        tv_bottom_left.setText(getContext().getString(R.string.save));
        tv_bottom_center.setVisibility(View.GONE);
        tv_bottom_right.setText(getContext().getString(R.string.cancel));
    }

    @Override
    public void updateReadMode() {
        super.updateReadMode();
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.UPDATE_NICK_NAME_EDITE_BACKGROUND, et_content);
    }

    class NickNameWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeTextString = s.toString();
            // The cursor is recorded only while the old text is valid, so a rejected edit can put
            // the cursor back where it was.
            if(isComplyRule(beforeTextString)){
                beforeTextStringEndIndex = Selection.getSelectionEnd(et_content.getText());
            }


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String inputNickName = s.toString();
                if (!isComplyRule(inputNickName)) {
                    toToast();

                    // With no earlier text to go back to, for example on the first fill or a paste
                    // into an empty box, the input is cut down instead.
                    if (TextUtils.isEmpty(beforeTextString) || beforeTextString.length() == 0) {
                        // 按gb2312字节截断，末尾若截出半个字符则去掉
                        byte[] bStr = inputNickName.getBytes("gb2312");
                        // isComplyRule fails only when bStr is longer than 20 bytes, so copying
                        // the first 20 stays in bounds.
                        byte[] bString = subBytes(bStr, 0, NICK_NAME_MAX_SIZE);
                        String string = gbToString(bString);
                        // A 2-byte character cut in half is dropped. For example, "a" plus 10 CJK
                        // is 21 bytes; the first 20 decode
                        // to "a", 9 CJK and one broken character, leaving 19 bytes.
                        if (isCutInHalf(bStr, NICK_NAME_MAX_SIZE)) {
                            String newString = string.substring(0, string.length() - 1);
                            // setText calls the watcher again, but the shorter text is valid, so
                            // that nested pass changes nothing.
                            et_content.setText(newString);

                        } else {
                            et_content.setText(string);
                        }

                    } else {
                        // Otherwise the edit is undone by putting back the earlier text, which was
                        // valid.
                        et_content.setText(beforeTextString);
                    }
                    Spannable spanText = et_content.getText();
                    int length = spanText.length();
                    // The stored cursor is used when it is non-zero and fits the new text;
                    // otherwise the cursor goes to the end. For example, an edit at position 5
                    // that overflows restores the old text with the cursor back at 5.
                    if (beforeTextStringEndIndex > length || beforeTextStringEndIndex == 0) {
                        Selection.setSelection(spanText, length);
                    } else {
                        Selection.setSelection(spanText, beforeTextStringEndIndex);
                    }
                }


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false only for a name of more than 10 characters whose GB2312 encoding is over 20
     * bytes. Shorter names skip the byte count, and an unsupported charset counts as valid. For
     * example, 11 Chinese characters take 22 bytes and fail, while 15 ASCII letters take 15 bytes
     * and pass.
     */
    private Boolean isComplyRule(String nickName){
        if (!TextUtils.isEmpty(nickName) && nickName.length() > NICK_NAME_MAX_SIZE / 2) {
            try {
                byte[] inputString = nickName.getBytes("gb2312");
                if (inputString.length > NICK_NAME_MAX_SIZE) {
                    return false;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * The toast is created once and reused for later calls.
     */
    private void toToast(){
        if (isNeedToast) {
            if (toast == null) {
                toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.nick_name_rule_toast), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER);
            }
            toast.show();
        }else {
            isNeedToast = true;
        }
    }

    /**
     * Walks character boundaries: a negative byte starts a two-byte GB2312 character, and any
     * other byte is a single character. Returns true when a two-byte character crosses the limit.
     * For "a" plus 10 Chinese characters, i goes 1, 3, 5 and so on up to 21, which is more than
     * 20.
     */
    private boolean isCutInHalf(byte[] bs, int limit) {
        int i = 0;
        while (i < limit) {
            i += bs[i] < 0 ? 2 : 1;
        }
        return i > limit;
    }

    /**
     * count must not be more than src.length minus begin, or System.arraycopy throws.
     */
    private byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * Returns null if the GB2312 charset is not supported.
     */
    private String gbToString(byte[] bs) {
        String str = null;
        try {
            str = new String(bs, "gb2312");
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }

    /**
     * Removes whitespace and punctuation (\p{P}), then returns true at the first character that is
     * neither a letter or digit nor in the range 4E00 to 9FA5. Any exception, such as a null
     * argument, gives false.
     */
    public static boolean isMessyCode(String strname) {
        try {
            Pattern p = Pattern.compile("\\s*|\t*|\r*|\n*");
            Matcher m = p.matcher(strname);
            String after = m.replaceAll("");
            String temp = after.replaceAll("\\p{P}", "");
            char[] ch = temp.trim().toCharArray();
            for (int i = 0; i < ch.length; i++) {
                char c = ch[i];
                if (!Character.isLetterOrDigit(c)) {
                    if (!("" + c).matches("[\u4e00-\u9fa5]+")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
