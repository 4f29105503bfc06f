/*
 * Receives the response to the send-code request made from PhoneEntryFragment and either opens the
 * next login screen or shows a retry toast. The loading dialog that the fragment opened is
 * dismissed on every path, including transport failures.
 */
package app.login

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.mediakha.R
import com.dorteren.smartinsta.MyApplication
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the send-code response. Type "is_new" goes to LoginCodeFragment, and any other type to
 * PasswordLoginFragment. Both get the phone number as "number".
 */
class SendCodeCallback(
    private val phoneEntryFragment: PhoneEntryFragment,
    private val phoneNumber: String
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        phoneEntryFragment.loadingDialog!!.dismiss()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // A successful body is expected to have the form {"data": {"type": ...}}.
                val data = body.get("data").asJsonObject
                val type = data.get("type").asString
                // The comparison is exact and case-sensitive, so "IS_NEW" or an empty type leads
                // to PasswordLoginFragment.
                val fragment: Fragment = if (type.equals("is_new")) LoginCodeFragment() else PasswordLoginFragment()
                val bundle = Bundle()
                bundle.putString("number", phoneNumber)
                fragment.arguments = bundle
                val fragmentManager = phoneEntryFragment.activity!!.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // Replaces the phone entry screen inside the container that holds its view, found
                // through the id of the view's parent.
                transaction.replace(
                    (phoneEntryFragment.view!!.parent as ViewGroup).id,
                    fragment,
                    null
                )
                transaction.commit()
                return
            }
        }
        // Reached for a non-2xx status or an empty body.
        phoneEntryFragment.loadingDialog!!.dismiss()
        MyApplication.showToast(phoneEntryFragment.requireContext(), phoneEntryFragment.getString(R.string.error_try_again_message))
    }

    /**
     * Network or conversion failures show the same toast as a rejected response.
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        phoneEntryFragment.loadingDialog!!.dismiss()
        MyApplication.showToast(phoneEntryFragment.requireContext(), phoneEntryFragment.getString(R.string.error_try_again_message))
    }
}
