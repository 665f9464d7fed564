/*
 * Parses a reply holding one news detail with one related item through JsonParserUtils. It writes
 * the detail to bytes with Java serialization and reads it back. The copy must keep both the id
 * and the related item's title.
 */
package com.velvoto.titan.bean;

import static org.junit.Assert.assertEquals;

import com.velvoto.titan.utils.JsonParserUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** A parsed news detail with related news passes through serialization with its related news. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailSerializableTest {

    @Test
    public void relatedNewsSurviveSerialization() throws Exception {
        // The reply holds a detail array with one entry: id "7", contenttype 18 and a newsRelated
        // array with one item.
        JSONObject reply = new JSONObject("{\"detail\":[{\"id\":\"7\",\"contenttype\":18,\"newsRelated\":"
                + "[{\"title\":\"赛后发布会\",\"newspublishpath\":\"http://example.com/1\"}]}]}");
        NewsDetail detail = JsonParserUtils.getNewsDetailDatas(reply).get(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream, and with it flushes it, before the bytes are read
        // back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(detail);
        }
        NewsDetail copy = (NewsDetail) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("7", copy.id);
        // The copy's newsRelated is read through length and optJSONObject, so it must still hold
        // its single item with the same title.
        assertEquals(1, copy.newsRelated.length());
        assertEquals("赛后发布会", copy.newsRelated.optJSONObject(0).optString("title"));
    }
}
