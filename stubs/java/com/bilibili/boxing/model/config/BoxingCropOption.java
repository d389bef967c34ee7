// Stand-in for the Boxing picture picker library (not served by any registry): where a crop writes
// its result.
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {
    private final Uri destination;

    public BoxingCropOption(Uri destination) {
        this.destination = destination;
    }

    public Uri getDestination() {
        return destination;
    }
}
