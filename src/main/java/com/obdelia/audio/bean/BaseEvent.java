/*
 * Groups event classes; the nested PaySuccess carries a single mutable type string.
 */
package com.obdelia.audio.bean;

public class BaseEvent {
    public static class PaySuccess {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
