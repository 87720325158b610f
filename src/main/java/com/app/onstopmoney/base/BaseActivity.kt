package com.app.onstopmoney.base

import pref.AppPref
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.databinding.CustomToastBinding
import base.BaseApiViewModel
import com.app.onstopmoney.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base of every activity. After the subclass's onCreate (or when it calls [initActivity]) the
 * hooks run once, in this order: [initViewModel]/[setupViewModel], [init]/[initViews],
 * [initData], [setupListeners]/[bindListeners]/[initListeners]/[setListeners],
 * [observeViewModel]/[observeData]/[initObservers]/[observeBanks], [loadData]/[loadTransactions].
 * Back presses go to [handleBackPressed]; returning true lets the system close the screen.
 *
 * Message types: 1 success, 2 warning, 3 error.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set before the first hook, so onPostCreate after a subclass's own initActivity call runs
     * nothing twice.
     */
    private var hooksDone = false
    private var loadingDialog: Dialog? = null
    /**
     * One pending launch at a time: launching again before a result replaces this callback.
     */
    private var resultCallback: ((Intent?, Int) -> Unit)? = null

    /**
     * A property, so registration happens at construction, before the activity starts, as the
     * Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = resultCallback
            // Cleared before invoking, so a callback that launches again keeps its new callback.
            resultCallback = null
            if (result.resultCode == RESULT_OK) callback?.invoke(result.data, result.resultCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (handleBackPressed()) {
                    // Disabled so this press goes to the next callback or the default finish
                    // rather than back here; re-enabled for later presses.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the subclass's onCreate, so hooks find the content view set.
        initActivity()
    }

    override fun onDestroy() {
        // Keeps the loading dialog from outliving the activity's window.
        hideLoading()
        super.onDestroy()
    }

    /** Runs the hooks, once. */
    fun initActivity() {
        if (hooksDone) return
        hooksDone = true
        initViewModel()
        setupViewModel()
        init()
        initViews()
        initData()
        setupListeners()
        bindListeners()
        initListeners()
        setListeners()
        observeViewModel()
        observeData()
        initObservers()
        observeBanks()
        loadData()
        loadTransactions()
    }

    // Hooks: each subclass overrides the ones it needs.
    open fun initViewModel() {}
    open fun setupViewModel() {}
    open fun init() {}
    open fun initViews() {}
    open fun initData() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun initListeners() {}
    open fun setListeners() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun initObservers() {}
    open fun observeBanks() {}
    open fun loadData() {}
    open fun loadTransactions() {}

    /** Back press; true lets the system go back as usual. */
    open fun handleBackPressed(): Boolean = handleBackPress()

    /**
     * handleBackPressed calls this and this calls handleBack; a subclass may override any level.
     */
    open fun handleBackPress(): Boolean = handleBack()

    /** Closes the screen; false since nothing more is to be done. */
    open fun handleBack(): Boolean {
        goBack()
        return false
    }

    fun goBack() {
        finish()
    }

    /**
     * Shows the view model's loading state as the loading dialog and logs out on session expiry;
     * with [showErrors] its error messages are shown as alerts too.
     */
    fun observeViewModel(vm: BaseApiViewModel, showErrors: Boolean = false) {
        vm.loading.observe(this) { if (it == true) showLoading() else hideLoading() }
        // Observed whatever showErrors says; the dialog is not cancelable, so leaving it means OK
        // and logout.
        vm.sessionExpired.observe(this) { message ->
            showMessage(message, 3, false) { logout(true) }
        }
        if (showErrors) vm.errorMessage.observe(this) { showMessage(it, 3) }
    }

    fun showLoading() {
        // At most one loading dialog, and none on a finishing screen.
        if (loadingDialog?.isShowing == true || isFinishing) return
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@BaseActivity).apply { setPadding(48, 48, 48, 48) })
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** A short toast of [message] drawn with the custom toast layout. */
    @JvmOverloads
    fun showToast(message: String?, type: Int = 2) {
        val binding = styledToast(message, type)
        // Application context, so the toast can outlast this activity.
        Toast(applicationContext).apply {
            @Suppress("DEPRECATION")
            view = binding.root
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 120)
            show()
        }
    }

    /** A dialog of [message]; OK closes it and runs [action]. */
    @JvmOverloads
    fun showMessage(message: String?, type: Int, cancelable: Boolean = true, action: (() -> Unit)? = null) {
        if (isFinishing) return
        MaterialAlertDialogBuilder(this)
            .setView(styledToast(message, type).root)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                action?.invoke()
            }
            .show()
    }

    private fun styledToast(message: String?, type: Int): CustomToastBinding {
        val binding = CustomToastBinding.inflate(layoutInflater)
        binding.tvMessage.text = message ?: ""
        binding.toastBack.setBackgroundResource(
            when (type) {
                1 -> R.drawable.bg_green_radius_semi_border
                3 -> R.drawable.bg_red_radius_semi_border
                else -> R.drawable.bg_orange_radius_semi_border
            }
        )
        return binding
    }

    /**
     * The signed-in user's id. (Named userId: android-all, the compile-time android.jar, shows the
     * platform's own ContextWrapper.getUserId(): Int.)
     */
    fun userId(): String? = AppPref.getString("user_id")

    fun getToken(): String? = AppPref.getString("token")

    /** Opens the login screen as a new task; with [clearSession] the stored user is removed first. */
    fun logout(clearSession: Boolean) {
        // Without clearSession the stored values stay.
        if (clearSession) AppPref.clear()
        // Login is named by string, so renaming that class fails only at run time.
        val intent = Intent().setClassName(this, LOGIN_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // CLEAR_TASK with NEW_TASK gives login a fresh task, and finishAffinity closes this one,
        // so back can't return here.
        startActivity(intent)
        finishAffinity()
    }

    /** Starts [intent]; [callback] gets the data and code of an OK result (a cancelled one changes nothing). */
    fun launchForResult(intent: Intent, callback: (Intent?, Int) -> Unit) {
        resultCallback = callback
        resultLauncher.launch(intent)
    }

    private companion object {
        const val LOGIN_ACTIVITY = "com.app.onstopmoney.ui.auth.ActivityLogin"
    }
}
