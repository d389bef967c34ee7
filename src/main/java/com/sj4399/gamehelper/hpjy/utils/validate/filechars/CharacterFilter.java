/*
 * Builds an Android InputFilter that removes a configured set of characters from entered text. The
 * Builder collects providers, and the constructor joins their strings into one regex character
 * class. The filter deletes every match in the inserted text, then trims it. Spans on styled input
 * are copied onto the result.
 */
package com.sj4399.gamehelper.hpjy.utils.validate.filechars;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CharacterFilter {

    private Pattern pattern;

    private CharacterFilter(Builder builder) {
        List<IllegalCharProvider> characters = new ArrayList<>();
        if (builder != null && builder.characters.size() > 0) {
            characters.addAll(builder.characters);
        }
        pattern = buildPattern(characters);
    }

    // character class made of all illegal characters
    private Pattern buildPattern(List<IllegalCharProvider> characters) {
        StringBuilder patternBuilder = new StringBuilder("[");
        for (IllegalCharProvider character : characters) {
            patternBuilder.append(character.getIllegalChars());
        }
        if (patternBuilder.length() == 1) {
            // no illegal characters: a pattern that never matches
            return Pattern.compile("(?!)");
        }
        patternBuilder.append("]");
        return Pattern.compile(patternBuilder.toString());
    }

    public InputFilter[] getFilters() {
        List<InputFilter> filters = new ArrayList<>();
        filters.add(new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range is filtered. Because the result is also trimmed, a lone
                // typed space becomes empty and never enters the field.
                String text = filterText(source.subSequence(start, end).toString());
                if (source instanceof Spanned) {
                    // copy old spans & keep them
                    SpannableString newSource = new SpannableString(text);
                    Spanned sp = (Spanned) source;
                    try {
                        // Span offsets taken from the original range may not fit the shorter
                        // filtered text. If copying throws IndexOutOfBoundsException, the new text
                        // is still returned.
                        TextUtils.copySpansFrom(sp, start, end, null, newSource, 0);
                    } catch (IndexOutOfBoundsException e) {
                        // ignore errors
                    }
                    return newSource;
                } else {
                    return text;
                }
            }
        });
        return filters.toArray(new InputFilter[filters.size()]);
    }

    private String filterText(String source) {
        return pattern.matcher(source).replaceAll("").trim();
    }

    public static class Builder {
        List<IllegalCharProvider> characters = new ArrayList<>();

        public Builder addCharacter(IllegalCharProvider character) {
            // Null providers and providers with empty strings are skipped, so a builder holding
            // only these yields the never-matching pattern.
            if (character != null && !TextUtils.isEmpty(character.getIllegalChars())) {
                characters.add(character);
            }
            return this;
        }

        public CharacterFilter build() {
            return new CharacterFilter(this);
        }
    }

}
