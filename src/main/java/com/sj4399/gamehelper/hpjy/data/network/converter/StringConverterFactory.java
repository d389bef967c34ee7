/*
 * Retrofit converter factory for plain String bodies. Responses are read as text in the charset
 * given to the factory and then passed through unescapeUnicode, so escape sequences in the payload
 * come back as real characters. Requests with a String body are sent as text/plain. For any other
 * type both factory methods return null, which lets the next registered factory handle it.
 */
package com.sj4399.gamehelper.hpjy.data.network.converter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    static final MediaType TEXT_PLAIN = MediaType.parse("text/plain");
    /**
     * Used only to decode responses; request bodies do not read it.
     */
    private String charsetName;

    public StringConverterFactory(String charsetName) {
        this.charsetName = charsetName;
    }

    public static StringConverterFactory of(String charsetName) {
        return new StringConverterFactory(charsetName);
    }

    private final class StringResponseConverter implements Converter<ResponseBody, String> {
        @Override
        public String convert(ResponseBody value) throws IOException {
            return readBody(value);
        }

        public String readBody(ResponseBody responseBody) throws IOException {
            String string = null;
            // An unsupported charset name makes the InputStreamReader constructor throw
            // UnsupportedEncodingException, which reaches the caller as an IOException from
            // convert.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseBody.byteStream(), charsetName));
            StringBuilder str = new StringBuilder();
            try {
                // Reads one char at a time until read returns -1; the finally block closes the
                // reader, and with it the body stream, even if reading fails.
                for (int ch = reader.read(); ch != -1; ch = reader.read()) {
                    str.append((char) ch);
                }
            } finally {
                reader.close();
            }
            string = str.toString();

            return unescapeUnicode(string);
        }

    }

    // 将 \\uXXXX 及 \\t \\r \\n \\f 转义序列还原为字符
    private static String unescapeUnicode(String string) {
        int myLength = string.length();
        StringBuffer myRetStr = new StringBuffer(myLength);
        char myChar;
        int i = 0;
        char c;
        while (i < myLength) {
            c = string.charAt(i++);
            if (c == '\\') {
                c = string.charAt(i++);
                if (c == 'u') {
                    myChar = 0;
                    int myT;
                    for (int j = 0; j < 4; j++) {
                        c = string.charAt(i++);
                        myT = 16;
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                                // c - 48 is the digit's value, since '0' is 48.
                                myChar = (char) (myT * myChar + c - 48);
                                break;
                            case '9':
                                myChar = (char) (myT * myChar + c - 48);
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                // Letters map to 10-15: 'C' gives 10 + 67 - 65 = 12. The lowercase
                                // branch does the same counting from 'a' (97).
                                myChar = (char) (myT * myChar + 10 + c - 65);
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                myChar = (char) (myT * myChar + 10 + c - 97);
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }

                    }
                    myRetStr.append(myChar);
                } else {
                    if (c == 't') {
                        c = 9;
                    } else if (c == 'r') {
                        c = 13;
                    } else if (c == 'n') {
                        c = 10;
                    } else if (c == 'f') {
                        c = 12;
                    }
                    myRetStr.append(c);
                }
            } else {
                myRetStr.append(c);
            }
        }
        return myRetStr.toString();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                        Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    // The media type carries no charset, so OkHttp encodes the string as UTF-8.
                    return RequestBody.create(TEXT_PLAIN, value);
                }
            };
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type))
            return new StringResponseConverter();
        return null;
    }


}
