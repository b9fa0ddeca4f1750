/*
 * Gson target for category and package pages: paging info plus categories.
 */
package com.zaldarel.face.net.resp;

import com.zaldarel.face.data.bean.EmojiCategory;

import java.util.List;

public class CategoryRespData extends RespData {
    public List<EmojiCategory> list;
}
