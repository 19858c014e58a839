/*
 * Renders a numeric EditText as a row of rounded boxes, one per digit, drawing the fills, a
 * blinking cursor and each typed digit itself. The box count comes from a layout attribute, a
 * remote config value or setTestNumber. onTextChanged trims input to that count and reports
 * changes and completion to the listener. Each onDraw records the typed length in inputLength and
 * re-posts the blink task, whose invalidate leads to the next onDraw. Focus and the soft keyboard
 * are requested after attachment and on every touch-down.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.lu.ashionweather.R;
import com.lu.ashionweather.associator.LoginVerificationCodeActivity;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;

import app.weather.ui.RemoteConfig;
import app.readmode.theme.ReadModeTheme;
import app.util.DeviceUtils;

/**
 * 登录页的验证码输入框
 */
public class VerificationCodeView extends AppCompatEditText {
  public int codeCount = 0; //编码个数
  public int codeWidth; //输入框宽
  public int codeHeight; //输入框高
  public int codeMargin = 0; //输入框间距
  public int borderColor = 0; //边框颜色
  public int fillColor = 0; //输入框填充颜色
  public float borderWidth = 0; //边框宽度
  public int cornerRadius; //输入框圆角
  public int codeSpacing; //编码间距
  public Paint fillPaint = new Paint(); //填充画笔
  public Paint borderPaint = new Paint(); //边框画笔
  public Paint cursorPaint = new Paint(); //输入光标画笔
  public OnCodeInputListener listener; //输入监听

  public VerificationCodeView(Context context) {
    this(context, null);
  }

  public VerificationCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
    // initPaints reads the colors and widths that initAttributes sets, so it must run second.
    initPaints();
    setFocusableInTouchMode(true); //设置获取焦点
    setCursorVisible(false); //隐藏系统光标
    setInputType(InputType.TYPE_CLASS_NUMBER); //设置键盘样式
  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    //初始化自定义属性
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeEditText);

    codeCount = typedArray.getInteger(3, 4);
    // The remote value replaces the attribute only when it lies in 1..10. A string that is not a
    // decimal integer makes Integer.parseInt throw NumberFormatException out of the constructor.
    int test = Integer
        .parseInt(RemoteConfig.getString(BaseApplication.getAppContext(), "CODE_NUMBER"));
    if (test > 0 && test <= 10) {//默认最多10位数
      codeCount = test;
    }

    codeMargin = (int) typedArray.getDimension(1, 0);
    borderColor = typedArray
        .getColor(5, getResources().getColor(2131099761));
    fillColor = typedArray
        .getColor(4, getResources().getColor(2131099916));
    borderWidth = typedArray.getDimension(0, 1f);
    cursorWidth = typedArray.getDimension(0, 1f);
    codeWidth = (int) typedArray.getDimension(0,
        DeviceUtils.dipToPxWithDensity(context, 40));
    codeHeight = (int) typedArray.getDimension(0,
        DeviceUtils.dipToPxWithDensity(context, 40));
    cornerRadius = (int) typedArray.getDimension(1,
        DeviceUtils.dipToPxWithDensity(context, 4f));
    typedArray.recycle();
    //设置输入框背景色
    switch (ReadModeManager.readMode) {
      // The current read mode replaces the fill color read from attributes; any other mode keeps
      // the attribute or its default.
      case NIGHT:
        fillColor = context
            .getResources().getColor(2131099807);
        break;
      case PRODUCT:
        fillColor = context
            .getResources().getColor(2131099873);
        break;
      case DAY:
        fillColor = context
            .getResources().getColor(2131099916);
        break;
      default:
        break;
    }
  }

  /**
   * 初始化输入框以及输入框文字相关属性
   */
  public final void initPaints() {
    //init fill paint
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(fillColor);
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    fillPaint.setStrokeWidth(borderWidth);
    //init border paint
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setStrokeWidth(borderWidth);
    //init cursor paint
    cursorPaint.setAntiAlias(true);
    cursorPaint.setColor(borderColor);
    cursorPaint.setStyle(Paint.Style.STROKE);
    cursorPaint.setStrokeWidth(cursorWidth);
  }

  /**
   * 请求获取焦点并且显示软键盘
   */
  public void requestInputFocus() {
    requestFocus();
    // Putting the selection at the end makes new digits append after those already typed.
    setSelection(getText().length());
    showSoftKeyboard(getContext());
  }

  /**
   * 显示软键盘
   */
  public final void showSoftKeyboard(Context context) {
    InputMethodManager inputManager = (InputMethodManager) context
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(this, 0);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The request runs 500 ms after attachment, posted to this view's UI-thread queue.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        requestInputFocus();
      }
    }, 500);
  }

  /**
   * Order matters: drawCodeBoxes stores the text length in inputLength, which drawCodeText uses as
   * its loop bound, and the blink reschedule keeps the cursor cycle alive.
   */
  @Override
  public void onDraw(Canvas canvas) {
    //不调用 super.onDraw，文字由 drawCodeText 自行绘制
    Editable text = getText(); //包含了我们所有的字符串
    drawCodeBoxes(canvas, text.length());
    drawCodeText(canvas, text.toString());
    scheduleCursorBlink();
  }

  /**
   * 绘制输入框
   */
  public final void drawCodeBoxes(Canvas canvas, int textLength) {
    // inputLength is also the index of the first empty box, where the cursor goes; once all
    // codeCount boxes are filled, no cursor is drawn.
    this.inputLength = textLength;
    int width = getWidth(); //获取控件宽
    // 计算编码框间距,将空余区域均匀分配
    int usedSpace = codeWidth * codeCount;
    int totalSpacing = width - usedSpace;
    // Free width is split into 2 * codeCount equal gaps, one on each side of every box. With width
    // 400, codeWidth 40 and codeCount 4, spacing is 240 / 8 = 30, boxes start at 30, 130, 230 and
    // 330, and the last ends at 370.
    codeSpacing = totalSpacing / (codeCount * 2);

    for (int i = 0; i < codeCount; i++) {
      canvas.save();
      float startX = codeSpacing + (codeWidth * i) + (codeSpacing * 2 * i);
      float startY = 0;
      float endX = startX + codeWidth;
      float endY = startY + codeHeight;
      canvas.drawRoundRect(new RectF(startX, startY, endX, endY), cornerRadius, cornerRadius,
          fillPaint);
      //画光标
      if (i == inputLength) {
        // A vertical line centred in the box, running from a quarter to three quarters of its
        // height; cursorBlinkTask toggles cursorPaint's alpha so it blinks.
        canvas.drawLine(startX + codeWidth / 2f - cursorWidth / 2f,
            codeHeight / 4f,
            startX + codeWidth / 2f + cursorWidth / 2,
            codeHeight / 4f * 3f,
            cursorPaint);
      }
      canvas.restore();
    }
  }

  /**
   * 绘制输入的字
   *
   * @param canvas 画布
   */
  public final void drawCodeText(Canvas canvas, String text) {
    for (int i = 0; i < inputLength; i++) {
      canvas.save();
      float startX = codeSpacing + (codeWidth * i) + (codeSpacing * 2 * i);
      TextPaint textPaint = getPaint();
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setColor(getContext().getResources()
          .getColor(ReadModeTheme.titleColor));
      Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
      // Baseline that centres the glyphs vertically. With codeHeight 120, top -30 and bottom 8:
      // (120 - 8 - 30) / 2 = 41, minus top gives 71, so the text spans 41 to 79, leaving 41 px
      // above and below.
      float offsetY = (codeHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
      startX += codeWidth / 2f;

      canvas.drawText(text.substring(i, i + 1), startX, offsetY, textPaint);
      canvas.restore();
    }
  }

  /**
   * 设置是否直接显示6个数字
   */
  public void setTestNumber(boolean bTest) {
    //测试的话，显示6个框
    if (bTest) {
      // codeCount also decides when onCodeComplete fires and where extra input is cut off.
      codeCount = 6;
      invalidate();
    }
  }

  /**
   * 设置验证码输入监听
   */
  public void setVerificationCodeView(LoginVerificationCodeActivity listener) {
    // The activity is stored in the OnCodeInputListener field, so it must implement that
    // interface.
    this.listener = listener;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    inputLength = getText().length();
    postInvalidate();
    if (listener != null) {
      // The last argument is the full current text length, not lengthAfter.
      listener.onCodeTextChanged(getText().toString(), start, lengthBefore, getText().length());
    }
    if (getText().length() == codeCount) {
      if (listener != null) {
        listener.onCodeComplete(getText().toString());
      }
    } else if (getText().length() > codeCount) {
      // Deleting the excess re-enters this method with exactly codeCount characters, which then
      // fires onCodeComplete. For example, pasting 5 digits into 4 boxes keeps and completes with
      // the first four.
      getText().delete(codeCount, getText().length());
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      requestInputFocus();
      // Not consuming ACTION_DOWN means the rest of the gesture is not delivered here, so
      // EditText's own cursor placement and selection never run.
      return false;
    } else {
      return super.onTouchEvent(event);
    }
  }

  public int getCodeMargin() {
    return codeMargin;
  }

  public interface OnCodeInputListener { //验证码输入监听
    void onCodeComplete(String code); //输入完成回调事件

    void onCodeTextChanged(String code, int start, int before,
        int count); //输入变化回调事件
  }

  /**
   * Field initializers run before the constructor body whatever their position, so the cursorWidth
   * value set in initAttributes is kept.
   */
  public int inputLength = 0;
  //光标宽；如果宽度过大，类似下划线
  public float cursorWidth = 0;
  /**
   * Each run flips the cursor between fully transparent and opaque and redraws. onDraw then
   * re-posts this task, so each phase lasts about 500 ms for as long as the view keeps drawing.
   */
  public Runnable cursorBlinkTask = new Runnable() {
    @Override
    public void run() {
      int alpha = cursorPaint.getAlpha() == 0 ? 255 : 0;
      cursorPaint.setAlpha(alpha);
      invalidate();
    }
  };

  public final void scheduleCursorBlink() {
    // onDraw calls this on every redraw, so the pending run is removed first to keep only one
    // blink task queued.
    removeCallbacks(cursorBlinkTask);
    postDelayed(cursorBlinkTask, 500);
  }
}
