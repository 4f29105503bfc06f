/*
 * Handles the server's answer to a code request made from PasswordLoginFragment. A successful
 * response with a body opens LoginCodeFragment for the same phone number, passed as "number". Any
 * other response shows a retry toast, and a transport failure is passed to the fragment's
 * showRetryError.
 */
package app.login

import android.os.Bundle
import android.view.ViewGroup
import com.app.mediakha.R
import com.dorteren.smartinsta.MyApplication
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestCodeCallback(
    private val passwordLoginFragment: PasswordLoginFragment,
    private val phoneNumber: String?
) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        passwordLoginFragment.loadingDialog!!.dismiss()
        // The body's content is never read; any successful response with a non-null body counts as
        // success.
        if (!response.isSuccessful || response.body() == null) {
            passwordLoginFragment.loadingDialog!!.dismiss()
            MyApplication.showToast(passwordLoginFragment.requireContext(), passwordLoginFragment.getString(R.string.error_try_again_message))
            return
        }

        val bundle = Bundle()
        bundle.putString("number", phoneNumber)
        val loginCodeFragment = LoginCodeFragment()
        loginCodeFragment.arguments = bundle
        val fragmentManager = passwordLoginFragment.activity!!.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Swaps the screen in the container that holds the password fragment's view.
        fragmentTransaction.replace((passwordLoginFragment.view!!.parent as ViewGroup).id, loginCodeFragment, null)
        fragmentTransaction.commit()
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        passwordLoginFragment.showRetryError()
    }
}
