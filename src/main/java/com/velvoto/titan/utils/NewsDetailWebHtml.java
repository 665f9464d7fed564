/*
 * Wraps an article's HTML body for display in an Android WebView. It parses the body with Jsoup
 * and replaces the head with a viewport tag and styles that use a bundled font and the user's font
 * size from SPUtils. It then appends local asset stylesheets and scripts to the body and
 * normalises image sizes before turning the whole document back into a string.
 */
package com.velvoto.titan.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDetailWebHtml {

    public static String getHtmlData(String bodyHTML) {
        Document document = Jsoup.parse(bodyHTML);
        // html() replaces whatever head the parse produced; the body font size is read from
        // SPUtils on every call.
        document.select("head").html("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto; margin:0; display:block}</style>"
                + "<style>@font-face {font-family: \"MyFont\";src: url('file:///android_asset/HYQHS.OTF'); }*{outline:transparent solid 0;-webkit-tap-highlight-color:transparent;-webkit-touch-callout:none}" +
                "body{padding:0;margin:10px;font-size:" + SPUtils.getInstance().getFontSize() + "px;font-family:\"MyFont\";color:#222;background-color:#fff;line-height:1.8;text-align:justify;text-justify:inter-ideograph;word-break:break-all;overflow-x:hidden}" +
                "img{display:block;max-width:100%;width:100%;height:auto;margin:0;border-radius:5px;overflow:hidden}p{margin: 13px 0 26px 0;word-break:normal;text-align:justify!important}" +
                "p.image_memo {margin-top: -22px;}</style>");

        // Added after the article content; the inline script waits for DOMContentLoaded, then
        // scales each iframe with numeric width and height to the page width minus 20, keeping its
        // ratio: a 560x315 iframe on a 380-wide page becomes 360 by round(202.5) = 203.
        document.select("body").append("<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/GifPlay.css\">" +
                "<script src=\"file:///android_asset/zepto.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/GifPlayer.js\"></script><script> " +
                "document.addEventListener('DOMContentLoaded', function () {var iframes = document.getElementsByTagName('IFRAME');" +
                "var w = document.documentElement.clientWidth||document.body.clientWidth;" +
                "for (var i = 0; i < iframes.length; i++) {var width = iframes[i].width;" +
                "var height = iframes[i].height;" +
                "if (/^\\d+$/.test(width) && /^\\d+$/.test(height)) {var width2 = w - 20;" +
                "var height2 = Math.round(height / width * width2);\n" +
                "iframes[i].setAttribute('width', width2);" +
                "iframes[i].setAttribute('height', height2);}}});</script>");
        Elements es = document.select("img");
        if (es != null)
            for (Element element : es) {
                // Only images that carry a height attribute are rewritten; the rest rely on the
                // img CSS rules.
                if (element.hasAttr("height")) {
                    element.attr("height", "auto");
                    element.attr("width", "100%");
                }
            }
        // Returns the full document with html, head and body tags, not just the body.
        return document.html();
    }

}
