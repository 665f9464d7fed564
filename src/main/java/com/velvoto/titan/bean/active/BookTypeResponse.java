/*
 * Response type whose content is a list of Content entries, each holding just an int id and a
 * name.
 */
package com.velvoto.titan.bean.active;

import com.velvoto.titan.bean.ContentResponse;

import java.io.Serializable;
import java.util.List;

public class BookTypeResponse extends ContentResponse<List<BookTypeResponse.Content>> {

    public static class Content implements Serializable {

        public int id;
        public String name;
    }
}
