/*
 * Work order record whose derived properties turn raw fields into display values: a formatted
 * creation time, dictionary labels for status and timeout state, and colours or drawables picked
 * by orderStatus. Every getter recomputes on each access and reads the current mutable fields.
 * Label lookups go through Dicts.getDictText, while the colours come from fixed hex strings and
 * drawable resources.
 */
package com.zenrorel.app.repository.model

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.zenrorel.app.R
import com.zenrorel.app.configs.Dicts

data class Order(
    var id: String,
    var title: String,
    var timeoutStatus: Boolean?,
    var orderStatus: String?,  //工单状态(ACCEPTED-已受理,SUBMITTED-待受理,REJECTED-拒绝,RESOLVED-已解决,PROCESSED-已处理,SUSPENDED-挂起,REVOKED-撤回)
    var stationName: String?,
    var stationAddress: String?,
    var createdDate: String?,
    var createdBy: String?,
) {
    val createdDateText: String
        get() {

            // createdDate is read as epoch millis. If it is null or not numeric, toLongOrNull
            // gives null and !! throws, so the catch returns the raw text: "abc" gives "abc", and
            // null gives "".
            return try {
                val millis = createdDate?.toLongOrNull()!!
                TimeUtils.millis2String(millis, "yyyy-MM-dd HH:mm")
            } catch (e: Exception) {
                "${createdDate ?: ""}"
            }

        }

    val timeoutSta: String
        get() {
            // A null timeoutStatus counts as "normal", the same as false.
            val sta = if (timeoutStatus == true)
                "timeout"
            else
                "normal"
            return Dicts.getDictText("work_order_timeout_status", sta)
        }

    val timeoutStaBg: String
        get() {
            // Returns an unparsed hex string. Red is used only when timeoutStatus is true.
            return if (timeoutStatus == true)
                "#E40505"
            else "#199f7e"

        }

    val workOrderSta: String
        get() {
            // A null status is looked up with the key "".
            return Dicts.getDictText("work_order_status", orderStatus ?: "")
        }

    /**
     * ACCEPTED, SUSPENDED and REVOKED share the revoked drawable. A null or unlisted status falls
     * through to bg_wran1_1.
     */
    val workOrderStateBackgroundColor: Drawable
        get() = when (orderStatus) {
            "ACCEPTED", "SUSPENDED", "REVOKED" -> {
                ResourceUtils.getDrawable(R.drawable.order_state_revoked)
            }
            "SUBMITTED" -> {
                ResourceUtils.getDrawable(R.drawable.order_state_submitted)
            }
            "REJECTED" -> {
                ResourceUtils.getDrawable(R.drawable.order_state_rejected)
            }
            "RESOLVED" -> {
                ResourceUtils.getDrawable(R.drawable.order_state_resolved)
            }
            "PROCESSED" -> {
                ResourceUtils.getDrawable(R.drawable.order_state_processed)
            }
            else -> {
                ResourceUtils.getDrawable(
                    R.drawable.bg_wran1_1
                )
            }
        }

    val workOrderStateTextColor: Int
        get() {
            // The statuses are grouped the same way as the background. RESOLVED and PROCESSED
            // share one green, and the fallback "#CCFF9500" carries a CC alpha byte.
            return when (orderStatus) {
                "ACCEPTED", "SUSPENDED", "REVOKED" -> {
                    Color.parseColor("#FCB830")
                }
                "SUBMITTED" -> {
                    Color.parseColor("#99A0A9")
                }
                "REJECTED" -> {
                    Color.parseColor("#E40505")
                }
                "RESOLVED" -> {
                    Color.parseColor("#199F7E")
                }
                "PROCESSED" -> {
                    Color.parseColor("#199F7E")
                }
                else -> {
                    Color.parseColor("#CCFF9500")
                }
            }

        }
}
