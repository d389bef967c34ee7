/*
 * Handles image calls from a page. openImage rewrites a clicked image URL and opens a preview
 * activity with it under the key "url". loadSource finds the img tags in the given HTML, pulls out
 * the http URLs they contain, and rewrites each one with the same rule.
 */
package com.sj4399.gamehelper.hpjy.app.ui.web.jsinterfaces;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.hpjy.app.ui.web.preview.ShowImageFromWebActivity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseImageInterface {

    /**
     * Matches a whole img tag, case-insensitively; the tag text is then searched for URLs.
     */
    private static final String IMAGE_URL_TAG = "<img.*src=(.*?)[^>]*?>";
    private static final String IMAGE_URL_CONTENT = "http:\"?(.*?)(\"|>|\\s+)";
    private static final String TAG = "ParseImageInterface";
    /**
     * Held strongly and used as the start context for the preview activity.
     */
    private Activity activity;

    public ParseImageInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openImage(String imgUrl) {
        // Empty input opens nothing.
        if (StringUtils.isEmpty(imgUrl)) return;
        String img = replaceImageUrlByRegex(imgUrl);
        Logger.log(TAG, "second=" + img);
        Bundle bundle = new Bundle();
        bundle.putString("url", img);
        AppRouter.startActivityWithBundle(activity, ShowImageFromWebActivity.class, bundle);
    }

    @JavascriptInterface
    public void loadSource(String html) {
        getAllImageUrlFromHtml(html);
    }

    /**
     * 将图片url转为大图
     *
     * @param imgUrl 图片url
     *
     * @return 替换后的url
     */
    private String replaceImageUrlByRegex(String imgUrl) {
        // Group 1 is a numeric path segment and group 2 the rest; for a matching URL ending
        // "/12/abc.jpg", every "/abc.jpg" is replaced, so the URL now ends "/12/1".
        String rex = "^http://p.pictures.example/(\\d+)/(.+?)$";
        Pattern p = Pattern.compile(rex);
        String img = imgUrl;
        Matcher matcher = p.matcher(img);
        if (matcher.find() && matcher.groupCount() == 2) {
            String needToReplace = matcher.group(2);//取出要被替换的子串。
            String replaceWith = "/1";//组装替换字符串
            img = img.replace("/" + needToReplace, replaceWith);
        }
        return img;
    }

    /**
     * 取得图片链接地址
     *
     * @param htmlCode html代码
     *
     * @return 图片链接列表
     */
    private List<String> getAllImageUrlFromHtml(String htmlCode) {
        Pattern p = Pattern.compile(IMAGE_URL_TAG, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(htmlCode);
        List<String> imgInfoList = new ArrayList<>();
        while (m.find()) {
            imgInfoList.add(m.group());
        }
        return getAllImageUrlFormSrcObject(imgInfoList);
    }


    /**
     * 取得图片链接地址
     *
     * @param srcObject list化的img标签
     *
     * @return 图片链接列表
     */
    private List<String> getAllImageUrlFormSrcObject(List<String> srcObject) {
        List<String> imgUrlList = new ArrayList<>();
        for (String img : srcObject) {
            Pattern p = Pattern.compile(IMAGE_URL_CONTENT, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(img);
            while (m.find()) {
                // Drops the single terminator character that the pattern matched.
                String result = m.group().substring(0, m.group().length() - 1);
                imgUrlList.add(replaceImageUrlByRegex(result));
            }
        }
        return imgUrlList;
    }
}
