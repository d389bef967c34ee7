package com.sj4399.gamehelper.hpjy.utils.validate.filechars;

/**
 * A set of characters that input fields must not take. CharacterFilter places the text inside one
 * regex character class, so ], \, ^ and - come escaped.
 */
public interface IllegalCharProvider {
    String getIllegalChars();
}
