/*
 * Opens PictureSelector on the image gallery or on the camera, compresses each picked file with
 * Luban, and returns the resulting paths to the caller's callback. Both methods build the same
 * compression engine. The selector hands each source to that engine and gets back either a
 * compressed path or null. On a non-null result, each LocalMedia becomes its availablePath. On
 * cancel or a null result, the callback is never invoked.
 */
package com.zenrorel.app.utils

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object ImagePickers {
    /**
     * 选择图片
     */
    fun pickerImage(ctx: Context, maxNumber: Int = 1, callback: (List<String>)->Unit) {
        // The gallery caps the selection at maxNumber, which defaults to a single image.
        PictureSelector.create(ctx)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxNumber)
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context)
                    .load(source)
                    .ignoreBy(1)
                    .setCompressListener(object: OnNewCompressListener{
                        override fun onStart() {}
                        override fun onSuccess(source: String?, compressFile: File?) {
                            // Reporting the compressed file's absolute path against its source
                            // lets the selector attach that path to the matching LocalMedia.
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        // A null path means the source gets no compressed file, but the selection
                        // still completes instead of failing.
                        override fun onError(source: String?, e: Throwable?) {
                            //压缩失败
                            call?.onCallback(source, null)
                        }
                    }).launch()
            })
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling does nothing, so the caller receives no callback and cannot tell a
                // cancel from a pending result.
                override fun onCancel() {

                }

                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (result != null) {
                        // availablePath lets PictureSelector prefer the compressed file when
                        // compression succeeded.
                        callback(result.map { it.availablePath }.toList())
                    }
                }
            })
    }

    /**
     * 拍照
     */
    fun pickerImageByCamera(ctx: Context, callback: (List<String>)->Unit) {
        // The camera path sets no selection limit and no image engine, but it compresses the
        // captured photo the same way as the gallery path.
        PictureSelector.create(ctx)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressFileEngine { context, source, call ->
                Luban.with(context)
                    .load(source)
                    .ignoreBy(1)
                    .setCompressListener(object: OnNewCompressListener{
                        override fun onStart() {}
                        override fun onSuccess(source: String?, compressFile: File?) {
                            call?.onCallback(source, compressFile?.absolutePath)
                        }

                        override fun onError(source: String?, e: Throwable?) {
                            //压缩失败
                            call?.onCallback(source, null)
                        }
                    }).launch()
            })
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (result != null) {
                        callback(result.map { it.availablePath }.toList())
                    }
                }
            })
    }
}
