package ipayaeps.mobile.sdk.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.app.onstopmoney.R
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.Locale
import kotlin.random.Random

/**
 * STAND-IN for the AEPS SDK's screen, which drives a fingerprint reader and the customer's bank,
 * neither available here. It takes the extras mobile, appId, appSecret and clientRefId, lets the
 * user choose balance enquiry ("BE") or withdrawal ("CW") with an amount and the customer's Aadhaar
 * number, and simulates the bank's reply for a test account holding ACCOUNT_BALANCE. The result
 * JSON (status, message and, when the bank replied, data with the receipt fields) is posted through
 * EventBus once this screen is gone, so the caller's subscriber, registered from onStart, gets it.
 * Back posts status "FAILED" with message "BackPressed" and no data.
 */
class IPayAepsMainActivity : AppCompatActivity() {
    private var result: JSONObject? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_aeps_main)
        val rgType = findViewById<RadioGroup>(R.id.rgAepsType)
        val etAmount = findViewById<EditText>(R.id.etAepsAmount)
        val etAadhaar = findViewById<EditText>(R.id.etAadhaar)
        rgType.setOnCheckedChangeListener { _, checkedId -> etAmount.isVisible = checkedId == R.id.rbAepsWithdrawal }
        findViewById<Button>(R.id.btnAepsSubmit).setOnClickListener {
            val withdrawal = rgType.checkedRadioButtonId == R.id.rbAepsWithdrawal
            val amount = if (withdrawal) etAmount.text.toString().toIntOrNull() ?: 0 else 0
            val aadhaar = etAadhaar.text.toString()
            if (withdrawal && amount <= 0) {
                etAmount.error = getString(R.string.sdk_aeps_amount_error)
            } else if (aadhaar.length != 12) {
                etAadhaar.error = getString(R.string.sdk_aeps_aadhaar_error)
            } else {
                finishWith(JSONObject().apply {
                    put("status", "SUCCESS")
                    put("message", "Transaction successful")
                    put("data", bankReply(if (withdrawal) "CW" else "BE", amount, aadhaar))
                })
            }
        }
        onBackPressedDispatcher.addCallback(this) {
            finishWith(JSONObject().put("status", "FAILED").put("message", "BackPressed"))
        }
    }

    private fun bankReply(txnType: String, amount: Int, aadhaar: String) = JSONObject().apply {
        put("rrn", (100000000000L + Random.nextLong(899999999999L)).toString())
        put("transactionBank", getString(R.string.sdk_aeps_bank))
        put("aadhaarNo", "XXXXXXXX" + aadhaar.takeLast(4))
        put("mobileNo", "" + intent.getStringExtra("mobile"))
        put("orderRefId", "AEPS" + System.currentTimeMillis())
        put("transactionType", txnType)
        put("clientRefId", "" + intent.getStringExtra("clientRefId"))
        put("bankAccountBalance", String.format(Locale.US, "%.2f", ACCOUNT_BALANCE - amount))
        put("transactionAmount", amount.toString())
    }

    private fun finishWith(json: JSONObject) {
        result = json
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        result?.let { EventBus.getDefault().post(it) }
    }

    companion object {
        const val ACCOUNT_BALANCE = 10000.0
    }
}
