/*
 * Turns a tap on a service row into the order screen. onItemClick reads the ItemModel at the
 * tapped position and copies its id, name, desc, category, min, max, rate and type, plus the
 * activity's serviceName, into Intent extras. It then starts OrderActivity from that activity.
 */
package com.dorteren.smartinsta.Activity

import android.content.Intent
import app.adapter.ServiceAdapter
import com.dorteren.smartinsta.Model.ItemModel
import com.dorteren.smartinsta.MyApplication

class ServiceItemClickListener(// set up items
    val items: ArrayList<ItemModel>,
    // set the activity
    val activity: Services3Activity
) : ServiceAdapter.ItemClickListener {
    /**
     * position must lie inside items, or get throws IndexOutOfBoundsException.
     */
    override fun onItemClick(position: Int) {
        MyApplication.log("desc1:" + items.get(position).desc)

        val intent = Intent(activity.getApplicationContext(), OrderActivity::class.java)
        intent.putExtra("id", items.get(position).id)
        intent.putExtra("serviceName", activity.serviceName)
        intent.putExtra("name", items.get(position).name)
        intent.putExtra("desc", items.get(position).desc)
        intent.putExtra("category", items.get(position).category)
        intent.putExtra("min", items.get(position).min)
        intent.putExtra("max", items.get(position).max)
        intent.putExtra("rate", items.get(position).rate)
        intent.putExtra("type", items.get(position).type)

        activity.startActivity(intent)
    }

}
