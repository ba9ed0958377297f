/*
 * Holds only a nested Serializable type; neither it nor the outer class declares any field or
 * method.
 */
package com.welrorio.mall.resp;

import java.io.Serializable;

public class WriteOrderItemResp {

    public static class WriteOrderItem implements Serializable {
    }
}
