/*
 * Confirms a login started by a QR scan. The uuid from the scanned code arrives as an intent
 * extra, and the login button sends it to UserPresenter for authorization.
 */
package com.zenrorel.app.pages.mine

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivityScanLoginBinding
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.click
import java.lang.ref.WeakReference

class ScanLoginActivity : BaseActivity<ActivityScanLoginBinding>() {

    companion object {
        val TAG_UUID = "TAG_UUID"
        fun launch(ctx: Context, uuid: String){
            Intent(ctx, ScanLoginActivity::class.java).apply {
                putExtra(TAG_UUID, uuid)
            }.run {
                ctx.startActivity(this)
            }
        }
    }

    private val mUserPresenter by lazy {
        val model = ViewModelProvider(this).get(UserPresenter::class.java)
        model.setView(WeakReference(this))
        model
    }

    private val uuid by lazy {
        // A missing extra becomes an empty string, which initListeners treats as a failed scan.
        intent.getStringExtra(TAG_UUID) ?: ""
    }

    override fun createContentView(): ActivityScanLoginBinding {
        return ActivityScanLoginBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        if(uuid.isNotEmpty()) {
            binding?.apply {
                btnLogin.click {
                    mUserPresenter.scanAuthorization(this@ScanLoginActivity.uuid) {
                        // Only a true result shows the success tip and closes the screen. A false
                        // or null result leaves the screen open for another try.
                        if(it == true) {
                            showTips(getString(R.string.scan_tips_login_success))
                            finish()
                        }
                    }
                }
                // Close and cancel both just finish, without calling the presenter.
                btnClose.click {
                    finish()
                }
                btnCancel.click {
                    finish()
                }
            }

        } else {
            // Finishes right away, so none of the buttons get listeners.
            showTips(getString(R.string.scan_tips_fail))
            finish()
        }
    }
}
