/*
 * Read-only character sequence that reports the length of its source but returns '*' for every
 * index, so the text is drawn as stars.
 */
package app.core;

public final class MaskedCharSequence implements CharSequence {
    /**
     * Source char sequence.
     */
    public final CharSequence source;

    public MaskedCharSequence(CharSequence source) {
        super();
        this.source = source;
    }

    @Override
    public final char charAt(int index) {
        // The index is neither checked nor used.
        return '*';
    }

    @Override
    public final int length() {
        return source.length();
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        return source.subSequence(startIndex, endIndex);
    }
}
