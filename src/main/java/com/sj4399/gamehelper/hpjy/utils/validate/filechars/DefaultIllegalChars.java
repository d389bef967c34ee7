package com.sj4399.gamehelper.hpjy.utils.validate.filechars;

/**
 * The characters a file name cannot hold: \ / : * ? " < > |, and line breaks and tabs.
 */
public class DefaultIllegalChars implements IllegalCharProvider {

    @Override
    public String getIllegalChars() {
        return "\\\\/:*?\"<>|\\r\\n\\t";
    }
}
