/*
 * Shows the receipt of one finished transaction, built from the extras its caller passes, and lets
 * the user recheck, share or save it. initData fills the header from the extras and the shop
 * details from AppPref, sets the status animation and lists the response rows. Check Status sends
 * a request, and statusResult then updates the status and message in place. The status field and
 * the row list are kept so that receiptText, used for sharing, shows the latest checked status and
 * not the one the screen opened with.
 */
package com.app.onstopmoney.ui.reciept

import pref.AppPref
import adapter.BaseAdapter
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.databinding.ReceiptRowBinding
import app.databinding.TxnReceiptBinding
import app.payment.ReportViewModel
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.app.onstopmoney.model.BaseModel
import com.google.gson.reflect.TypeToken
import utils.JsonUtils
import utils.StringUtils
import utils.ViewUtils
import java.io.File
import java.io.FileOutputStream

/**
 * The receipt of one transaction, built from the extras every caller sends: status, txnTypeLabel,
 * txnType, logo, txnId, amount, message, response (a JSON list of BaseModel rows, label in status
 * and value in message) and isSound ("NO" keeps it silent). Check Status asks the server again.
 */
class TransactionReceipt : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TxnReceiptBinding.inflate(layoutInflater) }
    private lateinit var viewModel: ReportViewModel
    private var rows: List<BaseModel> = emptyList()
    /**
     * The last value passed to showStatus, exactly as received; receiptText prints it.
     */
    private var status: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]
    }

    override fun initData() {
        val amount = intent.getStringExtra("amount")
        // A missing or empty amount leaves the header blank instead of being formatted.
        binding.tvTopAmount.text = if (StringUtils.isEmpty(amount)) "" else StringUtils.formatAmount(amount)
        binding.tvMsg.text = intent.getStringExtra("message")
        binding.tvTxnId.text = "${intent.getStringExtra("txnTypeLabel")}\nTxn Id: ${intent.getStringExtra("txnId")}"
        binding.tvShop.text = AppPref.getString("user_name")
        binding.tvAddress.text = AppPref.getString("address")
        binding.tvMerchantNumber.text = AppPref.getString("user_mobile")
        // "BANK", "AEPS" and "MATM" keep the layout's logo; anything else is an image address.
        val logo = intent.getStringExtra("logo")
        // A missing logo extra also keeps the layout's own logo.
        if (logo != null && logo != "BANK" && logo != "AEPS" && logo != "MATM") ViewUtils.loadImage(binding.imgLogo, logo)
        showStatus(intent.getStringExtra("status"))

        // The TypeToken keeps the element type for Gson, which a plain List class would lose to
        // erasure; a missing response extra gives no rows.
        val type = object : TypeToken<List<BaseModel>>() {}.type
        rows = intent.getStringExtra("response")?.let { JsonUtils.getGson().fromJson<List<BaseModel>>(it, type) } ?: emptyList()
        binding.rvTransaction.adapter = BaseAdapter<BaseModel>().apply {
            setItems(rows)
            setBinder { row, _, rowBinding ->
                rowBinding as ReceiptRowBinding
                rowBinding.tvLabel.text = row.status
                rowBinding.tvValue.text = row.message
            }
            setInflater { parent -> ReceiptRowBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
        }

        // The notification sound plays unless the caller passed "NO", so a missing extra plays it;
        // getRingtone can return null, and then nothing plays.
        if (intent.getStringExtra("isSound") != "NO") {
            RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
        }
    }

    override fun setListeners() {
        binding.imgBack.setOnClickListener { goBack() }
        binding.btnClose.setOnClickListener { goBack() }
        binding.btnShare.setOnClickListener { shareReceipt() }
        binding.btnPdf.setOnClickListener { savePdf() }
        binding.btnCheckStatus.setOnClickListener {
            // The answer arrives through statusResult, which is observed in initObservers.
            viewModel.checkTxnStatus("" + intent.getStringExtra("txnId"), "" + intent.getStringExtra("txnType"))
        }
    }

    override fun initObservers() {
        observeViewModel(viewModel, true)
        viewModel.statusResult.observe(this) { result ->
            showStatus(result.status)
            binding.tvMsg.text = result.message
            showMessage("Status: ${result.status}\n${result.message}", if (StringUtils.isSuccess(result.status)) 1 else 2)
        }
    }

    private fun showStatus(value: String?) {
        status = value
        // Matching ignores case: "SUCCESS" or "00" picks the success animation, "Pending" or
        // "INITIATED" the pending one, and any other value, null included, the failed one.
        binding.lottie.setAnimation(
            when (value?.lowercase()) {
                "success", "00" -> R.raw.receipt_success
                "pending", "initiate", "initiated" -> R.raw.receipt_pending
                else -> R.raw.receipt_failed
            }
        )
        binding.lottie.playAnimation()
    }

    /**
     * The lines come in this order: type label, shown amount, status, transaction id, one "label:
     * value" line per row, then the current message with no trailing newline.
     */
    private fun receiptText(): String = buildString {
        appendLine(intent.getStringExtra("txnTypeLabel"))
        appendLine("Amount: ${binding.tvTopAmount.text}")
        appendLine("Status: $status")
        appendLine("Txn Id: ${intent.getStringExtra("txnId")}")
        rows.forEach { appendLine("${it.status}: ${it.message}") }
        append(binding.tvMsg.text)
    }

    private fun shareReceipt() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, receiptText())
        startActivity(Intent.createChooser(send, getString(R.string.receipt_share)))
    }

    /** Draws the receipt card into a one-page PDF in the app's documents folder. */
    private fun savePdf() {
        val card = binding.secInvoice
        val document = PdfDocument()
        // The page takes the card's current size in pixels, so the card must already be laid out;
        // the 1 is the page number.
        val page = document.startPage(PdfDocument.PageInfo.Builder(card.width, card.height, 1).create())
        card.draw(page.canvas)
        document.finishPage(page)
        // The file is named by transaction id, e.g. receipt_T100.pdf, so saving the same receipt
        // again overwrites it.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "receipt_${intent.getStringExtra("txnId")}.pdf")
        FileOutputStream(file).use { document.writeTo(it) }
        // The document is closed after writing to release its pages.
        document.close()
        showToast("Saved ${file.name}", 1)
    }
}
