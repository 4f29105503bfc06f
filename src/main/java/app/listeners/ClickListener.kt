/*
 * Uses one OnClickListener class for several screens, choosing the action by the type code given
 * at construction. Each branch casts target to the class that code expects, so a mismatched pair
 * throws ClassCastException on click. The actions include closing the screen, pasting or copying
 * links, reloading affiliates, opening a store page, resending a login code and opening support or
 * the orders list.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.net.Uri
import android.view.View
import app.api.ApiService
import app.core.ApiClient
import app.login.LoginCodeFragment
import app.login.OtpRequestCallback
import app.login.PasswordLoginFragment
import app.login.SetPasswordFragment
import com.app.mediakha.R
import com.dorteren.smartinsta.Activity.CheckPaymentActivity
import com.dorteren.smartinsta.Activity.OrderActivity
import com.dorteren.smartinsta.Activity.OrderDetailsActivity
import com.dorteren.smartinsta.Activity.OrdersActivity
import com.dorteren.smartinsta.Activity.ReferralActivity
import com.dorteren.smartinsta.Activity.SplashActivity
import com.dorteren.smartinsta.Fragment.ProfileFragment
import com.dorteren.smartinsta.MyApplication
import com.google.gson.JsonObject

class ClickListener(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {
            0 -> {

                target as CheckPaymentActivity

                target.finish()
            }

            1 -> {
                // Pastes the first clipboard item into the link input. An empty clipboard or any
                // other exception is swallowed and leaves the input unchanged.
                target as OrderActivity

                try {
                    val clipboard = target.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val item = clipboard.primaryClip!!.getItemAt(0)
                    val clipText = item.text.toString()
                    target.binding.linkInput.setText(clipText)
                } catch (e: Exception) {
                }


            }

            2 -> {
                target as OrderDetailsActivity


                // Copies the order link as plain text and then confirms the copy with a toast.
                val clipboard =
                    target.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText(
                    "Copied",
                    target.link
                )
                clipboard!!.setPrimaryClip(clip)

                MyApplication.showToast(
                    target.applicationContext,
                    target.getString(R.string.link_copy_message)
                )
            }

            3 -> {
                target as ReferralActivity

                target.loadAffiliates()
            }

            4 -> {
                target as SplashActivity

                // Opens this app's details page in one specific store app package. startActivity
                // throws ActivityNotFoundException if that package is not installed.
                val myketIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("myket://details?id=${target.appPackageName}")
                    setPackage("ir.mservices.market")
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK
                }
                target.startActivity(myketIntent)

            }

            5 -> {
                target as LoginCodeFragment

                // phoneNumber and loadingDialog must both be set on the fragment before this click
                // happens, otherwise !! throws.
                val mobile = target.phoneNumber!!

                MyApplication.log("number: $mobile")
                target.loadingDialog!!.show()

                // the shared Retrofit instance is created on first use
                if (ApiClient.retrofit == null) {
                    ApiClient.retrofit =
                        ApiClient.build("https://app-server.example")
                }
                val apiService = ApiClient.retrofit?.create(ApiService::class.java)

                // The request body carries the mobile number and the app signature.
                val body = JsonObject()
                body.addProperty("mobile", mobile)
                body.addProperty("signature", MyApplication.appSignature)

                // The request runs asynchronously, and its result is handled by OtpRequestCallback
                // with the fragment.
                apiService!!.post("/api/resend-otp", body).enqueue(
                    OtpRequestCallback(
                        target
                    )
                )
            }

            6 -> {
                target as PasswordLoginFragment

                MyApplication.showSupportDialog(target.requireActivity(), target.prefs!!)
            }

            7 -> {
                target as ProfileFragment

                target.startActivity(
                    Intent(
                        target.context,
                        OrdersActivity::class.java
                    )
                )
            }

            else -> {
                // Every type code other than 0 to 7 ends up here, so target must then be a
                // SetPasswordFragment.
                target as SetPasswordFragment

                MyApplication.showSupportDialog(target.requireActivity(), target.prefs!!)
            }
        }
    }
}
