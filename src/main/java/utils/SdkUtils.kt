package utils

import java.net.NetworkInterface
import java.util.UUID

/**
 * Request values the mATM SDK adds to its calls: a unique reference and the device's MAC address.
 */
object SdkUtils {
    /**
     * A 13-digit millisecond count plus the first 8 characters of a random UUID gives a
     * 21-character reference.
     */
    fun getReference(): String = System.currentTimeMillis().toString() + UUID.randomUUID().toString().substring(0, 8)

    /**
     * The Wi-Fi interface's hardware address; Android 6+ hides it from apps, which then get the
     * placeholder 02:00:00:00:00:00, as does a device without Wi-Fi.
     */
    fun getMacAddress(): String {
        try {
            for (nif in NetworkInterface.getNetworkInterfaces()) {
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue
                // Only wlan0 is read. A null address ends the search and the placeholder is
                // returned.
                val mac = nif.hardwareAddress ?: break
                // Each byte becomes two upper-case hex digits. Formatter treats a Byte as unsigned
                // here, so 0xAB prints "AB", not a negative value.
                return mac.joinToString(":") { String.format("%02X", it) }
            }
        } catch (e: Exception) {
            // A failure while listing interfaces also ends in the placeholder.
            e.printStackTrace()
        }
        return "02:00:00:00:00:00"
    }
}
