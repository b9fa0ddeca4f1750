/*
 * Gson target for the find list: paging info plus its items.
 */
package com.zaldarel.face.net.resp;

import com.zaldarel.face.data.bean.FindBean;

import java.util.List;

public class FindRespData extends RespData {
    public List<FindBean> list;
}
