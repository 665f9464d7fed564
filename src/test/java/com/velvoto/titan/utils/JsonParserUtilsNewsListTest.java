/*
 * Feeds getInitDatas a success reply holding three items and checks the result. The type 6 item is
 * left out and the other two keep their order. The content's nextLastId shows up on the first item
 * as the string "777". Both image key pairs are read into the same imgurl and thumbnail fields.
 */
package com.velvoto.titan.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velvoto.titan.bean.TTNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The news feed shows the items of a channel's list reply as JsonParserUtils fills them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonParserUtilsNewsListTest {

    @Test
    public void newsListReplyFillsItemsKeepsKnownTypesAndCarriesTheCursor() {
        // Item 12 has type 6 and no images. Item 13, of type 4, names its image keys picimgurl and
        // picthumbnailimgurl, unlike item 11's imgurl and thumbnail.
        String reply = "{\"type\":\"success\",\"content\":{\"nextLastId\":777,\"list\":["
                + "{\"id\":\"11\",\"type\":\"1\",\"title\":\"Derby\",\"commentnum\":5,\"newstime\":1700000000000,"
                + "\"imgList\":[{\"imgurl\":\"http://img/1.jpg\",\"thumbnail\":\"http://img/1s.jpg\"}]},"
                + "{\"id\":\"12\",\"type\":\"6\",\"title\":\"dropped\"},"
                + "{\"id\":\"13\",\"type\":\"4\",\"title\":\"Gallery\","
                + "\"imgList\":[{\"picimgurl\":\"http://img/2.jpg\",\"picthumbnailimgurl\":\"http://img/2s.jpg\"}]}]}}";

        List<TTNews> news = JsonParserUtils.getInitDatas(reply, false);

        // Two of the three items remain, so the type 6 item was dropped.
        assertEquals(2, news.size());
        TTNews first = news.get(0);
        assertEquals("11", first.id);
        assertEquals("Derby", first.title);
        assertEquals(5, first.commentnum);
        assertEquals("777", first.nextLastId);
        assertEquals("http://img/1.jpg", first.img.get(0).imgurl);
        assertEquals("http://img/1s.jpg", first.img.get(0).thumbnail);
        TTNews gallery = news.get(1);
        assertEquals("13", gallery.id);
        assertEquals("http://img/2.jpg", gallery.img.get(0).imgurl);
        assertEquals("http://img/2s.jpg", gallery.img.get(0).thumbnail);
    }
}
