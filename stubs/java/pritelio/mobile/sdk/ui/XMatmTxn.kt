package pritelio.mobile.sdk.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.app.onstopmoney.R
import org.json.JSONObject
import pritelio.mobile.sdk.data.XMatmAgent
import pritelio.mobile.sdk.data.XSDKBaseModel
import java.util.Locale
import kotlin.random.Random

/**
 * STAND-IN for the micro-ATM SDK's transaction screen, which drives a card reader that is not
 * available here. It runs the SDK's XMatmViewModel for real: init on the SDK server's matm/init,
 * then, when "Read card" is tapped, a simulated card read (a fixed test card whose account holds
 * CARD_BALANCE) sent with updateTxn to matm/update. It returns to the caller (request code 5001)
 * the extras status ("00" done, "001" failed, "002" cancelled), message and data (the receipt
 * JSON, empty when there is none).
 */
class XMatmTxn : AppCompatActivity() {
    private lateinit var viewModel: XMatmViewModel
    private var agent: XMatmAgent? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_matm_txn)
        val merchantCode = "" + intent.getStringExtra("merchantCode")
        val mobile = "" + intent.getStringExtra("mobile")
        val clientRefId = "" + intent.getStringExtra("clientRefId")
        val txnType = intent.getStringExtra("txnType") ?: "BE"
        val amount = intent.getStringExtra("amount") ?: "0"
        val tvStatus = findViewById<TextView>(R.id.tvSdkStatus)
        val btnReadCard = findViewById<Button>(R.id.btnReadCard)
        findViewById<TextView>(R.id.tvTxnInfo).text =
            (if (txnType == "CW") "Cash withdrawal ₹ $amount" else "Balance enquiry") + "\nMerchant $merchantCode, ref $clientRefId"

        viewModel = ViewModelProvider(this)[XMatmViewModel::class.java]
        viewModel.initRes.observe(this) {
            agent = it
            tvStatus.text = "${it.agentName}, terminal ${it.terminalId}\n" + getString(R.string.sdk_matm_ready)
            btnReadCard.isEnabled = true
        }
        viewModel.errorMessage.observe(this) {
            tvStatus.text = it
            // Before the agent is known the transaction cannot go on: it ends as failed. An update
            // failure is only shown, the result follows through matmTxnUpdateRes.
            if (agent == null) finishWith(XSDKBaseModel("001", it, ""))
        }
        viewModel.matmTxnUpdateRes.observe(this) { finishWith(it) }
        btnReadCard.setOnClickListener {
            btnReadCard.isEnabled = false
            tvStatus.text = getString(R.string.sdk_matm_processing)
            readCard(agent!!, clientRefId, txnType, amount)
        }
        onBackPressedDispatcher.addCallback(this) { finishWith(XSDKBaseModel("002", "Back Pressed.", "")) }

        if (savedInstanceState == null) {
            viewModel.init(merchantCode, "0.0", "0.0", mobile, txnType, clientRefId, amount)
        }
    }

    /** The simulated card read and bank reply, reported to the SDK server with updateTxn. */
    private fun readCard(agent: XMatmAgent, clientRefId: String, txnType: String, amount: String) {
        val txnAmount = if (txnType == "CW") amount.toDouble() else 0.0
        val map = mutableMapOf(
            "status" to "00",
            "message" to "Transaction successful",
            "rrnno" to (100000000000L + Random.nextLong(899999999999L)).toString(),
            "txnId" to "" + agent.clientRefId,
            "merchantCode" to "" + agent.merchantCode,
            "cardno" to "XXXX-XXXX-XXXX-4321",
            "cardtype" to "RuPay Debit",
            "bankname" to "" + agent.bankName,
            "invoiceno" to (100000 + Random.nextInt(900000)).toString(),
            "transType" to txnType,
            "clientRefId" to clientRefId,
            "bankamount" to String.format(Locale.US, "%.2f", CARD_BALANCE - txnAmount),
            "txnAmount" to String.format(Locale.US, "%.2f", txnAmount),
            "bankmessage" to "Transaction successful"
        )
        val result = XSDKBaseModel("00", "Transaction successful", JSONObject(map - "status" - "message").toString())
        @SuppressLint("HardwareIds")
        val deviceId = "" + Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        viewModel.updateTxn(map, deviceId, result)
    }

    private fun finishWith(result: XSDKBaseModel) {
        setResult(RESULT_OK, Intent().apply {
            putExtra("status", result.status)
            putExtra("message", result.message)
            putExtra("data", result.data ?: "")
        })
        finish()
    }

    companion object {
        const val CARD_BALANCE = 10000.0
    }
}
