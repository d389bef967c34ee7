package com.sj4399.gamehelper.hpjy.data.remote.repository.util;

import java.net.URLConnection;

/**
 * The MIME type of a file to upload, from its name (e.g. "image/gif" for a.gif).
 */
public final class MimeTypeResolver {
    private static final String DEFAULT_TYPE = "application/octet-stream";

    private MimeTypeResolver() {
    }

    public static String getMimeType(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null ? type : DEFAULT_TYPE;
    }
}
