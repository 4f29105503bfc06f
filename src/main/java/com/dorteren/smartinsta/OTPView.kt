package com.dorteren.smartinsta

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.core.OtpFocusListener
import app.core.OtpKeyListener
import app.core.OtpTextWatcher
import app.core.StringAction

/**
 * The one-time code entry: a row of one-digit fields. Typing moves forward, delete moves back,
 * and a full row is handed to the finish listener.
 */
class OTPView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    @JvmField
    val editTexts = ArrayList<EditText>()

    /**
     * The field treated as active. Only moveFocus and setText change it.
     */
    @JvmField
    var currentIndex = 0

    /** Set while the fields are changed from code, so the text watchers leave focus alone. */
    @JvmField
    var ignoreTextChange = false

    @JvmField
    var onCompleteListener: (String) -> Unit = StringAction.INSTANCE

    init {
        orientation = LinearLayout.HORIZONTAL
        // Left to right is forced so the digits keep their order in right-to-left locales.
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        for (i in 0 until FIELD_COUNT) {
            val editText = EditText(context)
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.gravity = Gravity.CENTER
            // Zero width with weight 1 splits the row equally among the fields.
            editText.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            editText.addTextChangedListener(OtpTextWatcher(this, i))
            editText.onFocusChangeListener = OtpFocusListener(this, i)
            editText.setOnKeyListener(OtpKeyListener(this, i))
            editTexts.add(editText)
            addView(editText)
        }
        // Marks field 0 before any input.
        refreshFields()
    }

    fun setOnFinishListener(listener: (String) -> Unit) {
        onCompleteListener = listener
    }

    fun getStringFromFields(): String {
        val sb = StringBuilder()
        for (editText in editTexts) {
            sb.append(editText.text.toString())
        }
        return sb.toString()
    }

    fun isFilled(): Boolean {
        for (editText in editTexts) {
            if (editText.text.isEmpty()) {
                return false
            }
        }
        return true
    }

    /** Marks the current field, so it stands out from the others. */
    fun refreshFields() {
        for (i in editTexts.indices) {
            editTexts[i].isSelected = i == currentIndex
        }
    }

    /** Forward past the last field finishes the code once every field is filled. */
    fun moveFocus(forward: Boolean) {
        if (forward) {
            // With FIELD_COUNT 5, the last index is 4.
            if (currentIndex < editTexts.size - 1) {
                currentIndex++
                editTexts[currentIndex].requestFocus()
            } else if (isFilled()) {
                onCompleteListener(getStringFromFields())
            }
        } else if (currentIndex > 0) {
            currentIndex--
            editTexts[currentIndex].requestFocus()
        }
        refreshFields()
    }

    /** Fills the fields with a code (one character each), e.g. one read from an SMS. */
    fun setText(code: String) {
        // Stays true for the whole loop, so the watchers do not move focus on each setText call.
        ignoreTextChange = true
        for (i in editTexts.indices) {
            // Characters past the fifth are dropped, and a short code leaves the remaining fields
            // empty.
            editTexts[i].setText(if (i < code.length) code[i].toString() else "")
        }
        ignoreTextChange = false
        // Clamped to the last field. "123" gives index 3, and "12345" gives min(5, 4) = 4. Only
        // the marking follows; focus is not requested.
        currentIndex = minOf(code.length, editTexts.size - 1)
        refreshFields()
    }

    companion object {
        const val FIELD_COUNT = 5
    }
}
