/*
 * RecyclerView adapter for home prompt categories. Lists go through an AsyncListDiffer, which
 * compares old and new lists off the main thread and then notifies this adapter; the count, ids,
 * view types and binds all read its currentList. Each category's iconType picks one of two
 * holders: a text row with an icon, or an image row that also draws a blurred copy of the icon.
 * Both holders keep the bound category so their click listeners can report it.
 */
package com.example.chat.ui.chat.adapter

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ai.lib.network.server.response_model.HomeRecommendThemeCategory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.chat.R
import com.example.chat.ui.chat.ClickHandler
import com.example.loglib.AILog
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import app.transition.DrawableCrossFadeFactory
import views.loadImage

class ChatHomePromptsAdapter(
    val onItemClick: (HomeRecommendThemeCategory, View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        AILog.tag("ChatHomePromptsRecycleViewAdapter").build()
    }

    // DiffUtil回调，用于高效更新列表
    class ChatPromptDiffCallback : DiffUtil.ItemCallback<HomeRecommendThemeCategory>() {
        override fun areItemsTheSame(
            oldItem: HomeRecommendThemeCategory,
            newItem: HomeRecommendThemeCategory
        ): Boolean {
            return oldItem.code == newItem.code
        }

        override fun areContentsTheSame(
            oldItem: HomeRecommendThemeCategory,
            newItem: HomeRecommendThemeCategory
        ): Boolean {
            // The row shows the title and the icon, so a change to either rebinds it.
            return oldItem.code == newItem.code && oldItem.title == newItem.title &&
                oldItem.iconUrl == newItem.iconUrl
        }
    }

    // 使用AsyncListDiffer管理列表差异
    val differ = AsyncListDiffer(this, ChatPromptDiffCallback())

    // 提交新的推荐列表
    fun submitList(list: List<HomeRecommendThemeCategory>) {
        // AsyncListDiffer ignores a list that is the same instance as its current one, so changes
        // must be submitted as a new list.
        differ.submitList(list)
    }

    override fun getItemId(position: Int): Long {
        // 基于item的code生成稳定ID
        return differ.currentList[position].code?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = differ.currentList[position].iconType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // DEFAULT, EMOJI and ICON share the text layout, IMAGE gets the image layout, and any
            // other iconType throws while the holder is being created.
            IconType.DEFAULT.type, IconType.EMOJI.type, IconType.ICON.type -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_home_recommend_prompt_item_icon, parent, false)
                TextPromptViewHolder(v, onItemClick)
            }

            IconType.IMAGE.type -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_home_recommend_prompt_item_img, parent, false)
                ImagePromptViewHolder(v, onItemClick)
            }

            else -> throw IllegalArgumentException("Invalid view type($viewType)")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PromptViewHolder).bind(differ.currentList[position])
    }

    class TextPromptViewHolder(
        view: View,
        val onClick: (HomeRecommendThemeCategory, View) -> Unit
    ) : PromptViewHolder(view, onClick) {
        val titleView = view.findViewById<TextView>(R.id.tv_prompt_title)!!
        val iconView = view.findViewById<ImageView>(R.id.iv_recommend_icon)!!
        /**
         * Set on each bind and read by the click listener; it is null until the first bind.
         */
        var category: HomeRecommendThemeCategory? = null

        init {
            view.setOnClickListener(ChatAdapterClickListener(this, 0))
        }

        override fun bind(model: HomeRecommendThemeCategory) {
            category = model
            titleView.text = model.title
            model.iconUrl?.let { iconView.loadImage(it) }
        }
    }

    class ImagePromptViewHolder(
        view: View,
        val onClick: (HomeRecommendThemeCategory, View) -> Unit
    ) : PromptViewHolder(view, onClick) {
        val titleView = view.findViewById<TextView>(R.id.tv_prompt_title)!!
        val iconView = view.findViewById<ImageView>(R.id.iv_recommend_icon)!!
        val maskView = view.findViewById<ImageView>(R.id.iv_mask)!!
        var category: HomeRecommendThemeCategory? = null

        init {
            view.setOnClickListener(ClickHandler(this, 1))
        }

        override fun bind(model: HomeRecommendThemeCategory) {
            category = model
            titleView.text = model.title
            // The sharp icon and the blurred mask load from the same URL; with a null URL neither
            // view is touched, so a recycled holder keeps its previous images.
            model.iconUrl?.let { iconView.loadImage(it) }
            model.iconUrl?.let { url ->
                // Glide加载高斯模糊效果
                val thumbnail = Glide.with(maskView.context)
                    .asDrawable()
                    .sizeMultiplier(0.3f)

                var request = Glide.with(maskView)
                    .asDrawable()
                    .load(url)

                // Before Android 12 Glide blurs the bitmap itself with radius 15 and sampling 10;
                // from Android 12 the ImageView is blurred with a 25 px RenderEffect, which also
                // blurs the placeholder.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    request = request.apply(
                        RequestOptions().transform(
                            BlurTransformation(15, 10)
                        )
                    )
                } else {
                    maskView.setRenderEffect(
                        RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP)
                    )
                }

                // The placeholder also serves as the error image, so a failed load looks the same
                // as one still in progress.
                request
                    .transition(DrawableTransitionOptions.with(DrawableCrossFadeFactory(300, true)))
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .thumbnail(thumbnail)
                    .into(maskView)
            }
        }
    }

    abstract class PromptViewHolder(
        view: View,
        val itemClick: (HomeRecommendThemeCategory, View) -> Unit) : RecyclerView.ViewHolder(view) {
        /**
         * Called by onBindViewHolder for each position; implementations store the model and fill
         * their views.
         */
        abstract fun bind(model: HomeRecommendThemeCategory)
    }
}
