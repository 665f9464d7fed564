/*
 * Holds one detail entry; writeObject and readObject form a pair that must stay in step, because
 * the extra string written after the default fields is read back from that same position.
 */
package com.velvoto.titan.bean;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NewsDetail implements Serializable {

    public String id;
    public int contenttype;
    public String content;
    public int groupSort;
    /** Not serializable itself: it travels as its JSON text (writeObject/readObject). */
    public transient JSONArray newsRelated;
    public String userid;
    public String username;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // A null array is written as null so that readObject restores null.
        out.writeObject(newsRelated == null ? null : newsRelated.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String related = (String) in.readObject();
        try {
            newsRelated = related == null ? null : new JSONArray(related);
        } catch (JSONException e) {
            // Wrapping the parse failure in InvalidObjectException keeps the method within its
            // declared IOException.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
