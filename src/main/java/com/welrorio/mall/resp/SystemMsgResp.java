/*
 * Wraps a list of messages, each holding a name, a content string and a creation time kept as
 * text. getBiz and getMessage can each return null, and the time is never parsed here.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class SystemMsgResp extends BaseResp {
    private SystemMsgBean biz;

    public SystemMsgBean getBiz() {
        return biz;
    }

    public static class SystemMsgBean implements Serializable {
        private List<SysteMsgItem> message;

        public List<SysteMsgItem> getMessage() {
            return message;
        }
    }

    public static class SysteMsgItem implements Serializable {
        private String name;
        private String content;
        private String created_at;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
