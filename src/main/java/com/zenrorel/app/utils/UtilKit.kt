/*
 * Collects helpers in a companion object: three wrappers that limit how often a call runs,
 * time-zone and language strings, a password rule, a version check against a fixed 1.1.0, a
 * launcher-activity lookup and night-mode handling. Each wrapper returns a lambda that owns its
 * own Job and launches destinationFunction in the given CoroutineScope. Night-mode choices are
 * kept in SPUtils under NIGHT_MODE and THEME_AUTO. The setters write them, apply them through
 * AppCompatDelegate, then put _RECREATE_ in CacheMemoryStaticUtils and finish the other
 * activities. initNightMode reads the same keys back.
 */
package com.zenrorel.app.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheMemoryStaticUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.zenrorel.app.R
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UtilKit {
    companion object {
        /**
         * 节流：在单位时间内，只按最后一次的点击操作执行
         * 该功能需要在协程作用域中运行
         * 防按钮快速点击类
         * @param intervalMs Long
         * @param coroutineScope CoroutineScope
         * @param destinationFunction Function1<T, Unit>
         * @return (T) -> Unit
         */
        fun <T> throttleLatest(
            intervalMs: Long = 300L,
            coroutineScope: CoroutineScope,
            destinationFunction: (T) -> Unit
        ): (T) -> Unit {

            // Each call to throttleLatest makes its own throttleJob and latestParam, captured by
            // the returned lambda, so the lambda must be kept in a variable and reused; building a
            // new one per click gives a fresh, idle throttle every time.
            var throttleJob: Job? = null
            var latestParam: T
            return { param: T ->
                latestParam = param
                // A timer starts only when none is running; calls during the wait just overwrite
                // latestParam, which is read when the delay ends. With 300 ms, calls with A at 0
                // ms, B at 100 ms and C at 250 ms launch one job that runs destinationFunction(C)
                // at 300 ms.
                if (throttleJob == null || throttleJob?.isCompleted == true) {
                    throttleJob = coroutineScope.launch {
                        delay(intervalMs)
                        destinationFunction(latestParam)
                    }
                }
            }
        }

        /**
         * 节流：在单位时间内，只按第一次的点击操作执行
         * 该功能需要在协程作用域中运行
         * 使用：在KT文件中的方法，化为变量调用同时传入协程参数，不能再在内部传入
         * 如：var test = UtilKit.throttleFirst(coroutineScope = lifecycleScope, destinationFunction = {
         *      name.text = it
         * })
         * @param skipMs Long
         * @param coroutineScope CoroutineScope
         * @param destinationFunction Function1<T, Unit>
         * @return Function1<T, Unit>
         */
        fun <T> throttleFirst(
            skipMs: Long = 300L,
            coroutineScope: CoroutineScope,
            destinationFunction: (T) -> Unit
        ): (T) -> Unit {
            var throttleJob: Job? = null
            return { param: T ->
                if (throttleJob == null || throttleJob?.isCompleted == true) {
                    // Runs destinationFunction at once, then the delay keeps the job active for
                    // skipMs so the check above drops calls until it completes; with 300 ms, calls
                    // at 0, 100 and 350 ms fire only at 0 and 350 ms.
                    throttleJob = coroutineScope.launch {
                        destinationFunction(param)
                        delay(skipMs)
                    }
                }
            }
        }

        /**
         * 防抖：在单位时间内，只按最后一次点击执行
         * 该功能需要在协程作用域中运行
         * 使用：在KT文件中的方法，化为变量调用同时传入协程参数，不能再在内部传入
         * 如：var test = UtilKit.debounce(coroutineScope = lifecycleScope, destinationFunction = {
         *      name.text = it
         * })
         * @param waitMs Long
         * @param coroutineScope CoroutineScope
         * @param destinationFunction Function1<T, Unit>
         * @return Function1<T, Unit>
         */
        fun <T> debounce(
            waitMs: Long = 300L,
            coroutineScope: CoroutineScope,
            destinationFunction: (T) -> Unit
        ): (T) -> Unit {
            var debounceJob: Job? = null
            return { param: T ->
                debounceJob?.cancel()
                debounceJob = coroutineScope.launch {
                    delay(waitMs)
                    destinationFunction(param)
                }
            }
        }

        //***** 时间处理 *****
        //***** 时间处理 *****
        //***** 时间处理 *****
        /**
         * 获得当前的时区
         * @return String
         */
        fun getTimeZone(): String {
            return TimeZone.getDefault().id
        }

        /**
         * 获得UTC
         * 如：UTC+08:00
         * @param id String
         * @return String
         */
        fun getUTC(id: String): String {
            // TimeZone.getTimeZone falls back to GMT for an unknown id, which yields UTC+00:00.
            val tz = TimeZone.getTimeZone(id)

            // rawOffset leaves out daylight saving, so the standard offset is returned even during
            // summer time.
            val offsetMillis = tz.rawOffset //获得是的毫秒
            // Integer division truncates toward zero and abs drops the sign from both parts: for
            // -12600000 ms, hours are 3 and minutes -210 % 60 = -30 → 30, giving UTC-03:30 with
            // the sign below.
            val offsetHour = abs(offsetMillis / (1000 * 60 * 60))
            val offsetMins = abs(offsetMillis / (1000 * 60) % 60)

            val sign: String = if (offsetMillis >= 0) "+" else "-"
            val time = "%02d:%02d".format(offsetHour, offsetMins)

            return "UTC$sign$time"
        }


        //***** 语言处理 *****
        //***** 语言处理 *****
        //***** **** *****

        /**
         * 获得当前语言是否为zh-cn
         * @return String
         */
        fun getLanguage(): String {
            //获得当前语言是否为中文
            val isChina = (LanguageUtils.getAppliedLanguage()
                ?: Locale.getDefault()).language == Locale.CHINESE.language
            //当前语言
            return if (isChina) {
                //中文
                "zh-cn"
            } else {
                //英文
                "en-us"
            }
        }

        /**
         * 密码复杂度校验：
         * 1. 长度大于等于8
         * 2. 同时包含大写字母
         * 3. 同时包含小写字母
         * 4. 同时包含数字
         * 5. 同时包含以下特殊特殊字符中的一个或多个字符 . ~ ! $ % & # _ -
         * @param text String
         * @return Boolean
         */
        fun passwordTest(text: String): Boolean {
            // Length must be 8 to 16 inclusive and each regex needs at least one match anywhere;
            // in the last class $ and the trailing - are literal. Abcdef1! passes, Abcdefg1 fails
            // for lack of a special character.
            return !(text.length < 8 || text.length > 16) &&
                    text.contains("[a-z]+".toRegex()) &&
                    text.contains("[A-Z]+".toRegex()) &&
                    text.contains("[0-9]+".toRegex()) &&
                    text.contains("[.~!$%&#_-]+".toRegex())
        }

        /**
         * 版本是否需要更新
         * 仅根据[主].[内部].[小版本]的方式作为判断
         * 如：2.12.1
         * @param version String
         * @return Boolean
         */
        fun shouldUpdate(version: String): Boolean {
            //传入的版本号
            val result = Version.parse(version)
            //当前版本
            val current = Version.parse("1.1.0")

            // 按优先级逐级比较
            if (result.major > current.major) return true // 主版本号更高
            // Lower fields count only when the higher ones are equal, so against 1.1.0 the input
            // 1.2.0 returns true at minor, while 1.0.9 and 1.1.0 fall through to false.
            if (result.major == current.major) {
                if (result.minor > current.minor) return true // 内部版本号更高
                if (result.minor == current.minor) {
                    if (result.patch > current.patch) return true // 小版本号更高
                }
            }
            return false // 无法满足上述条件，表示不需要更新
        }

        //***** 其它处理 *****
        //***** 其它处理 *****
        //***** **** *****

        /**
         * 获得当前应用入口Activity的类名
         *
         * @param context Context
         * @return String?
         */
        fun getLauncherClassName(context: Context): String? {
            val pm = context.packageManager
            val intent = Intent(Intent.ACTION_MAIN)
            //值为：android.intent.category.LAUNCHER
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            //找到入口（带有Intent值等，有其它过滤条件，就能找到）
            val infos: List<ResolveInfo> =
                pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // The query can return launcher activities of any installed app; the first whose
            // package matches this app's, ignoring case, is returned, or null if none does.
            for (info in infos) {
                //找到这个APP的包名
                if (info.activityInfo.applicationInfo.packageName.equals(
                        context.packageName,
                        ignoreCase = true
                    )
                ) {
                    return info.activityInfo.name
                }
            }
            return null
        }

        //***** 主题处理 *****
        //***** 主题处理 *****
        //***** **** *****

        //获得系统是否为夜间
        fun isSystemNightMode(context: Context): Boolean {
            // Reads the boolean resource R.bool.isNight from the context's current resources, not
            // the stored NIGHT_MODE setting.
            return context.resources.getBoolean(R.bool.isNight);
        }

        //获得是否已设置夜间模式
        fun isNightMode(): Boolean {
            // Defaults to false when NIGHT_MODE was never stored.
            val isNightMode = SPUtils.getInstance().getBoolean("NIGHT_MODE", false)
            logger.wtf("当前模式：${isNightMode}")
            return isNightMode
        }

        //设置是否夜间模式
        fun setNightMode(delegate: AppCompatDelegate, nightMode: Boolean) {
            // Sets both this delegate's local mode and the process-wide default, then persists the
            // choice so initNightMode can restore it.
            if (nightMode) {
                delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                SPUtils.getInstance().put("NIGHT_MODE", true)
            } else {
                delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                SPUtils.getInstance().put("NIGHT_MODE", false)
            }
            //黄金白银：销毁其它所有Activity
            finishAllActivity()
        }

        //获得是否为跟随系统
        fun isNightModeFollowSystem(): Boolean {
            return SPUtils.getInstance().getBoolean("THEME_AUTO", false)
        }

        //初始化
        fun initNightMode() {
            // THEME_AUTO takes precedence; only when it is false does the stored NIGHT_MODE choose
            // yes or no.
            if (isNightModeFollowSystem()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else {
                AppCompatDelegate.setDefaultNightMode(if (isNightMode()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO);
            }
        }

        //设置是否跟随系统
        fun setNightModeFollowSystem(delegate: AppCompatDelegate) {
            // The flag is stored before the mode is applied; the other activities are then
            // finished as in setNightMode.
            SPUtils.getInstance().put("THEME_AUTO", true)
            delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            //黄金白银：销毁其它所有Activity
            finishAllActivity()
        }

        /**
         * 重载所有
         */
        fun recreateAllActivity() {
            //1.给重载的恢复令牌
            CacheMemoryStaticUtils.put("_RECREATE_", true)
            //2.获得所有Activity
            val list = ActivityUtils.getActivityList()
            //3.重载
            for (item in list) {
                // The _RECREATE_ entry is set before this loop, so it is already present when each
                // activity is recreated.
                item.recreate()
            }
        }

        /**
         * 销毁除当前Activity外的所有Activity，并放入重载令牌
         */
        fun finishAllActivity() {
            //给重载的恢复令牌
            CacheMemoryStaticUtils.put("_RECREATE_", true)

            //获得当前Activity
            val top = ActivityUtils.getTopActivity()
            //销毁已添加的Activity
            val list = ActivityUtils.getActivityList()
            // Every tracked activity except the top one is finished, so the top activity stays
            // open.
            for (item in list) {
                if (item != top) {
                    item.finish()
                }
            }
        }

        /**
         * 用于Version更新
         * @property major Int
         * @property minor Int
         * @property patch Int
         * @constructor
         */
        class Version(val major: Int, val minor: Int, val patch: Int) {
            companion object {
                /**
                 * Splits on dots; a missing or non-numeric part becomes 0 and parts after the
                 * third are ignored, so 2.12.1 gives 2, 12, 1, 3 gives 3, 0, 0, and 1.x.5 gives 1,
                 * 0, 5.
                 */
                fun parse(version: String): Version {
                    val parts = version.split(".")
                    val major = parts.getOrNull(0)?.toIntOrNull() ?: 0
                    val minor = parts.getOrNull(1)?.toIntOrNull() ?: 0
                    val patch = parts.getOrNull(2)?.toIntOrNull() ?: 0
                    return Version(major, minor, patch)
                }
            }
        }
    }
}
