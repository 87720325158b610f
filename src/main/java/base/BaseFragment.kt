package base

import androidx.fragment.app.Fragment
import com.app.onstopmoney.base.BaseActivity

/**
 * Base of the main screen's tabs. Loading, toasts and message dialogs go through the host
 * [BaseActivity] (message types: 1 success, 2 warning, 3 error).
 */
abstract class BaseFragment : Fragment() {

    /**
     * Throws if the fragment is detached or its activity isn't a BaseActivity.
     */
    private val host: BaseActivity get() = requireActivity() as BaseActivity

    /**
     * Shows the view model's loading state as the loading dialog; with [observeErrors] its error
     * messages and session expiry are shown too (then a session expiry logs out).
     */
    fun observeLoading(vm: BaseApiViewModel, observeErrors: Boolean) {
        // Bound to the view's lifecycle, so call this once the view exists, for example from
        // onViewCreated.
        vm.loading.observe(viewLifecycleOwner) { if (it == true) onLoadingStarted() else onLoadingFinished() }
        if (observeErrors) {
            // Errors show as a toast here, unlike the activity's alert.
            vm.errorMessage.observe(viewLifecycleOwner) { showToast(it, 3) }
            vm.sessionExpired.observe(viewLifecycleOwner) { message ->
                showMessage(message, 3, false) { host.logout(true) }
            }
        }
    }

    /**
     * Unlike the activity's observeViewModel, this skips session expiry as well as errors.
     */
    fun observeLoading(vm: BaseApiViewModel) = observeLoading(vm, false)

    /** The tabs that handle no errors of their own: loading, errors and session expiry. */
    fun observeBaseState(vm: BaseApiViewModel) = observeLoading(vm, true)

    fun onLoadingStarted() = host.showLoading()

    fun onLoadingFinished() = host.hideLoading()

    fun showToast(message: String?, type: Int) = host.showToast(message, type)

    fun showMessage(message: String?, type: Int) = host.showMessage(message, type)

    /** A message dialog; OK closes it and runs [action]. */
    fun showMessage(message: String?, type: Int, cancelable: Boolean, action: (() -> Unit)?) =
        host.showMessage(message, type, cancelable, action)
}
