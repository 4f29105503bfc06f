/*
 * Receives the SMS Retriever broadcast and, when the status is success, passes the message text to
 * the listener set on this receiver.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsRetrieverReceiver : BroadcastReceiver() {

    @JvmField
    var listener: SmsListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras!!
            val status = extras[SmsRetriever.EXTRA_STATUS] as Status
            if (status.statusCode == CommonStatusCodes.SUCCESS) {
                val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                // A listener must be assigned before a successful broadcast arrives; if none is
                // set, the !! throws NullPointerException.
                listener!!.onSmsReceived(message)
            }
        }
    }

    interface SmsListener {
        fun onSmsReceived(message: String)
    }
}
