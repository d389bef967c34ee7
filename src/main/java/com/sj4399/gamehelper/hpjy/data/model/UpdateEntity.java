/*
 * Gson model of an app update notice: title, version, content, size, a resource link and two
 * flags.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class UpdateEntity implements DisplayItem {

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "version")
    public String version;

    @SerializedName(value = "content")
    public String content;

    @SerializedName(value = "size")
    public String size;

    /**
     * The JSON key res_url maps to resurl.
     */
    @SerializedName(value = "res_url")
    public String resurl;

    /**
     * remind and force are false when their keys are absent.
     */
    @SerializedName(value = "remind")
    public boolean remind;

    @SerializedName(value = "force")
    public boolean force;

    @Override
    public String toString() {
        return "UpdateEntity{" +
                "title='" + title + '\'' +
                ", version='" + version + '\'' +
                ", content='" + content + '\'' +
                ", size='" + size + '\'' +
                ", resurl='" + resurl + '\'' +
                ", remind=" + remind +
                ", force=" + force +
                '}';
    }
}
