/*
 * Gson target for emoji pages: paging info plus the page's emojis.
 */
package com.zaldarel.face.net.resp;

import com.zaldarel.face.data.bean.Emoji;

import java.util.List;

public class EmojiRespData extends RespData {
    public List<Emoji> list;
}
