/*
 * Draws a dashed vertical line centred in the view, with a dot that slides along it in a linear
 * 4-second loop that repeats forever. XML attributes set the line height, dot radius, colours and
 * direction. The animator writes the dot's position into dotY and asks for a redraw each frame.
 * stopAnimation keeps the animator, so the next attach restarts it. hideAnimation drops the
 * animator and parks the dot above the line, so an attach leaves it hidden.
 */
package com.zenrorel.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import com.zenrorel.app.R

class DotAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 样式属性变量
    private var lineHeight: Float = 120f
    private var dotRadius: Float = 3f
    /**
     * This is computed from the default radius before any attribute is read. With radius 3 the
     * centre sits at -6.
     */
    private var dotY: Float = -dotRadius * 2
    /**
     * Null means never started or hidden. A non-null animator that is not started means it was
     * stopped by a detach.
     */
    private var animator: ValueAnimator? = null

    private val linePaint = Paint()
    private val dotPaint = Paint()
    /**
     * Kotlin reads these hex literals as Long, so toInt() gives the ARGB int that Paint expects.
     */
    private var lineColor = 0xFFFFC100.toInt()
    private var dotColor = 0xFFFF0000.toInt()

    /**
     * 动画方向：
     * 0 = top_to_bottom（从顶部到底部）
     * 1 = bottom_to_top（从底部到顶部）
     */
    private var direction: Int = 0

    init {
        // 解析自定义属性
        attrs?.let { parseAttrs(it) }

        // 线条画笔（虚线）
        linePaint.color = lineColor
        linePaint.strokeWidth = 6f
        linePaint.pathEffect = DashPathEffect(floatArrayOf(6f, 8f), 0f)
        dotPaint.color = dotColor
    }

    private fun parseAttrs(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.DotLoadingView).apply {
            lineHeight = getDimension(R.styleable.DotLoadingView_lineHeight, lineHeight)
            dotRadius = getDimension(R.styleable.DotLoadingView_dotRadius, dotRadius)
            lineColor = getColor(R.styleable.DotLoadingView_lineColor, lineColor)
            dotColor = getColor(R.styleable.DotLoadingView_dotColor, dotColor)
            // Any integer from XML is stored here unchecked. startAnimation treats every value
            // other than 1 as top to bottom.
            direction = getInt(R.styleable.DotLoadingView_direction, 0) // 默认值为0
            recycle()
        }
    }

    fun setDirection(direction: Int) {
        require(direction == 0 || direction == 1) { "Direction must be 0 (top_to_bottom) or 1 (bottom_to_top)" }
        this.direction = direction
        // The old animator is cancelled first; otherwise it would keep writing dotY alongside the
        // new one.
        stopAnimation() // 动画重新开始
        startAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 核心适配：暴力解决裁剪问题
        (parent as? ViewGroup)?.clipChildren = false
        (parent?.parent as? ViewGroup)?.clipChildren = false
        // Restarts an animation that the last detach stopped; a hidden one (no animator) stays hidden.
        if (animator?.isStarted == false) startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(width / 2f, 0f, width / 2f, lineHeight, linePaint)
        canvas.drawCircle(width / 2f, dotY, dotRadius, dotPaint)
    }

    // ========== 动画核心逻辑 ==========
    private fun startAnimation() {
        val startY: Float
        val endY: Float

        // 根据方向设置动画起点和终点
        if (direction == 1) { // 从底部到顶部：向上运动并穿过顶部
            startY = lineHeight + dotRadius   // 底部外侧
            endY = -dotRadius                  // 顶部上方
        } else { // 从顶部到底部：向下运动
            startY = -dotRadius                // 顶部上方
            endY = lineHeight - dotRadius       // 底部内侧
        }

        // Each call builds a new animator and replaces the reference held in animator.
        animator = ValueAnimator.ofFloat(startY, endY).apply {
            duration = 4000 // 4秒一次
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                dotY = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.apply {
            removeAllListeners() // 移除动画监听
            // The reference is kept, so isStarted reads false and onAttachedToWindow can restart
            // it.
            cancel()
        }
    }

    fun hideAnimation() {
        animator?.run {
            removeAllListeners()
            cancel()
            animator = null
        }
        // This puts the dot's centre one diameter above the top of the line.
        dotY = -dotRadius * 2 // 隐藏小球位置
        invalidate()
    }

    // ========== 尺寸适配 ==========
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is one dot diameter wide, never under 4 px. A radius of 3 gives 6.
        val width = (dotRadius * 2).toInt().coerceAtLeast(4)
        // The line plus one diameter. With a line of 120 and radius 3 this gives 126.
        val height = (lineHeight + dotRadius * 2).toInt()
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }
}
