/*
 * Highlights every case-insensitive occurrence of a keyword in a text by colouring it with
 * R.color.purple. Matching is done on lowercased copies, and the spans are set on the original
 * text.
 */
package com.daltafen.guitar_android.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.daltafen.guitar_android.R;

/**
 * 搜索文本处理工具类
 */
public class SearchTextUtils {

    /**
     * 高亮显示搜索关键词
     *
     * @param context 上下文
     * @param text 原始文本
     * @param keyword 要高亮的关键词
     * @return 高亮处理后的SpannableString
     */
    public static SpannableString highlightKeyword(Context context, String text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return new SpannableString(text);
        }

        SpannableString spannableString = new SpannableString(text);
        String lowerText = text.toLowerCase();
        String lowerKeyword = keyword.toLowerCase();

        // The search resumes at endIndex, so matches never overlap. With text "aaa" and keyword
        // "aa", only indices 0 to 2 are coloured.
        int startIndex = lowerText.indexOf(lowerKeyword);
        while (startIndex >= 0) {
            int endIndex = startIndex + keyword.length();

            // 设置前景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.purple));
            // A new span object is created for each match because a single span can be attached to
            // a Spannable only once. Reusing it would just move the highlight.
            spannableString.setSpan(colorSpan, startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 查找下一个匹配
            startIndex = lowerText.indexOf(lowerKeyword, endIndex);
        }

        return spannableString;
    }
}
