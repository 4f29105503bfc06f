/*
 * Shows service names as square tiles, each with an icon looked up from the name, and reports taps
 * by position through OnServiceClickListener. The name list is fixed at construction, and every
 * bind resizes the tile from the current display width.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.PrefsStore
import app.util.ServiceIcons
import com.app.mediakha.R
import java.util.ArrayList

class ServiceNameAdapter(
    val context: Context,
    val items: ArrayList<String>,
    prefs: PrefsStore,
    listener: OnServiceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in init from the constructor argument; public, so code holding the adapter can reach it.
     */
    @JvmField
    val listener: OnServiceClickListener

    interface OnServiceClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_service, parent, false)
        return ServiceHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val serviceHolder = holder as ServiceHolder
        val name = items[position]
        val icon: Int = ServiceIcons.getIcon(name)
        val windowManager: WindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Tile side is a third of the display width less 15 pixels, applied to width and height
        // alike: a 1080-pixel display gives 360, then a 345 by 345 tile.
        val width = windowManager.defaultDisplay.width / 3
        val params: ViewGroup.LayoutParams = serviceHolder.container.getLayoutParams()
        params.width = width - 15
        params.height = params.width
        serviceHolder.container.setLayoutParams(params)
        serviceHolder.nameText.text = name
        serviceHolder.iconView.setImageResource(icon)
        // A new listener is built on each bind with this adapter and the bound position, so a
        // recycled holder's tap reports its newest position.
        serviceHolder.container.setOnClickListener(ServiceNameClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ServiceHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_name)
        val iconView: ImageView = view.findViewById(R.id.iv_icon)
        val back: LinearLayout = view.findViewById(R.id.llBack)
        val container: View = view.findViewById(R.id.container)

    }

    init {
        this.listener = listener
    }
}
