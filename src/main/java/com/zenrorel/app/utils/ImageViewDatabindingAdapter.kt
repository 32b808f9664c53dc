/*
 * Supplies data-binding adapters and ImageView extensions that load images through Glide. String
 * URLs that do not start with http: or https: are prefixed with AppConst.IMG_HOST. The avatar and
 * general loaders differ only in their error image and disk cache strategy.
 */
package com.zenrorel.app.utils

import android.graphics.Color
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenrorel.app.R
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.repository.model.JAModelRank

@BindingAdapter("bgColor")
fun setCardViewBackgroundColor(cardview: CardView, color: String) {
    // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException for
    // text it cannot parse.
    cardview.setCardBackgroundColor(Color.parseColor(color))
}

@BindingAdapter("url")
fun setImageViewUrl(img: ImageView, url: String) {
    // Delegating to loadImage applies the same host prefixing and error image to bound URLs.
    img.loadImage(url)
}

@BindingAdapter("bind:rankIcon")
fun setRankIcon(view: ImageView, item: JAModelRank?) {
     // A null item shows the rank2 icon.
     if (item == null) {
        view.setImageResource(R.mipmap.rank2)
        return
    }
    // Ranks 1, 2 and 3 map to their own icons, and any other rank falls back to rank1.
    when(item.rank) {
        1->{
            view.setImageResource(R.mipmap.rank1)
        }
        2->{
            view.setImageResource(R.mipmap.rank2)
        }
        3->{
            view.setImageResource(R.mipmap.rank3)
        }
        else-> {
            view.setImageResource(R.mipmap.rank1)
        }
    }
}

fun ImageView.loadAvatar(url: String?) {
    var imgUrl = url
    // For example, "img/a.png" and "/img/a.png" both become IMG_HOST + "/img/a.png", while null
    // and absolute URLs pass through unchanged.
    if (imgUrl != null && !imgUrl.startsWith("http:") && !imgUrl.startsWith("https:")) {
        imgUrl = if (imgUrl.startsWith("/")) {
            AppConst.IMG_HOST + imgUrl
        } else {
            AppConst.IMG_HOST + "/" + imgUrl
        }
    }
    // A failed load shows the default avatar, and ALL caches both the original data and the
    // decoded image on disk.
    Glide.with(this)
        .load(imgUrl)
        .dontAnimate()
        .error(R.mipmap.icon_avatar)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(this)
}

fun ImageView.loadImage(url: String?) {

    var imgUrl = url

    if (imgUrl != null && !imgUrl.startsWith("http:") && !imgUrl.startsWith("https:")) {
        imgUrl = if (imgUrl.startsWith("/")) {
            AppConst.IMG_HOST + imgUrl
        } else {
            AppConst.IMG_HOST + "/" + imgUrl
        }
    }

    // A failed load shows the empty_station image instead of the avatar.
    Glide.with(this)
        .load(imgUrl)
        .dontAnimate()
        .error(R.mipmap.empty_station)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)

}

/**
 * This overload loads a drawable or mipmap resource ID, so it needs no host prefixing and sets no
 * error image.
 */
fun ImageView.loadImage(resId: Int) {
    Glide.with(this)
        .load(resId)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .into(this)
}

//加载本地图片
fun ImageView.loadImageLocal(url: String) {
    // The path is used as given, with no host prefix, and RESOURCE caches only the decoded image
    // on disk.
    Glide.with(this)
        .load(url)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .into(this)
}
