/*
 * Builds a drawer profile entry from an Environment. bindEnvironment turns the community and
 * company data into text and image holders. bindView then writes those holders onto the views of a
 * view-binding-backed holder. AccountSwitcherView also reads the public city, icon and address
 * holders to fill the header. Callers cannot change name or description through IProfile: both are
 * computed from the private holders. The item is disabled when its community id equals
 * AccountRepository's default id.
 */
package app.drawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileItemBinding
import app.repository.AccountRepository
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.util.htmlWithBullets
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.AbstractDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile

class ProfileItem(val environment: Environment) : AbstractDrawerItem<ProfileItem, ProfileItem.ProfileViewHolder>(), IProfile {

    private var nameHolder: StringHolder? = null
    var cityHolder: StringHolder? = null
        private set
    /**
     * IProfile's description getter returns this holder, so the company name is what the library
     * sees as the description.
     */
    private var companyNameHolder: StringHolder? = null
        set(value) {
            field = value
            description = value
        }

    var addressHolder: StringHolder? = null
        private set
    var iconRes: ImageHolder? = null
        private set
    private var communityId: String? = null
    private var companyId: String? = null

    override var icon: ImageHolder? = null
    override var iconColor: android.content.res.ColorStateList? = null

    // Setting the name or description through IProfile has no effect
    override var description: StringHolder?
        get() = companyNameHolder
        set(value) {}
    override var name: StringHolder?
        get() = nameHolder
        set(value) {}

    override val type: Int = R.id.profile_item_type
    override val layoutRes: Int = R.layout.profile_drawer_item

    init {
        bindEnvironment(environment)
    }

    fun bindEnvironment(environment: Environment): ProfileItem {
        // A missing community gives an empty name rather than null.
        nameHolder = StringHolder(htmlWithBullets(environment.community?.name ?: ""))
        // For example, a community city of "Oslo" gives "- Oslo". A missing community or city
        // leaves just "- ".
        cityHolder = StringHolder("- " + (environment.community?.address?.city.orEmpty()))

        // For a community company, the product name resource is shown in place of the company
        // name.
        val name = if (environment.company.isCommunity) {
            StringHolder(R.string.product_name)
        } else {
            StringHolder(htmlWithBullets(environment.company.name))
        }

        // Any entity type other than community or household, including values added later, gets
        // the business icon.
        val iconRes = when (environment.company.entityType) {
            EntityType.COMMUNITY -> R.drawable.ic_community
            EntityType.HOUSEHOLD -> R.drawable.ic_home
            else -> R.drawable.ic_business
        }

        // For community companies the address is null, so the holder wraps no text. Otherwise the
        // line is prefixed like the city, for example "- " plus addressLine.
        val address = if (environment.company.isCommunity) null else "- " + environment.company.addressLine


        companyNameHolder = name
        addressHolder = StringHolder(address)
        this.iconRes = ImageHolder(iconRes)

        communityId = environment.community?.id
        companyId = environment.company.id

        // Disabled items are the ones whose community id equals the default id.
        isEnabled = communityId != AccountRepository.Factory.getDefaultId()

        // Returns this so the call can be chained. Rebinding updates the holders and ids, but the
        // environment property keeps the value passed to the constructor.
        return this
    }

    /**
     * Wraps the generated binding so bindView can reach each child view without lookups.
     */
    class ProfileViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getViewHolder(v: View): ProfileViewHolder {
        return ProfileViewHolder(ProfileItemBinding.bind(v))
    }

    override fun bindView(holder: ProfileViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        //get the context
        val ctx = holder.itemView.context

        // use the hash code as the view id
        holder.itemView.id = hashCode()
        //set the enabled state
        holder.itemView.isEnabled = isEnabled
        // set the selected state
        holder.itemView.isSelected = isSelected

        // Called for its effect only; the returned colour is not used here.
        getSelectedColor(ctx)

        StringHolder.applyTo(nameHolder, holder.binding.name)
        StringHolder.applyTo(companyNameHolder, holder.binding.companyName)
        StringHolder.applyTo(cityHolder, holder.binding.city)
        StringHolder.applyTo(addressHolder, holder.binding.address)
        // If there is no icon holder, the icon view is hidden rather than left with stale content
        // from a recycled row.
        iconRes?.let { ImageHolder.applyToOrSetGone(it, holder.binding.icon) } ?: run { holder.binding.icon.visibility = View.GONE }

        // A typeface, when set, applies only to the name and company lines. City and address keep
        // the layout's font.
        this.typeface?.let { tf ->
            holder.binding.name.typeface = tf
            holder.binding.companyName.typeface = tf
        }

        //bind the icon
        ImageHolder.applyTo(this.icon, holder.binding.profileIcon, "PROFILE_DRAWER_ITEM")

        //call the onPostBindView method to trigger post bind view actions
        this.onPostBindView(this, holder.itemView)
    }
}
