/*
 * Checks the affiliate screens under Robolectric against a local stub: department and category
 * lists, the customer list with its filter and contact actions, product rows, product details with
 * images and videos, and the share paths. Setup starts the stub, points the client at it, and
 * stores a token and user data. Each test either hosts a fragment in a bare activity or builds the
 * product screen for a department id. Helpers wait by advancing the main looper and sleeping, and
 * started returns the next intent the view's activity launched.
 */
package com.app.onstopmoney.ui.affliate

import pref.AppPref
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.home.AffiliateCustomerFragment
import app.home.AffiliateFragment
import adapter.BaseAdapter
import com.app.onstopmoney.model.AFProduct
import com.app.onstopmoney.R
import com.app.onstopmoney.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import network.RetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.ServerStub
import java.time.Duration

/** Departments, products, details, share, customers. */
@RunWith(RobolectricTestRunner::class)
class AffiliateTest {
    private lateinit var server: ServerStub
    /**
     * Read on each use, returning the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ServerStub.start(0)
        // The stub's base URL is passed to the client before any screen makes a request.
        RetrofitClient.setBaseUrl(server.baseUrl())
        AppPref.put("token", server.login("9876543210"))
        AppPref.put("user_id", "1001")
        AppPref.put("user_name", "Ravi Sharma")
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /**
     * Waits until the row at position i has a view holder, which needs the list to have items and
     * to be laid out.
     */
    private fun RecyclerView.row(i: Int): View {
        waitFor { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The next screen [view]'s activity started. */
    private fun started(view: View): Intent {
        var intent: Intent? = null
        // Once taken off the queue, the intent is kept, and the short-circuit stops later rounds
        // from polling again and losing it.
        waitFor { intent != null || shadowOf(view.context as Activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /**
     * Builds the product screen for a department id and returns its list; the title extra is the
     * same for every call.
     */
    private fun products(depId: String) = Robolectric.buildActivity(
        AffiliateProduct::class.java,
        Intent(app, AffiliateProduct::class.java).putExtra("title", "Cards").putExtra("depId", depId)
    ).setup().get().findViewById<RecyclerView>(R.id.rvAffProduct)

    /**
     * Bare host activity whose content area receives the fragment under test.
     */
    class Host : BaseActivity()

    private fun host(fragment: Fragment): View {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment at once, so requireView returns its view straight away.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun departmentsAndCategories() {
        val view = host(AffiliateFragment())
        val departments = view.findViewById<RecyclerView>(R.id.rvServices)
        // Three departments load; tapping the second changes the title and the sub-list, and its
        // first category opens products with its own department id, 21.
        waitFor { departments.adapter?.itemCount == 3 }
        assertEquals("Bank Accounts & Cards", view.text(R.id.tvServiceTitle))
        departments.row(1).performClick()
        assertEquals("Loans & Insurance", view.text(R.id.tvServiceTitle))
        val category = view.findViewById<RecyclerView>(R.id.rvSubServices).row(0)
        assertEquals("Personal Loan", category.text(R.id.tvServiceMore))
        category.performClick()
        val open = started(category)
        assertEquals(AffiliateProduct::class.java.name, open.component?.className)
        assertEquals("Personal Loan", open.getStringExtra("title"))
        assertEquals("21", open.getStringExtra("depId"))
    }

    @Test
    fun customersFilterAndReminders() {
        val fragment = AffiliateCustomerFragment.newInstance()
        val view = host(fragment)
        val customers = view.findViewById<RecyclerView>(R.id.rvList)
        waitFor { customers.adapter?.itemCount == 3 }
        assertEquals("₹1700", view.text(R.id.tvAmount))
        // The second filter type narrows the list from 3 customers to 2 and the total from 1700 to
        // 500.
        view.findViewById<RecyclerView>(R.id.rvCustomerType).row(1).performClick()
        waitFor { customers.adapter?.itemCount == 2 }
        assertEquals("₹500", view.text(R.id.tvAmount))

        val row = customers.row(0)
        row.findViewById<View>(R.id.ivSms).performClick()
        val sms = started(row)
        // The SMS action opens an smsto: URI for the customer's number, with a greeting in the
        // body; the chat action puts the country code 91 in front of the 10-digit number.
        assertEquals("smsto:9876501234", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!.startsWith("Hi Manoj Patel\n"))
        row.findViewById<View>(R.id.ivWhatsapp).performClick()
        assertEquals("919876501234", Uri.parse(started(row).dataString).getQueryParameter("phone"))

        // A view made again for the same fragment has the filter row too.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        val types = fragment.requireView().findViewById<RecyclerView>(R.id.rvCustomerType)
        waitFor { types.adapter?.itemCount == 3 }
        assertEquals(View.VISIBLE, types.visibility)
    }

    @Test
    fun productListFeesAndDetails() {
        // Rows for department 11 show a minimum balance label and hide the rating section, while
        // rows for department 12 show fee, rating and a Share button.
        val savings = products("11")
        val saving = savings.row(0)
        assertEquals("Min Account Bal", saving.text(R.id.tvJFeeLbl))
        assertEquals("2 Day", saving.text(R.id.tvAFee))
        assertEquals(View.GONE, saving.findViewById<View>(R.id.secAR).visibility)

        val cards = products("12")
        val card = cards.row(0)
        assertEquals("Example Platinum Credit Card", card.text(R.id.tvTitle))
        assertEquals("499", card.text(R.id.tvAFee))
        assertEquals("Excellent", card.text(R.id.tvAR))
        assertEquals("Share", card.text(R.id.btnContinue))

        // The savings row bound again to a card without benefits shows the card's labels and rating, no benefits.
        @Suppress("UNCHECKED_CAST")
        val item = (cards.adapter as BaseAdapter<AFProduct>).getItems()[0].copy(benefits = null)
        @Suppress("UNCHECKED_CAST")
        (savings.adapter as BaseAdapter<AFProduct>).setItems(listOf(item))
        // The same item view is bound again, so the checks show that binding resets the labels and
        // visibility left over from the earlier item.
        waitFor { savings.findViewHolderForAdapterPosition(0)?.itemView === saving }
        assertEquals("Joining Fee", saving.text(R.id.tvJFeeLbl))
        assertEquals(View.VISIBLE, saving.findViewById<View>(R.id.secAR).visibility)
        // With no benefits, the description list gets no adapter.
        assertEquals(null, saving.findViewById<RecyclerView>(R.id.rvDes).adapter)

        card.performClick()
        val open = started(card)
        assertEquals(AffiliateProductDetails::class.java.name, open.component?.className)
        assertEquals("103", open.getStringExtra("productId"))
        val details = Robolectric.buildActivity(AffiliateProductDetails::class.java, open).setup().get()
        val attributes = details.findViewById<RecyclerView>(R.id.rvAttribute)
        // The details screen loads two attributes, two carousel images and two thumbnails, and its
        // second tab shows the videos.
        waitFor { attributes.adapter?.itemCount == 2 }
        assertEquals("Joining fee: Nil", attributes.row(0).text(R.id.tvDes))
        assertEquals(2, details.findViewById<RecyclerView>(R.id.carousel).adapter?.itemCount)
        assertEquals(2, details.findViewById<RecyclerView>(R.id.rvImage).adapter?.itemCount)
        details.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        val video = details.findViewById<RecyclerView>(R.id.rvVideos).row(0)
        video.performClick()
        val play = started(video)
        // The video id travels as an extra, and the preview's share text ends with the watch
        // address built from it.
        assertEquals("Lm8Hq2VbX9s", play.getStringExtra("videoId"))
        val share = Robolectric.buildActivity(VideoPreview::class.java, play).setup().get().findViewById<View>(R.id.imgWShare)
        share.performClick()
        assertTrue(Uri.parse(started(share).dataString).getQueryParameter("text")!!.endsWith("https://www.youtube.com/watch?v=Lm8Hq2VbX9s"))
    }

    @Test
    fun shareSheetAndMerchantLink() {
        val saving = products("11").row(0)
        // Share on a product row opens a bottom sheet; sending puts the country code in front of
        // the entered mobile, and the text starts with the product title.
        saving.findViewById<View>(R.id.btnContinue).performClick()
        waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.etMobile).setText("9876501234")
        sheet.findViewById<View>(R.id.btnWhatsApp).performClick()
        val whatsApp = Uri.parse(started(saving).dataString)
        assertEquals("919876501234", whatsApp.getQueryParameter("phone"))
        assertTrue(whatsApp.getQueryParameter("text")!!.startsWith("Example Bank Zero Balance Account\n"))

        val merchant = products("31").row(0)
        // For department 31, the button reads Click Here and opens the merchant page, with the
        // user id 1001 as ref.
        assertEquals("Click Here", merchant.text(R.id.btnContinue))
        merchant.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals("https://merchant.example.com/onboard?ref=1001", started(merchant).dataString)
    }
}
