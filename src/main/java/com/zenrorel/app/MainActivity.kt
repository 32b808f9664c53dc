/*
 * Hosts the app's bottom-tab home screen and starts the push setup that the rest of the screen
 * waits on. initData starts the push service and binds its device ID. The bind callback stores a
 * bound flag, builds the permitted tabs, loads dictionaries, the user, announcements and the
 * unread count, checks the version and then creates the notification channel. The bound flag is
 * shared with onResume, which reloads the base data only once binding has happened. The message
 * receiver, tab count and phone binding all run through UserCache and the two presenters, and push
 * notification clicks are routed in through PopupNotifyClick.
 */
package com.zenrorel.app

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.telephony.SubscriptionManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.popup.OnPushParseFailedListener
import com.alibaba.sdk.android.push.popup.PopupNotifyClick
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.zenrorel.app.base.BaseActivity
import com.zenrorel.app.base.dialog.CheckUpdateDialog
import com.zenrorel.app.base.dialog.CommonAlertDialog
import com.zenrorel.app.configs.AppConst
import com.zenrorel.app.configs.init
import com.zenrorel.app.databinding.ActivityMainBinding
import com.zenrorel.app.pages.dashboard.DashboardFragment
import com.zenrorel.app.pages.mine.MineFragment
import com.zenrorel.app.pages.order.OrderFragment
import com.zenrorel.app.pages.station.StationFragment
import com.zenrorel.app.pages.warn.WarnDetailActivity
import com.zenrorel.app.pages.warn.WarnFragment
import com.zenrorel.app.repository.model.NavItem
import com.zenrorel.app.repository.model.NavItemPermission
import com.zenrorel.app.repository.model.UserInfo
import com.zenrorel.app.pages.mine.MessageDetailActivity
import com.zenrorel.app.repository.presenter.MessagePresenter
import com.zenrorel.app.repository.presenter.UserPresenter
import com.zenrorel.app.utils.UserCache
import com.zenrorel.app.utils.UtilKit
import com.zenrorel.app.utils.logger
import com.zenrorel.app.utils.orElse
import top.garvovio.http.delayUI
import java.lang.ref.WeakReference

class MainActivity : BaseActivity<ActivityMainBinding>(),
    PopupNotifyClickListener,
    OnPushParseFailedListener {

    companion object {


        /**
         * Starts MainActivity as the root of a fresh task, so every activity already in the task
         * is cleared. pos is stored under TAG_POS and later chooses the first selected tab.
         */
        @JvmOverloads
        fun launch(ctx: Context, pos: Int = 0) {
            val intent = Intent(ctx, MainActivity::class.java)
            intent.putExtra("TAG_POS", pos)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(intent)
        }
    }

    /**
     * Holds the time of the last back press that showed the exit tip; 0 until the first press.
     */
    private var mLastBackPressTime = 0L

    override fun createContentView(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    private val mUserPresenter by lazy {
        // The ViewModel is scoped to this activity and holds the activity only through a
        // WeakReference, so the presenter does not keep it alive.
        ViewModelProvider(this)[UserPresenter::class.java].apply { setView(WeakReference(this@MainActivity)) }
    }

    private val mMessagePresenter by lazy {
        ViewModelProvider(this)[MessagePresenter::class.java].apply { setView(WeakReference(this@MainActivity)) }
    }

    private val mCheckUpdateDialog by lazy { CheckUpdateDialog(this) }

    /**
     * Created with this activity as its listener, so the onSysNoticeOpened, onNotPushData and
     * onParseFailed callbacks below receive its results.
     */
    private val mPopupNotifyClick: PopupNotifyClick = PopupNotifyClick(this)

    //默认选中的tab位置，-1表示最后一个
    private val mDefaultPos by lazy { intent.getIntExtra("TAG_POS", 0) }

    /**
     * Keyed by navFlag and filled by initUserNavTabs. A flag with no entry counts as enabled, so
     * an empty map shows all five tabs.
     */
    var navPermissionMap: Map<String, NavItemPermission> = emptyMap()

    /**
     * Holds the fragment instances that the pager adapter hands out by position. recreate also
     * reads it to remove them.
     */
    private var navFragments: Array<Fragment> = emptyArray()

    //获取用户有权限的tab元素
    fun getNavItemList(): List<NavItem> {
        val tabs = listOf(
            NavItem(
                getString(R.string.nav_tab_station),
                "station",
                R.drawable.icon_home_station,
                R.drawable.icon_home_station_active
            ),
            NavItem(
                getString(R.string.nav_tab_dashboard),
                "operationDashboard",
                R.drawable.icon_home_dashboard,
                R.drawable.icon_home_dashboard_active
            ),
            NavItem(
                getString(R.string.nav_tab_warn),
                "alarm",
                R.drawable.icon_home_warn,
                R.drawable.icon_home_warn_active
            ),
            NavItem(
                getString(R.string.nav_tab_order),
                "workOrder",
                R.drawable.icon_home_order,
                R.drawable.icon_home_order_active
            ),
            NavItem(
                getString(R.string.nav_tab_mine),
                "mine",
                R.drawable.icon_home_mine,
                R.drawable.icon_home_mine_active
            )
        )
        // Keeps a tab when it has no permission entry or its entry is enabled. For example, if
        // only "alarm" is disabled, the result has four tabs in this fixed order: station,
        // dashboard, order, mine.
        return tabs.filter {
            val permission = navPermissionMap[it.navFlag]
            permission == null || permission.isEnabled
        }
    }

    /**
     * Uses the same keys as the navFlag values above. mapOf keeps insertion order, so after the
     * same filter the fragments line up with getNavItemList by index.
     */
    val navFragmentsMap: Map<String, () -> Fragment> = mapOf(
        "station" to { StationFragment() },
        "operationDashboard" to { DashboardFragment() },
        "alarm" to { WarnFragment() },
        "workOrder" to { OrderFragment() },
        "mine" to { MineFragment() },
    )

    /**
     * Uses the cached user when there is one and returns at once. Otherwise it fetches the user
     * and caches the result. The callback runs only for a non-null user.
     */
    private fun loadUserInfo(callback: ((UserInfo) -> Unit)) {
        UserCache.getUser()?.apply {
            callback(this)
            return
        }
        mUserPresenter.getUserInfo {
            UserCache.saveUser(it)
            it?.let(callback)
        }
    }

    private fun loadInitBaseData() {
        // Called from the bind callback right after the bound flag is set, so it passes at once
        // there. From onResume it only runs when the flag is already set.
        if (!waitForDeviceBound()) {
            //重新走登录接口，重新推送设备
            logger.wtf("设备绑定超时，重新登录绑定设备")
            showTips(getString(R.string.device_bind_timeout))
            loginOut()
            return
        }
        try {
            //加载字典------------------------------
            mUserPresenter.updateDictBatch { }

            mUserPresenter.getUserInfo {
                UserCache.saveUser(it)
            }
            //推送公告
            loadAnnouncement()
            //未读消息
            loadUnReadMessageData()
            //初始化消息拉取action
            initMessageLoadAction()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun waitForDeviceBound(): Boolean {
        // Checks the flag up to 33 times and sleeps 300 ms after each miss. That blocks the
        // calling thread for about 9.9 s before giving up.
        repeat(33) {
            if (hasDeviceBound()) return true
            try {
                Thread.sleep(300)
            } catch (e: InterruptedException) {
                // Restores the interrupt status that Thread.sleep cleared, then reports the device
                // as not bound.
                Thread.currentThread().interrupt()
                return false
            }
        }
        return false
    }

    private fun checkAppVersion() {
        //检查版本
        mUserPresenter.checkVersion("1.1.0") {
            it?.apply {
                // Shows the update dialog only when UtilKit.shouldUpdate accepts the server
                // version and that version is not exactly "1.1.0". A null version is checked as an
                // empty string.
                if (UtilKit.shouldUpdate(version.orEmpty()) && !"1.1.0".contentEquals(version)) {
                    mCheckUpdateDialog.show(supportFragmentManager, this)
                }
            }
        }
    }

    private fun loadAnnouncement() {
        mMessagePresenter.getUnreadAnnouncement { message ->
            message?.id?.let { MessageDetailActivity.launch(this, it, "ANNOUNCEMENT") }
        }
    }

    private fun loadUnReadMessageData() {
        //消息未读
        mMessagePresenter.getMessageCount {
            val nav = binding?.nav
            // The red dot always goes on the last tab, whose index comes from the cached tab
            // count. For example, 5 tabs give index 4, which is "mine" when that tab is enabled.
            val index = UserCache.navItemSize - 1
            if (it.orElse { 0 } > 0) {
                nav?.getTab(index)?.setRedPoint()
            } else {
                nav?.getTab(index)?.clearSignCountOrRedPoint()
            }
            nav?.notifyDataChanged()
            // A null count is treated as 0 for both the tab dot and the launcher badge.
            updateBadgeNum(it.orElse { 0 })
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
        // The value sits in the shared memory/disk cache under "IN_INDEX". Nothing in this class
        // reads it back.
        CacheDoubleStaticUtils.put("IN_INDEX", "1")
        init(application) { pushService ->
            UserCache.setCacheSiteDeviceId(pushService.deviceId)
            logger.wtf("~~~~~~~~~绑定设备id:${pushService.deviceId}~~~~~~~~~")
            // Binds with an empty string when the push service has no device ID. The callback's
            // state is not checked, so it continues whenever the presenter invokes it.
            mMessagePresenter.bindDevice(pushService.deviceId.orEmpty()) { state ->
                //设备绑定成功
                CacheDoubleStaticUtils.put("X-DEVICE—ID—BOUND", "true")
                //初始化导航tab
                initUserNavTabs()


                // This must follow the flag write just above, because loadInitBaseData waits on
                // that flag.
                loadInitBaseData()

                checkAppVersion()

                buildNotificationChannels(pushService)

            }
        }

    }

    private fun initUserNavTabs() {
        mUserPresenter.getUserPermissionNav { resp ->
            navPermissionMap = resp?.associateBy { it.navFlag }.orEmpty()
            val navItemList = getNavItemList()
            //记录用户权限
            UserCache.saveUserPermissionNavItem(navItemList)
            initUserNavItemTabs(navItemList)
            // The count may have come back before the tabs existed; its red dot needs the last tab.
            loadUnReadMessageData()
        }
    }

    private fun initUserNavItemTabs(navItemList: List<NavItem>) {
        val binding = binding ?: return

        // Every permitted fragment is created here at once, rather than when the pager asks for
        // it. The adapter then returns these same instances.
        val filteredNavFragmentMap = navFragmentsMap
            .filter { navPermissionMap[it.key]?.isEnabled ?: true }
            .mapValues { it.value() }

        navFragments = filteredNavFragmentMap.values.toTypedArray()
        val nav = binding.nav
        navItemList.forEachIndexed { index, navItem ->
            val defaultIcon = ContextCompat.getDrawable(this, navItem.icon)!!
            val selectedIcon = ContextCompat.getDrawable(this, navItem.selectIcon)!!
            val builder =
                nav.tabBuilder()
                    .setAllowIconDrawOutside(false)
                    .setNormalDrawable(defaultIcon)
                    .setSelectedDrawable(selectedIcon)
                    .setDynamicChangeIconColor(false)
                    .skinChangeSelectedWithTintColor(false)
                    .setText(navItem.text)
                    .setTextSize(SizeUtils.dp2px(getTabTextSize()), SizeUtils.dp2px(getTabTextSize()))
                    .setColor(
                        ColorUtils.getColor(R.color.hintLightText),
                        ColorUtils.getColor(R.color.themeColor)
                    )
                    .setSignCountMarginInfo(
                        //第三个tab的气泡位置偏移
                        2,
                        if (index == 2) -SizeUtils.dp2px(getTabSignCountMargin()) else 0,
                        if (index == 2) SizeUtils.dp2px(getTabSignCountOffset()) else 0
                    )
                    .setIconPosition(1)
                    .setIconTextGap(SizeUtils.dp2px(getTabIconSpacing()))
                    .skinChangeNormalWithTintColor(false)

            nav.addTab(builder.build(this))
        }
        val size = navItemList.size
        // The cached size is the index source for the unread red dot in loadUnReadMessageData.
        UserCache.saveNavItemSize(size)
        // This keeps every other page alive. For example, 5 tabs give a limit of 4, so no tab
        // fragment is destroyed while the user switches tabs. A single tab still needs a limit of
        // at least 1, which ViewPager2 requires.
        binding.viewpager.offscreenPageLimit = maxOf(navItemList.size - 1, 1)
        // Swiping between pages is turned off, so pages change only through the tab bar.
        binding.viewpager.isUserInputEnabled = false
        binding.viewpager.adapter = object : FragmentStateAdapter(this@MainActivity) {
            override fun getItemCount(): Int {
                return navItemList.size
            }

            override fun createFragment(position: Int): Fragment {
                return navFragments[position]
            }
        }
        nav.setupWithViewPager(binding.viewpager)
        // A default position of -1 selects the last tab. For example, with 4 tabs it selects index
        // 3; any other value is used as given.
        binding.viewpager.setCurrentItem(if (mDefaultPos == -1) size - 1 else mDefaultPos, false)

    }

    private fun buildNotificationChannels(pushService: CloudPushService) {

        val notificationManager = NotificationManagerCompat.from(this)

        // Setup is skipped only when both the channel, whose ID is the package name, exists and
        // the "NOTIFICATION" preference is set. If either is missing, the channel is created and
        // the phone binding step runs again.
        if (notificationManager.getNotificationChannelCompat(AppUtils.getAppPackageName()) != null
            && SPUtils.getInstance().getBoolean("NOTIFICATION", false)
        ) {
            return
        }

        val channel =
            NotificationChannelCompat.Builder(
                AppUtils.getAppPackageName(),
                NotificationManagerCompat.IMPORTANCE_DEFAULT
            )
                .setName(AppUtils.getAppName())
                .setVibrationEnabled(true)
                .setShowBadge(true)
                .build()
        notificationManager.createNotificationChannel(channel)
        //重新绑定一下手机号
        logger.wtf("~~~~~~~~~需要创建通知通道~~~~~~~~~")

        SPUtils.getInstance().put("NOTIFICATION", true)
        loadUserInfo {
            handlerUserBindPhone(pushService)
        }
    }

    private fun handlerUserBindPhone(pushService: CloudPushService) {
        // Returns early once an earlier binding succeeded. A failed binding is only logged, so it
        // is tried again the next time this method is reached.
        if (UserCache.isBindEmas) {
            //已经绑定成功
            return
        }
        fun bindPhoneNumber(phoneNumber: String?) {
            pushService.bindPhoneNumber(phoneNumber, object : CommonCallback {
                override fun onSuccess(p0: String?) {
                    logger.wtf("手机号绑定成功,:${phoneNumber}")

                    UserCache.bindEmas()
                }

                override fun onFailed(p0: String?, p1: String?) {
                    logger.wtf("手机号绑定失败,:${phoneNumber}")
                }

            })
        }

        requestPhoneNumbers(pushService.deviceId) {
            bindPhoneNumber(getPhoneNumber())
        }
    }

    /**
     * Calls back at once when all three permissions are already granted. Otherwise it asks through
     * a dialog first, and the callback runs only if the phone-number permission is then granted.
     */
    private fun requestPhoneNumbers(deviceId: String, callback: () -> Unit) {
        //需要的权限：电话状态、手机号、通知
        if (PermissionUtils.isGranted(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            //权限已经具备了
            callback()
            return
        }
        CommonAlertDialog(this)
            .setTitle(getString(R.string.dialog_camera_tips))
            .setMessage(getString(R.string.dialog_phone_number_request_content))
            .setConfirmText(getString(R.string.dialog_camera_grant))
            .setCancelText(getString(R.string.dialog_camera_cancel))
            .setActionListener {//confirm
                handlePermissionListener(it, deviceId, callback)
            }
            .show(window.decorView)
    }

    private fun handlePermissionListener(
        confirmed: Boolean,
        deviceId: String,
        callback: () -> Unit
    ) {
        // Declining the dialog turns push off for this device on the server, and no system
        // permission request is made.
        if (!confirmed) {
            mMessagePresenter.setPushStatus(deviceId, false) {
                logger.wtf("~~~~~~~~~设备关闭推送~~~~~~~~~")
            }
            return
        }
        PermissionUtils
            .permission(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.POST_NOTIFICATIONS
            )
            .rationale { activity, shouldRequest ->
                CommonAlertDialog(activity)
                    .setTitle(getString(R.string.dialog_camera_tips))
                    .setMessage(getString(R.string.dialog_phone_number_deny_phone_number_permission))
                    .setConfirmText(getString(R.string.dialog_camera_settings))
                    .setCancelText(getString(R.string.dialog_camera_cancel))
                    .setActionListener {//confirm
                        // Confirming opens the app's system settings page. Cancelling tells
                        // PermissionUtils not to request again.
                        if (it) {
                            PermissionUtils.launchAppDetailsSettings()
                        } else {
                            shouldRequest.again(false)
                        }
                    }
                    .show(window.decorView)

            }.callback { _, granted, _, _ ->
                if (granted.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                    logger.wtf("~~~~~~~~~通知权限同意~~~~~~~~~")
                    mMessagePresenter.setPushStatus(deviceId, true) {
                        logger.wtf("~~~~~~~~~设备开启推送~~~~~~~~~")
                    }
                }
                if (granted.contains(Manifest.permission.READ_PHONE_NUMBERS)) {
                    callback()
                }
            }.request()
    }

    private fun hasDeviceBound(): Boolean {
        val info = CacheDoubleStaticUtils.getString("X-DEVICE—ID—BOUND")
        // String.toBoolean is true only for "true" in any letter case, so a missing or other value
        // counts as not bound.
        return info != null && info.toBoolean()
    }


    private val messageObserver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any local broadcast of MESSAGE_LOAD_ACTION refreshes the unread count, the red dot
            // and the badge.
            loadUnReadMessageData()
        }
    }

    private fun initMessageLoadAction() {
        val intentFilter = IntentFilter(AppConst.MESSAGE_LOAD_ACTION)
        // Both the bind callback and onResume get here: a second registration would handle each
        // broadcast twice, so any earlier one is dropped first.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageObserver)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(messageObserver, intentFilter)
    }

    private fun getPhoneNumber(): String? {
        val subscriptionManager =
            getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val subscriptionInfoList = subscriptionManager.activeSubscriptionInfoList
        // Returns the number of the first active subscription. It returns null when the list is
        // null or empty, or when the number itself is null.
        return subscriptionInfoList?.takeIf { it.isNotEmpty() }?.get(0)?.number
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A second press within 1000 ms of the first finishes through super and then kills the
        // process after delayUI's delay. A slower press just records the time and shows the tip
        // again.
        if (System.currentTimeMillis() - mLastBackPressTime < 1000) {
            super.onBackPressed()
            delayUI {
                android.os.Process.killProcess(android.os.Process.myPid())
            }
            return
        }
        mLastBackPressTime = System.currentTimeMillis()
        showTips(getString(R.string.tips_twice_exit))
    }

    private fun updateBadgeNum(count: Int) {
        val pushService = PushServiceFactory.getCloudPushService()
        // Sets the launcher badge through the push SDK to the unread count passed in.
        pushService.setBadgeNum(this, count)
    }

    private fun isTablet(): Boolean {
        // Treats any screen whose smallest width is at least 600 dp as a tablet for the tab
        // dimensions below.
        return resources.configuration.smallestScreenWidthDp >= 600
    }

    private fun getTabTextSize(): Float = if (isTablet()) 10f else 10f

    private fun getTabSignCountMargin(): Float = if (isTablet()) 4f else 8f  // dp

    private fun getTabSignCountOffset(): Float = if (isTablet()) 6f else 14f  // dp

    private fun getTabIconSpacing(): Float = if (isTablet()) 2f else 4f  // dp

    override fun onResume() {
        super.onResume()
        // Re-registers the message receiver that onPause removed and reloads the unread data, but
        // only after the first successful bind.
        if (hasDeviceBound()) {
            loadInitBaseData()
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageObserver)
    }

    override fun onDestroy() {
        // The bind callback may register the receiver after onPause; it goes with the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageObserver)
        super.onDestroy()
    }

    override fun recreate() {
        logger.wtf("recreate")
        //需要由此处强行移除Fragment
        supportFragmentManager.beginTransaction().run {
            // The tab fragments are removed before recreation. commitAllowingStateLoss lets this
            // commit go through even after the activity state has been saved.
            navFragments.forEach { this.remove(it) }
            this.commitAllowingStateLoss()
        }
        super.recreate()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
            // Clears the in-memory "_RECREATE_" flag each time the window gains focus.
            CacheMemoryStaticUtils.put("_RECREATE_", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册消息、通知点击监听事件
        mPopupNotifyClick.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 注册消息、通知点击监听事件
        mPopupNotifyClick.onNewIntent(intent)
    }

    override fun onSysNoticeOpened(title: String, summary: String, extMap: Map<String, String>) {
        //打开系统通知回调
        val alarmId = extMap["alarmId"]
        // Opens the alarm detail page only when the notification extras carry a non-empty alarmId.
        // Other notifications do nothing here.
        if (!alarmId.isNullOrEmpty()) {
            WarnDetailActivity.launch(this, alarmId, false)
        }
    }

    /**
     * 传入的intent没有推送数据时的回调
     */
    override fun onNotPushData(intent: Intent) {

    }

    /**
     *  推送解析失败的回调
     */
    override fun onParseFailed(intent: Intent) {

    }
}
