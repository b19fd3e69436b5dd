/*
 * Binds keyboard keys of several view types to layouts and, on each bind, sets the key's image or
 * text and attaches fresh touch, key and click listeners. upperCase is adapter-wide state that
 * selects the case icon and the letter case on the next bind, and each mode setter leaves exactly
 * one of the three mode flags true. Press timing is also kept on the adapter:
 * KeyboardTouchListener records down and event times through the static accessors and asks
 * isLongPressed whether longPressDelay has passed. The flags longPressPending and
 * longPressTriggered make a long press report only once per gesture.
 */
package app.keyboard;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import c.k.a.c.b_2;

import app.tv.player.keyboard.model.KeyboardItem;
import app.tv.player.keyboard.util.KeyboardUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.studio.vqco.R;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class KeyboardAdapter extends BaseMultiItemQuickAdapter<KeyboardItem, BaseViewHolder> {
    public static final String TAG = "KeyBoardAdapter";

    public interface OnKeyPressListener {
        /**
         * Receives the pressed view and the key's position minus header rows, computed at the
         * moment of ACTION_DOWN on a delete key.
         */
        void onKeyPress(View v, int position);
    }

    public interface OnKeyTouchListener {
        /**
         * longPress is false on each release or cancel and true once when a hold reaches
         * longPressDelay; the position is the one captured when the key was bound.
         */
        void onKeyTouch(View v, int position, boolean longPress);
    }

    public interface OnKeyClickListener {
        void onKeyClick(View v);
    }

    /**
     * Read only in convert, and the setter does not notify, so the new case appears after the
     * items are rebound.
     */
    public boolean upperCase = false;
    public boolean symbolMode = false;
    public boolean numberMode = false;
    public boolean alphabetMode = false;

    /**
     * Both times come from MotionEvent, so they share the uptime-millisecond base and their
     * difference is the hold length.
     */
    public long lastDownTime;
    public long lastEventTime;
    /**
     * Only isLongPressed reads this; KeyboardTouchListener posts its runnable with its own literal
     * 500 ms, so changing this field alone does not change that delay.
     */
    public long longPressDelay = 500;
    public boolean longPressPending = false; // Whether it's a long-press action;
    /**
     * Set when the long press is reported, so later move events in the same gesture do not report
     * it again; both flags are cleared on release.
     */
    public boolean longPressTriggered = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter, so
     * the adapter must be built on a looper thread such as the main thread.
     */
    public Handler handler = new Handler();

    public ScheduledExecutorService executor;
    public OnKeyPressListener pressListener;
    public OnKeyTouchListener touchListener;
    public OnKeyClickListener clickListener;

    public KeyboardAdapter(Context context, List list, OnKeyPressListener pressListener,
                           OnKeyTouchListener touchListener, OnKeyClickListener clickListener) {
        super(list);
        this.pressListener = pressListener;
        this.touchListener = touchListener;
        this.clickListener = clickListener;

        // Maps each view type to a layout, and several types share a layout. The switch in convert
        // relies on these same types: DELETE and 4 for delete, CASE for the case toggle, SPACE for
        // space and DIGIT for digits.
        addItemType(KeyboardItem.DIGIT, R.layout.item_keyboard_num);
        addItemType(KeyboardItem.SPACE, R.layout.item_keyboard_img_num);
        addItemType(7, R.layout.item_keyboard_alphabet_a);
        addItemType(8, R.layout.item_keyboard_char_big);
        addItemType(6, R.layout.item_keyboard_alphabet_normal);
        addItemType(KeyboardItem.LETTER, R.layout.item_keyboard_alphabet_normal);
        addItemType(KeyboardItem.LETTER_A, R.layout.item_keyboard_alphabet_a);
        addItemType(KeyboardItem.CASE, R.layout.item_keyboard_img_alphabet);
        addItemType(KeyboardItem.DELETE, R.layout.item_keyboard_img_num);
        addItemType(4, R.layout.item_keyboard_img_alphabet);
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }

    /**
     * Each of the three setters sets its own flag and clears the other two.
     */
    public void setModeNumber() {
        numberMode = true;
        alphabetMode = false;
        symbolMode = false;
    }

    public void setModeAlphabet() {
        alphabetMode = true;
        numberMode = false;
        symbolMode = false;
    }

    public void setModeSymbol() {
        symbolMode = true;
        numberMode = false;
        alphabetMode = false;
    }

    @Override
    public void convert(BaseViewHolder holder, KeyboardItem item) {
        b_2.a(holder.getConvertView(), 3, 2);
        // The touch handler is bound before the switch, so the delete keys' KeyboardTouchListener
        // replaces it and their long press arrives.
        bindTouchListener(holder);
        // The default branch sits above case DIGIT, but Java still routes DIGIT to its case. Only
        // types without a case of their own, such as LETTER and LETTER_A, reach default.
        switch (holder.getItemViewType()) {
            case KeyboardItem.DELETE:// 删除
                holder.setImageResource(R.id.tv_kb, R.drawable.iv_common_kb_delete_smaller);
                // The position is computed at bind time and stored in the listener for onKeyTouch,
                // while onKeyPress recomputes it when the touch happens.
                bindPressListener(holder, holder.getView(R.id.tv_kb), holder.getLayoutPosition() - getHeaderLayoutCount());
                break;
            case 4:// 删除
                holder.setImageResource(R.id.tv_kb, R.drawable.iv_common_kb_delete_small);
                bindPressListener(holder, holder.getView(R.id.tv_kb), holder.getLayoutPosition() - getHeaderLayoutCount());
                break;
            case KeyboardItem.CASE:// 切换大小写
                // Lowercase shows the lowercase icon with the normal selector; uppercase shows the
                // capital icon with the selected shape as its background.
                if (!upperCase) {
                    holder.setImageResource(R.id.tv_kb, R.drawable.iv_commom_kb_lowercase);
                    holder.setBackgroundRes(R.id.tv_kb, R.drawable.selector_keyboard_key_alphabet);
                } else {
                    holder.setImageResource(R.id.tv_kb, R.drawable.iv_commom_kb_capital);
                    holder.setBackgroundRes(R.id.tv_kb, R.drawable.shape_keyboard_alphabet_selected);
                }
                break;
            case 6:
                // Types 6, 7 and 8 show the item text as it is, without case conversion.
                holder.setText(R.id.tv_kb, item.getText());
                break;
            case 7:
                holder.setText(R.id.tv_kb, item.getText());
                break;
            case 8:
                holder.setText(R.id.tv_kb, item.getText());
                break;
            case KeyboardItem.SPACE:// 空格
                holder.setImageResource(R.id.tv_kb, R.drawable.iv_commom_kb_space);
                break;
            default:/* 普通字母 */
                if (!upperCase) {
                    // Empty text, or text that fails isAlphabetChar, skips setText and leaves the
                    // view's text as it was.
                    if (!KeyboardUtils.isEmpty(item.getText())) {
                        if (isAlphabetChar(item.getText())){
                            holder.setText(R.id.tv_kb, item.getText().toLowerCase());
                        }
                    }
                } else {
                    if (!KeyboardUtils.isEmpty(item.getText())) {
                        if (isAlphabetChar(item.getText())){
                            holder.setText(R.id.tv_kb, item.getText().toUpperCase());
                        }
                    }
                }
                break;
            case KeyboardItem.DIGIT:// 数字 修改字体大小
                holder.setText(R.id.tv_kb, item.getText());
                ((TextView) holder.getConvertView()).setTextSize(TypedValue.COMPLEX_UNIT_PX, b_2.c(40));
                break;
        }
        // The listeners are set again on every bind, so a recycled holder never keeps the
        // listeners from the item it showed before.
        bindKeyListener(holder);
        bindClickListener(holder);
    }

    /**
     * Tests whether the lowercased text is a substring of the alphabet: "A" and "ab" pass, while
     * "ba" and "1" fail.
     */
    private boolean isAlphabetChar(String text) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz";
        String lowerCaseText = text.toLowerCase();
        return alphabet.contains(lowerCaseText);
    }

    /**
     * These static accessors give the listener classes access to adapter state; each setter
     * returns the value it stored.
     */
    public static Context contextOf(KeyboardAdapter self) {
        return self.mContext;
    }

    public static long setDownTime(KeyboardAdapter self, long v) {
        return self.lastDownTime = v;
    }

    public static boolean checkLongPress(KeyboardAdapter self) {
        return self.isLongPressed();
    }

    public static long setEventTime(KeyboardAdapter self, long v) {
        return self.lastEventTime = v;
    }

    public static Handler getHandler(KeyboardAdapter self) {
        return self.handler;
    }

    /**
     * Example: a down at 1000 and an event at 1600 give 600, which is at least 500, so the result
     * is true; an event at 1400 gives false.
     */
    private boolean isLongPressed() {
        long duration = lastEventTime - lastDownTime;
        return duration >= longPressDelay;
    }

    private void bindTouchListener(BaseViewHolder holder) {
        // Each bind creates new listener objects, so every one of them holds the holder it was
        // bound with.
        holder.getView(R.id.tv_kb).setOnTouchListener(new KeyTouchHandler(this, holder));
    }

    private void bindPressListener(BaseViewHolder holder, View view, int adapterPosition) {
        view.setOnTouchListener(new KeyboardTouchListener(this, holder, adapterPosition));
    }

    private void bindKeyListener(BaseViewHolder holder) {
        holder.getView(R.id.tv_kb).setOnKeyListener(new KeyboardKeyListener(this, holder));
    }

    private void bindClickListener(BaseViewHolder holder) {
        holder.getView(R.id.tv_kb).setOnClickListener(new KeyClickHandler(this, holder));
    }
}
