/*
 * An immutable key of the on-screen keyboard, holding the text and type given at construction.
 */
package app.tv.player.keyboard.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One key of the on-screen keyboard: its text and its type, which is its view type in KeyboardAdapter. */
public class KeyboardItem implements MultiItemEntity {
    /**
     * The codes skip 4 and 6 to 8. LoginPanel handles DELETE and CASE itself and appends the text
     * of every other type.
     */
    public static final int DIGIT = 0, LETTER = 1, LETTER_A = 2, DELETE = 3, CASE = 5, SPACE = 9;

    private final String text;
    private final int type;

    public KeyboardItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
