/*
 * Binds a mixed list of chat rows to a RecyclerView, choosing one of four layouts from each item's
 * viewType code (1, 2, 4 or 5). onCreateViewHolder inflates the binding for a code and wraps it in
 * the matching holder with the shared clicker. onBindViewHolder then casts holder and item to that
 * code's types and fills text, send status, menu and Glide images. greetingText and avatarUrl are
 * read only when rows are created or bound, so they must be set before then to show up.
 * updateItems swaps in a new list and tells the view what moved or changed against the old one.
 */
package chat.messages

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.transition.DrawableCrossFadeFactory
import app.support.BotMusicMessageBinding
import app.support.BotMessageBinding
import app.support.RoleBotMessageBinding

import chat.holder.ChattingMsgHolder
import chat.holder.PlainTextHolder
import chat.holder.SendStatusHolder
import chat.holder.TextMessageHolder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import com.example.chat.R
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.RoleBotMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.MusicMessageClickListener
import com.example.chat.ui.chat.chatting.adapter.holder.MessageClickListener
import com.example.chat.ui.chat.chatting.adapter.holder.OtherMessageViewHolder
import com.example.chat.ui.chat.chatting.adapter.holder.RoleBotMessageClickListener
import com.example.chat.ui.chat.chatting.adapter.holder.BotMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.RoleBotMessageViewHolder
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageClickListener
import com.example.chat.ui.chat.chatting.adapter.holder.SelfMessageViewHolder
import com.example.chat.ui.chat.chatting.adapter.holder.MusicMessageItem
import com.example.chat.ui.chat.chatting.adapter.holder.MusicMessageViewHolder
import com.example.loglib.AILog

import kotlin.time.Duration.Companion.seconds

import graph.SelfMessageBinding
import views.RoundOutlineProvider
import views.applyBlur
import views.dpToPx

/**
 * Every item in items must report one of the four handled view codes, since any other code makes
 * onCreateViewHolder throw.
 */
class MultipleItemAdapter<T : ChatItem>(
    var items: ArrayList<T>,
    var clicker: ClickListener<ChatItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logger = AILog.tag("MultipleItemAdapter").build()
    /**
     * Nickname for bot rows, applied once when a row is inflated, and for role bot rows, applied
     * on each full bind; null or empty leaves the layout's own text.
     */
    var greetingText: String? = null
    /**
     * Avatar image for bot rows at inflate time and for role bot rows on each full bind and
     * payload bind; null or empty skips the load.
     */
    var avatarUrl: String? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The same code comes back as holder.itemViewType in onBindViewHolder, which is what makes the
     * casts there line up with the holder onCreateViewHolder built.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // view types: 1 bot, 2 self, 4 role bot, 5 music bot
        when (holder.itemViewType) {
            // Bot row: casts assume items[position] is a BotMessageItem whenever its code is 1.
            1 -> {
                val messageOtherHolder = holder as OtherMessageViewHolder
                val item = items[position] as BotMessageItem
                val itemCount = itemCount
                // The listener is rebuilt on every bind so it carries the row's current position
                // and item, not those of the row the holder last showed.
                messageOtherHolder.binding.root.setOnClickListener(
                    MessageClickListener(
                        messageOtherHolder,
                        position,
                        item
                    )
                )
                TextMessageHolder(messageOtherHolder.binding.messages, messageOtherHolder.clicker).bind(
                    item,
                    position
                )
                SendStatusHolder(
                    messageOtherHolder.binding.messageLoadings,
                    messageOtherHolder.clicker
                ).bind(item, position)

                // When the day limit is reached the menu holder is not bound at all, so this bind
                // leaves the menu view as it was.
                if (item.message.isNotReachDayLimit()) {
                    // The menu shows only on the last row, past the first, while the message is
                    // not busy: with 5 items, position 4 shows it if idle, position 3 does not
                    // since 3 < 4, and a single-item list never shows it because position 0 fails.
                    val needShowMenu = position > 0 && !item.message.isBusy() && position >= itemCount - 1
                    ChattingMsgHolder(
                        messageOtherHolder.binding.messagesMenu,
                        messageOtherHolder.clicker
                    ).bind(item, position, needShowMenu)
                }
            }

            2 -> {
                val selfHolder = holder as SelfMessageViewHolder
                val item = items[position] as SelfMessageItem

                selfHolder.binding.root.setOnClickListener(
                    SelfMessageClickListener(
                        selfHolder,
                        position,
                        item
                    )
                )
                // Self rows always show the same bundled avatar, with the same drawable used on
                // error.
                Glide.with(selfHolder.binding.ivAvatar).load(R.drawable.iv_chatting_avatar_spark_ai_user)
                    .error(R.drawable.iv_chatting_avatar_spark_ai_user)
                    .into(selfHolder.binding.ivAvatar)
                // The nickname comes from the holder, not from the item.
                selfHolder.binding.tvNickName.text = selfHolder._nickName

                PlainTextHolder(selfHolder.binding.messages, selfHolder.clicker)
                    .setData(item, position)
            }

            4 -> {
                val roleHolder = holder as RoleBotMessageViewHolder
                val ctx = roleHolder.binding.root.context
                // Unlike bot rows, role bot rows re-apply the greeting text on every full bind.
                this.greetingText?.takeIf { it.isNotEmpty() }?.let {
                    roleHolder.binding.tvNickName.text = it
                }
                this.avatarUrl?.takeIf { it.isNotEmpty() }?.let {
                    // Glide first shows a copy loaded at 30% of the target size, then cross-fades
                    // to the full image over 300 ms.
                    val thumbnail = Glide.with(ctx).asDrawable().sizeMultiplier(0.3F)
                    Glide.with(ctx).load(avatarUrl)
                        .thumbnail(thumbnail)
                        .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(300, true)))
                        .transform(RoundedCorners(20))
                        .into(roleHolder.binding.ivAvatar)
                }
                val item = items[position] as RoleBotMessageItem
                roleHolder.logger.d("bind position:$position, item:$item")
                roleHolder.binding.root.setOnClickListener(
                    RoleBotMessageClickListener(
                        roleHolder,
                        position,
                        item
                    )
                )
                // The first row takes its background from fileName, every later row from filePath.
                val backgroundUrl = if (position == 0) item.fileName else item.filePath
                roleHolder.binding.blurView.run {
                    // Rounds the blur view's outline to 12dp and clips its drawing to it.
                    outlineProvider = RoundOutlineProvider(12.dpToPx())
                    clipToOutline = true
                    // isActivated marks that blur is already attached to this view, so a recycled
                    // holder attaches it once rather than on every bind. The blur source is the
                    // chat_bg_container view looked up from the item's root view once the row is
                    // attached; a row is first bound before it is.
                    if (!roleHolder.binding.blurView.isActivated) {
                        roleHolder.binding.blurView.isActivated = true
                        roleHolder.binding.root.doOnAttach {
                            roleHolder.binding.blurView.applyBlur(
                                it.rootView.findViewById<ViewGroup>(R.id.chat_bg_container)
                            )
                        }
                    }
                }

                // One thumbnail request is reused as the low-size preview for both image loads
                // below.
                val thumbnail = Glide.with(roleHolder.itemView.context).asDrawable().sizeMultiplier(0.3F)

                // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so
                // the background keeps a square top-left corner and 12dp on the other three.
                Glide.with(roleHolder.binding.ivGreetingBg).load(backgroundUrl).thumbnail(thumbnail)
                    .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(300, true)))
                    .transform(
                        GranularRoundedCorners(
                            0F,
                            12.dpToPx().toFloat(),
                            12.dpToPx().toFloat(),
                            12.dpToPx().toFloat()
                        )
                    )
                    .into(roleHolder.binding.ivGreetingBg)

                // RoundedCorners(12) here is 12 pixels, while the blur outline and the music
                // poster use 12dp converted to pixels.
                Glide.with(roleHolder.binding.ivPhoto).load(item.fileUrl).thumbnail(thumbnail)
                    .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(300, true)))
                    .transform(RoundedCorners(12))
                    .into(roleHolder.binding.ivPhoto)

                // Text and send status come from the role item's wrapped botItem, not from the
                // role item itself.
                TextMessageHolder(roleHolder.binding.messages, roleHolder.clicker)
                    .bind(item.botItem, position)
                SendStatusHolder(roleHolder.binding.messageLoadings, roleHolder.clicker)
                    .bind(item.botItem, position)
                // The check is on item.message but the bind uses item.botItem, and the
                // show-menu argument is false rather than the position rule used for bot rows.
                if (item.message.isNotReachDayLimit()) {
                    ChattingMsgHolder(
                        roleHolder.binding.messagesMenu,
                        roleHolder.clicker
                    ).bind(
                        item.botItem,
                        position,
                        false
                    )
                }
            }

            5 -> {
                val musicHolder = holder as MusicMessageViewHolder
                // Music row: casts assume items[position] is a MusicMessageItem whenever its code
                // is 5.
                val item = items[position] as MusicMessageItem
                musicHolder.binding.root.setOnClickListener(
                    MusicMessageClickListener(
                        musicHolder,
                        position,
                        item
                    )
                )
                musicHolder.binding.tvName.text = item.name
                // The four-part toComponents splits into hours, minutes, seconds and nanoseconds,
                // and only minutes and seconds are printed: 125 seconds gives "02:05", and 3725
                // seconds gives 1 hour, 2 minutes, 5 seconds, shown as "02:05".
                musicHolder.binding.tvDuration.text =
                    item.duration.seconds.toComponents { _, minutes, seconds, _ ->
                        "%02d:%02d".format(minutes, seconds)
                    }
                // The poster preview loads at half size and cross-fades in over 50 ms, with 12dp
                // corners.
                val thumbnail = Glide.with(musicHolder.itemView.context).asDrawable().sizeMultiplier(0.5F)
                Glide.with(musicHolder.binding.ivPoster).load(item.posterUrl).thumbnail(thumbnail)
                    .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(50, true)))
                    .transform(RoundedCorners(12.dpToPx()))
                    .into(musicHolder.binding.ivPoster)
            }

            else -> {}
        }
    }

    /**
     * Only the first payload is checked, and when it is a role item it replaces items[position]
     * for this bind; nickname, background, photo and blur are not touched and the adapter's
     * clicker is used instead of the holder's. updateItems sends no payloads, since
     * MessageDiffCallback does not override getChangePayload, so its changes take the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // a role bot payload only refreshes the avatar and the message parts
        if (payloads.getOrNull(0) is RoleBotMessageItem && holder is RoleBotMessageViewHolder) {
            val item = payloads[0] as RoleBotMessageItem
            val roleHolder = holder as RoleBotMessageViewHolder
            val ctx = roleHolder.binding.root.context
            this.avatarUrl?.takeIf { it.isNotEmpty() }?.let {
                val thumbnail = Glide.with(ctx).asDrawable().sizeMultiplier(0.3F)
                Glide.with(ctx).load(avatarUrl)
                    .thumbnail(thumbnail)
                    .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(300, true)))
                    .transform(RoundedCorners(20))
                    .into(roleHolder.binding.ivAvatar)
            }

            TextMessageHolder(roleHolder.binding.messages, clicker).bind(item.botItem, position)
            SendStatusHolder(roleHolder.binding.messageLoadings, clicker).bind(item.botItem, position)
            if (item.message.isNotReachDayLimit()) {
                ChattingMsgHolder(roleHolder.binding.messagesMenu, clicker).bind(item.botItem, position, false)
            }
        } else {
            // Empty payloads, a payload of another type, or a holder of another type all fall back
            // to the full bind.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each code creates its own binding and holder type, and the bind casts depend on this
        // pairing; any code other than 1, 2, 4 or 5 throws IllegalArgumentException.
        return when (viewType) {
            1 -> {
                val binding = BotMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // Nickname and avatar are set only here for bot rows, so a recycled bot holder
                // keeps the values that were current when it was inflated.
                this.greetingText?.takeIf { it.isNotEmpty() }?.let {
                    binding.tvNickName.text = it
                }
                this.avatarUrl?.takeIf { it.isNotEmpty() }?.let {
                    // thumbnail(0.3F) asks Glide for a 30% size preview of the same image before
                    // the full load.
                    Glide.with(parent.context).load(avatarUrl)
                        .thumbnail(0.3F)
                        .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(300, true)))
                        .transform(RoundedCorners(20))
                        .into(binding.ivAvatar)
                }

                // The holder gets the adapter's clicker, which the bind code later reads back as
                // holder.clicker.
                OtherMessageViewHolder(binding, clicker)
            }

            2 -> {
                val binding = SelfMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SelfMessageViewHolder(binding, clicker)
            }

            4 -> {
                val binding = RoleBotMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RoleBotMessageViewHolder(binding, clicker)
            }

            5 -> {
                val binding = BotMusicMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MusicMessageViewHolder(binding, clicker)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Computes the diff with move detection on the calling thread, comparing the list still in
     * items against newItems. If newItems is the same list object as items, both sides match and
     * no updates go out.
     */
    fun updateItems(newItems: ArrayList<T>) {
        val diffResult = DiffUtil.calculateDiff(MessageDiffCallback(this.items, newItems), true)
        // The new list must be in place before dispatch, because the notifications it triggers
        // make the view rebind rows and read from items.
        this.items = newItems
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
