/*
 * Starts activities with an explicit Intent to the given class. The Intent carries either one
 * String under EXTRA_TYPE or every entry of a Bundle.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/** Starting screens. A String argument travels as the extra "type". */
object NavigationUtils {
    const val EXTRA_TYPE = "type"

    @JvmStatic
    fun openActivity(fragment: Fragment, cls: Class<*>) {
        // requireContext throws if the fragment is not attached to a context.
        fragment.startActivity(Intent(fragment.requireContext(), cls))
    }

    @JvmStatic
    fun openActivity(fragment: Fragment, cls: Class<*>, type: String?) {
        fragment.startActivity(Intent(fragment.requireContext(), cls).putExtra(EXTRA_TYPE, type))
    }

    @JvmStatic
    fun openActivity(activity: Activity, cls: Class<*>, extras: Bundle) {
        // putExtras copies the Bundle's entries into the Intent.
        activity.startActivity(Intent(activity, cls).putExtras(extras))
    }

    @JvmStatic
    fun launchActivity(fragment: Fragment, cls: Class<*>, extras: Bundle) {
        fragment.startActivity(Intent(fragment.requireContext(), cls).putExtras(extras))
    }
}
