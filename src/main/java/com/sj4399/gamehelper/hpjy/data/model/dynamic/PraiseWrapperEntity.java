/*
 * Generic wrapper holding a value of type T read from the JSON key praise.
 */
package com.sj4399.gamehelper.hpjy.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

public class PraiseWrapperEntity<T> {

    @SerializedName("praise")
    public T praise;

}
