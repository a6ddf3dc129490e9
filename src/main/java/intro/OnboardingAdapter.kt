/*
 * Supplies the intro pager with one page per OnboardingItem. It inflates a page layout and fills
 * its image and two texts from the item's resource ids.
 */
package intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.pages.OnboardingItem
import com.app.superFastVpnLite.R

/** The intro pager's pages: each shows its image, title and text. */
class OnboardingAdapter(private val items: List<OnboardingItem>) :
    RecyclerView.Adapter<OnboardingAdapter.PageHolder>() {

    /**
     * The three views are looked up once per holder, so a recycled page reuses them.
     * requireViewById throws if the page layout lacks one of them.
     */
    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.requireViewById(R.id.iv_onboarding_image)
        val title: TextView = view.requireViewById(R.id.tv_onboarding_title)
        val description: TextView = view.requireViewById(R.id.tv_onboarding_description)
    }

    /**
     * Inflating against parent without attaching lets the layout's sizes resolve against the
     * pager, and ViewPager2 requires its pages to fill it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_page, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // image, title and description are resource ids, so setText resolves the texts in the
        // current locale.
        val page = items[position].page
        holder.image.setImageResource(page.image)
        holder.title.setText(page.title)
        holder.description.setText(page.description)
    }
}
