package share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.databinding.AffiliateShareImageItemBinding
import app.databinding.ShareBottomSheetBinding
import com.app.onstopmoney.R
import com.app.onstopmoney.model.AFProduct
import com.google.android.material.bottomsheet.BottomSheetDialog
import utils.loadImage

/** Sharing of affiliate products and messages through WhatsApp, SMS or any other app. */
object ShareUtils {

    /** Opens WhatsApp with [text] for [mobile] (a 10-digit number gets the country code); an empty number lets the user pick the chat. */
    fun shareMessage(activity: Activity, mobile: String, text: String) {
        // Only a 10-digit number gets "91": "9876543210" becomes "919876543210". Other lengths
        // pass unchanged, and "" leaves phone empty.
        val phone = if (mobile.length == 10) "91$mobile" else mobile
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$phone&text=" + Uri.encode(text)))
        )
    }

    /** Sends [text] to a number by SMS. */
    fun shareSms(activity: Activity, mobile: String, text: String) {
        // smsto: limits the choice to messaging apps; the body goes in sms_body.
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$mobile")).putExtra("sms_body", text))
    }

    /** Offers [text] to any app that takes it. */
    fun shareText(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser with the system's own title.
        activity.startActivity(Intent.createChooser(send, null))
    }

    /**
     * Null fields are left out, so the text has no "null" and no blank lines.
     */
    fun productText(product: AFProduct): String =
        listOfNotNull(product.name, product.description, product.link).joinToString("\n")

    /** An image card with its WhatsApp and share buttons; the image goes out as its link with [text]. */
    fun bindImage(activity: Activity, item: AffiliateShareImageItemBinding, url: String, text: String) {
        item.contentImage.loadImage(url)
        // An empty number lets WhatsApp ask for the chat.
        item.whatsAppImage.setOnClickListener { shareMessage(activity, "", "$url\n$text") }
        item.shareImage.setOnClickListener { shareText(activity, "$url\n$text") }
    }

    /** The share sheet of a product: to a customer's number by WhatsApp or SMS, its images, or any other app. */
    fun shareProduct(activity: Activity, product: AFProduct) {
        val text = productText(product)
        val binding = ShareBottomSheetBinding.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity, R.style.BottomCurvedSheetDialogTheme)
        dialog.setContentView(binding.root)
        binding.titleText.text = product.name
        binding.whatsAppButton.setOnClickListener {
            dialog.dismiss()
            // Trimmed so that spaces around the number do not defeat the 10-digit check.
            shareMessage(activity, binding.mobileInput.text.toString().trim(), text)
        }
        binding.smsButton.setOnClickListener {
            dialog.dismiss()
            shareSms(activity, binding.mobileInput.text.toString().trim(), text)
        }
        binding.otherOpenButton.setOnClickListener {
            dialog.dismiss()
            shareText(activity, text)
        }
        // A null image list adds no cards. Each card is attached to shareNetworkSection as it is
        // inflated.
        product.images.orEmpty().forEach { url ->
            bindImage(activity, AffiliateShareImageItemBinding.inflate(activity.layoutInflater, binding.shareNetworkSection, true), url, text)
        }
        dialog.show()
    }
}
