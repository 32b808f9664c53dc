/*
 * Downloads a URL on a new background thread into a randomly named .apk file in the app's external
 * files directory. Each callback is posted to the UI thread. A blocking GET runs first and its
 * status is checked. Then the response body is set up with progress steps and saved to the file,
 * and completion ends in onSuccess with the saved path or in onFailure. An exception thrown before
 * the save is set up, including a failed status check, also ends in onFailure.
 */
package com.zenrorel.app.utils

import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ThreadUtils
import com.ejlchina.http.HTTP
import java.io.File
import java.util.UUID

object DownloadKit {

    fun downloadPackage(url: String, callback: Callback) {
        logger.wtf(">>>>>>download:>>>:$url")
        // The UUID without dashes gives a 32-character hex name, so two downloads running at the
        // same time write to different files.
        val randomUUID = UUID.randomUUID().toString().replace("-","")
        val file = File(PathUtils.getExternalAppFilesPath(), "$randomUUID.apk")
        val http = HTTP.builder()
            .build()
        Thread{
            try {
                // The sync request blocks this worker thread. Progress steps are set to 10 KB
                // (1024*10) and 0.01 of the total.
                // An error status fails here, so its body is never saved as the package.
                http.sync(url).get().also { check(it.isSuccessful) { "HTTP ${it.status}" } }.body
                    .setStepBytes(1024*10)
                    .setStepRate(0.01)
                    .setOnProcess { process ->
                        val doneBytes = process.doneBytes
                        val rate = process.rate
                        logger.wtf("下载进度:${rate*100}%, size:${(doneBytes*1.0) / 1024 / 1024}MB")
                        // The rate is truncated to a whole percent, so 0.456 becomes 45; the
                        // second argument is the bytes received so far.
                        ThreadUtils.runOnUiThread { callback.onProgress((rate*100).toInt(),doneBytes) }
                    }
                    .toFile(file)
                    .setOnSuccess {
                        logger.wtf("下载完成")
                        ThreadUtils.runOnUiThread { callback.onSuccess(it.absolutePath) }
                    } .setOnFailure {
                        logger.wtf("下载失败")
                        ThreadUtils.runOnUiThread { callback.onFailure() }
                    } .start()
            }catch (e: Exception){
                logger.wtf("下载异常")
                ThreadUtils.runOnUiThread { callback.onFailure() }
            }
        }.start()

    }

    /**
     * Implementations are invoked only from ThreadUtils.runOnUiThread, so they may touch views
     * directly.
     */
    interface Callback{
        fun onProgress(progress: Int, totalSize:Long)
        fun onSuccess(path: String)
        fun onFailure()
    }


}
