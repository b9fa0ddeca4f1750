/*
 * Base of the Gson response classes; info is null when the answer lacks it.
 */
package com.zaldarel.face.net.resp;

public class RespData {
    public Info info;

    public static class Info {
        public int np; // 下一页，0 表示没有数据
        public int count; // 总数
    }
}
