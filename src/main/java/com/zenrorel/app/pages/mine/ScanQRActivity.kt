/*
 * Runs a camera scanner limited to QR codes. It hands the decoded text back to the launching
 * fragment as an activity result under CameraScan.SCAN_RESULT.
 */
package com.zenrorel.app.pages.mine

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.zxing.Result
import com.zenrorel.app.R
import com.zenrorel.app.utils.click
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer

class ScanQRActivity: BarcodeCameraScanActivity() {
    companion object {
        /**
         * The caller receives the text in its onActivityResult with this requestCode and
         * RESULT_OK.
         */
        fun launch(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.context, ScanQRActivity::class.java), requestCode)

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_qrcode
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan);

        // 初始化CameraScan
        cameraScan.setPlayBeep(true)

        findViewById<View>(R.id.btnClose).apply {
            click {
                finish()
            }
        }
    }

    override fun createAnalyzer(): Analyzer<Result> {
        return QRCodeAnalyzer(DecodeConfig().run {
            // QR_CODE_HINTS limits decoding to QR codes, so other barcode types are not reported.
            hints = DecodeFormatManager.QR_CODE_HINTS
            this
        })

    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Stops frame analysis first, so no further results arrive while the activity is
        // finishing.
        cameraScan.setAnalyzeImage(false)
        Intent().run {
            putExtra(CameraScan.SCAN_RESULT, result.result.text)
            setResult(RESULT_OK, this)
            finish()
        }
    }
}
