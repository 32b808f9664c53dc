/*
 * Shows one station's EV charging piles as cards in a list, filtered to either fast (DC) or slow
 * (AC) piles. The station id arrives through the fragment arguments. onViewCreated first wires the
 * RecyclerView and runs the first load, then sets up the two filter buttons. Each load sends the
 * current filter type and station id to the shared presenter. Its callback turns the returned
 * piles into EVDevice cards holding EVConnector entries and replaces the adapter's list. The
 * adapter then builds every card's connector views into a Flexbox row, colours them by status and
 * opens StationDetailsActivity when a card or a connector is tapped.
 */
package com.zenrorel.app.pages.EV

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.zenrorel.app.R
import com.zenrorel.app.base.BaseFragment
import com.zenrorel.app.databinding.FragmentEvDeviceBinding
import com.zenrorel.app.databinding.ItemEvConnectorBinding
import com.zenrorel.app.pages.station.StationDetailsActivity
import com.zenrorel.app.repository.params.EVConnectorParams
import com.zenrorel.app.repository.presenter.EvPresenter

import java.lang.ref.WeakReference

/**
 * Converts dp to whole pixels using the system display density, rounding to nearest by adding 0.5
 * before truncating; for example 4 dp at density 2.75 gives 4 * 2.75 + 0.5 = 11.5, which becomes
 * 11.
 */
val Int.dpToPx: Int
    get() {
        val scale: Float = Resources.getSystem().getDisplayMetrics().density
        return (this * scale + 0.5f).toInt()
    }

/**
 * EV设备页面
 * 显示充电站的EV充电设备信息
 */
class EVDeviceFragment : BaseFragment<FragmentEvDeviceBinding>() {

    /**
     * Holds the argument key, so newInstance and the stationId reader stay in step.
     */
    companion object {
        private const val ARG_STATION_ID = "station_id"
        
        /**
         * Puts the id into the fragment arguments rather than a field, because the framework
         * restores arguments when it recreates the fragment.
         */
        fun newInstance(stationId: String): EVDeviceFragment {
            val fragment = EVDeviceFragment()
            val args = Bundle()
            args.putString(ARG_STATION_ID, stationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Read once on first use; a missing argument becomes an empty string, which loadEvDevices
     * treats as "nothing to load".
     */
    private val stationId: String by lazy {
        arguments?.getString(ARG_STATION_ID) ?: ""
    }

    // EV数据适配器
    private val mAdapter: EVDeviceAdapter by lazy {
        EVDeviceAdapter()
    }

    override fun createContentView(): FragmentEvDeviceBinding {
        return FragmentEvDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so repeated access returns the same
     * instance. Because the delegate is lazy, setView runs once, on first use. The view is handed
     * over as a WeakReference, so the presenter does not keep the fragment alive.
     */
    private val mEvPresenter: EvPresenter by lazy {
        ViewModelProvider(this).get(EvPresenter::class.java).apply {
            setView(WeakReference(this@EVDeviceFragment))
        }
    }
    
    // 当前筛选条件
    private var currentFilterType: String = "DC_CHARGING_PILE" // 默认选中快充
    /**
     * initData must come first, because it attaches the adapter and starts the initial DC request
     * that setupFilterButtons' highlighted fast button assumes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupFilterButtons()
    }
    
    /**
     * 设置筛选按钮
     */
    private fun setupFilterButtons() {
        // Both click handlers compare against currentFilterType first, so tapping the already
        // active button neither changes the highlight nor sends another request.
        binding?.apply {
            // 设置按钮选中状态
            selectFilterButton(llFastCharge, tvFastChargeText)
            // 快充按钮点击事件
            llFastCharge.setOnClickListener {
                if (currentFilterType != "DC_CHARGING_PILE") {
                    currentFilterType = "DC_CHARGING_PILE"
                    selectFilterButton(llFastCharge, tvFastChargeText)
                    deselectFilterButton(llSlowCharge, tvSlowChargeText)
                    loadConnectors()
                }
            }
            
            // 慢充按钮点击事件
            llSlowCharge.setOnClickListener {
                if (currentFilterType != "AC_CHARGING_PILE") {
                    currentFilterType = "AC_CHARGING_PILE"
                    selectFilterButton(llSlowCharge, tvSlowChargeText)
                    deselectFilterButton(llFastCharge, tvFastChargeText)
                    loadConnectors()
                }
            }
        }
    }
    
    /**
     * 选择筛选按钮
     */
    private fun selectFilterButton(buttonLayout: LinearLayout, buttonText: TextView) {
        // Only the layout's selected flag changes; any visual difference comes from whatever in
        // the layout reacts to that state.
        buttonLayout.isSelected = true
    }
    
    /**
     * 取消选择筛选按钮
     */
    private fun deselectFilterButton(buttonLayout: LinearLayout, buttonText: TextView) {
        buttonLayout.isSelected = false
    }

    /**
     * The empty layout is inflated against recyclerView with attachToRoot false, so its layout
     * params are resolved for that parent while the adapter, not the inflater, adds it.
     */
    override fun initData() {
        binding?.apply {
            // 初始化RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = mAdapter
            
            // 设置空布局（在adapter设置之后）
            val emptyViewLayout = LayoutInflater.from(context).inflate(R.layout.layout_empty_ev_view, recyclerView, false)
            mAdapter.setEmptyView(emptyViewLayout)
        }
        
        // 加载EV设备数据
        loadEvDevices()
    }

    /**
     * With no station id the method returns before any request, so the list keeps only its empty
     * view.
     */
    private fun loadEvDevices() {
        if (stationId.isEmpty()) {
            return
        }
        
        // 加载充电桩数据
        loadConnectors()
    }
    
    /**
     * 加载充电桩数据
     */
    private fun loadConnectors() {
        // Asks for the first page only, with at most 50 piles, an empty name filter and ascending
        // order by id; this file requests no further pages.
        val params = EVConnectorParams(
            pageNum = 1,
            pageSize = 50,
            stationId = stationId,
            name = "",
            type = currentFilterType,
            orderByAsc = "id"
        )
        
        // The callback replaces the whole list every time, so switching filters never mixes DC and
        // AC cards. A null result is logged and clears the list instead of leaving the previous
        // filter's cards visible.
        mEvPresenter.getConnectorLists(params) { connectors ->
            if (connectors != null) {
                // 将充电桩列表转换为EVDevice，每个充电桩对应一个EVDevice卡片
                val deviceList = connectors.map { connector ->
                    val connectorList = connector.deviceList.map { device ->
                        EVConnector(
                            id = device.id,
                            name = device.name,
                            status = device.status
                        )
                    }
                    // Each pile becomes one card. The power text is maxChargePower divided by 1000
                    // with "kW" appended, so 60000 is shown as "60kW".
                    EVDevice(
                        id = connector.id.toString(),
                        name = connector.name.toString(),
                        type = connector.type.toString(),
                        power = "${connector.maxChargePower?.div(1000)}kW",
                        connectors = connectorList
                    )
                }
                
                mAdapter.setList(deviceList)
            } else {
                Log.e("EVDeviceFragment", "获取充电枪列表失败: 数据为空")
                mAdapter.setList(emptyList())
            }
        }
    }

    /**
     * EV设备适配器
     */
    inner class EVDeviceAdapter : BaseQuickAdapter<EVDevice, BaseViewHolder>(R.layout.item_ev_device) {
        
        /**
         * Runs for every bound card, including recycled ones, so every view it touches is reset
         * here rather than assumed fresh.
         */
        override fun convert(holder: BaseViewHolder, item: EVDevice) {
            holder.setText(R.id.tvDeviceName, item.name)
            holder.setText(R.id.tvPower, item.power)

            // Tapping the header opens the details screen in "evoverview" mode, passing this
            // card's id as the fourth argument.
            val moreLayout = holder.getView<LinearLayout>(R.id.more)
            moreLayout.setOnClickListener {
                android.util.Log.d("EVDeviceFragment", "点击了标题栏: ${item.name}${item.id}")
                // 跳转到充电桩详情页面
                StationDetailsActivity.launch(requireContext(), stationId,"evoverview",item.id, "", "")
            }
            
            // 设置充电类型图标
            val ivChargerTypeACDC = holder.getView<ImageView>(R.id.ivChargerTypeACDC)
            // Only the two known types pick an icon; for any other type the ImageView keeps
            // whatever image it already had.
            if (item.type == "DC_CHARGING_PILE") {
                ivChargerTypeACDC.setImageResource(R.drawable.dc)
            } else if (item.type == "AC_CHARGING_PILE") {
                ivChargerTypeACDC.setImageResource(R.drawable.ac)
            }
            
            // 处理充电枪连接器 - 使用Flexbox排列
            val container = holder.getView<FlexboxLayout>(R.id.connectorContainer)
            // Recycled holders still hold the previous card's connector views, so the row is
            // emptied before it is rebuilt.
            container.removeAllViews()
            
            // 创建充电枪连接器
            val layoutInflater = LayoutInflater.from(context)
            // The count chooses the margin scheme below and decides whether an AC placeholder is
            // added.
            val connectorCount = item.connectors.size
            
            // Each connector gets its own freshly inflated view and binding, so the listeners and
            // colours set below belong to that connector alone.
            item.connectors.forEachIndexed { index, connector ->
                val connectorView = layoutInflater.inflate(R.layout.item_ev_connector, container, false)
                val connectorBinding = ItemEvConnectorBinding.bind(connectorView)
                
                // 设置充电枪数据
                connectorBinding.tvConnectorName.text = connector.name
                // 设置点击事件
                connectorBinding.gunConnector.setOnClickListener {
                    // Tapping a connector opens the details screen in "evorder" mode with the card
                    // id as deviceId, the connector id as categoryId and an empty pileId.
                    android.util.Log.d("EVDeviceFragment", "点击了充电枪: ${connector.id}, 状态: ${item.id}")
                    // 跳转到充电桩详情页面
                    StationDetailsActivity.launch(
                        requireContext(), 
                        stationId, 
                        "evorder", 
                        pileId = "",
                        deviceId = item.id,
                        categoryId = connector.id
                    )
                }
                // 根据状态设置状态灯颜色和显示内容
                val tvMainStatus = connectorBinding.tvMainStatus
                val tvSubStatus = connectorBinding.tvSubStatus
                // Matching on the uppercased status makes it case-insensitive. Only the three
                // occupied states show a second line. An unrecognised status is shown as its raw
                // text.
                when (connector.status.uppercase()) {
                    "OCCUPIED_CHARGING" -> {
                        tvMainStatus.text = getString(R.string.occupied)
                        tvSubStatus.text = getString(R.string.charging)
                        tvSubStatus.visibility = View.VISIBLE
                    }
                    "OCCUPIED_NOT_CHARGING" -> {
                        tvMainStatus.text = getString(R.string.occupied)
                        tvSubStatus.text = getString(R.string.not_charged)
                        tvSubStatus.visibility = View.VISIBLE
                    }
                    "OCCUPIED_RESERVED" -> {
                        tvMainStatus.text = getString(R.string.occupied)
                        tvSubStatus.text = getString(R.string.reserved)
                        tvSubStatus.visibility = View.VISIBLE
                    }
                    "FAULT" -> {
                        tvMainStatus.text = getString(R.string.fault)
                        tvSubStatus.visibility = View.GONE
                    }
                    "IDLE" -> {
                        tvMainStatus.text = getString(R.string.idle)
                        tvSubStatus.visibility = View.GONE
                    }
                    "OFFLINE" -> {
                        tvMainStatus.text = getString(R.string.off_line)
                        tvSubStatus.visibility = View.GONE
                    }
                    else -> {
                        tvMainStatus.text = connector.status
                        tvSubStatus.visibility = View.GONE
                    }
                }
                
                // 根据状态设置状态标签颜色
                val context = connectorBinding.tvConnectorStatus.context
                // Mirrors the labels above with the same cases. Unknown statuses fall back to
                // black, so text and border always get some colour.
                val statusTextColor = when (connector.status.uppercase()) {
                    "OCCUPIED_CHARGING" -> ContextCompat.getColor(context, R.color.color_occupied_charging)
                    "OCCUPIED_NOT_CHARGING" -> ContextCompat.getColor(context, R.color.color_occupied_not_charging)
                    "OCCUPIED_RESERVED" -> ContextCompat.getColor(context, R.color.color_occupied_reserved)
                    "FAULT" -> ContextCompat.getColor(context, R.color.color_fault)
                    "IDLE" -> ContextCompat.getColor(context, R.color.color_idle)
                    "OFFLINE" -> ContextCompat.getColor(context, R.color.color_offline)
                    else -> ContextCompat.getColor(context, android.R.color.black)
                }
                
                // 设置状态标签背景边框和文字颜色
                val backgroundDrawable = connectorBinding.tvConnectorStatus.background
                // The border is redrawn only when the background really is a GradientDrawable; any
                // other background keeps its own look, while the text colours below are still
                // applied.
                if (backgroundDrawable is GradientDrawable) {
                    backgroundDrawable.setStroke(2.dpToPx, statusTextColor)
                }
                tvMainStatus.setTextColor(statusTextColor)
                tvSubStatus.setTextColor(statusTextColor)

                // 设置 FlexboxLayout 的 LayoutParams
                val layoutParams = connectorView.layoutParams as FlexboxLayout.LayoutParams
                // Uses the container's current pixel width, so a 1000 px wide row gives 10 px;
                // before the container has been laid out its width is 0 and so is this margin.
                val minSpacing = (container.width * 0.01).toInt() // 1%的间距
                val marginBetween = 4.dpToPx // 两个充电桩之间的间距
                
                // With two connectors the outer edges get the 1% margin and the inner edges 4 dp
                // each, so the gap between them is 8 dp (22 px at density 2.75). A single
                // connector, or three or more, gets no side margins.
                when (connectorCount) {
                    1 -> {
                        // 只有一个充电桩，不设置margin
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = 0
                    }
                    2 -> {
                        // 两个充电桩，中间留4dp间距
                        if (index == 0) {
                            // 第一个充电桩，左侧margin，右侧留间距
                            layoutParams.leftMargin = minSpacing
                            layoutParams.rightMargin = marginBetween
                        } else {
                            // 第二个充电桩，左侧留间距，右侧margin
                            layoutParams.leftMargin = marginBetween
                            layoutParams.rightMargin = minSpacing
                        }
                    }
                    else -> {
                        // 超过2个充电桩不设置margin
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = 0
                    }
                }
                connectorView.layoutParams = layoutParams
                
                // Views are added in list order, so the connector order on screen follows the
                // server's deviceList order.
                container.addView(connectorView)
            }
            
            // 如果是AC充电且只有一个充电桩，添加透明的占位充电桩
            if (item.type == "AC_CHARGING_PILE" && connectorCount == 1) {
                // 添加一个透明的fake充电桩
                val fakeConnectorView = layoutInflater.inflate(R.layout.item_ev_connector, container, false)
                // INVISIBLE, unlike GONE, keeps each child's space, so the placeholder still takes
                // up room in the row while showing nothing.
                val fakeConnectorBinding = ItemEvConnectorBinding.bind(fakeConnectorView)
                
                // 隐藏所有内容，只显示占位
                fakeConnectorBinding.ivConnector.visibility = View.INVISIBLE
                fakeConnectorBinding.tvConnectorName.visibility = View.INVISIBLE
                fakeConnectorBinding.tvConnectorStatus.visibility = View.INVISIBLE
                fakeConnectorBinding.tvMainStatus.visibility = View.INVISIBLE
                fakeConnectorBinding.tvSubStatus.visibility = View.INVISIBLE
                fakeConnectorBinding.gunConnector.background = null
                fakeConnectorBinding.gunConnector.setOnClickListener(null) // 禁用占位view的点击

                // 设置占位view的layout params
                val layoutParams = fakeConnectorView.layoutParams as FlexboxLayout.LayoutParams
                // The placeholder takes 48% of the row and a 1% right margin, so the lone AC
                // connector shares its line with an empty slot.
                layoutParams.flexBasisPercent = 0.48f
                layoutParams.leftMargin = 0
                layoutParams.rightMargin = (container.width * 0.01).toInt() // 1%的间距
                fakeConnectorView.layoutParams = layoutParams
                
                container.addView(fakeConnectorView)
            }
        }
    }

    data class EVChargerConnectorData(
        val id: String,
        val name: String,
        val identifier: String,
        val status: String
    )

    /**
     * EV设备数据类
     */
    data class EVDevice(
        val id: String,
        val name: String,
        val type: String,
        val power: String,
        val connectors: List<EVConnector>
    )

    /**
     * EV充电连接器数据类
     */
    data class EVConnector(
        val id: String,
        val name: String,
        val status: String // "OCCUPIED_CHARGING", "OCCUPIED_NOT_CHARGING", "OCCUPIED_RESERVED", "FAULT", "IDLE", "OFFLINE"
    )
}
