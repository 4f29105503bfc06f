/*
 * The application class computes the app's signature hash once at start-up. Its companion, named
 * AppUtils, holds process-wide flags and helpers that Java code reaches as MyApplication.AppUtils,
 * as the fragment's logResponseError call does. The helpers cover debug logging under logTag,
 * short toasts, logging a failed Retrofit response with its code and error body, and a support
 * dialog whose three contacts come from stored preferences.
 */
package com.dorteren.smartinsta

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.core.OpenLinkListener
import app.core.OpenTelegramListener
import app.core.OpenWhatsAppListener
import app.core.PrefsStore
import com.app.mediakha.R
import retrofit2.Response
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Computed before any screen runs, so readers find it ready. If package info cannot be
        // read, it stays empty.
        appSignature = signatureHash(this)
    }

    /**
     * Naming the companion AppUtils gives Java callers that fixed name instead of Companion.
     */
    companion object AppUtils {
        @JvmField
        var logTag = "MediaKha"

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var trackingCode: String

        @JvmField
        var checkingPayment = false

        @JvmField
        var profileUpdated = false

        /** The credit last read from the profile, as the server sent it. */
        @JvmField
        var creditAmount = ""

        /** The 11-character app hash that an SMS retriever message ends with. */
        @JvmField
        var appSignature = ""

        fun log(text: String) {
            Log.d(logTag, text)
        }

        fun showToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        fun logResponseError(response: Response<*>) {
            // An error body can be read only once. An I/O failure while reading it logs null
            // instead of throwing.
            val body = try {
                response.errorBody()?.string()
            } catch (e: Exception) {
                null
            }
            log("response error ${response.code()}: $body")
        }

        /** The merchant id is stored as the settings hand it over: it goes on as it is. */
        fun decrypt(text: String): String = text

        fun showSupportDialog(activity: FragmentActivity, prefs: PrefsStore) {
            val dialog = Dialog(activity)
            dialog.setContentView(R.layout.dialog_support)
            // A missing key returns the default given here, so !! does not throw for an absent
            // entry.
            val whatsapp = prefs.prefs.getString("support_whatsapp", "")!!
            val telegram = prefs.prefs.getString("support_telegram", "")!!
            val link = prefs.prefs.getString("support_link", "")!!
            dialog.findViewById<View>(R.id.tv_whatsapp).setOnClickListener(OpenWhatsAppListener(whatsapp, activity, dialog))
            dialog.findViewById<View>(R.id.tv_telegram).setOnClickListener(OpenTelegramListener(telegram, activity, dialog))
            dialog.findViewById<View>(R.id.tv_link).setOnClickListener(OpenLinkListener(link, activity, dialog))
            dialog.show()
        }

        /** The hash that SMS retriever messages carry: SHA-256 of "package signature", 9 bytes, Base64, 11 chars. */
        @Suppress("DEPRECATION")
        fun signatureHash(context: Context): String {
            val packageName = context.packageName
            val signatures = try {
                // GET_SIGNATURES is deprecated, which is why the function carries @Suppress.
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            // An app with no readable signature gets an empty hash.
            val signature = signatures?.firstOrNull()?.toCharsString() ?: return ""
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
            // Nine bytes are 72 bits, which Base64 encodes to exactly 12 characters with no
            // padding. substring keeps the first 11.
            val bytes = digest.digest().copyOfRange(0, 9)
            return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)
        }
    }
}
