/*
 * Turns the selected FilterType into a Paint carrying a ColorMatrixColorFilter and caches that
 * Paint against the type it was built for. setFilterType only stores the choice, and
 * buildFilterPaint reads it and rebuilds only when the type differs from lastFilterType or the
 * cache is empty. release clears every cache, so the next build starts over.
 */
package com.daltafen.guitar_android.recording;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * 滤镜渲染器
 *
 * 通过 {@link Paint#setColorFilter} 把颜色矩阵滤镜作用于绘制结果。
 *
 * 当前实现 7 种常用滤镜：
 *   BRIGHT  - 明亮（整体提亮）
 *   COOL    - 冷白（蓝色偏移）
 *   NATURAL - 自然（轻度提亮 + 提高饱和度）
 *   ROSY    - 玫瑰（粉色偏移）
 *   SKIN    - 美肤（轻度提亮 + 降饱和 → 模拟磨皮）
 *   SHARP   - 锐化（提高对比度）
 *   VIVID   - 动人（提高饱和度）
 *
 * 线程模型：
 *   - 用 volatile 保证可见性
 *   - Paint 实例复用：只有滤镜切换后才重建
 */
public class FilterRenderer {

    /**
     * Must be set before the first buildFilterPaint call, since switching on a null enum throws
     * NullPointerException.
     */
    public volatile FilterType filterType;
    public volatile Paint cachedPaint;
    // 上次生成 paint 时使用的滤镜
    public volatile FilterType lastFilterType;
    // 滤镜遮罩缓存
    public volatile Bitmap cachedMask;

    // 亮度矩阵：各颜色通道加上 offset * 255
    public static ColorMatrix brightnessMatrix(float offset) {
        // Offsets are fractions of full scale: 0.2 gives 51, added to red, green and blue, and
        // alpha is untouched; results clamp to 0..255.
        float shift = offset * 255.0F;
        ColorMatrix matrix = new ColorMatrix();
        // Row-major 4×5 matrix: the identity plus a translation column, so each channel becomes c
        // + shift.
        matrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, shift, 0.0F, 1.0F, 0.0F, 0.0F, shift, 0.0F, 0.0F, 1.0F, 0.0F, shift, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F});
        return matrix;
    }

    public final void setFilterType(FilterType type) {
        this.filterType = type;
    }

    // 释放缓存
    public final void release() {
        cachedPaint = null;
        lastFilterType = null;
        cachedMask = null;
    }

    public final Paint buildFilterPaint() {
        FilterType type = this.filterType;
        // A cache hit needs both a matching type and a built paint, so a type that yields no
        // matrix is re-evaluated on every call.
        if (type == lastFilterType && cachedPaint != null) {
            return cachedPaint;
        }
        ColorMatrix matrix;
        switch (type) {
            case NATURAL: {
                matrix = brightnessMatrix(0.1F);
                ColorMatrix saturation = new ColorMatrix();
                saturation.setSaturation(1.2F);
                // postConcat applies saturation after brightness: a channel of 100 becomes 125.5,
                // then saturation 1.2 spreads the channels apart.
                matrix.postConcat(saturation);
                break;
            }
            case BRIGHT:
                matrix = brightnessMatrix(0.2F);
                break;
            case COOL:
                matrix = new ColorMatrix();
                // Red ×0.85, green ×0.9, blue ×1.15 + 15: mid-grey 200 becomes 170, 180, 245 (blue
                // clamped to 255 would need 209+).
                matrix.set(new float[]{0.85F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.9F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.15F,
                        0.0F, 15.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                break;
            case ROSY:
                matrix = new ColorMatrix();
                // Red ×1.15 + 15, green ×0.88, blue ×0.95 + 5: grey 100 becomes 130, 88, 100, a
                // warm pink shift.
                matrix.set(new float[]{1.15F, 0.0F, 0.0F, 0.0F, 15.0F, 0.0F, 0.88F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.95F,
                        0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                break;
            case SKIN: {
                // Same order as NATURAL but with a smaller lift (0.08 gives 20.4) and saturation
                // below 1, which pulls colours toward grey.
                matrix = brightnessMatrix(0.08F);
                ColorMatrix saturation = new ColorMatrix();
                saturation.setSaturation(0.85F);
                matrix.postConcat(saturation);
                break;
            }
            case SHARP:
                matrix = new ColorMatrix();
                // Contrast 1.3 pivoting at 127.5, since -38.25 = 127.5 × (1 − 1.3): 127.5 stays
                // put, 200 becomes 221.75 and 50 becomes 26.75.
                matrix.set(new float[]{1.3F, 0.0F, 0.0F, 0.0F, -38.249992F, 0.0F, 1.3F, 0.0F, 0.0F, -38.249992F, 0.0F,
                        0.0F, 1.3F, 0.0F, -38.249992F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                break;
            case VIVID:
                matrix = new ColorMatrix();
                matrix.setSaturation(1.5F);
                break;
            default:
                // No current enum constant reaches this branch; it covers a constant added to
                // FilterType without a case.
                matrix = null;
                break;
        }
        // A null return means the caller draws without a filter; lastFilterType is still recorded.
        if (matrix == null) {
            cachedPaint = null;
            lastFilterType = type;
            return null;
        }
        // FILTER_BITMAP_FLAG gives bilinear sampling when a bitmap is scaled through this paint.
        Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        newPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        cachedPaint = newPaint;
        lastFilterType = type;
        return newPaint;
    }

    public enum FilterType {
        NATURAL,
        BRIGHT,
        COOL,
        ROSY,
        SKIN,
        SHARP,
        VIVID,
    }

}
