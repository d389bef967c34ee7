package com.sj4399.gamehelper.hpjy.data.network.converter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class StringConverterFactoryTest {

    /**
     * The Retrofit argument is null and the result is cast unchecked to a String converter.
     */
    private static String read(String body) throws Exception {
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, String> converter = (Converter<ResponseBody, String>) StringConverterFactory.of("utf-8")
                .responseBodyConverter(String.class, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("text/plain"), body));
    }

    @Test
    public void unicodeAndControlEscapesBecomeCharacters() throws Exception {
        // In the body each escape is a literal backslash sequence, since the Java source doubles
        // the backslash.
        assertEquals("{\"msg\":\"评论成功\"}\tok\n", read("{\"msg\":\"\\u8bc4\\u8bba\\u6210\\u529f\"}\\tok\\n"));
    }

    @Test
    public void upperAndLowerCaseHexDigitsBothDecode() throws Exception {
        // Upper- and lower-case hex digits must both decode to U+00EA.
        assertEquals("\u00ea\u00ea", read("\\u00EA\\u00ea"));
    }
}
