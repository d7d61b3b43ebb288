/*
 * Read-only holder for a rule_text string.
 */
package com.obdelia.audio.bean;

public class RuleBean {
    private String rule_text;

    public String getRule_text() {
        return rule_text;
    }
}
