package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for the OTP entry view of the OtpView library (in.aabhasjindal.otptextview), which is
 * not served by Maven Central or Google Maven. One digit field of six characters; getOTP() gives
 * what was typed, the only member the app calls.
 */
public class OtpTextView extends AppCompatEditText {

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    /** The code typed so far. */
    public String getOTP() {
        return getText() == null ? "" : getText().toString();
    }
}
