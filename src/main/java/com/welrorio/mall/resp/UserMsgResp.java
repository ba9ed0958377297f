/*
 * Wraps a list of messages tied to goods, each holding a goods name, an image string, content and
 * a creation time as text. Both getBiz and getMessage may return null, and the list is returned as
 * held, so changes a caller makes to it are shared.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;
import java.util.List;

public class UserMsgResp extends BaseResp {
    private UserMsgBean biz;

    public UserMsgBean getBiz() {
        return biz;
    }

    public static class UserMsgBean implements Serializable {
        private List<UserMsgItem> message;

        public List<UserMsgItem> getMessage() {
            return message;
        }
    }

    public static class UserMsgItem implements Serializable {
        private String goods_name;
        private String goods_images;
        private String content;
        private String created_at;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_images() {
            return goods_images;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
