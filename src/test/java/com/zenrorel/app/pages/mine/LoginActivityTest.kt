/*
 * Tests the login screen: the privacy popup and policy links, account and phone login, the captcha
 * that appears after failed logins, the checks made before the server is asked, and the language
 * and server pickers. SignInTest gathers the helpers these tests share with the reset-screen
 * tests: reading the server's printed log, reading and clearing the last toast, and turning a
 * popup's wheel picker. Most tests call setShowPrivacy first and then tick the agreement box
 * themselves; the first test instead answers the popup. Tests that change the environment, the
 * stored locale or the server restore them in finally blocks so later tests start from the
 * defaults.
 */
package com.zenrorel.app.pages.mine

import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonParser
import com.zenrorel.app.AppTest
import com.zenrorel.app.MainActivity
import com.zenrorel.app.R
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.model.CountryCodeEnum
import com.zenrorel.app.pages.WebViewActivity
import com.zenrorel.app.utils.EnvironmentManager
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.view.wheel.RecyclerWheelPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.util.Locale

/** Helpers the sign-in screens' tests share: the tip, toast and popup a screen shows, and the stand-in's printed image code. */
abstract class SignInTest : AppTest() {

    /** The code in the last captcha image the stand-in drew. */
    fun imageCode(): String = Regex("""image code for \S+: (\w+)""").findAll(log.toString()).last().groupValues[1]

    /**
     * Searches everything logged so far in this test, so a line printed by an earlier step still
     * counts.
     */
    fun printed(text: String) = log.toString().contains(text)

    /**
     * Counts the captcha draws; comparing the count before and after a login shows whether a fresh
     * captcha was drawn.
     */
    fun drawnCodes() = Regex("image code for ").findAll(log.toString()).count()

    /** The message the screen's own checks showed last (the app shows its tips as toasts). */
    fun tip(): String? {
        // The 300 ms wait lets a toast posted later on the main thread appear; resetting the
        // toasts after the read means the next tip() cannot return the same message again.
        waitFor(300) { false }
        return toast().also { ShadowToast.reset() }
    }

    /** Turns the wheel of the picker on screen to [text] and confirms it, as a finger would. */
    fun pick(text: String) {
        val root = shownPopup()!!
        val wheel = root.findViewById<RecyclerWheelPicker>(R.id.selectOptions)
        // Matches either the label or the value, which is why pick("33") and pick("zh") select by
        // value.
        val i = wheel.data.indexOfFirst { it.text == text || it.value == text }
        check(i >= 0) { "$text not among ${wheel.data.map { it.text }}" }
        // The wheel first moves away from the target and then to it, so it always scrolls, even
        // when it already rests on the target; for example, with 5 items and a target at 0 it
        // scrolls to 4 and then to 0, and with a target at 3 it scrolls to 0 and then to 3.
        for (to in listOf(if (i == 0) wheel.data.size - 1 else 0, i)) {
            wheel.smoothScrollToPosition(to)
            // 1.5 s lets each smooth scroll settle before the next move or the confirm.
            waitFor(1500) { false }
        }
        tap(root.findViewById(R.id.btnConfirm))
    }

    fun login(): LoginActivity = start(LoginActivity::class.java)

    /**
     * Only fills the two fields; callers tick the agreement and tap login themselves.
     */
    fun LoginActivity.type(account: String, password: String) = binding!!.run {
        etAccount.setText(account)
        etPassword.setText(password)
    }
}

class LoginActivityTest : SignInTest() {

    @Test
    fun `account login saves the token and opens the main screen`() {
        val login = login()
        // Without setShowPrivacy the popup appears on open, and confirming it ticks the agreement,
        // which the next line checks.
        waitFor { shownPopup() != null }
        tap(shownPopup()!!.findViewById(R.id.btnConfirm))
        assertTrue(login.binding!!.cbAgreement.isChecked)
        login.type("admin", "Admin@123")
        tap(login.binding!!.btnLogin)
        await(login, MainActivity::class.java)
        assertTrue(UserCache.isLogin())
        // The account that signed in is stored under _UNAME.
        assertEquals("admin", SPStaticUtils.getString("_UNAME"))
        assertTrue(printed("signed in admin"))
    }

    @Test
    fun `privacy dialog shows until answered and its links open the policy pages`() {
        val first = login()
        waitFor { shownPopup() != null }
        val message = shownPopup()!!.findViewById<TextView>(R.id.tvMessage)
        // Collects the clickable links in the popup's message; each click starts one page, so the
        // next two started intents are read and compared as a set of URLs.
        val links = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        links.forEach { it.onClick(message) }
        val opened = listOf(shadowOf(first).nextStartedActivity, shadowOf(first).nextStartedActivity)
        assertEquals(setOf(AppConst.URL_SERVICE_AGREEMENT, AppConst.URL_PRIVACY_POLICY), opened.map { it.getStringExtra("TAG_URL") }.toSet())
        val page = start(WebViewActivity::class.java, opened.first { it.getStringExtra("TAG_URL") == AppConst.URL_PRIVACY_POLICY })
        assertEquals(AppConst.URL_PRIVACY_POLICY, shadowOf(page.binding!!.webView).lastLoadedUrl)
        assertTrue(texts(page.binding!!.titleBar).contains(app.getString(R.string.page_privacy)))
        // The page registers a JavaScript interface named android on its web view.
        assertNotNull(shadowOf(page.binding!!.webView).getJavascriptInterface("android"))

        // declining also ends the question, but leaves the agreement unticked
        tap(shownPopup()!!.findViewById(R.id.btnCancel))
        assertNull(shownPopup())
        assertFalse(first.binding!!.cbAgreement.isChecked)
        assertFalse(UserCache.willShowPrivacy())
        // Opening the screen again and waiting a second still shows no popup, because the answer
        // has been stored.
        login()
        waitFor(1000) { false }
        assertNull(shownPopup())
    }

    @Test
    fun `the agreement links on the screen open the policy pages`() {
        val login = login()
        tap(login.binding!!.link1)
        // link1 leads to the privacy policy and link2 to the service agreement.
        assertEquals(AppConst.URL_PRIVACY_POLICY, shadowOf(login).nextStartedActivity.getStringExtra("TAG_URL"))
        tap(login.binding!!.link2)
        assertEquals(AppConst.URL_SERVICE_AGREEMENT, shadowOf(login).nextStartedActivity.getStringExtra("TAG_URL"))
        assertEquals(app.getString(R.string.login_protobuf_4), login.binding!!.link1.text.toString())
    }

    @Test
    fun `wrong passwords show the server's message, then the captcha whose code the next login must carry`() {
        UserCache.setShowPrivacy()
        val login = login()
        val b = login.binding!!
        tap(b.cbAgreement)
        assertEquals(View.GONE, b.layerValidCode.visibility)
        // Three failed rounds; once the captcha row is visible, the latest drawn code is typed in,
        // so each failure comes from the password and not from the captcha.
        repeat(3) {
            login.type("admin", "wrong-1")
            if (b.layerValidCode.visibility == View.VISIBLE) b.etValidCode.setText(imageCode())
            val drawn = drawnCodes()
            tap(b.btnLogin)
            assertTrue(waitFor { toast() == "Wrong username or password" })
            // the failure asks for a fresh captcha: the next round must type that one's code
            assertTrue(waitFor { drawnCodes() > drawn })
            ShadowToast.reset()
        }
        assertTrue(waitFor { b.ivValidCode.drawable is BitmapDrawable })
        assertEquals(View.VISIBLE, b.layerValidCode.visibility)
        // The captcha bitmap is drawn 120 px wide.
        assertEquals(120, (b.ivValidCode.drawable as BitmapDrawable).bitmap.width)

        // now the right password alone is not enough
        login.type("admin", "Admin@123")
        // A wrong code with the right password fails on the code and starts no screen.
        b.etValidCode.setText("0000")
        tap(b.btnLogin)
        assertTrue(waitFor { toast() == "Wrong image code" })
        assertNull(shadowOf(login).nextStartedActivity)

        // a fresh screen asks whether to show the captcha and shows it at once
        val again = login()
        tap(again.binding!!.cbAgreement)
        // Switching the login type twice comes back to account login.
        tap(again.binding!!.btnLoginType)
        tap(again.binding!!.btnLoginType)
        assertTrue(waitFor { again.binding!!.layerValidCode.visibility == View.VISIBLE && again.binding!!.ivValidCode.drawable != null })

        again.type("admin", "Admin@123")
        // imageCode() reads the latest draw, which is this fresh screen's captcha.
        again.binding!!.etValidCode.setText(imageCode())
        tap(again.binding!!.btnLogin)
        await(again, MainActivity::class.java)
    }

    @Test
    fun `the screen refuses empty fields and an unticked agreement before asking the server`() {
        UserCache.setShowPrivacy()
        val login = login()
        val b = login.binding!!
        // The checks run in this order: account, then password, then agreement. While the box is
        // unticked, forget-password, SMS sending and phone login are also stopped with the same
        // tip.
        login.type("", "Admin@123")
        tap(b.btnLogin)
        assertEquals(app.getString(R.string.login_account), tip())
        login.type("admin", "")
        tap(b.btnLogin)
        assertEquals(app.getString(R.string.login_password), tip())
        login.type("admin", "Admin@123")
        tap(b.btnLogin)
        assertEquals(app.getString(R.string.login_hint_agree_to_next), tip())
        tap(b.btnForget)
        assertEquals(app.getString(R.string.login_hint_agree_to_next), tip())
        tap(b.btnLoginType)
        b.etPhone.setText("13800000001")
        tap(b.btnSendSms)
        assertEquals(app.getString(R.string.login_hint_agree_to_next), tip())
        b.etSmsCode.setText("123456")
        tap(b.btnLogin)
        assertEquals(app.getString(R.string.login_hint_agree_to_next), tip())
        waitFor(500) { false }
        assertNull(shadowOf(login).nextStartedActivity)
        // None of the refused attempts may have reached the server: there is no login, no sign-in
        // and no SMS line.
        assertFalse(printed("failed login") || printed("signed in") || printed("SMS to"))
    }

    @Test
    fun `phone login takes the country list, an SMS code with a 60 s count-down, and signs in`() {
        UserCache.setShowPrivacy()
        val login = login()
        val b = login.binding!!
        tap(b.cbAgreement)
        tap(b.btnLoginType)
        assertEquals(View.VISIBLE, b.layerPhoneLogin.visibility)
        tap(b.btnSelectCountry)
        waitFor(1000) { false }
        pick("33")
        assertEquals("(33)", b.tvCountryCode.text.toString())
        b.etPhone.setText("13800000001")
        tap(b.btnSendSms)
        assertTrue(waitFor { !b.btnSendSms.isEnabled })
        assertTrue(printed("SMS to +33 13800000001 (LOGIN)"))
        waitFor(1500) { false }
        // About 1.5 s into the 60 s count-down the label reads a value in the fifties, for example
        // Resend in 58s.
        assertTrue(b.btnSendSms.text.matches(Regex("Resend in 5\\ds")))
        b.etSmsCode.setText(codeSentTo("13800000001"))
        tap(b.btnLogin)
        await(login, MainActivity::class.java)
        assertTrue(UserCache.isLogin())
        // The request body carries 250, while the label shows (33), so the label and the request
        // use different fields of the picked entry.
        assertEquals("250", JsonParser.parseString(server.lastBody("POST v1/iam/sms/login")).asJsonObject["country"].asString)
        assertEquals("13800000001", SPStaticUtils.getString("_PHONE"))
        // Waits through the rest of the count-down for the button to come back enabled with its
        // first label.
        waitFor(60_000) { b.btnSendSms.isEnabled }
        assertEquals(app.getString(R.string.login_btn_getcode), b.btnSendSms.text.toString())
    }

    @Test
    fun `a code missing from a one-country list gives that country`() {
        // With the list cut to one entry, asking for a code it lacks (86) returns that entry.
        CountryCodeEnum.updateCountryList(listOf(CountryCodeEnum.CountryData("France(33)", "33", R.mipmap.icon_transparent, "250")))
        assertEquals("33", CountryCodeEnum.getCountry("86").value)
    }

    @Test
    fun `the language picker relabels the screen`() {
        UserCache.setShowPrivacy()
        // The default locale is saved and restored, and the stored app language is removed, so
        // later tests start in English again.
        val locale = Locale.getDefault()
        try {
            val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
            val b = controller.get().binding!!
            assertEquals("EN", b.tvChooseRegion.text.toString())
            assertEquals("Log in", b.btnLogin.text.toString())
            tap(b.btnChooseRegion)
            waitFor(1000) { false }
            pick("zh")
            assertEquals("zh", LanguageUtils.getAppliedLanguage()!!.language)
            // The binding is read again from the controller on each poll while the labels change
            // to Chinese.
            assertTrue(waitFor { controller.get().binding!!.btnLogin.text.toString() == "登录" })
            assertEquals("CN", controller.get().binding!!.tvChooseRegion.text.toString())
        } finally {
            SPUtils.getInstance("Utils").remove("KEY_LOCALE", true)
            Locale.setDefault(locale)
        }
    }

    @Test
    fun `the server choice is stored and the network rebuilt on it`() {
        // In the overseas environment the server is restarted on port 18080; finally switches back
        // to the domestic environment for the other tests.
        EnvironmentManager.switchToOverseasEnvironment()
        server.stop()
        server = StandInServer.start(18080)
        try {
            UserCache.setShowPrivacy()
            val login = login()
            val b = login.binding!!
            assertEquals(app.getString(R.string.foreign_server), b.tvChooseServer!!.text.toString())
            tap(b.btnChooseServer!!)
            waitFor(1000) { false }
            pick(app.getString(R.string.china_server))
            assertEquals(app.getString(R.string.china_server), b.tvChooseServer!!.text.toString())
            // The choice is stored as PROD under selected_env, and the login that follows must
            // still reach the server and open the main screen.
            assertEquals("PROD", SPStaticUtils.getString("selected_env"))
            tap(b.cbAgreement)
            login.type("admin", "Admin@123")
            tap(b.btnLogin)
            await(login, MainActivity::class.java)
        } finally {
            EnvironmentManager.switchToDomesticEnvironment()
        }
    }

    @Test
    fun `the password shows only asterisks and a field's clear button hides when focus leaves it`() {
        UserCache.setShowPrivacy()
        val login = login()
        val b = login.binding!!
        b.etAccount.requestFocus()
        login.type("admin", "Admin@123")
        // what the screen gives accessibility services (screen readers), as they read or copy it out
        val read = b.etPassword.createAccessibilityNodeInfo().text
        // Both the subsequence and the whole text must be nine asterisks, one for each character
        // of Admin@123.
        assertEquals("*********", read.subSequence(0, read.length).toString())
        assertEquals("*********", read.toString())
        // The account field's clear button shows while that field has focus and text, and hides
        // once focus moves to the password field.
        assertEquals(View.VISIBLE, b.btnAccountClear.visibility)
        b.etPassword.requestFocus()
        assertEquals(View.GONE, b.btnAccountClear.visibility)
    }
}
