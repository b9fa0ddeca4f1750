/*
 * Gson target for theme pages: paging info plus the themes.
 */
package com.zaldarel.face.net.resp;

import com.zaldarel.face.data.bean.EmojiTheme;

import java.util.List;

public class ThemeRespData extends RespData {
    public List<EmojiTheme> list;
}
