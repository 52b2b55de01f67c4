/*
 * Checks EditText contents against whole-string regular expressions, setting an error on the field
 * and returning false on failure; isValid runs each check, and setStrings replaces the empty,
 * email and card messages but never the phone one.
 */
package com.selberio.android.hotels.reservations.util;

import android.widget.CheckBox;
import android.widget.EditText;

import java.util.regex.Pattern;

public class Validation {

    // Error messages shown on the validated fields
    private static String emptyMessage = "";
    private static String emailMessage = "";
    private static String phoneMessage = "##########";
    private static String creditCardMessage = "";

    public static boolean isEmailAddress(EditText editText, boolean required) {
        return isValid(editText, "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", emailMessage, required);
    }

    public static boolean isPhoneNumber(EditText editText, boolean required) {
        // Exactly ten digits with no separators: 5551234567 passes, 555-123-4567 fails.
        return isValid(editText, "\\d{3}\\d{7}", phoneMessage, required);
    }

    /**
     * Accepts four groups of four digits after a 6011, 4 or 51-55 start, each optionally followed
     * by a space or dash, or a fifteen-digit 4-6-5 form reusing one separator through
     * back-reference 9.
     */
    public static boolean isCreditCardNumber(EditText editText, boolean required) {
        // Card number patterns by issuer prefix
        return isValid(editText, "(((6011)|(4\\d{3})|(5[1-5]\\d{2}))[ -]?(\\d{4}[ -]?){3})|((3[4|7]\\d{2}|2014|2149|2131|1800)([ -]?)\\d{6}\\9\\d{5})", creditCardMessage, required);
    }

    /**
     * With required false every input passes; otherwise a blank field fails through hasText, then
     * the trimmed text must match the entire pattern.
     */
    public static boolean isValid (EditText editText, String regex, String errorMsg, boolean required) {
        String text = editText.getText().toString().trim();
        editText.setError(null);

        if (required && !hasText(editText)) {
            return false;
        }

        if (required && !Pattern.matches(regex, text)) {
            editText.setError(errorMsg);
            return false; 
        }

        return true;
    }

    public static void setStrings(String defaultMessage, String emailMessageS, String creditCardMessageS) {
        emptyMessage = defaultMessage;
        emailMessage = emailMessageS;
        creditCardMessage = creditCardMessageS;
    }

    /**
     * Text made only of whitespace counts as empty.
     */
    public static boolean hasText(EditText editText) {
        String text = editText.getText().toString().trim();
        editText.setError(null);

        if (text.length() == 0) {
            editText.setError(emptyMessage);
            return false; 
        }

        return true;
    }
    
    public static boolean hasCheckBoxChecked(CheckBox cb) {
        return cb.isChecked();
    }
}
