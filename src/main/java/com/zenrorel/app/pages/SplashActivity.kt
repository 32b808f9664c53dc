/*
 * Splash screen that waits one second, then opens the main screen when the user cache reports a
 * login and otherwise opens the login screen.
 */
package com.zenrorel.app.pages

import android.content.Intent
import android.os.Bundle
import com.zenrorel.app.MainActivity
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.databinding.ActivitySplashBinding
import com.zenrorel.app.pages.mine.LoginActivity
import com.zenrorel.app.utils.UserCache
import top.garvovio.http.delayUI

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    override fun createContentView(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delayUI(1000) {
            if(UserCache.isLogin()) {
                MainActivity.launch(this@SplashActivity)
            }else{
                startActivity(Intent(this@SplashActivity,LoginActivity::class.java))
                // Only this branch finishes the splash, so it is removed from the back stack
                // before login shows.
                finish()
            }
        }
    }

}
