package com.dorteren.smartinsta.Activity

import android.content.Intent
import app.adapter.ServiceAdapter
import com.dorteren.smartinsta.Model.ItemModel
import com.dorteren.smartinsta.MyApplication

/**
 * items must be the same list the adapter displays, or positions point at the wrong entries.
 */
class ServiceItemClickListener(// set up items
    val items: ArrayList<ItemModel>,
    // set the activity
    val activity: Services3Activity
) : ServiceAdapter.ItemClickListener {
    override fun onItemClick(position: Int) {
        MyApplication.log("desc1:" + items.get(position).desc)

        // These extra keys must match the ones OrderActivity reads. serviceName comes from the
        // activity, and the rest come from the clicked item.
        val cartActivity = Intent(activity.getApplicationContext(), OrderActivity::class.java)
        cartActivity.putExtra("id", items.get(position).id)
        cartActivity.putExtra("serviceName", activity.serviceName)
        cartActivity.putExtra("name", items.get(position).name)
        cartActivity.putExtra("desc", items.get(position).desc)
        cartActivity.putExtra("category", items.get(position).category)
        cartActivity.putExtra("min", items.get(position).min)
        cartActivity.putExtra("max", items.get(position).max)
        cartActivity.putExtra("rate", items.get(position).rate)
        cartActivity.putExtra("type", items.get(position).type)

        activity.startActivity(cartActivity)
    }

}
