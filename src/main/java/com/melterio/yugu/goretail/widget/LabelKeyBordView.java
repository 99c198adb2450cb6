/*
 * Provides an on-screen numeric keypad that edits an EditText the host passes in, instead of the
 * system soft keyboard. Construction inflates the keypad layout into this view and binds every key
 * to onClick. setEt then attaches the target field, moves the cursor to the end and turns off the
 * soft keyboard for it. Digit and decimal keys insert at the cursor, the two delete keys remove
 * the character before it, and key 11 is passed out through the MyOnclickListener callback. setEt
 * must be called before any editing key is pressed, because those handlers use the field directly.
 */
package com.melterio.yugu.goretail.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melterio.yugu.goretail.R;

import java.lang.reflect.Method;

public class LabelKeyBordView extends RelativeLayout implements View.OnClickListener {
    /**
     * Target field set by setEt; every insert, delete and focus request acts on it, and it stays
     * null until setEt runs.
     */
    private EditText et = null;
    private Context mContext = null;
    private TextView label_keybord_btn_0,label_keybord_btn_1,label_keybord_btn_2,label_keybord_btn_3,label_keybord_btn_4,
            label_keybord_btn_5,label_keybord_btn_6,label_keybord_btn_7,label_keybord_btn_8,label_keybord_btn_9,
            label_keybord_btn_11,label_keybord_btn_clear,label_keybord_btn_del;
    private RelativeLayout label_keybord_btn_deltee;



    /**
     * Must run after inflate in init, since findViewById only finds keys among the children that
     * inflate has just added to this layout.
     */
    private void initView() {
        label_keybord_btn_0 = findViewById(R.id.label_keybord_btn_0);
        label_keybord_btn_0.setOnClickListener(this);
        label_keybord_btn_1 = findViewById(R.id.label_keybord_btn_1);
        label_keybord_btn_1.setOnClickListener(this);
        label_keybord_btn_2 = findViewById(R.id.label_keybord_btn_2);
        label_keybord_btn_2.setOnClickListener(this);
        label_keybord_btn_3 = findViewById(R.id.label_keybord_btn_3);
        label_keybord_btn_3.setOnClickListener(this);
        label_keybord_btn_4 = findViewById(R.id.label_keybord_btn_4);
        label_keybord_btn_4.setOnClickListener(this);
        label_keybord_btn_5 = findViewById(R.id.label_keybord_btn_5);
        label_keybord_btn_5.setOnClickListener(this);
        label_keybord_btn_6 = findViewById(R.id.label_keybord_btn_6);
        label_keybord_btn_6.setOnClickListener(this);
        label_keybord_btn_7 = findViewById(R.id.label_keybord_btn_7);
        label_keybord_btn_7.setOnClickListener(this);

        label_keybord_btn_8 = findViewById(R.id.label_keybord_btn_8);
        label_keybord_btn_8.setOnClickListener(this);
        label_keybord_btn_9 = findViewById(R.id.label_keybord_btn_9);
        label_keybord_btn_9.setOnClickListener(this);
        label_keybord_btn_11 = findViewById(R.id.label_keybord_btn_11);
        label_keybord_btn_11.setOnClickListener(this);
        label_keybord_btn_clear = findViewById(R.id.label_keybord_btn_clear);
        label_keybord_btn_clear.setOnClickListener(this);
        label_keybord_btn_del= findViewById(R.id.label_keybord_btn_del);
        label_keybord_btn_del.setOnClickListener(this);
        label_keybord_btn_deltee= findViewById(R.id.label_keybord_btn_deltee);
        label_keybord_btn_deltee.setOnClickListener(this);
    }
    /**
     * Both constructors do the same work: they inflate the keypad layout into this view and then
     * bind its keys.
     */
    public LabelKeyBordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public LabelKeyBordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init() {
        mContext = getContext();

        inflate(mContext, R.layout.lable_item_keybord, this);
        initView();

    }
    /**
     * The cursor is moved to the end of any existing text, so the first key pressed appends rather
     * than inserting at position 0; an empty field gives length 0.
     */
    public void setEt(EditText et) {
        this.et = et;
        String content = et.getText()
                .toString();
        int length = TextUtils.isEmpty(content) ? 0 : content
                .length();
        et.setSelection(length);
        // Turns off the system keyboard before focus is requested, so focusing the field does not
        // bring it up over the keypad.
        disableShowInput(et);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }
    /**
     * The key is dropped when the trimmed text already holds 20 or more characters, for example 19
     * characters plus one key gives 20, and the next key adds nothing; focus is requested either
     * way.
     */
    private void setStringBufferValue(String str) {
        //金额累加算法
        if(et.getText().toString().trim().length()<20)
        et.getText().insert(et.getSelectionStart(), str);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }
    private void setEtText(String text) {
        et.setText(text);
    }
    /**
     * Removes the one character before the cursor; with the cursor at 0 or an empty field nothing
     * is deleted, and on an empty field focus is not requested either.
     */
    private void deleteBufferText() {
        Editable editable = et.getText();
        int start = et.getSelectionStart();
        if(!TextUtils.isEmpty(editable)){
            if (start > 0) {
                editable.delete(start - 1, start);
            }
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the context reference is released; the attached EditText and the listener are kept.
        mContext = null;
    }
    /**
     * Both lookups go through reflection and swallow every exception, so a name the platform lacks
     * is skipped quietly; setShowSoftInputOnFocus(false) keeps the soft keyboard from opening when
     * the field gains focus.
     */
    private void disableShowInput(EditText et) {
        Class<EditText> cls = EditText.class;
        try {
            Method method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(et, false);
        } catch (Exception e) {
        }
        // A second method name is tried in the same way, and any failure is ignored as well.
        try {
            Method method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(et, false);
        } catch (Exception e) {
        }
    }
    @Override
    public void onClick(View v) {
            if (v.getId() == R.id.label_keybord_btn_0) {
                setStringBufferValue("0");
            } else if (v.getId() == R.id.label_keybord_btn_1) {
                setStringBufferValue("1");
            } else if (v.getId() == R.id.label_keybord_btn_2) {
                setStringBufferValue("2");
            } else if (v.getId() == R.id.label_keybord_btn_3) {
                setStringBufferValue("3");
            } else if (v.getId() == R.id.label_keybord_btn_4) {
                setStringBufferValue("4");
            } else if (v.getId() == R.id.label_keybord_btn_5) {
                setStringBufferValue("5");
            } else if (v.getId() == R.id.label_keybord_btn_6) {
                setStringBufferValue("6");
            } else if (v.getId() == R.id.label_keybord_btn_7) {
                setStringBufferValue("7");
            } else if (v.getId() == R.id.label_keybord_btn_8) {
                setStringBufferValue("8");
            }else if (v.getId() == R.id.label_keybord_btn_9) {
                setStringBufferValue("9");
            }
            else if (v.getId() == R.id.label_keybord_btn_deltee) {
                deleteBufferText();
            }else if (v.getId() == R.id.label_keybord_btn_del) {
                deleteBufferText();
            }

            else if (v.getId() == R.id.label_keybord_btn_clear) {
                setStringBufferValue(".");
            }

            else if (v.getId() == R.id.label_keybord_btn_11) {
                if (myOnclickListener != null)
                    myOnclickListener.onclickListener(11);
            }

    }
    /**
     * Callback that receives key codes the keypad does not handle itself; only 11 is sent at
     * present.
     */
    public interface  MyOnclickListener{
        void onclickListener(int keyId);
    }
    private MyOnclickListener myOnclickListener;

    public void setMyOnItemClickListener(MyOnclickListener myOnItemClickListener){
        this.myOnclickListener = myOnItemClickListener;
    }
}
