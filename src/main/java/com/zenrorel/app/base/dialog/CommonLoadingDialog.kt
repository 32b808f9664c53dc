/*
 * Shows a modal tip dialog containing an animated loading image decoded from the "loading.webp"
 * asset. The dialog and its animation are built lazily on the first show call. A failure to open
 * or decode the asset is printed, and the dialog is then shown without the animation.
 */
package com.zenrorel.app.base.dialog

import android.content.Context
import android.support.rastermill.FrameSequence
import android.support.rastermill.FrameSequenceDrawable
import android.view.LayoutInflater
import com.zenrorel.app.databinding.LoadingBinding
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import java.io.InputStream

class CommonLoadingDialog(
    private val ctx: Context,
    var cancelable: Boolean = true
) {
    private val binding by lazy {
        LoadingBinding.inflate(LayoutInflater.from(ctx))
    }
    private val dialog by lazy {
        QMUITipDialog(ctx).apply {
            setContentView(binding.root)

            try {
                // The use block closes the stream once decoding and setup finish, including when
                // an exception is thrown inside the block.
                val inputStream: InputStream = ctx.resources.assets.open("loading.webp")
                inputStream.use {
                    val frameSequence = FrameSequence.decodeStream(it)

                    val frameDrawable = FrameSequenceDrawable(frameSequence)
                    frameDrawable.setLoopCount(1)
                    frameDrawable.setLoopBehavior(FrameSequenceDrawable.LOOP_INF)
                    frameDrawable.setOnFinishedListener {

                    }
                    binding.image.setImageDrawable(frameDrawable)
                    frameDrawable.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun show(text: String?) {
        // Applied on every call rather than once at creation, so changing cancelable between calls
        // takes effect on the next show.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if(!dialog.isShowing){
            dialog.show()
        }
    }

    fun hide() {
        dialog.dismiss()
    }
}
